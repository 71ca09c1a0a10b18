package cn.altelio.uboss.http.api;

/**
 * 接口返回了错误码 (ret = -1..-4) 时抛出, 由 Rx 的 onError 收到
 */
public class ApiException extends RuntimeException {

    public final int ret;

    public ApiException(int ret) {
        super("ret=" + ret);
        this.ret = ret;
    }
}
