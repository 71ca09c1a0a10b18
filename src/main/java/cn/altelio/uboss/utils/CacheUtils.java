/*
 * Static file helpers. getDirSize adds file lengths recursively and converts the total from bytes
 * to megabytes. deleteFile removes a file, or a whole tree with the children first. bitmapToBytes
 * encodes a bitmap as JPEG.
 */
package cn.altelio.uboss.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存目录大小, 删除缓存文件, 图片转字节
 */
public class CacheUtils {

    /**
     * 目录(含子目录)中文件的总大小, 单位 MB, 保留 scale 位小数; 目录不存在为 0
     */
    public static double getDirSize(String path, int scale) {
        long bytes = getSize(new File(path));
        // Example: 1572864 bytes with scale 2 gives 1.50, rounded half up at that scale.
        return new BigDecimal(bytes).divide(new BigDecimal(1024 * 1024), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and such a directory counts as
        // 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件; 目录连同其中的文件一起删除
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first because File.delete fails on a directory that is not
                    // empty.
                    deleteFile(child);
                }
            }
        }
        // Runs after the children, so a directory is empty by the time it is deleted.
        file.delete();
    }

    /**
     * 图片压缩为 JPEG 字节; needRecycle 为 true 时随后回收图片
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality. Any alpha is dropped, since JPEG has no alpha.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has written the bytes; the caller must not use the
            // bitmap afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
