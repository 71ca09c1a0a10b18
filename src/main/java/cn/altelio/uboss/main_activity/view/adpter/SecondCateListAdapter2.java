/*
 * Displays CategoryItem entries in a RecyclerView, each row showing the item's image and title
 * inside a clickable container. The RecyclerView callbacks delegate to public createHolder and
 * bindHolder. MyViewHolder gets its views through ButterKnife when it is constructed. The category
 * list is held by reference and read on every bind and count.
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
import cn.altelio.uboss.pt.bean.CategoryItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.List;

/**
 * Description :二级品类adapter
 */
public class SecondCateListAdapter2 extends RecyclerView.Adapter<SecondCateListAdapter2.MyViewHolder> {
    /**
     * Shared with the caller and not copied; getItemCount treats null as empty.
     */
    public List<CategoryItem> categories;
    Context context;

    public SecondCateListAdapter2(Context context, List<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public MyViewHolder createHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout params declared on the row's root element are
        // not applied against the RecyclerView.
        View root = View.inflate(viewGroup.getContext(), R.layout.pt_item_second_cate_list, null);
        return new MyViewHolder(root);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        bindHolder(holder, i);
    }

    public void bindHolder(MyViewHolder holder, int i) {
        CategoryItem category = categories.get(i);
        ImageLoaderUtil.displayImage(category.img, holder.image, R.drawable.default_goods_img_pintuan);
        holder.title.setText(category.title);
        // The title color is looked up by name through ToastUtils2 on every bind rather than taken
        // from the layout.
        holder.title.setTextColor(ToastUtils2.getColor("pro_title_color"));

        // A new listener is built on each bind, holding this adapter and the position i as it was
        // at bind time.
        holder.second_cate.setOnClickListener(new GroupProductClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Non-static inner class, so each holder references its adapter; the fields are
     * package-private so the generated ViewBinder can assign them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pt_item_second_cate_ll)
        LinearLayout second_cate;
        @Bind(R.id.pt_item_second_cate_image_iv)
        ImageView image;
        @Bind(R.id.pt_item_second_cate_title_tv)
        TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
