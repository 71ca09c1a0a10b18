/*
 * Shows one product's detail as an overlay page and lets the user add it to or remove it from the
 * cart. initData wires model, interactor, presenter and dispatcher, restores or creates the
 * HourSkuDetailStore, sets up the banner, then reads the product id from the intent and asks the
 * action creator to load the detail. Store events arrive in onEventMainThread: type 1 fills the
 * views through bindSkuDetail and type 2 redraws the count and the add and reduce icons. Cart
 * clicks go through the action creator and are reported to EventTracker with a position derived
 * from the product list passed in the intent.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.entity.SkuDetail;
import cn.altelio.uboss.tracking.EventNames;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.Logger;
import cn.altelio.uboss.utils.LoginNavigator;
import cn.altelio.uboss.utils.ImageLoader;
import cn.altelio.uboss.utils.analytics.EventTracker;
import cn.altelio.uboss.main_activity.CartRules;
import cn.altelio.uboss.main_activity.flux.actions.detail.HourSkuDetailDispatcher;
import cn.altelio.uboss.main_activity.flux.actions.detail.HourSkuDetailPresenter;
import cn.altelio.uboss.main_activity.flux.stores.SkuDataSource;
import cn.altelio.uboss.main_activity.flux.stores.SkuListInfo;
import cn.altelio.uboss.main_activity.flux.stores.HourSkuDetailStore;
import cn.altelio.uboss.main_activity.flux.stores.HourItemStore;
import cn.altelio.uboss.main_activity.domain.interactor.HourSkuDetailInteractor;
import cn.altelio.uboss.main_activity.domain.model.HourSkuDetailModel;
import cn.altelio.uboss.views.BannerCycleView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * flux, interactor, dispatcher, context and imageBaseUrl are used without being declared here, so
 * they come from FluxBaseActivity.
 */
public class HourSkuDetailActivity extends FluxBaseActivity {

    @Bind(R.id.detail_fruit_total_view)
    RelativeLayout detail_fruit_total_view;
    @Bind(R.id.detail_fruit_total)
    LinearLayout detail_fruit_total;
    @Bind(R.id.item_gridview)
    RelativeLayout item_gridview;
    /**
     * This item_type value marks a section title row in productSkus; reportClick counts a
     * product's position from the last such row before it.
     */
    private static final String TITLE_KEY = "title";
    @Bind(R.id.detail_fruit_promote_iv)
    ImageView mGoodPromote_iv;
    @Bind(R.id.detail_fruit_banner_cycleview)
    BannerCycleView mGoodFruit_BannerView;
    @Bind(R.id.detail_fruit_banner_no_iv)
    ImageView mGoodFruit_Banner_iv;
    @Bind(R.id.detail_fruit_delect_iv)
    ImageView mGoodDelect_iv;
    @Bind(R.id.detail_fruit_name_title_tv)
    TextView mGoodName_tv;
    @Bind(R.id.detail_fruit_abstract_title_tv)
    TextView mGoodAbstract_tv;
    @Bind(R.id.detail_fruit_prices_tv)
    TextView mGoodPrice_tv;
    @Bind(R.id.detail_fruit_prices_label_tv)
    TextView mGoodPriceLable_tv;
    @Bind(R.id.detail_fruit_old_prices_tv)
    TextView mGoodOldPrice_tv;
    @Bind(R.id.detail_fruit_number_add_iv)
    ImageView mGoodAddNum_iv;
    @Bind(R.id.detail_fruit_number_reduce_iv)
    ImageView mGoodReduce_iv;
    @Bind(R.id.detail_fruit_show_number_tv)
    TextView mGoodNum_tv;

    @Bind(R.id.detail_fruit_botton_line_rel)
    RelativeLayout mBotton_line_rel;
    @Bind(R.id.detail_fruit_bottom_delivery_time_tv)
    TextView mBottom_delivery_time;


    /**
     * initBanner hands this same list instance to the banner; bindSkuDetail clears it, refills it
     * and passes it again.
     */
    private  ArrayList<String> imageUrls = new ArrayList<>();
    private BannerCycleView.BannerListener bannerListener = new DetailBannerListener(this);

    private HourSkuDetailPresenter presenter;
    private HourSkuDetailModel model;
    private HourSkuDetailStore detailStore;


    /**
     * Set only by bindSkuDetail. Case 2 of the store event reads max_can_buy and num from this
     * field.
     */
    private SkuDetail skuDetail;

    public HourSkuDetailActivity() {
    }

    /**
     * Product list and this product's index in it, both read from the intent and used only by
     * reportClick.
     */
    private SkuListInfo productSkus;
    private int productPosition;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.v2_layout_detail_fruit;
    }


    /**
     * The store must exist before readIntentExtras writes the product id into it. initBanner runs
     * before any data arrives, so the banner starts with the empty imageUrls list.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //初始化presenter
        model = new HourSkuDetailModel();
        interactor = new HourSkuDetailInteractor(model);
        presenter = new HourSkuDetailPresenter(flux, interactor);
        dispatcher = new HourSkuDetailDispatcher(presenter);

        // After recreation, the saved store's sku data and product id are copied into this
        // activity's store rather than replacing the instance.
        if (savedInstanceState != null) {
            if (detailStore == null) {
                detailStore = new HourSkuDetailStore();
            }
            HourSkuDetailStore hourSkuDetailStore = (HourSkuDetailStore) savedInstanceState.getSerializable("hour_sku_detail_store");
            detailStore.setSkuDetailData(hourSkuDetailStore.getSkuDetailData());
            detailStore.setProduct_id(hourSkuDetailStore.getProduct_id());
        } else if (detailStore == null) {
            detailStore = new HourSkuDetailStore();
        }

        initBanner();

        //从意图中获取参数
        readIntentExtras();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info("界面重构数据被回收 一小时商品详情页");
        // Uses the same key that initData reads back.
        outState.putSerializable("hour_sku_detail_store", detailStore);
    }

    /**
     * A product id from the intent overwrites any restored one. The detail is requested for the
     * current city and that id on every call, including after a restore.
     */
    private void readIntentExtras() {
        Intent int_title = getIntent();
        Bundle bundle = int_title.getExtras();
        //取出 商品id
        if (bundle != null) {
            String product_id = bundle.getString("hour_sku_detail_product_id");
            Logger.debug("一小时商品详情页获取的product_id:" + product_id);
            detailStore.setProduct_id(product_id);
        }

        productSkus = (SkuListInfo) getIntent().getSerializableExtra("hour_sku_detail_product_skus");
        // Defaults to 0 when the extra is missing, so reportClick then reads the first list entry.
        productPosition = getIntent().getIntExtra("hour_sku_detail_product_position", 0);

        getFlux().getActionCreator().loadSkuDetail(Global.getCityId(), detailStore.getProduct_id());
    }

    @Override
    protected SkuDataSource getDataSource() {
        if (detailStore == null) {
            detailStore = new HourSkuDetailStore("");
        }
        return detailStore;
    }


    @OnClick(R.id.detail_fruit_delect_iv)
    public void delectOnClick(View view) {
        finish();
        //设置界面跳转动画
        overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.detail_fruit_number_add_iv)
    public void addOneGood(View view) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        if (detailStore == null || detailStore.getSkuDetailData() == null) {
            return;
        }
        reportClick(EventNames.ADD_CART);
        getFlux().getActionCreator().addToCart(detailStore.getSkuDetailData());
    }

    @OnClick(R.id.detail_fruit_number_reduce_iv)
    public void reduceOneGood(View view) {
        if (detailStore == null || detailStore.getSkuDetailData() == null) {
            return;
        }
        reportClick(EventNames.REDUCE_CART);
        getFlux().getActionCreator().removeFromCart(detailStore.getSkuDetailData());
    }

    /**
     * Without a product list every field keeps its default, so the event position is "2,0".
     */
    private void reportClick(String eventKey) {


        String skuId = "";
        String skuName = "";
        String position = "0";
        String category1 = "";
        String category2 = "";

        if (productSkus != null && productSkus.skus != null) {
            skuId = productSkus.skus.get(productPosition).product_id;
            skuName = productSkus.skus.get(productPosition).title;

            int titlePosition = 0;
            // Finds the last title row before this product. Example: item types [title, sku, sku,
            // title, sku, sku] with productPosition 5 give titlePosition 3 and position "2", so
            // eventPosition is "2,2". With no title before the product, titlePosition stays 0 and
            // position equals productPosition.
            for (int i = 0; i < productPosition; i++) {
                if (TextUtils.equals(productSkus.skus.get(i).item_type, TITLE_KEY)) {
                    titlePosition = i;
                }
            }
            position = (productPosition - titlePosition) + "";

            category1 = productSkus.category;
            category2 = productSkus.title;

        }

        String activityName = EventNames.ONE_HOUR_ACTIVITY_NAME;
        String intoType = EventNames.ONE_HOUR_INTO_TYPE;
        String eventPosition = "2," + position;
        String eventTitle = EventNames.EVENT_TITLE;
       // Shops whose shop_1h flag is false are reported under the other-shop names. With no shop
       // info, the one-hour names stay.
       if(Global.getShopInfo()!=null&&!Global.getShopInfo().shop_1h){
           activityName=EventNames.OTHER_SHOP_ACTIVITY_NAME;
           intoType=EventNames.OTHER_SHOP_INTO_TYPE;
       }

        EventTracker.track(activityName, intoType, category1, category2,
                eventPosition, skuId, skuName, eventKey, eventTitle);
    }


    @OnClick(R.id.detail_fruit_total_view)
    public void grayViewOnclik(View view) {
        //点击商品详情以外的灰色区域，关闭详情页
        Logger.info("空白点击");
        finish();
        //设置界面跳转动画
        overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.detail_fruit_total)
    public void contentview(View view) {
        //屏蔽内容区域的点击事件
    }


    private void initBanner() {
        mGoodFruit_BannerView.setImages(imageUrls, bannerListener);
        mGoodFruit_BannerView.setImageViewShowFitXY(true);
    }

    /**
     * 绑定数据
     */
    public void bindSkuDetail() {

        mGoodFruit_Banner_iv.setVisibility(View.GONE);
        mBotton_line_rel.setVisibility(View.VISIBLE);
        skuDetail = detailStore.getSkuDetailData();
        if (skuDetail == null) {
            return;
        }

        // shop_type 1 shows the one-hour label and any value other than 0 or 1 shows the next-day
        // label. A value of 0 leaves the text as the layout set it.
        if (Global.getShopInfo() != null) {
            //一小时达
            if (Global.getShopInfo().shop_type == 1) {
                mBottom_delivery_time.setText("1小时达");
            }
            //次日达
            else if (Global.getShopInfo().shop_type != 1 && Global.getShopInfo().shop_type != 0) {
                mBottom_delivery_time.setText("次日达");
            }
        }


       // When the detail has no image list or an empty one, the banner keeps its previous images.
       // Otherwise each path is prefixed with imageBaseUrl.
       if( skuDetail.image!=null&&skuDetail.image.size() >= 1){

        imageUrls.clear();
        int imageLength = skuDetail.image.size();
        for (int i = 0; i < imageLength; i++) {

            imageUrls.add(imageBaseUrl + skuDetail.image.get(i));
        }

        mGoodFruit_BannerView.setImages(imageUrls, bannerListener);
       }

        mGoodName_tv.setText(skuDetail.title);
        mGoodAbstract_tv.setText(skuDetail.pro_sub_title);

        // promote 0 hides the badge; any other value shows it and loads promote_img.
        if (skuDetail.promote == 0) {
            mGoodPromote_iv.setVisibility(View.GONE);
        } else {
            mGoodPromote_iv.setVisibility(View.VISIBLE);
            ImageLoader.load(imageBaseUrl + skuDetail.promote_img, mGoodPromote_iv);
        }

        mGoodPrice_tv.setText("" + skuDetail.vip_price);

        mGoodOldPrice_tv.setText(skuDetail.spec);//规格

        // When num is 0 or below, the texts turn gray and the add icon is loaded gray; otherwise
        // the colors come from AppUtils. The count and reduce icon are left to the type 2 event.
        if (skuDetail.num <= 0) {

            int disableColor = getResources().getColor(R.color.gray_text);
            mGoodName_tv.setTextColor(disableColor);
            mGoodAbstract_tv.setTextColor(disableColor);
            mGoodOldPrice_tv.setTextColor(disableColor);
            mGoodPrice_tv.setTextColor(disableColor);
            mGoodPriceLable_tv.setTextColor(disableColor);
            ImageLoader.load(AppUtils.getImageUrl("gray_add_cart"),
                    mGoodAddNum_iv, R.drawable.detail_fruit_number_add_gray_iv);

        } else {
            mGoodName_tv.setTextColor(AppUtils.getColor("pro_title_color"));
            mGoodAbstract_tv.setTextColor(AppUtils.getColor("pro_title2_color"));
            mGoodOldPrice_tv.setTextColor(AppUtils.getColor("pro_rule_color"));
            mGoodPrice_tv.setTextColor(AppUtils.getColor("pro_price_color"));
            mGoodPriceLable_tv.setTextColor(AppUtils.getColor("pro_price_color"));
        }

    }


    @Subscribe
    public void onEventMainThread(HourSkuDetailStore.SkuDetailEvent skuDetailEvent) {
        Logger.debug("onEventMainThread()");
        switch (skuDetailEvent.getType()) {
            case 1:
                bindSkuDetail();
                break;
            //购物车数量变化
            case 2:
                // This case reads skuDetail for max_can_buy and num, so bindSkuDetail must have
                // run with loaded data first.
                mGoodNum_tv.setText(detailStore.getSkuDetailData().goods_number + "");
                if (detailStore.getSkuDetailData().goods_number <= 0) {
                    ImageLoader.load(AppUtils.getImageUrl("gray_reduce_cart"),
                            mGoodReduce_iv, R.drawable.detail_fruit_number_reduce_gray_iv);
                } else {
                    ImageLoader.load(AppUtils.getImageUrl("highlight_reduce_cart"),
                            mGoodReduce_iv, R.drawable.hour_sku_list_ico_reduce);

                }
                //缺货
                if (detailStore.getSkuDetailData().num <= 0) {
                    ImageLoader.load(AppUtils.getImageUrl("gray_reduce_cart"),
                            mGoodReduce_iv, R.drawable.detail_fruit_number_reduce_gray_iv);

                    ImageLoader.load(AppUtils.getImageUrl("gray_add_cart"),
                            mGoodAddNum_iv, R.drawable.detail_fruit_number_add_gray_iv);
                    mGoodNum_tv.setText("补货中");
                }
                //限购
                if (skuDetail.max_can_buy > 0) {
                    if (detailStore.getSkuDetailData().goods_number >= skuDetail.max_can_buy) {
                        ImageLoader.load(AppUtils.getImageUrl("gray_add_cart"),
                                mGoodAddNum_iv, R.drawable.detail_fruit_number_add_gray_iv);
                    } else {
                        ImageLoader.load(AppUtils.getImageUrl("highlight_add_cart"),
                                mGoodAddNum_iv, R.drawable.hour_sku_list_ico_add);
                    }

                }
                //库存
                if (detailStore.getSkuDetailData().goods_number >= skuDetail.num) {
                    ImageLoader.load(AppUtils.getImageUrl("gray_add_cart"),
                            mGoodAddNum_iv, R.drawable.detail_fruit_number_add_gray_iv);
                }

                // Both branches load the add icon, so this check makes the last add-icon load
                // whatever the earlier checks chose. Text colors change only while goods_number is
                // 0 or below.
                if (CartRules.isLimited(detailStore.getSkuDetailData())) {
                    ImageLoader.load(AppUtils.getImageUrl("gray_add_cart"),
                            mGoodAddNum_iv, R.drawable.detail_fruit_number_add_gray_iv);
                    if (detailStore.getSkuDetailData().goods_number <= 0) {

                        int disableColor = context.getResources().getColor(R.color.gray_text);
                        mGoodName_tv.setTextColor(disableColor);
                        mGoodAbstract_tv.setTextColor(disableColor);
                        mGoodOldPrice_tv.setTextColor(disableColor);
                        mGoodPrice_tv.setTextColor(disableColor);
                        mGoodPriceLable_tv.setTextColor(disableColor);
                    }
                } else {
                    ImageLoader.load(AppUtils.getImageUrl("highlight_add_cart"),
                            mGoodAddNum_iv, R.drawable.hour_sku_list_ico_add);
                    if (detailStore.getSkuDetailData().goods_number <= 0) {
                        mGoodName_tv.setTextColor(AppUtils.getColor("pro_title_color"));
                        mGoodAbstract_tv.setTextColor(AppUtils.getColor("pro_title2_color"));
                        mGoodOldPrice_tv.setTextColor(AppUtils.getColor("pro_rule_color"));
                        mGoodPrice_tv.setTextColor(AppUtils.getColor("pro_price_color"));
                        mGoodPriceLable_tv.setTextColor(AppUtils.getColor("pro_price_color"));
                    }
                }

                break;
            case 4369:
                LoginNavigator.navigateToLogin(this);
                break;
            case 4370:
                LoginNavigator.navigateToLogin();
                break;
            default:
                break;
        }
    }
    @Subscribe
    public void onEventMainThread(HourItemStore.HourItemEvent hourItemEvent) {

        switch (hourItemEvent.getType()) {
            case 1:
                Logger.info("hour_item_fragment_购物车更新");
                getFlux().getActionCreator().refresh();
                break;
            default:
                break;
        }
    }

}
