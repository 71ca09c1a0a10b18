package cn.altelio.uboss.wxapi;

/**
 * 微信授权结果(EventBus): first 为授权 code, second 为发起授权时带的 state.
 */
public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
