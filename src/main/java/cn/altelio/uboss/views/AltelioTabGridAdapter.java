/*
 * Supplies the rows of a tab grid from a list of title strings and keeps one row marked as
 * selected. Rows are built by createItemViewHolder and filled by bindItem through the RecyclerView
 * callbacks at the end. A tap on a title, handled in the inner holder, tells the registered
 * listener, moves selectedPosition to the tapped row and rebinds every row. After that rebind only
 * the selected row shows the underline, the config colour and bold text.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class AltelioTabGridAdapter extends RecyclerView.Adapter<AltelioTabGridAdapter.ViewHolder>{

    //标题
    private List<String> titles = new ArrayList<>();

    private Context context;
    public AltelioTabGridAdapter(Context context) {
        this.context = context;
    }
    public void setItemSelectListener(
            GridTabSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    private GridTabSelectListener itemSelectListener;

    /**
     * setSelectedPosition does not rebind rows, so a new value set through it shows on the next
     * bind; only the tap path refreshes at once.
     */
    public int selectedPosition = 0;

    /** 设置点击的position */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * Keeps the caller's list itself and does not notify; getItemCount treats a null list as zero
     * rows.
     */
    public  void setTitles(List<String> titles){
        this.titles = titles;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        return new ViewHolder(
                View.inflate(context, R.layout.item_view_altelio_tab_grid_view, null)
        );
    }
    public void bindItem(ViewHolder vh, int position) {

        vh.title.setText(titles.get(position));


        if (position == selectedPosition) {
            vh.line.setVisibility(View.VISIBLE);
            int titleColor = ToastUtils2.getConfigColor("cate_title_color");
            vh.line.setBackgroundColor(titleColor);
            vh.title.setTextColor(titleColor);
            vh.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            vh.line.setVisibility(View.INVISIBLE);
            vh.title.setTextColor(context.getResources().getColor(R.color.gray_bg4));
            vh.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Row 0 gets the background named by the app config. Every other row restores the drawable
        // saved from the layout, so a holder recycled from row 0 does not keep that background.
        if (position == 0){
            //设置背景
            String bgColor = Global.getAppConfig().choiceness_bg_img;
            ToastUtils2.applyBackground(bgColor,vh.title,R.color.white);
        } else {
            vh.title.setBackgroundDrawable(vh.titleBg);
        }
    }

    @Override
    public int getItemCount() {
        return  titles == null ? 0 : titles.size();
    }

    public interface GridTabSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Inner rather than static, so a tap can read titles and the listener and change
     * selectedPosition on the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_view_altelio_tab_grid_view_title)
        TextView title;
        @Bind(R.id.item_view_altelio_tab_grid_view_line)
        View line;
        Drawable titleBg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Saves the layout's own title background before bindItem may replace it.
            titleBg = title.getBackground();
        }

        @OnClick(R.id.item_view_altelio_tab_grid_view_title)
        void onItemClick() {
            LogUtils.log("item点击位置：" + getPosition());
            if (itemSelectListener != null) {
                String title = titles.get(getPosition());
                itemSelectListener.onItemSelected(getPosition());
            }
            selectedPosition = getPosition();
            // Rebinding all rows clears the underline and colour on the previously selected row.
            notifyDataSetChanged();
        }


    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
