/*
 * Hosts a product detail screen that splits into top and bottom child fragments inside a vertical
 * slide container, with one presenter shared by all three. initData creates or reuses the
 * presenter, registers for EventBus events, builds the children, hands them the presenter, wires
 * the listeners and reads the product list and position from the activity's intent. When the
 * presenter calls onDataUpdated, the fragment refreshes the cart badge and the add button colour,
 * loads the share icon and asks both children to rebind. Cart DataWrapper events rerun the cart
 * refresh, and StringHolder events send a click tracking report. Page ids switch between one-hour
 * and next-day variants depending on the shop's shop_1h flag.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.event.DataWrapper;
import cn.altelio.uboss.event.StringHolder;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.cart.HourItemStore;
import cn.altelio.uboss.main_activity.cart2.ProductDetailPresenter;
import cn.altelio.uboss.main_activity.contract.HourSkuDetailContract.HourSkuDetailPresenter;
import cn.altelio.uboss.main_activity.contract.HourSkuDetailContract.HourSkuDetailView;
import cn.altelio.uboss.main_activity.view.fragment.base.BaseFragment;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.ShareSkuPlacardView;
import cn.altelio.uboss.views.verticalslideview.VerticalSlide;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

@Deprecated
public class HourSkuDetailFragment extends BaseFragment implements HourSkuDetailView {

    private static final String TITLE_KEY = "title";
    public float titleAlpha = 0f;

    @Bind(R.id.fragment_hour_sku_detail_verticalSlide)
    VerticalSlide verticalSlide;
    @Bind(R.id.fragment_hour_sku_detail_titleLine)
    LinearLayout titile;
    @Bind(R.id.fragment_hour_sku_detail_title_tv)
    TextView titileTv;
    @Bind(R.id.fragment_hour_sku_detail_cart_num_line)
    RelativeLayout cartNumLine;
    @Bind(R.id.fragment_hour_sku_detail_cart_num_tv)
    TextView cartNum;
    @Bind(R.id.fragment_hour_sku_detail_add)
    TextView add;
    @Bind(R.id.fragment_hour_sku_detail_cart_icon)
    ImageView cartIco;
    @Bind(R.id.fragment_hour_sku_detail_empty_view)
    RelativeLayout emptyView;
    @Bind(R.id.fragment_hour_sku_detail_share_ico)
    ImageView shareIco;
    @Bind(R.id.fragment_hour_sku_detail_share_placard_view)
    ShareSkuPlacardView shareSkuPlacardView;
    protected EventBus eventBus;

    private HourSkuDetailBottomFragment bottomFragment;
    HourSkuDetailTopFragment topFragment;
    HourSkuDetailPresenter presenter;

    @Override protected int getLayoutId() {
        return R.layout.fragment_hour_sku_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String PAGEID = TrackingConstants.PAGE_0041;
        String PAGENAME = TrackingConstants.ONE_HOUR_NEW_PRODUCT_DETAIL_PAGE;
        // Only a known shop with shop_1h false switches to the next-day page ids; with no shop
        // info the one-hour ids are kept.
        if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
            PAGEID = TrackingConstants.PAGE_0042;
            PAGENAME = TrackingConstants.NEXT_DAY_NEW_PRODUCT_DETAIL_PAGE;
        }
        TrackingManager.reportEvent(PAGEID, PAGENAME);
    }

    @Override protected void initData(Bundle bundle)
    {
        // Only a presenter injected earlier through setPresenter gets loadDetail called here; a
        // freshly created ProductDetailPresenter is not asked to load in this method.
        if ( presenter != null) presenter.loadDetail();
        else presenter = new ProductDetailPresenter(this);
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects. Nothing is registered while eventBus is null.
        if ( eventBus != null && !eventBus.isRegistered(this) )
            eventBus.register(this);

        // Must come before bindListeners, which calls topFragment.setScrollProgressListener and
        // needs topFragment to exist.
        setupFragments();
        // Repeats the presenter hand-off already done inside setupFragments; it does nothing
        // unless both children and the presenter are present.
        attachChildPresenters();
        bindListeners();
        // The title bar starts fully transparent.
        titile.setAlpha(0f);

        // The product group and the position within it are read only by trackEvent. The position
        // defaults to 0 when the intent lacks the extra.
        productInfo = ((HourItemStore) getActivity().getIntent()
                .getSerializableExtra("hour_sku_detail_product_skus"));
        skuPosition = getActivity().getIntent().getIntExtra("hour_sku_detail_product_position",0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the conditional registration in initData, so unregistering happens only if
        // registration succeeded.
        if ( eventBus != null && eventBus.isRegistered(this) )
            eventBus.unregister(this);
    }

    private void setupFragments()
    {
        // The 50dp title height is converted to pixels for the slide container.
        verticalSlide.setTitleHeight(DisplayUtils.dip2px(MyApplication.instance, 50f));

        topFragment = new HourSkuDetailTopFragment();
        bottomFragment = new HourSkuDetailBottomFragment();
        // Presenters are attached before the commit because the bottom child reads
        // presenter.getGoods() in its onCreateView. The commit runs asynchronously, so the
        // children's views are created after this point.
        attachChildPresenters();

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out any child already in each container, so rerunning setupFragments does
        // not stack duplicates.
        ft.replace(R.id.fragment_hour_sku_detail_top, topFragment);
        ft.replace(R.id.fragment_hour_sku_detail_bottom, bottomFragment);
        ft.commit();
    }

    @Override
    protected String getPageName() {
        return "一小时商品详情页";
    }

    @Subscribe
    public void onEventMainThread(DataWrapper event) {
        LogUtils.d("hour_item_fragment_购物车更新");
        refreshCartState();
    }

    @Override public void setPresenter(HourSkuDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onDataUpdated() {
        refreshCartState();
        // The share icon is shown only when the goods carry share info; otherwise it is hidden.
        if (presenter.getGoods().share_info != null) {
            try {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                // RESOURCE caches the decoded and transformed image on disk instead of the source
                // data.
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                Glide.with(this)
                        .load(presenter.getGoods().share_info.share_ico)
                        .apply(options)
                        .into(shareIco);
            } catch (Exception e) {
                // A failed image load is only logged, and the icon is still made visible below.
                e.printStackTrace();
            }
            shareIco.setVisibility(View.VISIBLE);
        } else shareIco.setVisibility(View.GONE);
        // Both children rebind from the shared presenter, which assumes setupFragments has already
        // created them.
        topFragment.bindViews();
        bottomFragment.bindViews();
    }

    @Override public void setProductId(String product_id) {
        // With no presenter yet, the id is silently dropped.
        if (presenter != null) presenter.getGoods().product_id = product_id;
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override public void showLoading() {
        DialogUtils.showLoading(getContext());
    }

    @Override public void hideLoading() {
        DialogUtils.dismissLoading();
    }

    @Override public void showSharePlacard(Bitmap qrCode) {
        // The placard combines the QR bitmap with the goods' share info, which may be null here
        // because this method does not check it.
        shareSkuPlacardView.bindShareInfo(qrCode, presenter.getGoods().share_info);
        shareSkuPlacardView.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新购买状态
     */
    private void refreshCartState(){

        // Looks up cart rows by product id. When the product is in the cart, the first row's count
        // is copied into the goods and decides the add button colour.
        List<CartGoodData> carts = CartManager.findByProductId(
                presenter.getGoods().product_id);
        Resources resources = MyApplication.getInstance()
                .getResources();
        if (carts != null && carts.size() > 0) {
            CartGoodData g = carts.get(0);
            presenter.getGoods().setGoods_number(g.goods_number);
            LogUtils.d("详情页商品的数量" + presenter.getGoods().getGoods_number());
            // The add button turns grey when the cart row hits its purchase limit or the product
            // is off sale (on_sale 0); otherwise it uses the theme colour.
            if (CartUtils.isPurchaseLimited(g) || presenter.getGoods().on_sale == 0) {
                add.setBackgroundColor(resources.getColor(R.color.gray_bg));
            } else {
                add.setBackgroundColor(resources.getColor(R.color.subject_color));
            }
        } else {
            // With no cart row, the grey or theme colour depends instead on whether the goods' own
            // stock is exhausted, or the product is off sale.
            if (CartUtils.isQuantityExhausted(presenter.getGoods()) || presenter.getGoods().on_sale == 0) {
                add.setBackgroundColor(resources.getColor(R.color.gray_bg));
            } else
                add.setBackgroundColor(resources.getColor(R.color.subject_color));
        }
        // The badge shows the total across the whole cart, not just this product; for example a
        // total of 3 sets the text "3", and 0 hides the badge.
        if (CartManager.totalGoodsNumber() > 0) {
            cartNumLine.setVisibility(View.VISIBLE);
            cartNum.setText(CartManager.totalGoodsNumber() + "");
        } else cartNumLine.setVisibility(View.GONE);
    }

    private void bindListeners()
    {
        // Each listener receives this fragment, so its callbacks act on this screen's state.
        verticalSlide.setOnShowNextPageListener(new SkuDetailPageListener(this));
        topFragment.setScrollProgressListener(new HourSkuAlphaListener(this));
        add.setOnClickListener(new HourSkuRefreshClickListener(this));
        cartIco.setOnClickListener(new HourSkuCartClickListener(this));
        shareIco.setOnClickListener(new HourSkuLoginClickListener(this));
    }

    @OnClick(R.id.fragment_hour_sku_detail_back)
    public void back(View view) {
        getActivity().finish();
    }

    void loadIfConnected(Context context) {
        // Sharing is requested only when the network is available; otherwise the tap does nothing
        // and no message is shown.
        if (ToastUtils2.isNetworkAvailable(context)) {
            presenter.share();
        }
    }

    private void attachChildPresenters() {
        // This guard makes the call safe to repeat before the children or the presenter exist.
        if (topFragment != null && bottomFragment != null && presenter != null) {
            topFragment.setPresenter(presenter);
            bottomFragment.setPresenter(presenter);
        }
    }

    @Subscribe public void onEventMainThread(StringHolder holder) {
        // The held string is passed to the tracker as the event label.
        trackEvent(holder.value);
    }

    private HourItemStore productInfo;
    private int skuPosition;
    final void trackEvent(String str){
        String PAGEID = TrackingConstants.PAGE_0041;
        String PAGENAME = TrackingConstants.ONE_HOUR_NEW_PRODUCT_DETAIL_PAGE;
        int position = 0;
        String url = "";
        String prouct_name="";
        String categoryName="";
        String productName="";
        // Without product info or skus every field stays at its default, so the report carries
        // position 0 and empty strings.
        if (productInfo != null && productInfo.skus != null) {

            // url is filled with the sku's product id. skuPosition must be a valid index into
            // skus.
            url =  productInfo.skus.get(skuPosition).product_id;
            prouct_name = productInfo.skus.get(skuPosition).title;
            int index = 0;
            // Finds the last entry of item_type "title" before skuPosition. For skus [title, a, b,
            // title, c, d] with skuPosition 5, index becomes 3.
            for (int i=0; i<skuPosition; i++){
                if(TextUtils.equals(productInfo.skus.get(i).item_type, "title")){
                    index=i;
                }
            }
            // This gives the position counted from that section's title; in the example above 5 -
            // 3 = 2, and with no earlier title it equals skuPosition.
            position = skuPosition - index;
            categoryName = productInfo.category;
            productName = productInfo.title;
        }
        // Encodes the position as "2,<position>", for example "2,2".
        String ID = "2,"+position;
        String NAME = TrackingConstants.CLICK_EVENT;
        // Same page id switch as in onCreate, so the click report and the page view use matching
        // ids.
        if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
            PAGEID = TrackingConstants.PAGE_0042;
            PAGENAME = TrackingConstants.NEXT_DAY_NEW_PRODUCT_DETAIL_PAGE;
        }
        TrackingManager.reportEvent(PAGEID, PAGENAME, categoryName, productName, ID, url, prouct_name, str, NAME);

    }
}
