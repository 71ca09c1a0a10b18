/*
 * Applies a successful login response: the user name is registered with the chat, analytics, push
 * and crash-reporting SDKs, then session, phone, user id and login type are persisted. Login and
 * user-info events are posted on the default EventBus last. A null LoginInfo does nothing.
 */
package cn.altelio.uboss.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.event.LoginSuccessEvent;
import cn.altelio.uboss.event.UserInfoChangedEvent;
import cn.altelio.uboss.model.LoginInfo;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.BuglyUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.PushUtil;
import cn.altelio.uboss.wxapi.WxUserInfoData;
import cn.xiaoneng.uiapi.Ntalker;

import com.tendcloud.appcpa.TalkingDataAppCpa;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {

    public static void loginUser(Context context, LoginInfo info) {
        if (info != null) {
            // 小能登录
            Ntalker.getInstance().login(info.uname, "", 0);
            LogUtils.log("---userCheckRandData.uname-------" + info.uname);

            // New users are reported as a registration, returning users as a login.
            if (info.user_new) {
                TalkingDataAppCpa.onRegister(info.uname);
            } else {
                TalkingDataAppCpa.onLogin(info.uname);
            }

            PushUtil.setPushAlias(info.uname);

            BuglyUtils.setUserId(info.uname);

            AppSettings.saveLoginSession(context, info.session);
            AppSettings.saveUserPhone(context, info.uname);
            AppSettings.saveUserId(info.user_id);
            
            // Login type 4 with the saved Wx name and avatar when the account is bound and has
            // either field; otherwise type 1 and the stored Wx info is cleared.
            if (info.if_bind && (!TextUtils.isEmpty(info.wx_img) || !TextUtils.isEmpty(info.wx_nickname))) {
                AppSettings.saveLoginType(context, 4);
                WxUserInfoData wxinfo = new WxUserInfoData();
                wxinfo.nickname = info.wx_nickname;
                wxinfo.headimgurl = info.wx_img;
                AppSettings.saveWxUserInfo(wxinfo);
            } else {
                AppSettings.saveLoginType(context, 1);
                AppSettings.saveWxUserInfo(null);
            }

            // 通知登录状态变化
            EventBus.getDefault().post(new LoginSuccessEvent());

            EventBus.getDefault().post(new UserInfoChangedEvent());
        }
    }
}
