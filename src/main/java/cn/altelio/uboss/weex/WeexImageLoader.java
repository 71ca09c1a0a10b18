/*
 * Image adapter the Weex SDK calls to fill an ImageView. It ignores quality and strategy and posts
 * an ImageLoadRunnable to the UI thread with no delay.
 */
package cn.altelio.uboss.weex;

import android.widget.ImageView;

import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class WeexImageLoader implements IWXImgLoaderAdapter{
    /**
     * 设置图片的方法
     */
    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
       WXSDKManager.getInstance().postOnUiThread(new ImageLoadRunnable(this, view, url), 0);
    }

}
