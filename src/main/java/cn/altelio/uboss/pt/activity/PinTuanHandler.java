package cn.altelio.uboss.pt.activity;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.pt.bean.PtHomeData;

/**
 * PinTuanFragment 的商品列表: 1031 时把返回的一页拼团商品加进列表, 并更新开团消息
 */
class PinTuanHandler extends Handler {
    final PinTuanFragment fragment;

    PinTuanHandler(PinTuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1031:
                PtHomeData data = fragment.goodsResponse.data;
                // 刷新后的第一页替换原有商品
                if (fragment.refreshing) {
                    fragment.goods.clear();
                    fragment.refreshing = false;
                }
                if (data.tuan != null) {
                    fragment.goods.addAll(data.tuan);
                }
                fragment.goodsAdapter.notifyDataSetChanged();
                // Another page is allowed, by load-more or preload, only while the region has
                // more goods than the list holds.
                fragment.hasMore = fragment.goods.size() < data.total_sku;
                fragment.canPreload = fragment.hasMore;
                fragment.updateMsgHeader();
                break;
            default:
                break;
        }
    }
}
