/*
 * Adapts a growing list of items of type T for a RecyclerView, with one optional header view at
 * adapter position 0. Subclasses create item holders and bind items through createItemViewHolder
 * and bindItemViewHolder. This class decides header versus item and shifts positions by one when a
 * header is present. Binding and the click listener receive data indexes, not adapter positions.
 * In a grid or staggered grid the first row is given the full width.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 基类 item 自动处理了位置计算,支持添加 Header
 */
@Deprecated
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When non-null, adapter position 0 is the header row and every data row sits one position
     * later.
     */
    private View headerView;

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;

    /**
     * Only addData appends to this list; nothing here removes or replaces entries.
     */
    private ArrayList<T> data = new ArrayList<>();

    OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置 header
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports a single insertion at position 0, so existing rows shift down by one without a
        // full rebind.
        notifyItemInserted(0);
    }

    /**
     * 获取 header
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * 添加数据
     */
    public void addData(ArrayList<T> data) {
        // Appends to the rows already shown; a null list makes ArrayList.addAll throw
        // NullPointerException.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            // Header
            return TYPE_HEADER;
        } else {
            // 普通 item
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than the header goes to the subclass; with this class's getItemViewType
        // that type is TYPE_NORMAL.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new Holder(headerView);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEADER) {
            // Index into data; with a header, a holder at layout position 3 reads data.get(2).
            final int dataPosition = getDataPosition(holder);
            final T t = data.get(dataPosition);
            bindItemViewHolder(holder, dataPosition, t);
            // The listener is checked at bind time, so rows bound before setItemClickListener get
            // clicks only after they are bound again.
            if (itemClickListener != null)
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(dataPosition, t);
                    }
                });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes all columns; with a span count of 3 the header is 3 wide
                    // and each item is 1.
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid only the view at layout position 0 spans every column; each
            // other view has full span turned off when it is attached.
            p.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (headerView != null) {
            // Removes the header offset so the result indexes data directly.
            position--;
        }
        return position;
    }
    @Override
    public int getItemCount() {
        // One extra row when a header is set.
        return headerView == null ? data.size() : data.size() + 1;
    }

    /**
     * 创建 ViewHolder
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定值
     * @param position 数据 position
     */
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, T t);

    /**
     * item 点击监听
     */
    public interface OnItemClickListener<T> {
        /**
         * p is the data index, already shifted past the header.
         */
        void onItemClick(int p, T t);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
