/*
 * Static pass-through to Glide's shared instance and request managers, so callers reach Glide
 * through one class. Every method forwards its arguments unchanged and returns Glide's result.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public final class GlideHelper {
    /**
     * Private constructor, because the class has only static members and is not meant to be
     * instantiated.
     */
    private GlideHelper() {
    }

    /**
     * May return null, as the annotation states, so callers must check the result.
     */
    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Glide.get builds the shared instance on first use and returns that same instance afterwards.
     */
    public static Glide getGlideInstance(Context context) {
        return Glide.get(context);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void setGlideInstance(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void clearGlideInstance() {
        // Releases the shared instance, so the next getGlideInstance call builds a new one.
        Glide.tearDown();
    }

    /**
     * Activity and fragment overloads tie requests to that component's lifecycle.
     */
    public static RequestManager getGlideRequestManager(Context context) {
        return Glide.with(context);
    }

    public static RequestManager getGlideRequestManager(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager getGlideRequestManager(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager getGlideRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager getGlideRequestManager(android.support.v4.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager getGlideRequestManager(View view) {
        return Glide.with(view);
    }
}
