/*
 * Follows the app's start path from the launcher into the main screen or the guide screen. It uses
 * the backend state to take the server down and to feed boot images. The tests check which
 * activity opens, the no-network hint, the bottom tabs and which backend paths were requested. For
 * the boot-image tests, the settings' boot_img_list gets four empty lists and then the list the
 * test fills. Starts that happen again in the same test clear Global.isStartRouted first.
 */
package cn.altelio.uboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.utils.ImageLoaderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's start: launcher → auth → server config → settings → shop → guide images or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static View bottomTabs(Activity main) {
        return main.findViewById(R.id.main_activity_bottom_tab_view);
    }

    @Test
    public void startShowsTheShopsBottomTabs() throws Exception {
        Activity main = host.start();
        assertTrue(main instanceof V4_MainActivity);
        assertEquals(View.GONE, main.findViewById(R.id.hint_no_network_ll).getVisibility());
        List<String> tabs = AppHost.texts(bottomTabs(main));
        assertTrue(tabs.toString(), tabs.containsAll(List.of("1小时达", "拼团", "购物车", "我的")));
        assertNotNull(((V4_MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container));
        // Only the presence of these paths is checked, not their order or count.
        assertTrue(host.server.requests().containsAll(List.of("/app/v5/first_hand", "/app/v5/host_info",
                "/app/v5/get_settings2", "/app/v5/location_shop", "/app/v5/shop_delivery")));
    }

    @Test
    public void backendDownShowsTheHintAndReloadBringsTheTabs() throws Exception {
        // With the backend down, start still reaches the main activity, but it shows the
        // no-network hint instead of failing.
        host.server.setDown(true);
        Activity main = host.start();
        assertTrue(main instanceof V4_MainActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.hint_no_network_ll).getVisibility());

        host.server.setDown(false);
        // Reload is tapped only after the server is back up; the hint then clears asynchronously,
        // so the test waits for it.
        main.findViewById(R.id.hint_reload_button).performClick();
        assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.hint_no_network_ll).getVisibility() == View.GONE));
        assertTrue(AppHost.texts(bottomTabs(main)).contains("我的"));
    }

    @Test
    public void bootImagesShowTheGuideAndSkipGoesToMain() throws Exception {
        JsonArray images = bootImages();
        images.add("{base}/img/boot1.png");
        images.add("{base}/img/boot2.png");
        // The first start downloads them, the next one shows them.
        host.start();
        assertTrue(AppHost.idleUntil(() -> ImageLoaderUtil.getLocalImage("boot1.png") != null));
        // The flag is cleared so that the second start in the same test goes through the start
        // routing again.
        Global.isStartRouted = false;
        Activity guide = host.start();
        assertTrue(String.valueOf(guide), guide instanceof GuideFigureActivity);

        guide.findViewById(R.id.layout_guidefigure_skip_iv).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(V4_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewBootImageReplacesTheOldestOfTheTwoKept() throws Exception {
        JsonArray images = bootImages();
        // Each start brings a new image; the app keeps the two latest.
        for (String name : List.of("keep1.png", "keep2.png", "keep3.png")) {
            // Deleting any local copy first makes the wait below depend on this start's own
            // download.
            ImageLoaderUtil.deleteLocalImage(name);
            if (images.size() > 0) {
                // Dropping the previous entry leaves only the newest image in the list, so each
                // start brings exactly one new image.
                images.remove(0);
            }
            images.add("{base}/img/" + name);
            Global.isStartRouted = false;
            host.start();
            assertTrue(AppHost.idleUntil(() -> ImageLoaderUtil.getLocalImage(name) != null));
        }
        // Trace: the starts download keep1, then keep2, then keep3. Keeping two means keep1 goes
        // when keep3 arrives, and keep2 stays.
        assertEquals(null, ImageLoaderUtil.getLocalImage("keep1.png"));
        assertNotNull(ImageLoaderUtil.getLocalImage("keep2.png"));
    }

    /** The settings' boot image list that the app reads (the fifth), empty; the app keeps the images it downloads
     *  in the device's /sdcard/altelioFolder. */
    private JsonArray bootImages() {
        JsonArray lists = host.server.state.object("settings").getAsJsonArray("boot_img_list");
        // Four empty lists fill the slots before the one the app reads, so the list added next is
        // at index 4.
        for (int i = 0; i < 4; i++) {
            lists.add(new JsonArray());
        }
        JsonArray images = new JsonArray();
        lists.add(images);
        // The directory is created up front so the app has a place on the device to save
        // downloaded images.
        new java.io.File("/sdcard/altelioFolder").mkdirs();
        return images;
    }
}
