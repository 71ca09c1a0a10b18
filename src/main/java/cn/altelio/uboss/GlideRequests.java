package cn.altelio.uboss;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.g.f;
import com.bumptech.glide.manager.i;

import java.io.File;

/**
 * Request manager whose typed accessors return GlideRequestBuilder for each resource type.
 */
public class GlideRequests extends com.bumptech.glide.p {

    public GlideRequests(com.bumptech.glide.e_2 glide, i lifecycle, com.bumptech.glide.manager.n treeNode) {
        super(glide, lifecycle, treeNode);
    }

    // Overrides the request manager's factory so every request it builds is a GlideRequestBuilder
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass);
    }

    /**
     * Each as* and load* method casts the superclass result and throws ClassCastException if that
     * result is not a GlideRequestBuilder.
     */
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.j();
    }

    public GlideRequestBuilder<com.bumptech.glide.d.d.e.c_2> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.d.d.e.c_2>) super.i();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.h();
    }


    public GlideRequestBuilder<Drawable> loadDrawable(Object model) {
        return (GlideRequestBuilder<Drawable>) super.d(model);
    }

    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.g();
    }

    public GlideRequestBuilder<File> downloadOnly(Object model) {
        return (GlideRequestBuilder<File>) super.c(model);
    }

    public GlideRequestBuilder<File> asFileOnly() {
        return (GlideRequestBuilder<File>) super.f();
    }

    @Override
    protected void a(@NonNull f options) {
        // Options reaching the superclass are always GlideRequestOptions. Any other type is
        // applied onto a new GlideRequestOptions first.
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().applyOptions(options));
        }
    }


}
