/*
 * Shows a list of SubTitleInfo entries as RecyclerView rows, each with a corner image, a main
 * image and a title. The constructor can append a placeholder entry to the supplied list, and
 * bindHolder then gives that entry a fixed wait image. Click handling for each row goes through a
 * SubIndexClickListener built with the adapter and the row position; OnItemClickListener is the
 * callback type a caller registers with setOnItemClickListener.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.SubTitleInfo;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.List;

public class SubIndexAdapter extends RecyclerView.Adapter<SubIndexAdapter.MyViewHolder> {
    private Context context;
    public List<SubTitleInfo> items;
    /**
     * Only ever set inside the constructor, so within one instance it stops the placeholder from
     * being appended twice.
     */
    private boolean placeholderAdded;
    private String placeholderTitle = "敬请期待";
    OnItemClickListener listener;

    public SubIndexAdapter(Context context, List<SubTitleInfo> subTitles) {
        this.context = context;
        items = (subTitles);

        // append a placeholder entry when the list has 6, 7 or 9 items and none is present yet
        boolean foundPlaceholder = false;
        // A non-null list is required here. The placeholder is added only if no entry already has
        // its title and the size is 6, 7 or 9. For example, 6 entries without it become 7, while 8
        // entries stay 8.
        for (int j = 0; j < subTitles.size(); j++) {
            if (placeholderTitle.equals(subTitles.get(j).subTitle)) {
                foundPlaceholder = true;
                break;
            }
        }
        if (!foundPlaceholder && !placeholderAdded) {
            if(subTitles.size() == 6 ||
                    subTitles.size() == 7  ||
                    subTitles.size() == 9) {
                placeholderAdded = true;
                SubTitleInfo placeholder = new SubTitleInfo();
                placeholder.subTitle = placeholderTitle;
                // items is the same list object the caller passed in, so the caller's list gains
                // this entry as well.
                items.add(placeholder);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the row's root are not applied against
        // the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_sub_index_list, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public void bindHolder(final MyViewHolder holder, final int position) {
        final SubTitleInfo subTitleInfo = items.get(position);
        ImageLoaderUtil.displayImage(subTitleInfo.labImage, holder.labImage);
        ImageLoaderUtil.displayImage(subTitleInfo.subImage, holder.image, R.drawable.default_goods_img_pintuan);
       holder.title.setText(subTitleInfo.subTitle);
        holder.title.setTextColor(ToastUtils2.getColor("pro_title_color"));

        // A new listener is set on every bind, so each recycled row carries the position it was
        // last bound to.
        holder.sub_index.setOnClickListener(new SubIndexClickListener(this, position));

        // Runs after the loader call, so the placeholder row is given the sub_wait drawable
        // instead of its subImage.
        if (placeholderTitle.equals(subTitleInfo.subTitle)) {
            holder.image.setImageResource(R.drawable.sub_wait);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sub_index_ll)
        LinearLayout sub_index;//父布局
        @Bind(R.id.item_sub_index_lab_image_iv)
        ImageView labImage;//角标
        @Bind(R.id.item_sub_index_image_iv)
        ImageView image;//商品图
        @Bind(R.id.item_sub_index_title_tv)
        TextView title;//标题


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
