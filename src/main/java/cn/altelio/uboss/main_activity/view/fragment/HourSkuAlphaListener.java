/*
 * Receives scroll progress from the detail top fragment, stores it on the fragment as titleAlpha,
 * fades the title bar by it, and swaps the share icon between a bundled drawable and the item's
 * own share icon.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.DisplayUtils;

import com.bumptech.glide.Glide;

class HourSkuAlphaListener implements HourSkuDetailTopFragment.ScrollProgressListener {
    final HourSkuDetailFragment fragment;

    HourSkuAlphaListener(HourSkuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float progress) {
        this.fragment.titleAlpha = progress;
        this.fragment.titile.setAlpha(progress);
        // Once the title bar is mostly opaque, switch to the local share icon with padding
        if (this.fragment.titleAlpha > 0.8) {
            // Above 0.8 the icon is the bundled drawable with 12dp padding on every side. For
            // example, progress 0.9 gives the drawable, and 0.5 gives the item's share_ico with no
            // padding.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            Glide.with(this.fragment.getContext()).load(R.drawable.web_h5_share).apply(options).into(this.fragment.shareIco);
            int padding = DisplayUtils.dp2px(this.fragment.getContext(), 12.0f);
            this.fragment.shareIco.setPadding(padding, padding, padding, padding);
        } else if (this.fragment.presenter.getGoods().share_info != null) {
            // When share_info is null and progress is 0.8 or less, the icon keeps whatever it last
            // showed.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            Glide.with(this.fragment.getContext()).load(this.fragment.presenter.getGoods().share_info.share_ico).apply(options).into(this.fragment.shareIco);
            this.fragment.shareIco.setPadding(0, 0, 0, 0);
        }
    }
}
