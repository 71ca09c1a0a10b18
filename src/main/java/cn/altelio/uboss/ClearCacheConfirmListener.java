/*
 * Clears image caches when the confirm dialog's button is pressed. It shows the loading indicator,
 * empties the Universal Image Loader memory cache, deletes the uil-images folder under the app
 * cache directory and clears Glide's cache, then hides the loader and has SettingActivity
 * recompute its shown cache size.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.utils.CacheUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.ConfirmAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

class ClearCacheConfirmListener implements ConfirmAlertDialog.ButtonClickListener {
  final SettingActivity activity;

  ClearCacheConfirmListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onButtonClick(ConfirmAlertDialog dialog) {
    activity.showLoading();
    ImageLoader.getInstance().clearMemoryCache();
    File file = new File(StorageUtils.getCacheDirectory(activity.context) + "/uil-images");
    CacheUtils.deleteFile(file);
    LogUtils.log("存放缓存的地址是：" + file.getPath());
    ImageLoaderUtil.clearGlideCache();
    // The tip is skipped once the activity is finishing, but the loader is still dismissed and the
    // size refreshed.
    if (!activity.isFinishing()) {
      ToastUtils2.showTip(activity.context, "缓存清空了");
    }
    activity.dismissLoading();
    activity.updateCacheSize();
  }
}
