/*
 * Starts the main screen at coordinates no shop serves, so it falls back to its default bottom
 * menu. It then taps each tab and waits until the matching fragment class becomes the visible one.
 */
package cn.altelio.uboss.main_activity.view.activity;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.main_activity.view.fragment.H5Fragment;
import cn.altelio.uboss.main_activity.view.fragment.HourFragment;
import cn.altelio.uboss.main_activity.view.fragment.MineFragment;
import cn.altelio.uboss.main_activity.view.fragment.TuanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The main screen's bottom tabs when the shop lookup brings no menu and none is saved: the default menu. */
@RunWith(RobolectricTestRunner.class)
public class V4_MainActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // 世纪公园: no shop serves it, so the lookup brings no button_menu.
        System.setProperty("uboss.location.lat", "31.2165");
        System.setProperty("uboss.location.lng", "121.5514");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void eachTabOfTheDefaultMenuShowsItsPage() throws Exception {
        V4_MainActivity main = (V4_MainActivity) host.start();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.layout_bottom_navigator_tab_group);
        // These are the expected fragment classes, one per tab view, in the order of the tab
        // group's children.
        List<Class<?>> pages = List.of(HourFragment.class, TuanFragment.class, H5Fragment.class, MineFragment.class);
        // Going from the last tab to the first means the first tab is checked after another tab's
        // page has been shown, not straight from the start state.
        for (int i = pages.size() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            Class<?> page = pages.get(i);
            // The assertion message names the page that never showed.
            assertTrue(page.getSimpleName(), AppHost.idleUntil(() -> shown(main) == page));
        }
    }

    /**
     * Returns the class of the first visible fragment in the manager's list, or null if none is
     * visible.
     */
    private static Class<?> shown(V4_MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }
}
