/*
 * Wraps two image libraries. Universal Image Loader is configured once by initImageLoader and used
 * only by loadImage for listener-based bitmap loads. The display, preload and cache-clearing
 * methods go through Glide via GlideHelper with the application instance. saveImage, getLocalImage
 * and deleteLocalImage keep one JPEG per path, built by joining imageFolder with the string the
 * caller passes. clearGlideCache chooses a thread depending on whether it is called on the main
 * thread.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.altelio.uboss.GlideHelper;
import cn.altelio.uboss.MyApplication;

import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * 
 * 加载网络图片工具类
 */
@NBSInstrumented
public class ImageLoaderUtil
{
	/**
	 * Reassigned to the library singleton on each loadImage call.
	 */
	private static ImageLoader imageLoader;
	/**
	 * The trailing slash matters because paths are built by plain concatenation. A webUrl
	 * containing slashes becomes nested subfolders.
	 */
	private static String imageFolder = "/sdcard/altelioFolder/";

	/**
	 * 初始化UniversalImageLoader
	 * @param context
	 */
	public static void initImageLoader(Context context)
	{
		// Memory cache is 5 MB, disk cache 50 MB and 200 files, thread priority NORM_PRIORITY - 2
		// = 3. Connect timeout is 5 s and read timeout 30 s. LIFO order loads the newest request
		// first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()

				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new LruMemoryCache(5 * 1024 * 1024)).memoryCacheSize(5 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(200)

				.tasksProcessingOrder(QueueProcessingType.LIFO)

				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))

				.writeDebugLogs()
				.build();// 开始构建

		// Must run before loadImage, because Universal Image Loader throws when used
		// uninitialized.
		ImageLoader.getInstance().init(config);

		// These calls switch the library's logging off after init, overriding writeDebugLogs in
		// the builder.
		L.writeDebugLogs(false);
		L.writeLogs(false);
	}

	public static void displayImage(String url, ImageView imageView, int resId)
	{
		// resId serves as both the placeholder and the error image.
		displayGlideImage(url, imageView, resId);
	}

	public static void displayImage(String url, ImageView imageView)
	{
		displayGlideImageDefault(url, imageView);
	}

	public static void displayImageWithGlide(final String url, final ImageView imageView)
	{
		displayGlideImageDefault(url, imageView);
	}

	/**
	 * 异步加载Bitmap
	 */
	public static void loadImage(final String imageUrl, ImageLoadingListener listener)
	{
		// For an empty URL the listener is never called.
		if (TextUtils.isEmpty(imageUrl))
		{
			LogUtils.debug("imageURL为空");
		}
		else
		{
			imageLoader = ImageLoader.getInstance();
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).build();
			imageLoader.loadImage(imageUrl, options, listener);
		}
	}

	/**
	 * 保存局部图片 
	 * 
	 * @param img
	 *            要保存的图片
	 * @param webUrl
	 *            要保存的Bitmap的网络链接,注意(网络链接，全网络地址)
	 */
	public static void saveImage(Bitmap img, String webUrl)
	{
		File file = new File(imageFolder);

		// mkdir makes only the last folder level; mkdirs below creates any subfolders taken from
		// webUrl.
		if (!file.exists())
		{
			file.mkdir();
		}
		String b = imageFolder + webUrl;
		File pmap = new File(b.trim());
		try
		{
			pmap.getParentFile().mkdirs();
			// createNewFile returns false for an existing file, and the stream then overwrites it,
			// saving a JPEG at quality 50.
			pmap.createNewFile();
			FileOutputStream fos = new FileOutputStream(pmap);
			img.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
			fos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 获取保存的Bitmap,注意返回为出现异常或者本地没有真正的网络地址则返回Null
	 * 
	 * @param webUrl
	 * @return 
	 */
	public static Bitmap getLocalImage(String webUrl)
	{
		Bitmap bitmap = null;
		// The path must be built from the exact string given to saveImage. Null is returned when
		// the file is absent or decoding fails.
		String b = imageFolder + webUrl;

		try
		{
			File file_b = new File(b);

			if (file_b.exists())
			{
				bitmap = NBSBitmapFactoryInstrumentation.decodeFile(b);
			}
		}
		catch (Exception e)
		{
			LogUtils.debug(e.getMessage());
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * 删除buffer中的局部Bitmap,使用网络地址
	 * 
	 * @param webUrl
	 */
	public static void deleteLocalImage(String webUrl)
	{
		String b = imageFolder + webUrl;

		try
		{
			File f = new File(b);

			if (f.exists())
			{
				// The result of delete is ignored, so a failed delete goes unnoticed.
				f.delete();
			}

		}
		catch (Exception e)
		{
			LogUtils.debug(e.getMessage());

		}
	}

	private static void displayGlideImage(final String url, final ImageView imageView, final int resId)
	{

		// A null ImageView makes both display helpers do nothing.
		if (imageView != null)
		{
			GlideHelper.getGlideRequestManager(MyApplication.getInstance()).load(url).apply(new RequestOptions().placeholder(resId).error(resId)).into(imageView);
		}
	}

	//加载网络jpg或者是URL
	private static void displayGlideImageDefault(final String url, final ImageView imageView)
	{
		if (imageView != null)
		{
			GlideHelper.getGlideRequestManager(MyApplication.getInstance()).load(url).into(imageView);
		}
	}

	/**
	 * Glide 预加载图片
	 */
	public static void preloadImage(final String url, final com.bumptech.glide.request.RequestListener<Bitmap> l)
	{
		try
		{
			// submit().get() blocks until the bitmap is loaded, and Glide rejects get() on the
			// main thread, so callers must be on a background thread. Failures are only printed;
			// the listener still gets Glide's callbacks.
			GlideHelper.getGlideRequestManager(MyApplication.getInstance()).asBitmap().load(url).listener(l).submit().get();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (ExecutionException e)
		{
			e.printStackTrace();
		}
	}

	//清楚缓存开始
	public static boolean clearGlideCache()
	{
		boolean isclear = false;
		try
		{
			// Glide's clearDiskCache must run off the main thread. On the main thread it is handed
			// to a new thread; elsewhere it runs synchronously.
			if (Looper.myLooper() == Looper.getMainLooper())
			{ // if main thread
				new Thread(new ClearGlideCacheTask()).start();
			}
			else
			{ // else not belong to main thread
				final ClearGlideCacheTask clearTask = new ClearGlideCacheTask();
				clearTask.run();
			}
			// Returns true as soon as the clear is started, before a background clear has
			// finished.
			isclear = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return isclear;
	}
}
