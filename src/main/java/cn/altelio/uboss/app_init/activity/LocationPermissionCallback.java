/*
 * Reacts to the outcome of an AndPermission runtime permission request made for
 * HomeAddrMgActivity. A grant with request code 100 shows a short toast. On denial, the dialog
 * leading to system settings opens, also with code 100, but only when a permission is permanently
 * denied. owner.context is cast to Activity, so it must be one.
 */
package cn.altelio.uboss.app_init.activity;

import android.app.Activity;

import cn.altelio.uboss.utils.ToastUtils2;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

class LocationPermissionCallback implements PermissionListener {


    final HomeAddrMgActivity owner;

    LocationPermissionCallback(HomeAddrMgActivity ref) {
        owner = ref;
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        if (requestCode == 100) {
            ToastUtils2.showToast(owner.context, "授权成功");
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission((Activity) owner.context, deniedPermissions)) {
            AndPermission.defaultSettingDialog((Activity) owner.context, 100)
                    .setTitle("权限申请失败")
                    .setMessage("定位权限被您拒绝或者系统申请失败，请您到设置页面手动授权，否则无法精确定位！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    }

}
