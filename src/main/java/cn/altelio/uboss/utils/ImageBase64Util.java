/*
 * Converts between image files and Base64 text. encodeImageToBase64 decodes a file to a Bitmap,
 * compresses it as PNG and Base64-encodes the bytes. decodeBase64ToBitmap reverses the Base64 step
 * straight into a Bitmap. Bitmap decoding goes through the instrumentation wrapper rather than
 * BitmapFactory directly.
 */
package cn.altelio.uboss.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *
 * 转换图片工具类
 */
@NBSInstrumented
public class ImageBase64Util {

	public static String encodeImageToBase64(String path) {
		LogUtils.debug("--转化图片的链接--" + path);
		// Any exception inside the try, including from a file that yields no bitmap, returns this
		// empty string rather than null.
		String imagebase64 = "";
		try {
			Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(path);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so Android ignores the quality value 30.
			bmp.compress(Bitmap.CompressFormat.PNG, 30, baos);
			byte[] appicon = baos.toByteArray();
			baos.flush();
			baos.close();
			bmp.recycle();
			// Base64.DEFAULT inserts line breaks into the output.
			imagebase64 = new String(Base64.encode(appicon, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imagebase64;
	}

	public static Bitmap decodeBase64ToBitmap(String base64Data) {
		// Malformed Base64 makes decode throw IllegalArgumentException, which is not caught here.
		byte[] imageAsBytes = Base64.decode(base64Data, Base64.DEFAULT);
		Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
		return bitmap;
	}

	@SuppressWarnings("unused")
	private static void saveBitmapAsJpeg(Bitmap bitmap) {
		String path;
		try {
			path = Environment.getExternalStorageDirectory().getPath() + "/decodeImage.jpg";
			Log.d("ImageSave", "path is " + path);
			OutputStream opt = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, opt);
			opt.close();
			Log.e("ImageSave", "jpg okay!");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("ImageSave", "failed: " + e.getMessage());
		}
	}
}
