/*
 * Banner page holder that creates one stretched ImageView in createView and fills it in UpdateUI
 * by passing the page's URL to ImageLoaderUtil with a default banner drawable; createView must
 * come before UpdateUI.
 */
package cn.altelio.uboss.main_activity.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.ImageLoaderUtil;

public class ImageBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoaderUtil.displayImage(data, imageView, R.drawable.default_banner_img_yixiaoshi);
    }
}
