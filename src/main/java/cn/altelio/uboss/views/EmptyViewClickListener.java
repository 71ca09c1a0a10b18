/*
 * Handles a click on an empty-state view. Until Global.isStartSuccess is true, it only shows a
 * toast asking the user to reload. Afterwards it opens HomeAddrMgActivity with an int extra of 17
 * under address_status_key.
 */
package cn.altelio.uboss.views;

import android.os.Bundle;
import android.view.View;

import cn.altelio.uboss.app_init.activity.HomeAddrMgActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class EmptyViewClickListener implements View.OnClickListener {

    final FragmentEmptyView emptyView;

    EmptyViewClickListener(FragmentEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 根据全局状态提示重新加载，或打开地址管理页
     */
    @Override
    public void onClick(View view) {
        if (!Global.isStartSuccess) {
            ToastUtils2.showToast(view.getContext(), "请点击重新加载");

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("address_status_key", 17);
            NavigationUtils.startActivity(view.getContext(), HomeAddrMgActivity.class, bundle);
        }

    }

}
