/*
 * Provides the product banner's image loading: each slide shows its URL through ImageLoaderUtil,
 * with a default goods drawable passed as the fallback image. The tap callback has an empty body.
 */
package cn.altelio.uboss.activity;

import android.view.View;
import android.widget.ImageView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.views.BannerCycleView;

/**
 * V2_FruitDetailActivity 的商品图片轮播: 加载图片; 点图片不跳转
 */
class BannerClickListener implements BannerCycleView.BannerListener {
    final V2_FruitDetailActivity activity;

    BannerClickListener(V2_FruitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        ImageLoaderUtil.displayImage(url, imageView, R.drawable.default_goods_img_yixiaoshi);
    }

    @Override
    public void onItemClick(int position, View view) {
    }
}
