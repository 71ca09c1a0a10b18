/*
 * Title-bar back handler. It reports the cancel-button tracking event for the address-add page,
 * then closes the screen. Nothing is saved or submitted on this path.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.AltelioTitleView;

class TitleBackClickListener implements AltelioTitleView.TitleViewClickListener {

    final AddressAddActivity activity;

    TitleBackClickListener(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onClick(AltelioTitleView view) {
        TrackingManager.reportEvent(TrackingConstants.PAGE_0030, TrackingConstants.ADDRESS_ADD_PAGE, TrackingConstants.ADDRESS_CANCEL_BUTTON);
        activity.finish();
    }

}
