/*
 * Receives the outcome of a runtime permission request made through AndPermission for the
 * address-relate screen. Request code 100 shows a success toast; on denial, if a permission is
 * marked as always denied, a settings dialog asks the user to grant location permission manually.
 */
package cn.altelio.uboss;

import android.app.Activity;

import cn.altelio.uboss.utils.ToastUtils2;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

class AddressRelatePermissionListener implements PermissionListener {
    final AddressRelateActivity activity;

    AddressRelatePermissionListener(AddressRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        if (requestCode == 100) {
            ToastUtils2.showToast(activity.context, "授权成功");
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // activity.context is cast to Activity here and in the dialog call, so it must be an
        // Activity instance.
        if (AndPermission.hasAlwaysDeniedPermission((Activity) activity.context, deniedPermissions)) {
            AndPermission.defaultSettingDialog((Activity) activity.context, 100)
                    .setTitle("权限申请失败")
                    .setMessage("定位权限被您拒绝或者系统申请失败，请您到设置页面手动授权，否则无法精确定位！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    }
}
