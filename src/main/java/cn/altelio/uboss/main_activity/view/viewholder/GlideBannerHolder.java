/*
 * Banner page holder for the convenientbanner carousel that shows one image URL per page through
 * Glide. createView builds the single ImageView kept in the field, and UpdateUI later loads the
 * URL into that same view, so createView must run first on each holder instance.
 */
package cn.altelio.uboss.main_activity.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.drawable.sku_detail_image_empty);
        options.error(R.drawable.sku_detail_image_empty);
        // Loading through the application instance ties the request to the application's lifecycle
        // rather than to the passed context; one empty-image drawable serves as both placeholder
        // and error image.
        Glide.with(MyApplication.getInstance())
                .load(data)
                .apply(options)
                .into(imageView);
    }
}
