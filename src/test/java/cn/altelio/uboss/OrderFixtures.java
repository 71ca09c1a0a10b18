package cn.altelio.uboss;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Test side of the order tests: orders put into the backend as checkout leaves them, and the way in from the start. */
public final class OrderFixtures {

    public static final String PHONE = "13800000001";

    private OrderFixtures() {
    }

    /** An order of phone for n of each catalogue SKU index given, placed minutesAgo minutes ago, in the given status. */
    public static JsonObject put(AppHost host, String phone, String status, int minutesAgo, int n, int... skus) {
        JsonArray all = host.server.state.data("catalogue").getAsJsonArray("skus");
        JsonArray items = new JsonArray();
        double total = 0;
        for (int index : skus) {
            JsonObject item = new JsonParser().parse(all.get(index).toString()).getAsJsonObject();
            item.addProperty("num", n);
            items.add(item);
            // checkout takes the goods out of stock when it places the order
            all.get(index).getAsJsonObject().addProperty("num", all.get(index).getAsJsonObject().get("num").getAsInt() - n);
            total += Double.parseDouble(item.get("price").getAsString()) * n;
        }
        String money = String.format("%.2f", total);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", host.server.state.newOrderId());
        order.addProperty("phone", phone);
        order.addProperty("status", status);
        order.add("items", items);
        order.addProperty("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        order.addProperty("total", money);
        order.addProperty("due", money);
        order.addProperty("due3", money);
        order.addProperty("pay_type", "待支付".equals(status) ? "n/a" : "支付宝");
        order.addProperty("order_type2", "HOUR");
        JsonObject delivery = new JsonObject();
        delivery.addProperty("contact", "张三");
        delivery.addProperty("contact_tel", phone);
        delivery.addProperty("address", "人民广场1号");
        order.add("delivery", delivery);
        host.server.state.orders.add(order);
        return order;
    }

    /** Signs PHONE in, starts the app, opens the Mine tab and taps 我的订单. */
    public static MyOrderListActivity openOrderList(AppHost host) throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        View tab = withText(main.findViewById(R.id.main_activity_bottom_tab_view), "我的");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.personal_order_lin) != null));
        main.findViewById(R.id.personal_order_lin).performClick();
        MyOrderListActivity list = AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.idleUntil(() -> list.orderListResponse != null));
        return list;
    }

    /** From the order list, taps the row of an order and shows its detail once loaded. */
    public static MyOrderDetailActivity openDetail(MyOrderListActivity list, String orderId) throws Exception {
        ListView rows = list.findViewById(R.id.myorder_list_lv);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof cn.altelio.uboss.model.OrderItem
                    && orderId.equals(((cn.altelio.uboss.model.OrderItem) item).order_id)) {
                rows.performItemClick(null, i, i);
                MyOrderDetailActivity detail = AppHost.launch(AppHost.nextStarted());
                assertTrue(AppHost.idleUntil(() -> detail.orderDetail != null));
                return detail;
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    /** The first view under root showing exactly text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
