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

import java.io.File;

/**
 * Static-only access to the Glide singleton. It cannot be instantiated.
 */
public final class GlideHelper {
    private GlideHelper() {
    }

    /**
     * Annotated nullable: callers must handle a null directory.
     */
    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    public static Glide getGlideInstance(Context context) {
        return Glide.get(context);
    }

    /**
     * Test hooks that replace or tear down the process-wide Glide instance.
     */
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void setGlideInstance(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void clearGlideInstance() {
        Glide.tearDown();
    }

    /**
     * Each cast assumes Glide returns a GlideRequests, otherwise it throws ClassCastException.
     * Activity and fragment overloads tie requests to that component's lifecycle.
     */
    public static GlideRequests getGlideRequestManager(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests getGlideRequestManager(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests getGlideRequestManager(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests getGlideRequestManager(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests getGlideRequestManager(android.support.v4.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests getGlideRequestManager(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
