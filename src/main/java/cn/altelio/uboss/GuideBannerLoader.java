/*
 * Supplies images to GuideFigureActivity's guide banner. It first looks for a locally stored
 * bitmap, using the file name the activity derives from the URL, and shows it if found. Only when
 * no local bitmap is found does Glide load the URL from the network.
 */
package cn.altelio.uboss;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.GuideBannerCycleView;

class GuideBannerLoader implements GuideBannerCycleView.BannerListener {
    final GuideFigureActivity activity;
    GuideBannerLoader(GuideFigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public void loadImage(String imageUrl, ImageView imageView) {
        Bitmap localImage = ImageLoaderUtil.getLocalImage(activity.getLocalFileName(imageUrl));
        // A null bitmap is the only condition that sends the load to the network; the two log
        // messages show which path ran.
        if (localImage != null) {
            LogUtils.log("下载的图片链接不为空");
            imageView.setImageBitmap(localImage);
        } else {
            LogUtils.log("下载的图片链接为空，通过网络获得");
            ImageLoaderUtil.displayImageWithGlide(imageUrl, imageView);
        }
    }
}
