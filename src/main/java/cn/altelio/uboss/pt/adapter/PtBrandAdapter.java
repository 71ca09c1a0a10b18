/*
 * Adapter for a horizontal row of one brand group's products, followed by one extra "view all"
 * tile. getView binds product positions from productList and binds the last position to the more
 * layout. It attaches a BrandItemClickListener and a BrandMoreClickListener to every row. Those
 * listeners read the package-visible brandInfo, productList, context and listener fields, then
 * call openTuanWeb or openBrandWeb, which start PTWebActivity.
 */
package cn.altelio.uboss.pt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.pt.bean.PtProduct;
import cn.altelio.uboss.pt.bean.PtTuanItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.ArrayList;

/**
 * 主页的品牌团商品adapter
 */
public class PtBrandAdapter extends BaseAdapter {

    private static final String BRAND_TYPE = "BRAND";
    /**
     * Package-visible so the click listeners in this package can read its type and brand id.
     */
    PtTuanItem brandInfo;
    /**
     * The same list object as brandInfo.product_list, taken once in the constructor; when it is
     * null, getCount reports zero.
     */
    ArrayList<PtProduct> productList;

    private LayoutInflater inflater;
    Context context;

    private String brandTitle = "";

    public interface OnBrandActionListener {
        void onItemAction(String action, int position);
    }

    /**
     * Optional; both click listeners check it for null before reporting actions.
     */
    OnBrandActionListener listener;

    /**
     * brandInfo must be non-null because its product list is read here; brandTitle is used only as
     * the title extra in openBrandWeb.
     */
    public PtBrandAdapter(Context context, PtTuanItem brandInfo, String brandTitle) {
        this.context = context;
        this.brandInfo = brandInfo;
        this.brandTitle = brandTitle;

        productList = brandInfo.product_list;
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(OnBrandActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (productList == null) {
            return 0;
        }

        // One extra position holds the trailing more tile: 4 products give 5 positions, with 0 to
        // 3 as products and 4 as the more tile.
        return productList.size() + 1;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not a product.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BrandViewHolder holder;
        if (convertView == null) {
            holder = new BrandViewHolder();
            convertView = inflater.inflate(R.layout.pt_horizontal_list_item, null);
            holder.productImage = (ImageView) convertView.findViewById(R.id.pt_horizonta_list_item_img);
            holder.soldOutImage = (ImageView) convertView.findViewById(R.id.pt_horizonta_list_item_img_soltout_iv);
            holder.titleText = (TextView) convertView.findViewById(R.id.pt_horizonta_list_item_title_tv);
            holder.priceText = (TextView) convertView.findViewById(R.id.pt_horizonta_list_item_tuan_price_tv);
            holder.productLayout = (LinearLayout) convertView.findViewById(R.id.pt_horizonta_list_item_ll);
            holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.pt_horizonta_list_item_more_rl);

            convertView.setTag(holder);
        } else {

            holder = (BrandViewHolder) convertView.getTag();
        }

        // Positions at or past the list size are the more tile. Both layouts get an explicit
        // visibility because views are recycled between product and more positions.
        if (productList.size() <= position) {
            holder.productLayout.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.productLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setVisibility(View.GONE);

            holder.titleText.setText(productList.get(position).title);
            // Colors are looked up by name through ToastUtils2.getColor on every bind.
            holder.titleText.setTextColor(ToastUtils2.getColor("pro_title_color"));
            holder.priceText.setText("¥" + productList.get(position).tuan_price);
            holder.priceText.setTextColor(ToastUtils2.getColor("pro_price_color"));

            // The sold-out overlay is always hidden for product tiles.
            holder.soldOutImage.setVisibility(View.GONE);

            ImageLoaderUtil.displayImage(productList.get(position).image,
                    holder.productImage, R.drawable.default_goods_img_pintuan);
        }

        // New listeners are attached on every bind so a recycled view carries its current
        // position. Both are set, although only one layout is visible.
        holder.productLayout.setOnClickListener(new BrandItemClickListener(this, position));
        holder.moreLayout.setOnClickListener(new BrandMoreClickListener(this, position));

        return convertView;
    }

    @SuppressLint("NewApi")
    void openTuanWeb(String tuanId) {
        Intent launchIntent = new Intent(context, PTWebActivity.class);

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("ptwebactivity_tuan_id_key", tuanId);
        // Access flag 2 goes with a tuan id here, while openBrandWeb sends flag 1 with a brand id
        // and a title.
        launchIntent.putExtra("ptwebactivity_access_flag_key", 2);

        context.startActivity(launchIntent);
    }

    @SuppressLint("NewApi")
    void openBrandWeb(PtTuanItem brandInfo) {
        Intent launchIntent = new Intent(context, PTWebActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("ptwebactivity_access_flag_key", 1);
        launchIntent.putExtra("ptwebactivity_brand_id_key", brandInfo.brand_id);
        launchIntent.putExtra("ptwebactivity_title_key", brandTitle);

        context.startActivity(launchIntent);

    }

    private static class BrandViewHolder {
        private TextView titleText;
        private TextView priceText;
        private ImageView productImage;
        private ImageView soldOutImage;
        private LinearLayout productLayout;
        private LinearLayout moreLayout;
    }
}
