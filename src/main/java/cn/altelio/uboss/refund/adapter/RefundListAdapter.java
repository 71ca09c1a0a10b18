/*
 * Lists the cart items a refund can be applied for, optionally under a header view that takes
 * adapter position 0. setItems copies items into the public list and refreshes, and setHeaderView
 * adds the header row. When attached to a RecyclerView with a GridLayoutManager, the adapter
 * installs RefundListSpanSizeLookup. Each item cell gets its click listener once, when its holder
 * is created, and binding only fills the image, title and marker.
 */
package cn.altelio.uboss.refund.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.refund.bean.RefundCartItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 申请退款  列表适配器
 */
public class RefundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public, so it can be read or changed from outside. setItems replaces its contents in place
     * without swapping the list object.
     */
    public ArrayList<RefundCartItem> items = new ArrayList<>();
    public Context context;

    public RefundListAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Callback stored by setOnItemClickListener; it stays null until that is called.
     */
    OnItemClickListener listener;

    int TYPE_HEADER = 0;
    private int TYPE_ITEM = 1;
    private View headerView = null;

    //点击调用监听接口
    class MyViewHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.item_refund_list_img_iv)
        ImageView mItemRefundList_iv;    //引入图片
        @Bind(R.id.item_refund_list_img_alph_iv)
        ImageView mItemRefundListAlph_iv;//标记图片
        @Bind(R.id.item_refund_list_title_iv)
        TextView mItemRefundList_title_tv;//引入名称

        /**
         * The click listener is attached once per holder here rather than on each bind, so a
         * recycled holder keeps a single listener. The listener receives both the holder and this
         * adapter.
         */
        public MyViewHodler(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            inflate.setOnClickListener(new RefundListItemClickListener(this, RefundListAdapter.this));//点击监听接口实现
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View headerView) {
            super(headerView);
        }
    }

    /**
     * Reads the layout manager when the adapter is attached, so a GridLayoutManager set on the
     * RecyclerView after the adapter does not get the span lookup. Any other layout manager is
     * left untouched.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new RefundListSpanSizeLookup(this, gridManager));
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {//position 下标
        if (headerView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Each item is one row and the header adds one: 4 items give 4 rows, or 5 with a header.
        if (headerView == null) {
            return items == null ? 0 : items.size();
        }
        return items == null ? 1 : items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate;
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView);
        }
        // Inflating with the parent and attachToRoot false gives the cell the RecyclerView's
        // layout params without adding it to the parent directly.
        inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_list, parent, false);
        final MyViewHodler hodler = new MyViewHodler(inflate);
        return hodler;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Without a header, position is the item index; with one, position 1 is item 0. An
        // is_custom_service of 1 shows the marker, and any other value hides it with GONE. Both
        // cases are set because holders are recycled.
        if (headerView == null) {
            ImageLoaderUtil.displayImage(items.get(position).image, ((MyViewHodler) holder).mItemRefundList_iv, R.drawable.ic_launcher);//引入图片
            ((MyViewHodler) holder).mItemRefundList_title_tv.setText(items.get(position).title);//引入名称
            if (items.get(position).is_custom_service == 1) {
                ((MyViewHodler) holder).mItemRefundListAlph_iv.setVisibility(View.VISIBLE);//标记图片 显示
            } else {
                ((MyViewHodler) holder).mItemRefundListAlph_iv.setVisibility(View.GONE);//标记图片 不显示
            }
        } else {
            ImageLoaderUtil.displayImage(items.get(position - 1).image, ((MyViewHodler) holder).mItemRefundList_iv, R.drawable.ic_launcher);//引入图片
            ((MyViewHodler) holder).mItemRefundList_title_tv.setText(items.get(position - 1).title);//引入名称
            if (items.get(position - 1).is_custom_service == 1) {
                ((MyViewHodler) holder).mItemRefundListAlph_iv.setVisibility(View.VISIBLE);//标记图片 显示
            } else {
                ((MyViewHodler) holder).mItemRefundListAlph_iv.setVisibility(View.GONE);//标记图片 不显示
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {//设置监听接口
        this.listener = listener;
    }

    /**
     * Copies the given items into the existing list and redraws every row. A null argument makes
     * addAll throw.
     */
    public void setItems(ArrayList<RefundCartItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
