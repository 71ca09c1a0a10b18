/*
 * Runs a one-hour-delivery product page: a category column, a banner, a paged product grid for the
 * current shop, and a cart bar that expands into a cart list. Product pages and cart checkouts are
 * requested off the main thread. onSuccess stores each response and posts its tag to the handler,
 * which calls onProductsLoaded or onCheckoutLoaded. The local cart database holds the cart.
 * syncProducts re-reads it into cartGoods, which the cart adapter shares, and copies each
 * product's cart quantity onto the grid items. The pageCount, canLoadMore, preloadPending and
 * pendingCheckout fields control when another page or a checkout is requested.
 */
package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.BaseFragment;
import cn.altelio.uboss.CheckoutActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.activity.V2_FruitDetailActivity;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.adapter.CartAdapter;
import cn.altelio.uboss.adapter.CategoryAdapter;
import cn.altelio.uboss.adapter.ProductAdapter;
import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.listener.OnGoodsListener;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.api.impl.CategoryApiImpl;
import cn.altelio.uboss.main_activity.api.impl.CheckoutApiImpl;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartItem;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.model.HomeIndexResponse;
import cn.altelio.uboss.model.IndexedTitle;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.BannerLoader;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.TimeUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.views.BannerCycleView;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.V2_MyGridView;
import cn.altelio.uboss.views.V2_PullToRefreshView;
import cn.altelio.uboss.views.V3_ScrollBottomScrollView;
import cn.altelio.uboss.views.OnHeaderRefreshListener;
import cn.altelio.uboss.views.OnScrollBottomListener;

import com.android.volley.VolleyError;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 一小时
 */
public class YiXiaoShiFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback, OnGoodsListener,
        OnHeaderRefreshListener, OnScrollBottomListener {
    /**
     * Pull-to-refresh container; onHeaderRefresh starts a reload and onProductsLoaded stamps the
     * update time on it.
     */
    V2_PullToRefreshView refreshView;
    ProductAdapter productAdapter;

    private View rootView;
    private ListView categoryList;
    private CategoryAdapter categoryAdapter;
    V3_ScrollBottomScrollView scrollView;

    private BannerCycleView bannerView;
    private V2_MyGridView productGrid;

    private RelativeLayout loadingLayout;
    private ProgressBar loadingBar;
    private TextView loadingText,freeDeliveryText;

    private LinearLayout emptyShopLayout, emptyCartLayout;
    private Button chooseShopButton;

    /**
     * Index of the highlighted category row; it only drives the highlight, and the product request
     * does not read it.
     */
    int selectedCategory = 0;

    /**
     * pageNumber is passed to both the banner loader and the product request and is never changed
     * here; pageCount is the page offset, reset to 0 by refreshData and raised by loadNextPage.
     */
    int pageNumber = 1;
    int pageCount = 0;
    /**
     * Blocks overlapping page requests: loadNextPage sets it false and each arriving page sets it
     * true again.
     */
    boolean canLoadMore = true;
    private String shopId;
    /**
     * Kept so that onProductsLoaded and loadNextPage can read data.total and data.skus after the
     * handler hop.
     */
    private ApiResponse<HomeIndexResponse> productResponse;
    private ApiResponse<OrderConfirmResponse> checkoutResponse;
    private ArrayList<GiftItem> products = new ArrayList<GiftItem>();
    private ArrayList<IndexedTitle> categories = new ArrayList<IndexedTitle>();
    /** 本地购物车 (数据库) 中的商品, 购物车列表和底部合计读它 */
    private List<CartGoodData> cartGoods = new ArrayList<CartGoodData>();

    /**
     * Debounce for opening a product detail; cleared on the first tap and restored in onResume.
     */
    private boolean clickable = true;

    private RelativeLayout headerLayout;
    private RelativeLayout cartBarLayout, cartFoldLayout, cartHeaderLayout;
    private TextView cartCountView, cartCountTopView, totalPriceView, totalAmountView;
    private Button buyNowButton;
    private ListView cartList;
    private CartAdapter cartAdapter;

    /**
     * True when a silent checkout should run after the next product page arrives; onCheckoutLoaded
     * then clears it instead of opening the checkout screen.
     */
    private Boolean pendingCheckout = false;

    // 将网络回调切换到主线程处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The what values are the same request tags that onSuccess posts, 1006 for products
            // and 1014 for checkout.
            switch (msg.what) {
                case 1006:
                    onProductsLoaded();
                    break;
                case 1014:
                    onCheckoutLoaded();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Order matters: initData needs the views found by initViews, and initListeners uses
        // categoryAdapter, which initData creates.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initViews();
        initData();
        initListeners();
        return rootView;
    }

    public void initViews() {
        categoryList = (ListView) rootView.findViewById(R.id.lv_categVerticalList);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top1);
        cartBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cartBottom);
        cartCountView = (TextView) rootView.findViewById(R.id.tv_cartCount1);
        cartCountTopView = (TextView) rootView.findViewById(R.id.tv_gouwuche1);
        totalPriceView = (TextView) rootView.findViewById(R.id.tv_totalPrice);
        totalAmountView = (TextView) rootView.findViewById(R.id.tv_bottom_total_amount);
        buyNowButton = (Button) rootView.findViewById(R.id.btn_buyNow);
        cartFoldLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sliding_cart);
        cartHeaderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_activeTitleTitle);
        cartList = (ListView) rootView.findViewById(R.id.lv_activeproductList);
        emptyCartLayout = (LinearLayout) rootView.findViewById(R.id.ll_cart_empty1);

        //横向滚动广告
        bannerView = (BannerCycleView) rootView.findViewById(R.id.vp_top_img);
        // Integer math runs left to right, so a 1080 px wide screen gives 1080*4/5 = 864, then
        // 864*2/5 = 345 px.
        int height = AppUtils.getScreenWidth(context) * 4 / 5 * 2 / 5;
        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
        lp.height = height;

        refreshView = (V2_PullToRefreshView) rootView.findViewById(R.id.mPullToRefreshView);
        scrollView = (V3_ScrollBottomScrollView) rootView.findViewById(R.id.sv_mainScrollviewOnscroll);
        productGrid = (V2_MyGridView) rootView.findViewById(R.id.lv_productList);
        // A transparent color as selector hides the grid's press highlight.
        productGrid.setSelector(new ColorDrawable(0));

        // The adapter shares the cart list, so changes to cartGoods appear after
        // notifyDataSetChanged.
        cartAdapter = new CartAdapter(this.context, cartGoods);
        cartAdapter.setOnGoodsListener(this);
        cartList.setAdapter(cartAdapter);

        //滚动加载布局
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_rollloading);
        // The scroll-loading footer stays hidden until a product page arrives.
        loadingLayout.setVisibility(View.GONE);
        //进度条
        loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        //文字描述
        loadingText = (TextView) rootView.findViewById(R.id.tv_morething);

        emptyShopLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty_shop);
        chooseShopButton = (Button) rootView.findViewById(R.id.btn_change_shop);
        //包邮
        freeDeliveryText = (TextView) rootView.findViewById(R.id.tv_free_deliver_1);
    }


    public void initData() {
        // Seeds the cart from the database before the adapters first draw.
        cartGoods.addAll(CartManager.findAllOrderedByTime());

        // The field is replaced by the category list from the global app config, so the adapter
        // shows that list.
        categories = Global.getAppConfig().category2;
        categoryAdapter = new CategoryAdapter(this.context, categories);
        categoryList.setAdapter(categoryAdapter);

        refreshView.setOnHeaderRefreshListener(this);

        productAdapter = new ProductAdapter(this.context, products);
        productAdapter.setOnGoodsListener(this);

        scrollView.setScrollBottomListener(this);
        productGrid.setAdapter(productAdapter);

        // First load of the banner and products.
        refreshData();
    }

    private void refreshData() {
        // Resetting the offset makes the next response replace the grid instead of appending to
        // it.
        pageCount = 0;
        shopId = Global.getShopId();
        loadBanner();
        // With no shop there is no request: the empty-shop panel shows, the saved local shop data
        // is cleared and the grid is emptied.
        if (TextUtils.isEmpty(shopId)) {
            emptyShopLayout.setVisibility(View.VISIBLE);
            AppSettings.saveLocatShopData(null);
            products.clear();
            productAdapter.notifyDataSetChanged();
        } else {
            emptyShopLayout.setVisibility(View.GONE);
            loadProducts();
        }
    }

    public void initListeners() {
        headerLayout.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        cartBarLayout.setOnClickListener(this);
        cartHeaderLayout.setOnClickListener(this);
        cartFoldLayout.setOnClickListener(this);

        // Applies the initial highlight before any row is tapped.
        categoryAdapter.setSelectedPosition(selectedCategory);
        //左侧栏目标题点击
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCategory = position;
                categoryAdapter.setSelectedPosition(selectedCategory);
                categoryAdapter.notifyDataSetChanged();
            }
        });
        //商品grid条目单击
        productGrid.setOnItemClickListener(this);
        chooseShopButton.setOnClickListener(this);
    }

    final void loadBanner() {
        BannerLoader loader = new BannerLoader(context, pageNumber);
        loader.load(bannerView);
    }


    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
        clickable = true;

        // Either flag triggers one reload. If keepRefreshFlag is set it is consumed instead and
        // both flags stay set, so the next resume reloads again.
        if (Global.needRefresh || Global.needRefreshCart) {
            refreshOnResume();
            if (Global.keepRefreshFlag) {
                Global.keepRefreshFlag = false;
            } else {
                Global.needRefresh = false;
                Global.needRefreshCart = false;
            }
        }
        // With an empty cart the cart views are rebuilt, which re-reads the database, so items
        // added on other screens show up.
        if (cartGoods == null || cartGoods.size() <= 0) {

            refreshCartViews();
        }
    }

    @Override
    public void onDestroy() {
        // Loading UI and banner rotation are stopped before the fragment is torn down.
        hideLoading();
        bannerView.stop();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    private void refreshOnResume() {
        // A nonzero delivery type with items in the cart arms a silent checkout, which
        // onProductsLoaded sends once the products arrive.
        boolean cartEmpty = cartGoods == null || cartGoods.size() <= 0;
        if (Global.deliveryType != 0 && !cartEmpty) {
            pendingCheckout = true;
        }
        refreshData();
        // A reload starts again from the top of the page.
        scrollView.setScrollY(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TCAgent.onEvent(context, "点击首页商品");
        // Only the first tap opens a detail screen; later taps are ignored until onResume.
        if (clickable) {
            clickable = false;
            Bundle bundle = new Bundle();
            // The position indexes products, the list the product adapter shares.
            bundle.putString("product_id", products.get(position).product_id);
            openActivity(V2_FruitDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_activeTitleTitle:
                setCartVisible(true);
                break;
            case R.id.rl_sliding_cart:
                setCartVisible(true);
                break;
            case R.id.btn_buyNow:
                TCAgent.onEvent(context, "首页立即购买");
                onBuyNowClick();
                break;
            case R.id.rl_cartBottom:
                TCAgent.onEvent(context, "点击首页底部的显示购物车");
                // An empty cart gives a message instead of opening the expanded list.
                if (cartGoods.size() > 0) {
                    setCartVisible(false);
                } else {
                    DialogUtils.showMessageDialog(context, getString(R.string.hint_cart_empty), true);
                }
                break;
            case R.id.btn_change_shop:
                // Switches to the configured default shop, moves to main tab 0 and requests that
                // shop's products directly.
                if (Global.getAppConfig() != null) {
                    shopId = Global.getAppConfig().default_shop;
                    NavigationUtils.switchMainTab(context, 0);
                    requestProducts();
                } else {
                    ToastUtils2.show(this.context, "获取默认门店ID失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 立即购买
     */
    public void onBuyNowClick() {
        // Checks run in order: login, then a non-empty cart, then the delivery address.
        if (!ToastUtils2.isLoggedIn()) {
            startActivity(new Intent(this.context, V3_LoginActivity.class));
        } else if (cartGoods == null || cartGoods.size() <= 0) {
            DialogUtils.showMessageDialog(context, getString(R.string.hint_cart_empty), true);
        } else {
            // True when no location is stored and delivery type 1 is chosen.
            boolean addressEmpty = Global.getLocationData() == null && Global.deliveryType == 1;

            // && binds tighter than ||, so this reads (address set and its addr empty) or (no
            // address and deliveryType is 1). Either case opens the address manager with status 3.
            // With no address and another delivery type, it falls through to requestCheckout.
            if (Global.getLocationData() != null && TextUtils.isEmpty(Global.getLocationData().addr) || addressEmpty) {
                openAddressManager(3);
            } else {
                requestCheckout();
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(V2_PullToRefreshView view) {
        // After a 3 s delay the data is reloaded and the header is closed. onProductsLoaded closes
        // it again with a timestamp once the first page arrives.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
                refreshView.onHeaderRefreshComplete();
            }
        }, 3000);
    }

    final void onProductsLoaded() {
        // Only the first page clears the grid and stamps the refresh time; later pages append.
        if (pageCount == 0) {
            emptyCartLayout.setVisibility(View.GONE);
            refreshView.onHeaderRefreshComplete("更新于:" + TimeUtils.now());
            products.clear();
        }
        // Reopens bottom-scroll loading now that this page has arrived.
        canLoadMore = true;

        loadingLayout.setVisibility(View.VISIBLE);
        // Over 6 products in total shows the spinner footer. Otherwise the footer hides on the
        // first page: with total 4 and pageCount 0 it goes away, but it stays visible on later
        // pages.
        if (productResponse.data.total > 6) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("正在加载...");
        } else if (pageCount == 0) {
            loadingLayout.setVisibility(View.GONE);
        }

        emptyShopLayout.setVisibility(View.GONE);
        products.addAll(productResponse.data.skus);

        // The silent checkout runs once the product list is current.
        if (pendingCheckout) {
            requestCheckout();
        }

        // Copies cart quantities onto the items. With no products the empty panel is shown.
        if (products.size() > 0) {
            syncProducts(products);
        } else {
            emptyCartLayout.setVisibility(View.VISIBLE);
        }
        categoryAdapter.setSelectedPosition(selectedCategory);
        productAdapter.setOnlyOne(productResponse.data.only_one, productResponse.data.only_one_message);
        // Rearms onPreload so the next preload signal can fetch another page.
        preloadPending = true;
    }


    final void onCheckoutLoaded() {

        OrderConfirmResponse checkoutData = new OrderConfirmResponse();
        checkoutData = checkoutResponse.data;

        // Corrects the cart database from the checkout first, so the rebuild that follows re-reads
        // the corrected quantities.
        updateFromCheckout(checkoutData);
        refreshCartViews();
        // Order matters here. An alert is shown while this tab is on screen and leaves
        // pendingCheckout set. A pending silent checkout only clears the flag. Only a user-started checkout opens
        // CheckoutActivity with the data under "checkCartListBack".
        if (checkoutData.alert && isVisible()) {
            DialogUtils.showMessageDialog(context, checkoutData.message, true);
        } else if (pendingCheckout) {
            pendingCheckout = false;
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("checkCartListBack", checkoutData);
            openActivity(CheckoutActivity.class, bundle);
        }
    }

    public void refreshCartViews() {
        // syncProducts reloads cartGoods from the database, then the totals are recomputed and
        // both adapters redraw.
        syncProducts(products);
        updateCartSummary();
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
    }


    public void loadProducts() {
        // Clears the shared productListLoaded flag before each product request.
        Global.productListLoaded = false;
        requestProducts();
    }

    /**
     * 请求网络数据，获取商品
     */
    private void requestProducts() {
        // 一小时达的商品列表接口 (/app/v6/sku_list_first), pageNumber 作分类
        new CategoryApiImpl().getCategoryProducts(shopId, String.valueOf(pageNumber), String.valueOf(pageCount))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new YiXiaoShiObserver<ApiResponse<HomeIndexResponse>>(this, 1006));
    }

    public void requestCheckout() {
        // Falls back to an empty delivery id when no app config is loaded.
        String deliveryId = Global.getAppConfig() == null ? "" : Global.getAppConfig().default_delivery_id;
        // Without a stored location nothing is sent, and the pending silent checkout is dropped
        // rather than retried.
        if (Global.getLocationData() == null) {
            pendingCheckout = false;
            return;
        }
        // 购物车检出接口 (与购物车页"去结算"相同), 购物车为本地购物车中的商品
        new CheckoutApiImpl().submitCheckout(shopId, Global.getLocationData().id, "", "0", CartUtils.buildCartJson(cartGoods), deliveryId, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new YiXiaoShiObserver<ApiResponse<OrderConfirmResponse>>(this, 1014));
    }

    @Override
    public void onSuccess(Object response, int tag) {
        // Tags match those given to the observers in requestProducts and requestCheckout.
        switch (tag) {
            case 1006: {
                // The UI update depends only on data being present, whatever ret is; a negative
                // ret is only logged.
                productResponse = (ApiResponse<HomeIndexResponse>) response;
                if (productResponse != null) {
                    int ret = productResponse.ret;
                    LogUtils.log("获取商品列表ret:" + ret);
                    if (productResponse.data != null) {
                        handler.sendEmptyMessage(1006);
                    }
                    if (ret < 0) {
                        LogUtils.log(productResponse.msg);
                    }
                }
            }
                break;
            case 1014: {
                checkoutResponse = (ApiResponse<OrderConfirmResponse>) response;
                if (checkoutResponse != null) {
                    int ret = checkoutResponse.ret;
                    LogUtils.log("购物车检出ret:" + ret);
                    if (checkoutResponse.data != null) {
                        handler.sendEmptyMessage(1014);
                    }
                    if (ret < 0) {
                        LogUtils.log(checkoutResponse.msg);
                    }
                    // ret -6 opens a confirm dialog whose OK reloads the products, and -7 asks for
                    // another address. Either can happen alongside the 1014 update when data is
                    // present.
                    if (ret == -6) {
                        showAlert(checkoutResponse.msg);
                    }
                    if (ret == -7) {
                        showToast("收货地址错误，请重新选择");
                    }
                }
            }
                break;
            default:
                LogUtils.log("网络数据请求成功处理,没有匹配的标签tag");
                break;
        }
    }


    @Override
    public void onError(VolleyError error, int tag) {
        // Every failure, whatever its tag, hides the loading UI and shows the same generic error
        // toast.
        switch (tag) {
            case 1006:
                LogUtils.log("获取商品列表异常");
                break;
            case 1014:
                LogUtils.log("提交购物车检出结算异常");
                break;
            default:
                LogUtils.log("网络数据请求失败处理,没有匹配的标签tag");
                break;
        }
        hideLoading();
        ViewUtils.showToast(this.context, getString(R.string.toast_response_error));
    }

    public void showAlert(String response) {
        // OK dismisses the dialog, then reloads products using the current pageCount.
        final ConfirmAlertDialog dialog = new ConfirmAlertDialog(this.context);
        dialog.setTitle("掌柜提示");
        dialog.setContent(response);
        dialog.setOkListener(new ConfirmAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(ConfirmAlertDialog confirmDialog) {
                dialog.dismiss();
                loadProducts();
            }
        });
        dialog.show();
        return;
    }

    @Override
    public void onGoodsUpdated(CartGoodData goods) {
        // Null updates are ignored.
        if (goods != null) {
            updateCartGoods(0, goods);
        }
    }

    private void updateCartGoods(int position, CartGoodData goods) {
        // The adapters already wrote the change to the cart database; the cart list and the
        // product counts are read back from it.
        syncProducts(products);
        updateCartSummary();
        productAdapter.notifyDataSetChanged();
        cartAdapter.notifyDataSetChanged();
    }

    final void updateCartSummary() {
        // count sums the quantities and amount counts the rows. For example, rows 2×3.50 and 1×10
        // give count 3, amount 2 and total 17.00.
        int count = 0, amount = cartGoods.size();
        double total = 0;
        for (int i = 0; i < amount; i++) {
            int number = cartGoods.get(i).goods_number;
            double price = ToastUtils2.parsePrice(cartGoods.get(i).vip_price);
            count += number;
            total += number * price;
        }
        // The views are null-checked because the summary can run without a bound layout.
        if (cartCountView != null) {
            if (amount > 0) {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText(count + "");
                cartCountTopView.setText(count + "");
            } else {
                cartCountView.setVisibility(View.GONE);
                // An empty cart folds the expanded list back to the bar.
                setCartVisible(true);
            }
            // Pattern "0.00" always shows two decimals, so 17 becomes "17.00".
            DecimalFormat df = new DecimalFormat("0.00");
            totalPriceView.setText(df.format(total) + "");

            totalAmountView.setText(ToastUtils2.formatPrice(total));
        }
    }

    /**
     * 滚动到页面底部更新
     */
    @Override
    public void onScrollBottom() {
        LogUtils.log("到底部载商品");
        loadNextPage();
    }

    private void loadNextPage() {
        // Needs an earlier response to compare against total; otherwise nothing happens.
        if (canLoadMore && productResponse != null && productResponse.data != null) {
            canLoadMore = false;
            // Once the loaded products reach the total, everything is treated as loaded. canLoadMore then stays false, so
            // later scrolls do nothing until another page arrives.
            if (products.size() >= productResponse.data.total) {
                loadingBar.setVisibility(View.GONE);
                loadingText.setText("数据已加载完毕");
                //包邮
                freeDeliveryText.setText(Global.getShopInfo().free_delivery+"元免邮");
            } else {
                // Moves to the next offset; onProductsLoaded appends because pageCount is no
                // longer 0.
                pageCount++;
                LogUtils.log("商品列表获取，scrollBottomLoad");
                loadProducts();
            }
        }
    }

    /**
     * 预先加载
     */
    boolean preloadPending = true;

    @Override
    public void onPreload() {
        // Fires at most once per loaded page, because onProductsLoaded rearms preloadPending.
        if (preloadPending) {
            //提示预先加载
            ToastUtils2.show(context, "预加载");
            preloadPending = false;
            LogUtils.log("预加载商品");
            loadNextPage();
        }
    }

    /**
     * true shows the collapsed cart bar and false shows the expanded cart list, redrawing it from
     * cartGoods.
     */
    public void setCartVisible(boolean paramBoolean) {
        if (paramBoolean) {
            cartFoldLayout.setVisibility(View.GONE);
            cartBarLayout.setVisibility(View.VISIBLE);
        } else {
            cartFoldLayout.setVisibility(View.VISIBLE);
            cartBarLayout.setVisibility(View.GONE);
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 购物车从数据库重新读取, 商品的数量改为购物车中的数量 (不在购物车中的为 0)
     */
    private void syncProducts(List<GiftItem> products) {
        // cartGoods is refilled in place, so the cart adapter that shares it sees the database
        // rows after a notify.
        cartGoods.clear();
        cartGoods.addAll(CartManager.findAllOrderedByTime());
        for (GiftItem product : products) {
            // Each product starts at 0 and takes the quantity of a matching cart row. With
            // duplicate rows the last one wins: rows 1 and 3 for one product give 3.
            product.goods_number = 0;
            for (CartGoodData goods : cartGoods) {
                if (TextUtils.equals(goods.product_id, product.product_id)) {
                    product.goods_number = goods.goods_number;
                }
            }
        }
    }

    /**
     * 按检出结果校正购物车: 可买数量 num2 小于所选数量 num 的商品改为 num2, num2 为 0 时移出购物车
     */
    private void updateFromCheckout(OrderConfirmResponse checkoutData) {
        // A response without a cart list changes nothing.
        if (checkoutData.cart == null) {
            return;
        }
        for (CartItem item : checkoutData.cart) {
            // Only rows whose selected count num exceeds the available count num2 change: num 5
            // with num2 3 sets every matching row to 3, num2 0 deletes them, and num 2 with num2 3
            // is untouched.
            if (item.num > item.num2) {
                for (CartGoodData goods : CartManager.findByProductId(item.product_id)) {
                    if (item.num2 > 0) {
                        goods.goods_number = item.num2;
                        CartManager.update(goods);
                    } else {
                        CartManager.delete(goods);
                    }
                }
            }
        }
    }

    /**
     * status is passed under "address_status_key"; a user who is not logged in gets the login
     * screen instead.
     */
    private void openAddressManager(int status) {
        TCAgent.onEvent(context, "点击首页顶部的地址修改");
        if (ToastUtils2.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putInt("address_status_key", status);
            openActivity(AddressManagerActivity.class, bundle);
        } else {
            openActivity(V3_LoginActivity.class);
        }
    }


}
