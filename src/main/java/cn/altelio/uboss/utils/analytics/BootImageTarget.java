/*
 * Glide target that saves a downloaded boot image under the file name SplashPresenter derives from
 * its URL. It then records that name in a comma-separated history of saved images kept to two
 * entries, deleting the oldest file when a third arrives.
 */
package cn.altelio.uboss.utils.analytics;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

class BootImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final SplashPresenter presenter;
    final String url;

    BootImageTarget(SplashPresenter presenter, String url) {
        super();
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        saveBootImage((Bitmap) resource, transition);
    }

    public void saveBootImage(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // 保存到本地  
        String fileName = presenter.fileNameOf(url);
        ImageLoaderUtil.saveImage(resource, fileName);
        // 更新本地已保存的图片名记录
        String history = AppSettings.getGuideBannerTitle();
        // Example: history "a.png,b.png" and new "c.png" give [a, b, c]; a.png is deleted from
        // disk and "b.png,c.png" is saved.
        if (!TextUtils.isEmpty(history)) {
            String[] arr1 = history.split(",");
            // 去重
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < arr1.length; i++) {
                if (!list.contains(arr1[i])) {
                    list.add(arr1[i]);
                }
            }
            list.add(fileName);
            // 超过2个时删除最早的一个
            if (list.size() > 2) {
                ImageLoaderUtil.deleteLocalImage(list.get(0));
                list.remove(0);
            }
            AppSettings.saveGuideBannerTitle(TextUtils.join(",", list));
        } else {
            AppSettings.saveGuideBannerTitle(fileName);
        }
    }
}
