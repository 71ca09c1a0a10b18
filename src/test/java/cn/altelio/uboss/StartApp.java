package cn.altelio.uboss;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app from its launcher against the backend stand-in and prints what its
 * first screens show. Not a test; surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            System.out.println("== backend stand-in at " + host.server.baseUrl());
            Activity screen = host.start();
            System.out.println("== requests: " + host.server.requests());
            if (screen == null) {
                System.out.println("== no screen opened");
                return;
            }
            System.out.println("== screen: " + screen.getClass().getSimpleName());
            View root = screen.getWindow().getDecorView();
            for (String text : AppHost.texts(root)) {
                System.out.println("   " + text);
            }
        } finally {
            host.stop();
        }
    }
}
