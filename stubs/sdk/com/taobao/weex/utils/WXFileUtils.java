// Stand-in for the Weex SDK, which is not served: reads a bundle from the app's assets (a file:///android_asset/
// URL or a plain asset path); a missing asset gives an empty string.
package com.taobao.weex.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WXFileUtils {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private WXFileUtils() {
    }

    public static String loadAsset(String path, Context context) {
        if (path == null || context == null) {
            return null;
        }
        if (path.startsWith(ASSET_PREFIX)) {
            path = path.substring(ASSET_PREFIX.length());
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
