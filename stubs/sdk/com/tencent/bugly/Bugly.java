// Stand-in for the Bugly SDK, which is not served: init does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
    }
}
