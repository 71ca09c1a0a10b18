// Stand-in for the networkbench (tingyun) performance agent, which is not served: start does nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }
}
