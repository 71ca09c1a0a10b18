/*
 * Runnable queued by WeexImageLoader that loads one URL into one ImageView. It returns early when
 * the view or its layout params are missing, clears the image when the URL is empty, and otherwise
 * hands the URL to Glide through ImageLoaderUtil.
 */
package cn.altelio.uboss.weex;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.altelio.uboss.utils.ImageLoaderUtil;

class ImageLoadRunnable implements Runnable {
        final WeexImageLoader adapter;

        final ImageView imageView;

        final String url;

        ImageLoadRunnable(WeexImageLoader adapter,
                          ImageView imageView, String url) {
            this.adapter = adapter;
            this.imageView = imageView;
            this.url = url;
        }

        @Override
        public void run() {
            if (imageView == null
                    || imageView.getLayoutParams() == null) {
                return;
            }
            String oldUrl = url;
            if (TextUtils.isEmpty(oldUrl)) {
                imageView.setImageBitmap(null);
            } else {
                if (oldUrl.startsWith("//")) {
                    oldUrl = "http:" + oldUrl;
                }
                // Width or height of zero or less, including the negative MATCH_PARENT and
                // WRAP_CONTENT values, means nothing is loaded.
                if(imageView.getLayoutParams().width > 0 && imageView.getLayoutParams().height > 0) {
                    ImageLoaderUtil.displayImageWithGlide(oldUrl, imageView);
                }
            }
        }
    }
