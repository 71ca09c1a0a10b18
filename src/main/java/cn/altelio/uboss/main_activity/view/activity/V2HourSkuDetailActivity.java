/*
 * A deprecated screen that shows an hour SKU detail fragment for a product ID taken from the
 * intent, with a new ProductDetailPresenter each time. Both start methods put the ID under
 * PRODUCT_ID_KEY. startWithProductSkus also adds an HourItemStore and a default SKU id, but
 * onCreate here reads only the product ID.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.altelio.uboss.BaseFragmentActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.main_activity.cart.HourItemStore;
import cn.altelio.uboss.main_activity.cart2.ProductDetailPresenter;
import cn.altelio.uboss.main_activity.view.fragment.HourSkuDetailFragment;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;

/**
 * 24小时sku详情界面Activity - 废弃
 */
@Deprecated
public class V2HourSkuDetailActivity extends BaseFragmentActivity {

    public static final String PRODUCT_ID_KEY = "product_id_key";


    public static void start(Context context, String productId) {
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID_KEY, productId);
        NavigationUtils.startActivity(context, V2HourSkuDetailActivity.class, bundle);
    }

    public static void startWithProductSkus(Context context, String productId, HourItemStore productSkus, int defSkuId) {
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID_KEY, productId);
        bundle.putSerializable("hour_sku_detail_product_skus", productSkus);
        // defSkuId is stored under a key named "position".
        bundle.putInt("hour_sku_detail_product_position", defSkuId);
        NavigationUtils.startActivity(context, V2HourSkuDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.log("onCreate()");
        setContentView(R.layout.layout_hour_sku_detail);

        // If the activity was launched without extras, getExtras() returns null and this line
        // throws a NullPointerException.
        String product_id = getIntent().getExtras().getString(PRODUCT_ID_KEY);
        // With an empty or null ID the layout is shown but no fragment is added.
        if (!TextUtils.isEmpty(product_id)) {
            // Reuses a fragment restored by the fragment manager, so the container never holds
            // two; a new presenter is attached either way.
            HourSkuDetailFragment hourSkuDetailFragment = (HourSkuDetailFragment) getSupportFragmentManager().findFragmentById(R.id.layout_hour_sku_detail_content);
            if (hourSkuDetailFragment == null) {
                hourSkuDetailFragment = new HourSkuDetailFragment();
                ProductDetailPresenter hourSkuDetailPresenter = new ProductDetailPresenter(hourSkuDetailFragment);
                hourSkuDetailFragment.setPresenter(hourSkuDetailPresenter);
            } else {
                ProductDetailPresenter hourSkuDetailPresenter = new ProductDetailPresenter(hourSkuDetailFragment);
                hourSkuDetailFragment.setPresenter(hourSkuDetailPresenter);
            }

            // Both new and restored fragments get the product ID before they are added or shown.
            hourSkuDetailFragment.setProductId(product_id);

            NavigationUtils.addOrShowFragment(getSupportFragmentManager(), hourSkuDetailFragment, R.id.layout_hour_sku_detail_content);
        }

    }
}
