/*
 * Shows recommended products on a SKU detail screen from a list this adapter keeps itself, filled
 * through setItems. Each row loads the image with Glide, shows title, VIP price and an optional
 * promote marker, and gets listeners for adding the product and for opening it. addProductToCart
 * is the add path: behind a cooldown gate and a purchase-limit check, it writes to the cart,
 * updates the presenter locally, posts an EventBus event and shows a toast.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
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
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.event.DataWrapper;
import cn.altelio.uboss.main_activity.CartPresenter;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.utils.CooldownGate;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class V3_SkuDetailRecommedProductAdapter extends RecyclerView.Adapter<V3_SkuDetailRecommedProductAdapter.SDRPAViewHolder> {
    /**
     * setItems clears and refills this list in place rather than replacing it. It issues no notify
     * call itself.
     */
    List<CartGoodData> items = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    private CartPresenter callback;
    public V3_SkuDetailRecommedProductAdapter(Context context, CartPresenter callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public SDRPAViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public SDRPAViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context on each creation. attachToRoot false keeps
        // the row's layout params and leaves adding the view to the RecyclerView.
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.v3_item_sku_detail_recommend_item,parent,false);
        return new SDRPAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SDRPAViewHolder viewHolder, int position) {
        bindItemViewHolder(viewHolder, position);
    }

    public void setItems(List<CartGoodData> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }

    }

    public void bindItemViewHolder(SDRPAViewHolder holder, int position) {
        final CartGoodData product = items.get(position);
        // Caches the decoded resource on disk and shows the same default image while loading and
        // on failure.
        com.bumptech.glide.request.RequestOptions option = new com.bumptech.glide.request.RequestOptions();
        option.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
        option.placeholder(R.drawable.default_goods_img_yixiaoshi);
        option.error(R.drawable.default_goods_img_yixiaoshi);
        Glide.with(context).load(product.getImage()).apply(option).into(holder.productImage);
        holder.title.setText(product.getTitle());
        holder.price.setText(ToastUtils2.formatPrice(product.getVip_price()));
        // A promote value of 0 hides the marker; any other value shows promote_img in it.
        if (product.promote == 0) {
            holder.maker.setVisibility(View.GONE);
        } else {
            holder.maker.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(product.getPromote_img(),holder.maker);
        }
        // The add listener captures the product object, and the open listener captures the row
        // position.
        holder.add.setOnClickListener(new RecommendAddClickListener(this,product));
        holder.product.setOnClickListener(new RecommendProductClickListener(this,position));
    }

    public void addProductToCart(CartGoodData product) {
        // tryStart is evaluated first, so the purchase-limit check runs only after the gate admits
        // the call. When either check fails, nothing is added and no toast appears.
        if (CooldownGate.tryStart() && !CartUtils.isPurchaseLimited(product)) {
            CartManager.addToCart(product);
            callback.increaseItemLocal(product);
            // Posts a DataWrapper with a null payload on the default EventBus after the local cart
            // update.
            org.greenrobot.eventbus.EventBus.getDefault().post(new DataWrapper(null));
            ToastUtils.showCartRecommendToast();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();

    }
    public class SDRPAViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.v3_item_sku_detail_recommend_product_ll)
        LinearLayout product;
        @Bind(R.id.v3_item_sku_detail_recommend_product_image)
        ImageView productImage;
        @Bind(R.id.v3_item_sku_detail_recommend_product_add)
        ImageView add;
        @Bind(R.id.v3_item_sku_detail_recommend_product_maker)
        ImageView maker;
        @Bind(R.id.v3_item_sku_detail_recommend_product_title)
        TextView title;
        @Bind(R.id.v3_item_sku_detail_recommend_product_price)
        TextView price;

        public SDRPAViewHolder(View itemView) {
            super(itemView);
            // Binds all six annotated fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
