/*
 * Shows a list of CategoryItem as RecyclerView rows, with an optional header and an optional
 * footer that both sit before the data. The header is at position 0 and the footer at 1, or the
 * footer is at 0 when there is no header. getItemViewType, getItemCount and getDataPosition all
 * apply the same offset of 0, 1 or 2. Header and footer holders skip both view binding and data
 * binding. In a grid, the header and footer each take a full row.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.bean.CategoryItem;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 二级分类adapter
 */
public class SecondCateListAdapter extends RecyclerView.Adapter{
    private static final int TYPE_HEADER = 0;//定义头布局
    private static final int TYPE_FOOTER = 1;//定义底布局
    private static final int TYPE_DEFAULT = 2;//定义默认布局

    /**
     * Public, so code that assigns it directly skips the insertion notice that setHeaderView
     * sends.
     */
    public View headerView;//设置的头布局
    public View footerView;//设置的底布局

    Context context;
    private LayoutInflater inflater;//布局加载器
    /**
     * The caller's list is stored as given; getDataCount treats null as empty.
     */
    public List<CategoryItem> data;//数据

    public void setHeaderView(View headerView) {//设置头布局
        this.headerView = headerView;
        // Row 0 becomes the header, which pushes a footer, if any, to row 1.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setFooterView(View footerView) {//设置底布局
        this.footerView = footerView;
        // The footer is reported where getItemViewType places it: right after the header,
        // or at position 0 with no header, so it sits before all data rows.
        notifyItemInserted(headerView == null ? 0 : 1);
    }

    public View getFooterView() {
        return footerView;
    }

    @Override
    public int getItemViewType(int position) {//判断当前类型
        // Starting value only; the four branches below cover every header and footer combination.
        int type = 0;
        if (headerView == null && footerView == null) {//头布局、底布局均为空
            type = TYPE_DEFAULT;
        } else if (headerView != null && footerView == null) {//有头布局、底布局为空
            if (position == 0) {//判断当前位置是否是第一个位置
                type = TYPE_HEADER;//获取类型为头布局
            } else {
                type = TYPE_DEFAULT;//获取类型为默认布局
            }
        } else if (headerView == null && footerView != null) {//头布局为空，底布局不为空
            if (position == 0) {
                type = TYPE_FOOTER;//获取类型为底布局
            } else {
                type = TYPE_DEFAULT;
            }
        } else if (headerView != null && footerView != null) {//头布局底布局均不为空
            // With both set, 0 is the header, 1 is the footer, and 2 onward are data rows.
            if (position == 0) {
                type = TYPE_HEADER;//获取类型为头布局
            } else if (position == 1) {
                type = TYPE_FOOTER;//获取类型为底布局
            } else {
                type = TYPE_DEFAULT;//获取类型为默认布局
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建ViewHolder
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {//绑定ViewHolder
        // The cast holds because createItemHolder only makes MyViewHolder instances.
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {//返回总长度
        if (headerView == null && footerView == null) {//头布局、底布局均为空
            return getDataCount();
        } else if (headerView != null && footerView == null) {//头布局不为空，底布局为空
            return getDataCount() + 1;
        } else if (headerView == null && footerView != null) {//头布局为空，底布局不为空。
            return getDataCount() + 1;
        } else if (headerView != null && footerView != null) {//头布局底布局均不为空
            // Both extra rows; for example, 5 categories give 7 rows.
            return getDataCount() + 2;
        } else {
            return getDataCount();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {//Header和Footer占满整行
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header and footer span the grid's full width; with 4 columns they are 4
                    // wide and each category is 1.
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : (getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1);
                }
            });

        }
    }


    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == TYPE_HEADER) {//类型为头布局，则使用头布局
            // The same header view is wrapped each time a header holder is needed.
            return new MyViewHolder(headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {//类型为底布局，则使用底布局
            return new MyViewHolder(footerView);
        }
        // Every other type gets a newly inflated category row.
        View layout = createEmptyView();//创建布局
        return new MyViewHolder(layout);//返回ViewHolder
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        // Header and footer content is left as the caller set it.
        if (getItemViewType(position) == TYPE_HEADER) {//头布局不绑定数据

        } else if (getItemViewType(position) == TYPE_FOOTER) {//底布局不绑定数据

        } else {
            bindDataItem(holder, getDataPosition(holder));//绑定数据
        }

    }

    private int getDataPosition(MyViewHolder holder) {
        // Shifted by the number of extra rows in front; with both set, position 5 maps to data
        // index 3.
        int position = holder.getPosition();
        if (headerView == null && footerView == null) {//头布局、底布局均为空
            position = position - 0;
        } else if (headerView != null && footerView == null) {//头布局不为空，底布局为空
            position = position - 1;
        } else if (headerView == null && footerView != null) {//头布局为空，底布局不为空。
            position = position - 1;
        } else if (headerView != null && footerView != null) {//头布局底布局均不为空
            position = position - 2;
        }
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.pt_item_second_cate_image_iv)
        ImageView image;
        @Bind(R.id.pt_item_second_cate_title_tv)
        TextView title;
        @Bind(R.id.pt_item_second_cate_ll)
        LinearLayout second_cate;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This identity check keeps ButterKnife from looking for category ids inside the
            // header or footer, so their @Bind fields stay null.
            if (itemView == headerView || itemView == footerView) {//头布局和底布局不做任何绑定
                return;
            }
            ButterKnife.bind(this, itemView);//绑定item中的控件

        }
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public SecondCateListAdapter(Context context, List<CategoryItem> data) {
        this.context = context;
        // The inflater is made once from this context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public View createEmptyView() {
        return inflater.inflate(R.layout.pt_item_second_cate_list, null);
    }

    public void bindDataItem(MyViewHolder holder, final int position) {
        // position is already a data index from getDataPosition.
        CategoryItem model = data.get(position);
        // Loads the image from model.img with a bundled placeholder.
        ImageLoaderUtil.displayImage(model.img,holder.image,R.drawable.default_goods_img_pintuan);
        holder.title.setText(model.title);
        // The title color comes from the app's color setting.
        holder.title.setTextColor(AppUtils.getColor("pro_title_color"));
        holder.second_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


}
