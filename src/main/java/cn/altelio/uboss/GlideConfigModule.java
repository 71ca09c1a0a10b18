/*
 * Glide app module whose only change to the builder is setting its log level to 6.
 */
package cn.altelio.uboss;

import android.content.Context;

public class GlideConfigModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        builder.setLogLevel(6);
    }
}
