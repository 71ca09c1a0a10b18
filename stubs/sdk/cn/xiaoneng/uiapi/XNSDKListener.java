// Stand-in for the xiaoneng customer-service chat listener, which is not served.
package cn.xiaoneng.uiapi;

public interface XNSDKListener {

    void onChatMsg(boolean isSelf, String settingId, String username, String msgContent, long msgTime, boolean isUnread);

    void onUnReadMsg(String settingId, String username, String msgContent, int messageCount);

    void onClickMatchedStr(String str, String settingId);

    void onError(int errorCode);

    void onClickUrlorEmailorNumber(int contentType, String content);

    void onClickShowGoods(int appGoodsInfoType, int clientGoodsInfoType, String goodsId, String goodsName,
            String goodsPrice, String goodsImage, String goodsUrl, String goodsShowUrl);
}
