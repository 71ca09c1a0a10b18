/*
 * Handles the logout request's result for SettingActivity: only when ret is 0 does it log out of
 * Ntalker, clear stored user data and switch the main screen to tab 0. Any other ret leaves the
 * session and stored data as they were.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.LogoutResponse;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;

import cn.xiaoneng.uiapi.Ntalker;

class LogoutResultCallback implements ResultListener<ApiResponse<LogoutResponse>> {
  final SettingActivity activity;

  LogoutResultCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResponse<LogoutResponse> apiResponse) {
    if (apiResponse.ret == 0) {
      Ntalker.getInstance().logout();
      AppSettings.clearUserData(activity.context);
      NavigationUtils.switchMainTab(activity.context, 0);
      LogUtils.log("已经退出登录");
    }
  }
}
