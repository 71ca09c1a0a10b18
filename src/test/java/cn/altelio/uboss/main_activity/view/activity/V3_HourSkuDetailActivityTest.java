/*
 * Opens the product detail screen, either from a row of the hour list or by an intent carrying a
 * product id, and waits until its detail has loaded. It then checks the texts, lists, add button
 * and cart icon against the server's catalogue. setUp resets shared static state with CleanSlate
 * and gives the shop five hour tabs before each test. Adding to the cart writes to CartManager,
 * and both its entries and the main screen's cart badge are checked. The purchase limit and the
 * sold-out state are each tried only after the click cooldown has run out.
 */
package cn.altelio.uboss.main_activity.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.CleanSlate;
import cn.altelio.uboss.R;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.view.fragment.HourItemFragment;
import cn.altelio.uboss.main_activity.view.fragment.HourTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Product detail: opened from a row of the hour list; adds to the cart; unknown ids; the cart icon. */
@RunWith(RobolectricTestRunner.class)
public class V3_HourSkuDetailActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        CleanSlate.reset();
        HourTab.withFiveTabs(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void rowOpensTheDetailWhoseButtonAddsToTheCart() throws Exception {
        // The user is signed in so that the add goes into this user's cart.
        host.signIn("13800000001");
        V4_MainActivity main = (V4_MainActivity) host.start();
        HourItemFragment fruit = HourTab.page(main, "101");
        // Clicking the SKU view of row P1001 in tab 101 starts the detail activity, and launch
        // then creates it from that intent.
        HourTab.row(fruit, "P1001").findViewById(R.id.item_hour_item_sku_view).performClick();
        V3_HourSkuDetailActivity detail = AppHost.launch(AppHost.nextStarted());
        // productDetail stays null until the detail request answers, and every check below needs
        // it.
        assertTrue(AppHost.idleUntil(() -> detail.productDetail != null));

        assertEquals("烟台红富士苹果", text(detail, R.id.v3_hour_sku_detail_title1_tv));
        assertEquals("15.90", text(detail, R.id.v3_hour_sku_detail_price));
        assertEquals("山东烟台当季现摘，果面光洁，口感脆甜", text(detail, R.id.v3_hour_sku_detail_desciption));
        assertEquals("2", text(detail, R.id.v3_hour_sku_detail_banner_index2));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.v3_hour_sku_detail_recyclerview)).getAdapter().getItemCount());
        RecyclerView recommend = (RecyclerView) detail.findViewById(R.id.v3_hour_sku_detail_recommend_product_list);
        // The recommendation list holds three products.
        assertEquals(3, recommend.getAdapter().getItemCount());
        System.out.println("RECO " + AppHost.texts(recommend));
        // The cart count line stays hidden while the product is not in the cart.
        assertEquals(View.GONE, detail.findViewById(R.id.v3_hour_sku_detail_cart_num_line).getVisibility());

        // One add shows the count line with 1, stores one unit in the local cart and updates the
        // badge on the main screen underneath.
        detail.findViewById(R.id.v3_hour_sku_detail_add).performClick();
        assertTrue(AppHost.idleUntil(() -> "1".equals(text(detail, R.id.v3_hour_sku_detail_cart_num_tv))));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.v3_hour_sku_detail_cart_num_line).getVisibility());
        assertEquals(1, CartManager.findByProductId("P1001").get(0).goods_number);
        assertEquals("1", ((TextView) main.findViewById(R.id.layout_bottom_navigator_fourth_cart_tv)).getText().toString());

        // The cart icon opens CartActivity.
        detail.findViewById(R.id.v3_hour_sku_detail_cart_icon).performClick();
        Intent cart = AppHost.nextStarted();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
    }

    @Test
    public void unknownProductShowsTheEmptyView() throws Exception {
        host.start();
        // There is no sign-in, and the detail is launched directly with an id the catalogue lacks.
        Intent intent = new Intent(AppHost.app(), V3_HourSkuDetailActivity.class);
        intent.putExtra(V3_HourSkuDetailActivity.PRODUCT_ID_KEY, "P9999");
        V3_HourSkuDetailActivity detail = AppHost.launch(intent);
        View empty = detail.findViewById(R.id.v3_hour_sku_detail_empty_view);
        // The empty view appears only after the lookup answers, so the check waits for it.
        assertTrue(AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void limitShowsItsMessageAndSoldOutIsGrayAndRefused() throws Exception {
        host.signIn("13800000002");
        host.start();
        // P1005 allows one unit per order.
        V3_HourSkuDetailActivity durian = open("P1005");
        durian.findViewById(R.id.v3_hour_sku_detail_add).performClick();
        assertTrue(AppHost.idleUntil(() -> "1".equals(text(durian, R.id.v3_hour_sku_detail_cart_num_tv))));
        // Waiting out the cooldown makes sure the second click is handled and hits the limit
        // instead of being ignored.
        HourTab.afterCooldown();
        durian.findViewById(R.id.v3_hour_sku_detail_add).performClick();
        assertEquals("该商品每单限购1件", ShadowToast.getTextOfLatestToast());
        // The refused add leaves the quantity at 1.
        assertEquals(1, CartManager.findByProductId("P1005").get(0).goods_number);

        V3_HourSkuDetailActivity kiwi = open("P1004");
        View add = kiwi.findViewById(R.id.v3_hour_sku_detail_add);
        // P1004 is sold out, and its add button is drawn in the gray background color.
        assertEquals(kiwi.getResources().getColor(R.color.gray_bg), ((ColorDrawable) add.getBackground()).getColor());
        HourTab.afterCooldown();
        add.performClick();
        // Settling lets any work started by the click finish before the check that nothing was
        // added.
        HourTab.settle(300);
        assertTrue(CartManager.findByProductId("P1004").isEmpty());
    }

    /**
     * Launches the detail for productId and fails unless its detail loads.
     */
    private static V3_HourSkuDetailActivity open(String productId) throws Exception {
        Intent intent = new Intent(AppHost.app(), V3_HourSkuDetailActivity.class);
        intent.putExtra(V3_HourSkuDetailActivity.PRODUCT_ID_KEY, productId);
        V3_HourSkuDetailActivity detail = AppHost.launch(intent);
        assertTrue(AppHost.idleUntil(() -> detail.productDetail != null));
        return detail;
    }

    private static String text(V3_HourSkuDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
