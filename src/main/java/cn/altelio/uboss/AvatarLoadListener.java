/*
 * Saves a loaded avatar for PersonalActivity. When the image loader reports completion, the bitmap
 * is written locally under a fixed name, and that name is stored in app preferences under
 * "avatar_path". Start, failure and cancel events do nothing, so a failed load leaves any earlier
 * preference value as it was.
 */
package cn.altelio.uboss;

import android.graphics.Bitmap;
import android.view.View;

import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.ImageLoaderUtil;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * PersonalActivity: 微信头像下载后存到本地, 记下它的文件名 (avatar_path), 下次直接读本地图片
 */
class AvatarLoadListener implements ImageLoadingListener {
    /**
     * The same string serves as the save name and as the stored preference value.
     */
    static final String AVATAR_FILE = "wx_head_img";
    final PersonalActivity activity;

    AvatarLoadListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap saves nothing and leaves the preference unchanged.
        if (loadedImage != null) {
            ImageLoaderUtil.saveImage(loadedImage, AVATAR_FILE);
            AppSettings.putAppPref(activity, "avatar_path", AVATAR_FILE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
