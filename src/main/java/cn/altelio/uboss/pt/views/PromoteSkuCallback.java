/*
 * Receives the ApiClient response requested by DrainageSeemView2. Only when ret is 0 and data is
 * present does it show the banner image, hand the tuan list to the adapter, copy that list into
 * the view's items and reveal the button.
 */
package cn.altelio.uboss.pt.views;

import android.view.View;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.pt.bean.PtHomeBanner;
import cn.altelio.uboss.utils.ImageLoaderUtil;

class PromoteSkuCallback implements ResultListener<ApiResponse<PtHomeBanner>> {
    final DrainageSeemView2 seemView;

    PromoteSkuCallback(DrainageSeemView2 drainageSeemView2) {
        this.seemView = drainageSeemView2;
    }

    @Override
    public void onResult(ApiResponse<PtHomeBanner> apiResponse) {
        if (apiResponse != null && apiResponse.ret == 0 && apiResponse.data != null) {
            ImageLoaderUtil.displayImage(apiResponse.data.banner_image_url, this.seemView.bannerImage);
            this.seemView.adapter.setItems(apiResponse.data.tuan);
            // items is cleared before copying so that grid positions keep matching the adapter's
            // list.
            this.seemView.items.clear();
            this.seemView.items.addAll(apiResponse.data.tuan);
            this.seemView.button.setVisibility(View.VISIBLE);
        }
    }
}
