/*
 * Extends Glide's request builder with named setters for the app's GlideRequestOptions, plus
 * renamed wrappers for the base builder's load, thumbnail, transition, listener and clone calls.
 * Every option setter follows the same two paths. If getMutableOptions() already returns a
 * GlideRequestOptions, the setting is made on it directly. Otherwise a new GlideRequestOptions is
 * created, passed the current requestOptions through applyOptions, and then given the setting. In
 * both paths the returned object replaces requestOptions and the builder returns itself, so calls
 * chain. GlideRequests creates these builders through its as() override.
 */
package cn.altelio.uboss;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

import java.io.File;
import java.net.URL;

public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    /**
     * Builds a builder for a new transcode class from an existing builder; getDownloadOnlyRequest
     * uses this to derive a File request from this one.
     */
    GlideRequestBuilder(Class<TranscodeType> transcodeClass, com.bumptech.glide.RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Builds a fresh builder tied to a Glide instance and a request manager; GlideRequests.as
     * calls this for each resource class.
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
                        Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * Derives a File request from this builder through the copying constructor, then applies the
     * base class's DOWNLOAD_ONLY_OPTIONS through applyOptions, so the download request is also a
     * GlideRequestBuilder.
     */
    @Override
    protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
        return new GlideRequestBuilder<>(File.class, this).applyOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * The multiplier is passed on as received; this class applies no range check, so callers must
     * supply a value the options accept.
     */
    public GlideRequestBuilder<TranscodeType> setSizeMultiplier(float sizeMultiplier) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setSizeMultiplier(sizeMultiplier);
        } else {
            // Example: with plain RequestOptions r, this creates G = new GlideRequestOptions(),
            // calls G.applyOptions(r), sets the multiplier on that result and stores it. The next
            // setter takes the first path only if that stored result is a GlideRequestOptions.
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setSizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    /**
     * The flag is forwarded unchanged; apart from requestOptions, nothing on the builder changes.
     */
    public GlideRequestBuilder<TranscodeType> setAnimated(boolean animated) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setAnimated(animated);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setAnimated(animated);
        }
        return this;
    }

    /**
     * False is forwarded exactly like true; the method itself never branches on the flag's value.
     */
    public GlideRequestBuilder<TranscodeType> setSkipMemoryCache(boolean skipMemoryCacheFlag) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setSkipMemoryCache(skipMemoryCacheFlag);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setSkipMemoryCache(skipMemoryCacheFlag);
        }
        return this;
    }

    /**
     * The strategy object reaches the options as given; this class does not check it for null.
     */
    public GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setDiskCacheStrategy(diskCacheStrategy);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setDiskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    /**
     * The Priority enum value goes to the options unchanged, whichever of the two paths is taken.
     */
    public GlideRequestBuilder<TranscodeType> setPriority(Priority priority) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setPriority(priority);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setPriority(priority);
        }
        return this;
    }

    /**
     * Placeholder given as a Drawable; setPlaceholderRes is the resource-id counterpart, and each
     * makes its own call on the options.
     */
    public GlideRequestBuilder<TranscodeType> setPlaceholder(Drawable drawable) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setPlaceholder(drawable);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setPlaceholder(drawable);
        }
        return this;
    }

    /**
     * The id is passed as a plain int and is not looked up in resources here.
     */
    public GlideRequestBuilder<TranscodeType> setPlaceholderRes(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setPlaceholderRes(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setPlaceholderRes(resourceId);
        }
        return this;
    }

    /**
     * Fallback given as a Drawable object and forwarded as received.
     */
    public GlideRequestBuilder<TranscodeType> setFallback(Drawable drawable) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setFallback(drawable);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setFallback(drawable);
        }
        return this;
    }

    /**
     * Resource-id form of setFallback; any int, including 0, is forwarded as is.
     */
    public GlideRequestBuilder<TranscodeType> setFallbackRes(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setFallbackRes(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setFallbackRes(resourceId);
        }
        return this;
    }

    /**
     * Error image given as a Drawable and handed to the options as received.
     */
    public GlideRequestBuilder<TranscodeType> setError(Drawable drawable) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setError(drawable);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setError(drawable);
        }
        return this;
    }

    /**
     * Resource-id form of setError; the id is not resolved or validated by this class.
     */
    public GlideRequestBuilder<TranscodeType> setErrorRes(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setErrorRes(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setErrorRes(resourceId);
        }
        return this;
    }

    /**
     * The theme reference is passed straight to the options; nothing is resolved against it here.
     */
    public GlideRequestBuilder<TranscodeType> setTheme(Resources.Theme theme) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setTheme(theme);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setTheme(theme);
        }
        return this;
    }

    /**
     * The cache-only flag reaches the options unchanged on either path.
     */
    public GlideRequestBuilder<TranscodeType> setOnlyRetrieveFromCache(boolean flag) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setOnlyRetrieveFromCache(flag);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setOnlyRetrieveFromCache(flag);
        }
        return this;
    }

    /**
     * Both dimensions go in one call, width first and then height; this class checks neither for
     * sign or zero.
     */
    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).overrideSize(width, height);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).overrideSize(width, height);
        }
        return this;
    }


    /**
     * Timeout in milliseconds as an int; any bounds are left to the options.
     */
    public GlideRequestBuilder<TranscodeType> setTimeoutMs(int timeoutMs) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setTimeoutMs(timeoutMs);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setTimeoutMs(timeoutMs);
        }
        return this;
    }

    /**
     * The Key object is handed to setTransformation on the options as received.
     */
    public GlideRequestBuilder<TranscodeType> setTransformation(Key key) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setTransformation(key);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setTransformation(key);
        }
        return this;
    }

    /**
     * Generic in T, so the compiler requires the value to match the Option's type argument; both
     * are handed on together.
     */
    public <T> GlideRequestBuilder<TranscodeType> setOption(Option<T> option, T value) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setOption(option, value);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setOption(option, value);
        }
        return this;
    }

    /**
     * Accepts any Class through a wildcard; nothing here ties it to TranscodeType.
     */
    public GlideRequestBuilder<TranscodeType> setResourceClass(Class<?> resourceClass) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setResourceClass(resourceClass);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setResourceClass(resourceClass);
        }
        return this;
    }


    /**
     * The Bitmap.CompressFormat value is passed through as received.
     */
    public GlideRequestBuilder<TranscodeType> setCompressFormat(Bitmap.CompressFormat format) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setCompressFormat(format);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setCompressFormat(format);
        }
        return this;
    }

    /**
     * Quality is a plain int; this class puts no range on it.
     */
    public GlideRequestBuilder<TranscodeType> setQuality(int quality) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setQuality(quality);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setQuality(quality);
        }
        return this;
    }

    /**
     * Frame time stays a long on its way to the options; nothing here narrows it to int.
     */
    public GlideRequestBuilder<TranscodeType> setFrameTime(long frameTime) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setFrameTime(frameTime);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setFrameTime(frameTime);
        }
        return this;
    }


    /**
     * The decode format goes through as received on both paths.
     */
    public GlideRequestBuilder<TranscodeType> setDecodeFormat(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setDecodeFormat(decodeFormat);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setDecodeFormat(decodeFormat);
        }
        return this;
    }


    /**
     * Takes no argument; the only thing it adds is the call of the same name on the options.
     */
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).dontTransform();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).dontTransform();
        }
        return this;
    }

    /**
     * The DownsampleStrategy instance is forwarded as received.
     */
    public GlideRequestBuilder<TranscodeType> setDownsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setDownsample(downsampleStrategy);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setDownsample(downsampleStrategy);
        }
        return this;
    }

    /**
     * The maximum length is an int passed on without bounds checks in this class.
     */
    public GlideRequestBuilder<TranscodeType> setMaxLength(int maxLength) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setMaxLength(maxLength);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setMaxLength(maxLength);
        }
        return this;
    }

    /**
     * Takes no arguments; as with dontTransform, its whole effect comes from the options method of
     * the same name.
     */
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).dontAnimate();
        }
        return this;
    }


    /**
     * Argument-free crop setter; the result of centerCrop on the options becomes the new
     * requestOptions.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).centerCrop();
        }
        return this;
    }

    /**
     * Same argument-free shape as centerCrop, but calls fitCenter on the options.
     */
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).fitCenter();
        }
        return this;
    }


    /**
     * Calls centerInside on the options; no value is passed in.
     */
    public GlideRequestBuilder<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).centerInside();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).centerInside();
        }
        return this;
    }


    /**
     * Calls circleCrop on the options with no arguments.
     */
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).circleCrop();
        }
        return this;
    }


    /**
     * Optional form of fitCenter, delegated to the options method of that name.
     */
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).optionalFitCenter();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).optionalFitCenter();
        }
        return this;
    }


    /**
     * Optional form of centerCrop, delegated by name.
     */
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).optionalCenterCrop();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).optionalCenterCrop();
        }
        return this;
    }


    /**
     * Optional form of centerInside, delegated by name.
     */
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).optionalCenterInside();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).optionalCenterInside();
        }
        return this;
    }


    /**
     * Even this reset-style call first turns plain options into GlideRequestOptions when needed,
     * and only then calls useDefaultOptions on them.
     */
    public GlideRequestBuilder<TranscodeType> useDefaultOptions() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).useDefaultOptions();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).useDefaultOptions();
        }
        return this;
    }


    /**
     * autoClone is called on the options object only; the builder itself is not cloned here,
     * unlike in copy().
     */
    public GlideRequestBuilder<TranscodeType> autoClone() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).autoClone();
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).autoClone();
        }
        return this;
    }


    /**
     * A single Bitmap transformation, forwarded as received.
     */
    public GlideRequestBuilder<TranscodeType> setTransform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setTransform(transformation);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setTransform(transformation);
        }
        return this;
    }


    /**
     * The array reference itself is passed on; this method makes no copy of it.
     */
    public GlideRequestBuilder<TranscodeType> setTransforms(com.bumptech.glide.load.Transformation<Bitmap>[] transformations) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setTransforms(transformations);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setTransforms(transformations);
        }
        return this;
    }


    /**
     * A single Bitmap transformation for the optional form, handed to the options.
     */
    public GlideRequestBuilder<TranscodeType> optionalTransform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).optionalTransform(transformation);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * The type parameter T makes the compiler match the resource class with the transformation's
     * type.
     */
    public <T> GlideRequestBuilder<TranscodeType> setTransformFor(Class<T> resourceClass, com.bumptech.glide.load.Transformation<T>
            transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setTransformFor(resourceClass, transformation);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setTransformFor(resourceClass, transformation);
        }
        return this;
    }

    /**
     * Follows the same typing rule as setTransformFor, for the optional form of the call.
     */
    public <T> GlideRequestBuilder<TranscodeType> optionalTransformFor(Class<T> resourceClass,
                                                       com.bumptech.glide.load.Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).optionalTransformFor(resourceClass, transformation);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).optionalTransformFor(resourceClass, transformation);
        }
        return this;
    }

    /**
     * Calls the base apply directly; unlike the setters, it does not turn plain RequestOptions
     * into GlideRequestOptions first. The cast relies on apply returning this builder.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * Renamed wrapper over the base transition(...) call.
     */
    public GlideRequestBuilder<TranscodeType> setTransitionOptions(
            com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Registers the given RequestListener through the base listener(...) call; no thumbnail
     * request is built here.
     */
    public GlideRequestBuilder<TranscodeType> setThumbnail(RequestListener<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(thumbnailRequest);
    }

    /**
     * Delegates to the base thumbnail overload that takes a separate request builder.
     */
    public GlideRequestBuilder<TranscodeType> setThumbnailRequest(
            com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * Delegates to the base thumbnail(float) overload; the multiplier is not checked here.
     */
    public GlideRequestBuilder<TranscodeType> setThumbnailMultiplier(float multiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(multiplier);
    }

    /**
     * Each load wrapper's parameter type picks one base load overload at compile time, so
     * loadObject always uses load(Object).
     */
    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * The String parameter binds this call to the base load(String) overload.
     */
    public GlideRequestBuilder<TranscodeType> loadString(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * Binds to the base load(Uri) overload.
     */
    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * Binds to the base load(File) overload.
     */
    public GlideRequestBuilder<TranscodeType> loadFile(File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * The boxed Integer parameter binds to load(Integer) rather than to load(Object).
     */
    public GlideRequestBuilder<TranscodeType> loadResId(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Binds to the base load(URL) overload.
     */
    public GlideRequestBuilder<TranscodeType> loadUrl(URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * Binds to the base load(byte[]) overload.
     */
    public GlideRequestBuilder<TranscodeType> loadBytes(byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Returns a clone made by the base clone(); the cast holds only if that clone keeps this
     * builder's runtime class.
     */
    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

}
