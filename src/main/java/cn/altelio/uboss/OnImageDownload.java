package cn.altelio.uboss;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Callback for a finished image download. The ImageView is passed along with the id so the
 * receiver knows which view to fill.
 */
public interface OnImageDownload {
	
	/**
	 * 图片下载成功后的回调方法。
	 * @param bitmap
	 * @param imageId
	 * @param imageView
	 */
	void onDownloadSucc(Bitmap bitmap, String imageId, ImageView imageView);
}
