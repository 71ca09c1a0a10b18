/*
 * When the group-buy title's city line is tapped, opens the address management screen with status
 * key 18.
 */
package cn.altelio.uboss.views;

import android.os.Bundle;
import android.view.View;

import cn.altelio.uboss.app_init.activity.HomeAddrMgActivity;
import cn.altelio.uboss.utils.NavigationUtils;

/**
 * 团购标题的城市栏: 打开地址管理页 (address_status_key 18 = 拼团页, 与 V4_MainActivity 相同)
 */
class CityLineClickListener implements View.OnClickListener {

    final TuanFragmentTitleView titleView;

    CityLineClickListener(TuanFragmentTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("address_status_key", 18);
        // The clicked view's context launches the screen, and the bundle carries only the int key.
        NavigationUtils.startActivity(view.getContext(), HomeAddrMgActivity.class, bundle);
    }
}
