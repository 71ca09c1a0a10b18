/*
 * Renders group-buy orders from a list the caller supplies through setData. Each row shows the
 * order's image, title, status and amount due.
 */
package cn.altelio.uboss.pt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拼团订单列表: 每行是一个拼团订单的图片、标题、状态和应付金额
 */
public class PtOrderListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<PtOrderDetail> orders = new ArrayList<PtOrderDetail>();

    public PtOrderListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, not copied, and no notify is sent. The caller refreshes the
     * view itself, and later edits to the same list appear on that refresh.
     */
    public void setData(List<PtOrderDetail> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setData(null) leaves the list with zero rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pt_item_order_list_legacy, parent, false);
        }
        PtOrderDetail order = orders.get(position);
        // Every field is rebound on each call, so reused rows carry nothing over from an earlier
        // order.
        ImageLoaderUtil.displayImage(order.image, (ImageView) convertView.findViewById(R.id.pt_item_order_image),
                R.drawable.default_goods_img_pintuan);
        ((TextView) convertView.findViewById(R.id.pt_item_order_title)).setText(order.title1);
        ((TextView) convertView.findViewById(R.id.pt_item_order_status)).setText(order.status_detail);
        ((TextView) convertView.findViewById(R.id.pt_item_order_due)).setText("￥" + order.due);
        return convertView;
    }
}
