package cn.altelio.uboss.main_activity.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;

import com.bumptech.glide.d.b.i;
import com.bumptech.glide.e_2;
import com.bumptech.glide.g.f;

public class GlideBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_CENTER keeps the aspect ratio, unlike the FIT_XY of ImageBannerHolder.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        f options = new f();
        options.c(i.d);
        options.o(R.drawable.sku_detail_image_empty);
        options.q(R.drawable.sku_detail_image_empty);
        // Loads through the MyApplication instance, not the context passed to UpdateUI.
        e_2.c(MyApplication.getInstance())
                .d(data)
                .b(options)
                .a(imageView);
    }
}
