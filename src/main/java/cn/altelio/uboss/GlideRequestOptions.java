/*
 * Extends Glide's RequestOptions with typed factory methods and chaining methods. Each with*
 * factory creates a new instance and applies one setting through an apply* wrapper. The preset
 * factories instead build one shared instance on first call, apply a setting, lock it with
 * autoClone and cache it in a static field. Every apply* method forwards to one RequestOptions
 * method and casts the result back, so chains keep returning GlideRequestOptions and the extra
 * methods stay available.
 */
package cn.altelio.uboss;

import android.content.res.Resources.Theme;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

public final class GlideRequestOptions extends RequestOptions {
    /**
     * Cached presets, each null until its factory's first call and then returned unchanged by
     * every later call.
     */
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions fitCenterOptions;
    /**
     * Cache for dontTransform, kept separate from noTransformOptions, which noTransform fills
     * through applyX.
     */
    private static GlideRequestOptions noAnimationOptions;
    private static GlideRequestOptions noTransformOptions;

    /**
     * Each with* factory starts from a new unlocked instance, so its result is never shared and
     * can be changed further in place.
     */
    public static GlideRequestOptions withSizeMultiplier(float sizeMultiplier) {
        return new GlideRequestOptions().applyC(sizeMultiplier);
    }

    public static GlideRequestOptions withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return new GlideRequestOptions().applyC(strategy);
    }

    public static GlideRequestOptions withPriority(Priority priority) {
        return new GlideRequestOptions().applyC(priority);
    }

    public static GlideRequestOptions withPlaceholder(Drawable drawable) {
        return new GlideRequestOptions().applyH(drawable);
    }

    /**
     * Fallback and timeout each have two factories that use different wrappers: this one uses
     * applyQ while withFallback uses applyL, and withTimeout uses applyN while withTimeoutMs uses
     * applyM. The methods in each pair are not interchangeable.
     */
    public static GlideRequestOptions withFallbackResource(int resourceId) {
        return new GlideRequestOptions().applyQ(resourceId);
    }

    public static GlideRequestOptions withError(Drawable drawable) {
        return new GlideRequestOptions().applyF(drawable);
    }

    public static GlideRequestOptions withErrorResource(int resourceId) {
        return new GlideRequestOptions().applyO(resourceId);
    }

    public static GlideRequestOptions withOnlyRetrieveFromCache(boolean flag) {
        return new GlideRequestOptions().applyE(flag);
    }

    public static GlideRequestOptions withOverrideSize(int width, int height) {
        return new GlideRequestOptions().applyC(width, height);
    }

    public static GlideRequestOptions withTimeout(int timeout) {
        return new GlideRequestOptions().applyN(timeout);
    }

    public static GlideRequestOptions withSignature(Key signature) {
        return new GlideRequestOptions().applyC(signature);
    }

    /**
     * Built once, with applyU last so the cached object already carries its setting when autoClone
     * locks it. Later chained changes then act on a copy and leave this shared preset as it is.
     */
    public static GlideRequestOptions centerCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions().applyC().applyU();
        }
        return centerCropOptions;
    }

    /**
     * Follows the same lazy, locked preset pattern as centerCrop, with applyA as the setting.
     */
    public static GlideRequestOptions centerInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions().applyA().applyU();
        }
        return centerInsideOptions;
    }

    /**
     * Follows the same lazy, locked preset pattern as centerCrop, with applyE() as the setting.
     */
    public static GlideRequestOptions fitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideRequestOptions().applyE().applyU();
        }
        return fitCenterOptions;
    }

    /**
     * Follows the same lazy, locked preset pattern as centerCrop, with applyY as the setting.
     */
    public static GlideRequestOptions circleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions().applyY().applyU();
        }
        return circleCropOptions;
    }

    /**
     * Not cached, unlike the presets: every call wraps the given transformation in a new instance.
     */
    public static GlideRequestOptions withTransformation(Transformation<Bitmap> options) {
        return new GlideRequestOptions().applyE(options);
    }

    /**
     * Follows the same lazy, locked preset pattern as centerCrop, with applyX as the setting.
     */
    public static GlideRequestOptions noTransform() {
        if (noTransformOptions == null) {
            noTransformOptions = new GlideRequestOptions().applyX().applyU();
        }
        return noTransformOptions;
    }

    /**
     * T ties the value's type to the key, so a key and value of mismatched types do not compile.
     */
    public static <T> GlideRequestOptions withOption(Option<T> key, T value) {
        return new GlideRequestOptions().applyC(key, value);
    }

    public static GlideRequestOptions withResourceClass(Class<?> clazz) {
        return new GlideRequestOptions().applyC(clazz);
    }

    public static GlideRequestOptions withDecodeFormat(DecodeFormat format) {
        return new GlideRequestOptions().applyC(format);
    }

    /**
     * applyC is overloaded by parameter type, so the static type of the argument picks the
     * setting: applyC(1000L) reaches frame and applyC(0.5f) reaches sizeMultiplier.
     */
    public static GlideRequestOptions withFrameDuration(long millis) {
        return new GlideRequestOptions().applyC(millis);
    }

    public static GlideRequestOptions withDownsample(DownsampleStrategy strategy) {
        return new GlideRequestOptions().applyC(strategy);
    }

    public static GlideRequestOptions withFallback(int resourceId) {
        return new GlideRequestOptions().applyL(resourceId);
    }

    public static GlideRequestOptions withTimeoutMs(int value) {
        return new GlideRequestOptions().applyM(value);
    }

    public static GlideRequestOptions withCompressFormat(CompressFormat format) {
        return new GlideRequestOptions().applyC(format);
    }

    /**
     * Follows the same lazy, locked pattern, built through applyW and cached in
     * noAnimationOptions.
     */
    public static GlideRequestOptions dontTransform() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new GlideRequestOptions().applyW().applyU();
        }
        return noAnimationOptions;
    }

    /**
     * Every wrapper casts the superclass result back, which holds only while that result is this
     * object or one of the same runtime class, such as a clone of it.
     */
    public GlideRequestOptions applyC(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Letter suffixes are overloaded across unrelated settings: applyG takes a boolean, a Drawable
     * or no argument, and each form reaches a different superclass method.
     */
    public GlideRequestOptions applyG(boolean retain) {
        return (GlideRequestOptions) super.g(retain);
    }

    public GlideRequestOptions applyF(boolean isDefault) {
        return (GlideRequestOptions) super.f(isDefault);
    }

    public GlideRequestOptions applyC(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public GlideRequestOptions applyC(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public GlideRequestOptions applyH(Drawable drawable) {
        return (GlideRequestOptions) super.h(drawable);
    }

    public GlideRequestOptions applyQ(int resourceId) {
        return (GlideRequestOptions) super.q(resourceId);
    }

    public GlideRequestOptions applyG(Drawable drawable) {
        return (GlideRequestOptions) super.g(drawable);
    }

    public GlideRequestOptions applyP(int resourceId) {
        return (GlideRequestOptions) super.p(resourceId);
    }

    public GlideRequestOptions applyF(Drawable drawable) {
        return (GlideRequestOptions) super.f(drawable);
    }

    public GlideRequestOptions applyO(int resourceId) {
        return (GlideRequestOptions) super.o(resourceId);
    }

    public GlideRequestOptions applyB(Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    public GlideRequestOptions applyE(boolean flag) {
        return (GlideRequestOptions) super.e(flag);
    }

    public GlideRequestOptions applyC(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    public GlideRequestOptions applyN(int millis) {
        return (GlideRequestOptions) super.n(millis);
    }

    public GlideRequestOptions applyC(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    public GlideRequestOptions applyH() {
        return (GlideRequestOptions) super.H();
    }

    public <T> GlideRequestOptions applyC(Option<T> key, T value) {
        return (GlideRequestOptions) super.set(key, value);
    }

    public GlideRequestOptions applyC(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    public GlideRequestOptions applyC(CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    public GlideRequestOptions applyM(int value) {
        return (GlideRequestOptions) super.m(value);
    }

    public GlideRequestOptions applyC(long millis) {
        return (GlideRequestOptions) super.frame(millis);
    }

    public GlideRequestOptions applyC(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    public GlideRequestOptions applyG() {
        return (GlideRequestOptions) super.G();
    }

    public GlideRequestOptions applyC(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public GlideRequestOptions applyL(int resourceId) {
        return (GlideRequestOptions) super.l(resourceId);
    }

    public GlideRequestOptions applyF() {
        return (GlideRequestOptions) super.F();
    }

    public GlideRequestOptions applyE() {
        return (GlideRequestOptions) super.E();
    }

    public GlideRequestOptions applyD() {
        return (GlideRequestOptions) super.D();
    }

    public GlideRequestOptions applyC() {
        return (GlideRequestOptions) super.C();
    }

    public GlideRequestOptions applyB() {
        return (GlideRequestOptions) super.B();
    }

    public GlideRequestOptions applyA() {
        return (GlideRequestOptions) super.A();
    }

    public GlideRequestOptions applyZ() {
        return (GlideRequestOptions) super.z();
    }

    public GlideRequestOptions applyY() {
        return (GlideRequestOptions) super.y();
    }

    public GlideRequestOptions applyE(Transformation<Bitmap> o) {
        return (GlideRequestOptions) super.e(o);
    }

    /**
     * The varargs array is passed through as it is, so a call with no arguments passes an empty
     * array.
     */
    public GlideRequestOptions applyB(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.b(transformations);
    }

    public GlideRequestOptions applyD(Transformation<Bitmap> o) {
        return (GlideRequestOptions) super.d(o);
    }

    /**
     * resourceClass and the transformation share T, so the transformation must match that class.
     */
    public <T> GlideRequestOptions applyD(Class<T> resourceClass, Transformation<T> o) {
        return (GlideRequestOptions) super.d(resourceClass, o);
    }

    public <T> GlideRequestOptions applyC(Class<T> resourceClass, Transformation<T> o) {
        return (GlideRequestOptions) super.c(resourceClass, o);
    }

    public GlideRequestOptions applyX() {
        return (GlideRequestOptions) super.x();
    }

    public GlideRequestOptions applyW() {
        return (GlideRequestOptions) super.w();
    }

    /**
     * Merges the given options into this one through RequestOptions.apply; the argument list
     * decides between this method, applyB(Theme) and applyB().
     */
    public GlideRequestOptions applyB(RequestOptions requestOptions) {
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    public GlideRequestOptions applyV() {
        return (GlideRequestOptions) super.v();
    }

    /**
     * autoClone locks this instance, so any later change returns a modified clone instead. The
     * presets rely on this to keep their cached objects unchanged.
     */
    public GlideRequestOptions applyU() {
        return (GlideRequestOptions) super.autoClone();
    }
}
