package cn.altelio.uboss;

import android.content.Context;

public class GlideConfigModule extends com.bumptech.glide.e.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.f_2 builder) {
        // Changes a single builder setting, a, to 6; nothing else is configured.
        builder.a(6);
    }
}
