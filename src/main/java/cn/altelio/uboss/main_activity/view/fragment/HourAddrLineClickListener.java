/*
 * Each tap builds a fresh bundle with address_status_key and starts the address management screen
 * from the tapped view's own context, so it works wherever the title view is shown.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.os.Bundle;
import android.view.View;

import cn.altelio.uboss.app_init.activity.HomeAddrMgActivity;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.HourFragmentTitleView;

/**
 * 一小时达标题的地址栏: 打开地址管理页 (address_status_key 17, 与空页面的选择地址按钮相同)
 */
class HourAddrLineClickListener implements HourFragmentTitleView.OnAddrLineClickListener {

    @Override
    public void onAddrLineClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("address_status_key", 17);
        NavigationUtils.startActivity(view.getContext(), HomeAddrMgActivity.class, bundle);
    }
}
