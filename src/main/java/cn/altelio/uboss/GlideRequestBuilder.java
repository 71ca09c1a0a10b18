package cn.altelio.uboss;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.d.b.i;
import com.bumptech.glide.d.h;
import com.bumptech.glide.d.j;
import com.bumptech.glide.g.e;
import com.bumptech.glide.g.f;
import com.bumptech.glide.k;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose methods all return GlideRequestBuilder, so chained calls keep the
 * TranscodeType without casts at the call site. Every option setter follows one shape. If p() is
 * already a GlideRequestOptions, the setter is called on it. Otherwise b is first applied onto a
 * new GlideRequestOptions. Either way, the setter's result is assigned back to b and this is
 * returned.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.m<TranscodeType> {

    /**
     * Derives a builder for another transcode class from an existing one; n() uses it with
     * File.class.
     */
    GlideRequestBuilder(Class<TranscodeType> transcodeClass, com.bumptech.glide.m<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Entry point used by GlideRequests.b for each new request; transcodeClass fixes TranscodeType
     * for the whole chain.
     */
    GlideRequestBuilder(com.bumptech.glide.e_2 glide, com.bumptech.glide.p requestManager,
                        Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * Narrows the return type to GlideRequestBuilder<File> and applies field a to the new File
     * builder.
     */
    @Override
    protected GlideRequestBuilder<File> n() {
        return new GlideRequestBuilder<>(File.class, this).applyOptions(a);
    }

    /**
     * Sets the size multiplier; the shared setter shape is described on the class.
     */
    public GlideRequestBuilder<TranscodeType> setSizeMultiplier(float sizeMultiplier) {
        // The instanceof test decides the path. Only a GlideRequestOptions has the named setter,
        // so anything else must be converted first.
        if (p() instanceof GlideRequestOptions) {
            // The setter's return value replaces b rather than being discarded, so whatever
            // instance it returns becomes the builder's options.
            b = ((GlideRequestOptions) p()).setSizeMultiplier(sizeMultiplier);
        } else {
            // applyOptions(b) carries the options set so far onto the new object. Without it, b
            // would be overwritten by an object holding only this one setting.
            b = new GlideRequestOptions().applyOptions(b).setSizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setAnimated(boolean animated) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setAnimated(animated);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setAnimated(animated);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setSkipMemoryCache(boolean skipMemoryCacheFlag) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setSkipMemoryCache(skipMemoryCacheFlag);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setSkipMemoryCache(skipMemoryCacheFlag);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(i diskCacheStrategy) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setDiskCacheStrategy(diskCacheStrategy);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setDiskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setPriority(k priority) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setPriority(priority);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setPriority(priority);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setPlaceholder(Drawable drawable) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setPlaceholder(drawable);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setPlaceholder(drawable);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setPlaceholderRes(int resourceId) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setPlaceholderRes(resourceId);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setPlaceholderRes(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setFallback(Drawable drawable) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setFallback(drawable);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setFallback(drawable);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setFallbackRes(int resourceId) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setFallbackRes(resourceId);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setFallbackRes(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setError(Drawable drawable) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setError(drawable);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setError(drawable);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setErrorRes(int resourceId) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setErrorRes(resourceId);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setErrorRes(resourceId);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setTheme(Resources.Theme theme) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setTheme(theme);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setTheme(theme);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setOnlyRetrieveFromCache(boolean flag) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setOnlyRetrieveFromCache(flag);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setOnlyRetrieveFromCache(flag);
        }
        return this;
    }

    /**
     * width and height are passed through unchanged and in that order; no range check happens
     * here.
     */
    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).overrideSize(width, height);
        } else {
            b = new GlideRequestOptions().applyOptions(b).overrideSize(width, height);
        }
        return this;
    }


    /**
     * Same shape as the other setters; the value is in milliseconds as the name states, and is not
     * checked here.
     */
    public GlideRequestBuilder<TranscodeType> setTimeoutMs(int timeoutMs) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setTimeoutMs(timeoutMs);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setTimeoutMs(timeoutMs);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setTransformation(h key) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setTransformation(key);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setTransformation(key);
        }
        return this;
    }

    /**
     * T ties the option key to its value, so a value of the wrong type is rejected at compile
     * time.
     */
    public <T> GlideRequestBuilder<TranscodeType> setOption(j<T> option, T value) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setOption(option, value);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setOption(option, value);
        }
        return this;
    }

    /**
     * resourceClass is accepted as any Class<?>, so no compile-time link to TranscodeType is
     * enforced here.
     */
    public GlideRequestBuilder<TranscodeType> setResourceClass(Class<?> resourceClass) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setResourceClass(resourceClass);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setResourceClass(resourceClass);
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> setCompressFormat(Bitmap.CompressFormat format) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setCompressFormat(format);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setCompressFormat(format);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setQuality(int quality) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setQuality(quality);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setQuality(quality);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setFrameTime(long frameTime) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setFrameTime(frameTime);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setFrameTime(frameTime);
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> setDecodeFormat(com.bumptech.glide.d.b_2 decodeFormat) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setDecodeFormat(decodeFormat);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setDecodeFormat(decodeFormat);
        }
        return this;
    }


    /**
     * Follows the shared shape, so b is replaced by the returned options like every other setter.
     */
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).dontTransform();
        } else {
            b = new GlideRequestOptions().applyOptions(b).dontTransform();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setDownsample(com.bumptech.glide.d.d.a.n downsampleStrategy) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setDownsample(downsampleStrategy);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setDownsample(downsampleStrategy);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> setMaxLength(int maxLength) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setMaxLength(maxLength);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setMaxLength(maxLength);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).dontAnimate();
        } else {
            b = new GlideRequestOptions().applyOptions(b).dontAnimate();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).centerCrop();
        } else {
            b = new GlideRequestOptions().applyOptions(b).centerCrop();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).fitCenter();
        } else {
            b = new GlideRequestOptions().applyOptions(b).fitCenter();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> centerInside() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).centerInside();
        } else {
            b = new GlideRequestOptions().applyOptions(b).centerInside();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> circleCrop() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).circleCrop();
        } else {
            b = new GlideRequestOptions().applyOptions(b).circleCrop();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).optionalFitCenter();
        } else {
            b = new GlideRequestOptions().applyOptions(b).optionalFitCenter();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).optionalCenterCrop();
        } else {
            b = new GlideRequestOptions().applyOptions(b).optionalCenterCrop();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).optionalCenterInside();
        } else {
            b = new GlideRequestOptions().applyOptions(b).optionalCenterInside();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> useDefaultOptions() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).useDefaultOptions();
        } else {
            b = new GlideRequestOptions().applyOptions(b).useDefaultOptions();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> autoClone() {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).autoClone();
        } else {
            b = new GlideRequestOptions().applyOptions(b).autoClone();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> setTransform(com.bumptech.glide.d.o<Bitmap> transformation) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setTransform(transformation);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setTransform(transformation);
        }
        return this;
    }


    /**
     * The array is handed over as given; its order is the order the setter receives.
     */
    public GlideRequestBuilder<TranscodeType> setTransforms(com.bumptech.glide.d.o<Bitmap>[] transformations) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setTransforms(transformations);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setTransforms(transformations);
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> optionalTransform(com.bumptech.glide.d.o<Bitmap> transformation) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).optionalTransform(transformation);
        } else {
            b = new GlideRequestOptions().applyOptions(b).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * T binds resourceClass to the transformation's type parameter, so a transformation can only
     * be registered for a matching class.
     */
    public <T> GlideRequestBuilder<TranscodeType> setTransformFor(Class<T> resourceClass, com.bumptech.glide.d.o<T>
            transformation) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).setTransformFor(resourceClass, transformation);
        } else {
            b = new GlideRequestOptions().applyOptions(b).setTransformFor(resourceClass, transformation);
        }
        return this;
    }

    public <T> GlideRequestBuilder<TranscodeType> optionalTransformFor(Class<T> resourceClass,
                                                       com.bumptech.glide.d.o<T> transformation) {
        if (p() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) p()).optionalTransformFor(resourceClass, transformation);
        } else {
            b = new GlideRequestOptions().applyOptions(b).optionalTransformFor(resourceClass, transformation);
        }
        return this;
    }

    /**
     * The cast to GlideRequestBuilder<TranscodeType> is unchecked. It only succeeds if super.b
     * returns a GlideRequestBuilder, and throws ClassCastException otherwise.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(f options) {
        return (GlideRequestBuilder<TranscodeType>) super.b(options);
    }

    /**
     * Java picks the super.b overload from the declared parameter type, so each wrapper here must
     * keep its parameter type to reach the matching overload.
     */
    public GlideRequestBuilder<TranscodeType> setTransitionOptions(
            com.bumptech.glide.s<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.b(transitionOptions);
    }

    public GlideRequestBuilder<TranscodeType> setThumbnail(e<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.b(thumbnailRequest);
    }

    /**
     * Takes a full request builder as the thumbnail, unlike setThumbnail above, which takes an e.
     */
    public GlideRequestBuilder<TranscodeType> setThumbnailRequest(
            com.bumptech.glide.m<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.b(thumbnailRequest);
    }

    public GlideRequestBuilder<TranscodeType> setThumbnailMultiplier(float multiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.c(multiplier);
    }

    /**
     * Declared as Object, so super.b(Object) is chosen even when the runtime value is a String or
     * Uri. Use the typed load methods below to reach any overload taking those types.
     */
    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.b(model);
    }

    /**
     * The String static type selects the String overload of super.b if one exists, else the Object
     * one.
     */
    public GlideRequestBuilder<TranscodeType> loadString(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.b(string);
    }

    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.b(uri);
    }

    public GlideRequestBuilder<TranscodeType> loadFile(File file) {
        return (GlideRequestBuilder<TranscodeType>) super.b(file);
    }

    /**
     * Integer rather than int, so the call binds to an Integer or Object overload before any
     * primitive one.
     */
    public GlideRequestBuilder<TranscodeType> loadResId(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.b(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> loadUrl(URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.b(url);
    }

    /**
     * The byte array is passed as given to super.b; the same cast rule as applyOptions applies.
     */
    public GlideRequestBuilder<TranscodeType> loadBytes(byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.b(model);
    }

    /**
     * Same cast rule as applyOptions; the result keeps the same TranscodeType.
     */
    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.o();
    }

}
