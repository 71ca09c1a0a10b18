/*
 * Shows a list of refund change records as a vertical timeline, with an optional header view as
 * the first row. setItems copies the records into the adapter's own list, setHeaderView adds the
 * header, and both notify the RecyclerView. The view-type, count and bind methods all shift
 * positions by one when a header is set, so adapter position p maps to record p - 1. bindItem then
 * styles the timeline markers by whether a record is the first, the last or in between.
 */
package cn.altelio.uboss.refund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.refund.bean.ReturnChgRecord;

import java.util.ArrayList;

public class QueryRefundAdapter extends RecyclerView.Adapter {

    private Context context;
    private int TYPE_HEADER = 0;
    private int TYPE_ITEM = 1;
    /**
     * Records in display order. The list starts empty and is only changed through setItems.
     */
    private ArrayList<ReturnChgRecord> items = new ArrayList<>();
    private View headerView = null;


    public QueryRefundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The header counts as one extra row: 3 records with a header give 4 rows, and 3 without
        // one.
        if (headerView != null) {
            return items == null ? 1 : items.size() + 1;
        } else {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Reports one row inserted at position 0, so the RecyclerView shifts the existing record rows
     * down by one instead of rebinding everything.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate;
        // The header row reuses the single view passed to setHeaderView instead of inflating a
        // layout. Every other view type gets a fresh item_query_refund row.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView);
        }
        inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_refund,
                null);
        final MyQueryHodler myQueryHodler = new MyQueryHodler(inflate);
        return myQueryHodler;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header row has nothing to bind. With a header, position 3 is the record at index 2;
        // without one, position and index are equal.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (headerView != null) {
            bindItem(holder, position - 1);
        } else {
            bindItem(holder, position);
        }
    }

    /**
     * Resets both text colours to gray first because holders are recycled: a holder last used for
     * the first record would otherwise keep the subject colour. Each branch below also sets all
     * four marker visibilities for the same reason. position here is a record index, not an
     * adapter position.
     */
    public void bindItem(ViewHolder holder, int position) {
        ((MyQueryHodler) holder).mRightTitle_tv.setTextColor(context.getResources().getColor(R.color.gray_text));//置灰
        ((MyQueryHodler) holder).mRightDate_tv.setTextColor(context.getResources().getColor(R.color.gray_text));//置灰
        ((MyQueryHodler) holder).mRightTitle_tv.setText(items.get(position).chgName);
        ((MyQueryHodler) holder).mRightDate_tv.setText(items.get(position).date);

        // Index 0 is tested first, so a single record gets the first-row styling. The next test
        // uses the record count, which excludes any header: 5 records give 5 - 1 = 4 as the last
        // record.
        if (position == 0) {
            ((MyQueryHodler) holder).mLeftTop_iv.setVisibility(View.INVISIBLE);//设置第一条 顶部 为不可见
            ((MyQueryHodler) holder).mLeftMiddle_iv.setVisibility(View.VISIBLE);
            ((MyQueryHodler) holder).mLeftBotton_iv.setVisibility(View.VISIBLE);
            ((MyQueryHodler) holder).mLeftBig_iv.setVisibility(View.VISIBLE);//设置第一个 大方块 为可见
            ((MyQueryHodler) holder).mRightTitle_tv.setTextColor
                    (context.getResources().getColor(R.color.subject_color));//主题色
            ((MyQueryHodler) holder).mRightDate_tv.setTextColor
                    (context.getResources().getColor(R.color.subject_color));//主题色
        }
        else if (position == items.size() - 1) {

            ((MyQueryHodler) holder).mLeftTop_iv.setVisibility(View.VISIBLE);
            ((MyQueryHodler) holder).mLeftMiddle_iv.setVisibility(View.VISIBLE);
            ((MyQueryHodler) holder).mLeftBotton_iv.setVisibility(View.VISIBLE);
            ((MyQueryHodler) holder).mLeftBig_iv.setVisibility(View.INVISIBLE);//大方块 不可见
        } else {
            ((MyQueryHodler) holder).mLeftTop_iv.setVisibility(View.VISIBLE);
            ((MyQueryHodler) holder).mLeftMiddle_iv.setVisibility(View.VISIBLE);
            ((MyQueryHodler) holder).mLeftBotton_iv.setVisibility(View.VISIBLE);
            ((MyQueryHodler) holder).mLeftBig_iv.setVisibility(View.GONE);//不用占空间

        }

    }

    class HeaderHolder extends ViewHolder {
        public HeaderHolder(View headerView) {
            super(headerView);
        }
    }

    class MyQueryHodler extends ViewHolder {

        @Bind(R.id.item_query_refund_left_top_iv)
        ImageView mLeftTop_iv;
        @Bind(R.id.item_query_refund_left_middle_iv)
        ImageView mLeftMiddle_iv;
        @Bind(R.id.item_query_refund_left_botton_iv)
        ImageView mLeftBotton_iv;
        @Bind(R.id.item_query_refund_left_small_iv)
        ImageView mLeftSmall_iv;
        @Bind(R.id.item_query_refund_left_big_iv)
        ImageView mLeftBig_iv;
        @Bind(R.id.item_query_refund_right_title_tv)
        TextView mRightTitle_tv;
        @Bind(R.id.item_query_refund_right_date_tv)
        TextView mRightDate_tv;

        public MyQueryHodler(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Copies the given records into the adapter's own list, so later changes to the caller's list
     * are not shown until setItems is called again. A null argument makes addAll throw.
     * notifyDataSetChanged then redraws every row.
     */
    public void setItems(ArrayList<ReturnChgRecord> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
