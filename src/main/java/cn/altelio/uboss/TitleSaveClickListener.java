/*
 * Title-bar save handler that validates the form, then submits either a modification or a new
 * address.
 */
package cn.altelio.uboss;

import android.view.View;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class TitleSaveClickListener implements AltelioTitleView.TitleViewClickListener {

    final AddressAddActivity activity;

    TitleSaveClickListener(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onClick(AltelioTitleView view) {
        // The default-phone hint is hidden before validation, so it stays hidden even when
        // validation fails.
        activity.defaule_phone_tv.setVisibility(View.GONE);
        if (activity.validateAddress()) {

            // Status 21 with a non-null address is treated as an edit. Any other status, or a null
            // address, submits a new address.
            if (activity.status == 21 && activity.address != null) {
                LogUtils.log("修改地址\u2026\u2026\u2026\u2026\u2026\u2026");
                activity.submitModifiedAddress();
            }
            else {
                LogUtils.log("添加地址----");
                activity.submitNewAddress();
            }
        }
    }


}
