/*
 * Lists recommended products on a detail page, reading them from the presenter's goods rather than
 * from a list passed in. setPresenter must run before the list is shown: it pulls product_list and
 * keeps the presenter, and until then getItemCount reports zero. Each bind fills the image, title,
 * formatted VIP price and an optional promotion marker. It then attaches a cart listener and a
 * product listener, both holding this adapter. The class is marked deprecated.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.contract.HourSkuDetailContract.HourSkuDetailPresenter;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.List;

/**
 * Description :详情页面推荐商品adapter
 */
@Deprecated
public class SkuDetailRecommedProductAdapter extends RecyclerView.Adapter<SkuDetailRecommedProductAdapter.SDRPAViewHolder> {
    List<CartGoodData> goods;
    HourSkuDetailPresenter presenter;
    /**
     * Rebuilt from the parent's context each time a holder is created; only createHolder uses it.
     */
    private LayoutInflater inflater;

    @Override
    public SDRPAViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public SDRPAViewHolder createHolder(ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated against the parent without attaching, so the row's XML layout params are
        // resolved for the RecyclerView.
        View root = inflater.inflate(R.layout.item_sku_detail_recommend_item, viewGroup, false);
        return new SDRPAViewHolder(root);
    }

    @Override
    public void onBindViewHolder(SDRPAViewHolder holder, int i) {
        bindHolder(holder, i);
    }

    public void setPresenter(HourSkuDetailPresenter presenter) {
        // Only the list reference is captured here; if the presenter later swaps its goods object,
        // this adapter keeps the old list until setPresenter is called again.
        this.goods = presenter.getGoods().product_list;
        this.presenter = presenter;
    }

    public void bindHolder(SDRPAViewHolder holder, int i) {
        CartGoodData good = goods.get(i);
        // The tag holds the URL last loaded into this view. The comparison reads the image field
        // while the load and the tag use getImage(), so both must give the same value for the skip
        // to work. Example: a recycled holder tagged with URL A and bound to a good with URL B
        // reloads, but rebinding the same good skips the load.
        String imageUrl = (String) holder.productImage.getTag();
        if (!TextUtils.equals(good.image, imageUrl)) {//防止recyclerview 的重用,导致的图片重用问题
            ImageLoaderUtil.displayImage(good.getImage(), holder.productImage, R.drawable.default_goods_img_yixiaoshi);
            holder.productImage.setTag(good.getImage());
        }
        holder.title.setText(good.getTitle());
        holder.price.setText(ToastUtils2.formatPrice(good.getVip_price()));
        // Hiding the marker when promote is 0 also clears a marker left visible by an earlier item
        // in a recycled row; any other value shows it and loads its image.
        if (good.promote == 0) {
            holder.maker.setVisibility(View.GONE);
        } else {
            holder.maker.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(good.getPromote_img(), holder.maker);
        }
        // The cart listener receives the good itself, while the product listener receives only the
        // position i.
        holder.add.setOnClickListener(new RecommendCartClickListener(this, good));
        holder.product.setOnClickListener(new RecommendProductClickListener2(this, i));
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    public class SDRPAViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sku_detail_recommend_product_image)
        ImageView productImage;
        @Bind(R.id.item_sku_detail_recommend_product_add)
        ImageView add;
        @Bind(R.id.item_sku_detail_recommend_product_ll)
        LinearLayout product;
        @Bind(R.id.item_sku_detail_recommend_product_maker)
        ImageView maker;
        @Bind(R.id.item_sku_detail_recommend_product_title)
        TextView title;
        @Bind(R.id.item_sku_detail_recommend_product_price)
        TextView price;

        public SDRPAViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
