/*
 * Both outcomes first end the list's refresh and load-more states, so the indicators stop whether
 * the page arrives, fails or is rejected.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.pt.bean.PtOrderListData;
import cn.altelio.uboss.utils.AppUtils;

import com.android.volley.VolleyError;

/**
 * PingTuanOrderListActivity: 一页拼团订单返回后加到列表里; 不足一页时表示已全部加载, 否则下次加载下一页.
 * 第一页会存到本地缓存.
 */
class OrderListCallback implements ResultCallback<PtOrderListData> {
    final PingTuanOrderListActivity activity;

    OrderListCallback(PingTuanOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PtOrderListData result, int code) {
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete();
        if (result != null && result.ret == 0 && result.data != null && result.data.order_list != null) {
            activity.cacheOrders(result.data);
            activity.orderList.addAll(result.data.order_list);
            // A short page ends paging. With pageSize 10, a page of 7 sets isDataOver and leaves
            // pageIndex alone, while a full page of 10 advances pageIndex for the next load.
            if (result.data.order_list.size() < activity.pageSize) {
                activity.isDataOver = true;
            } else {
                activity.pageIndex++;
            }
            // The whole accumulated list is passed on each time, not just the new page.
            activity.showOrders(activity.orderList);
        } else if (result != null) {
            AppUtils.showToast(activity, result.msg);
        }
    }

    @Override
    public void onError(VolleyError error, int code) {
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete();
        AppUtils.showToast(activity, "网络异常");
    }
}
