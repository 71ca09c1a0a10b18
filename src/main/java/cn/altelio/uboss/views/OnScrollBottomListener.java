package cn.altelio.uboss.views;

/**
 * V3_ScrollBottomScrollView: 离底部不到一屏时 onPreload, 滚到底部时 onScrollBottom
 */
public interface OnScrollBottomListener {
    void onScrollBottom();

    void onPreload();
}
