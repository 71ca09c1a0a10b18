// Stand-in for PictureSelector (com.luck.picture.lib), see PictureSelector: logging.
package com.luck.picture.lib.tools;

import android.util.Log;

public final class DebugUtil {

    private DebugUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
