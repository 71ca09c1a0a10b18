// Stand-in for the xiaoneng customer-service chat SDK, which is not served: keeps the listener, every call answers 0 and shows nothing.
// The last chat asked for (startChat) is kept in lastChatSettingId / lastChatParams, so what the app asked can be read.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;

public class Ntalker {

    private static Ntalker instance;

    private XNSDKListener listener;

    /** The setting id and parameters of the last startChat, or null. */
    public static volatile String lastChatSettingId;
    public static volatile ChatParamsBody lastChatParams;

    private Ntalker() {
    }

    public static synchronized Ntalker getInstance() {
        if (instance == null) {
            instance = new Ntalker();
        }
        return instance;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    /** The listener the app set; the chat service (a test, here) delivers messages to it. */
    public XNSDKListener listener() {
        return listener;
    }

    public int login(String userId, String userName, int userLevel) {
        return 0;
    }

    public int logout() {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, String kefuId, String kefuName,
            ChatParamsBody chatParams) {
        lastChatSettingId = settingId;
        lastChatParams = chatParams;
        return 0;
    }

    public int startAction(TrailActionBody action) {
        return 0;
    }

    public void destroy() {
        listener = null;
    }
}
