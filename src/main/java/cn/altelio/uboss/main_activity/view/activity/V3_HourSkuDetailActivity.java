/*
 * Shows the detail page for one product and lets the user add it to the cart or share it as a
 * poster. onCreate binds views, registers with EventBus and builds the API client, presenter and
 * adapters in initView. It then reads the product id and checkNew from the launch extras. Only a
 * non-empty id leads to initData's request and setListener. The request result goes to
 * HourSkuDetailObserver, and refreshPage fills every section from the single productDetail field.
 * Scroll callbacks drive the title-bar alpha and the three-tab highlight, click listeners each
 * receive this activity, and EventBus events refresh the cart state and report click tracking.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.DataWrapper;
import cn.altelio.uboss.event.StringHolder;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.CartPresenter;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.api.impl.SkuDetailApiImpl;
import cn.altelio.uboss.main_activity.cart.HourItemStore;
import cn.altelio.uboss.main_activity.view.adpter.SkuDetailProductImageAdapter;
import cn.altelio.uboss.main_activity.view.adpter.SkuDetailTagAdapter;
import cn.altelio.uboss.main_activity.view.adpter.SkuDetailTipAdapter;
import cn.altelio.uboss.main_activity.view.adpter.V3_SkuDetailRecommedProductAdapter;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.search.bean.EventSearchGoodsUpdateBean;
import cn.altelio.uboss.utils.CooldownGate;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.utils.model.PosterBuilder;
import cn.altelio.uboss.views.MyScrollView;
import cn.altelio.uboss.views.RecycleViewDivider;
import cn.altelio.uboss.views.ShareSkuPlacardView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class V3_HourSkuDetailActivity extends BaseActivity {

    @Bind(R.id.v3_hour_sku_detail_scrollview)
    MyScrollView scrollView;
    @Bind(R.id.v3_hour_sku_detail_banner_line)
    RelativeLayout convenientBannerLine;
    @Bind(R.id.v3_hour_sku_detail_banner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.v3_hour_sku_detail_banner_index_line)
    LinearLayout bannerIndexLine;
    @Bind(R.id.v3_hour_sku_detail_banner_index1)
    TextView bannerIndex1;
    @Bind(R.id.v3_hour_sku_detail_banner_index2)
    TextView bannerIndex2;
    /**
     * Set by setupBanner to true only when there is more than one image. onResume restarts
     * auto-turning only when it is true.
     */
    private boolean isBannerLooping = false;    // banner轮播标记
    @Bind(R.id.v3_hour_sku_detail_promote_iv)
    ImageView promote_iv;
    @Bind(R.id.v3_hour_sku_detail_title1_tv)
    TextView title1;
    @Bind(R.id.v3_hour_sku_detail_title2_tv)
    TextView title2;
    @Bind(R.id.v3_hour_sku_detail_price)
    TextView price;
    @Bind(R.id.v3_hour_sku_detail_specification)
    TextView specification;
    @Bind(R.id.v3_hour_sku_detail_tag_line)
    RecyclerView tagLine;
    private SkuDetailTagAdapter tagAdapter;

    /**********************************************         功能区域 标记切换点标记           **********************************************************/
    @Bind(R.id.v3_hour_sku_detail_goods_first_line)
    LinearLayout mSkuDetailGoodsFirst_line; // 标题折叠点

    /**
     * updateTabByScroll flips this on every call and applies the computed tab only when it was
     * true. As a result only the 1st, 3rd, 5th and later odd calls change the highlight.
     */
    boolean shouldUpdateTab = true;

    /**
     * Holds the last value given to setTitleAlpha. Values above 0.8 switch the share icon to the
     * local drawable.
     */
    public float titleAlpha = 0;

    //顶部的title的背景动画

    @Bind(R.id.v3_hour_sku_detail_titleLine)
    RelativeLayout titile_line;

    @Bind(R.id.v3_hour_sku_detail_title_0_rel)
    RelativeLayout titile_0_rel;

    @Bind(R.id.v3_hour_sku_detail_title_1_rel)
    RelativeLayout titile_1_rel;

    @Bind(R.id.v3_hour_sku_detail_title_2_rel)
    RelativeLayout titile_2_rel;

    @Bind(R.id.v3_hour_sku_detail_title_0_tv)
    TextView title_0_tv;

    @Bind(R.id.v3_hour_sku_detail_title_1_tv)
    TextView title_1_tv;

    @Bind(R.id.v3_hour_sku_detail_title_2_tv)
    TextView title_2_tv;

    @Bind(R.id.v3_hour_sku_detail_title_botton_0_iv)
    ImageView title_indicat_0_iv;
    @Bind(R.id.v3_hour_sku_detail_title_botton_1_iv)
    ImageView title_indicat_1_iv;
    @Bind(R.id.v3_hour_sku_detail_title_botton_2_iv)
    ImageView title_indicat_2_iv;

    /**
     * Read from PRODUCT_ID_KEY in onCreate. An empty or null id skips the request, the listeners
     * and tracking.
     */
    public String productId = "";
    /**
     * Null when the activity was started without CHECK_NEW_KEY. It is passed unchanged to
     * getSkuDetail.
     */
    public String checkNew = "";

    @Bind(R.id.v3_hour_sku_detail_cart_num_line)
    RelativeLayout cartNumLine;
    @Bind(R.id.v3_hour_sku_detail_cart_num_tv)
    TextView cartNum;

    @Bind(R.id.v3_hour_sku_detail_add)
    TextView add;

    @Bind(R.id.v3_hour_sku_detail_cart_icon)
    ImageView cartIco;

    @Bind(R.id.v3_hour_sku_detail_desciption_line)
    RelativeLayout descriptionLine;

    @Bind(R.id.v3_hour_sku_detail_desciption_ico)
    ImageView desciptionIco;

    @Bind(R.id.v3_hour_sku_detail_desciption_title)
    TextView desciptionTitle;

    @Bind(R.id.v3_hour_sku_detail_desciption)
    TextView desciption;

    @Bind(R.id.v3_hour_sku_detail_tip_line)
    LinearLayout tipLine;

    @Bind(R.id.v3_hour_sku_detail_tip)
    TextView tip;

    @Bind(R.id.v3_hour_sku_detail_tipList)
    RecyclerView tipList;
    public SkuDetailTipAdapter tipAdapter;

    @Bind(R.id.v3_hour_sku_detail_scroll_tip_line)
    LinearLayout scrollViewLine;

    @Bind(R.id.v3_hour_sku_detail_drop_top_view)
    ImageView dropTopView;
    @Bind(R.id.v3_hour_sku_detail_drop_line)
    LinearLayout dropLine;
    @Bind(R.id.v3_hour_sku_detail_drop_tv)
    TextView dropTv;
    @Bind(R.id.v3_hour_sku_detail_recyclerview)
    RecyclerView skuDetailImgsRecyclerView;
    private SkuDetailProductImageAdapter productImageAdapter;

    @Bind(R.id.v3_hour_sku_detail_recommend_product_line)
    LinearLayout recommendLine;     // 商品推荐 线性布局
    @Bind(R.id.v3_hour_sku_detail_recommend_product_title)
    TextView recommendProductTile;  // 商品推荐 标题
    @Bind(R.id.v3_hour_sku_detail_recommend_product_list)
    RecyclerView recommendProductList;//商品推荐 列表

    private V3_SkuDetailRecommedProductAdapter recommendAdapter;


    private SkuDetailApiImpl skuDetailApi;
    @Bind(R.id.v3_hour_sku_detail_share_ico)
    ImageView shareIco;
    private PosterBuilder shareService;
    @Bind(R.id.v3_hour_sku_detail_red_package_line)
    LinearLayout redPackageLine;    // 红包图标 Or 无
    @Bind(R.id.v3_hour_sku_detail_red_package_iv)
    ImageView redPackageLineImage;  // 分享横幅图片
    @Bind(R.id.v3_hour_sku_detail_red_package_tv)
    TextView redPackageLineTv;      // 分享人数
    @Bind(R.id.v3_hour_sku_detail_tag_ico_list)
    LinearLayout tag_ico_list_ll;
    @Bind(R.id.v3_hour_sku_detail_share_placard_view)
    ShareSkuPlacardView shareSkuPlacardView; // 商品海报布局
    @Bind(R.id.v3_hour_sku_detail_back)
    ImageView mBack_iv; // 返回按钮

    @Bind(R.id.v3_hour_sku_detail_empty_view)
    RelativeLayout emptyView;

    private CartPresenter cartPresenter;

    public static final int DELAY_MS = 300;

    // 商品详情数据
    ProductDetailInfo productDetail;

    /**
     * The extras keys shared by the start overloads and onCreate. Renaming one breaks the hand-off
     * unless both sides change.
     */
    public static final String PRODUCT_ID_KEY = "product_id_key";
    public static final String CHECK_NEW_KEY = "checkNew_key";

    /**
     * Leaves CHECK_NEW_KEY out of the bundle, so onCreate reads checkNew as null.
     */
    public static void start(Context context, String productId) {
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID_KEY, productId);
        NavigationUtils.startActivity(context, V3_HourSkuDetailActivity.class, bundle);
    }

    public static void start(
        Context context, String productId, String checkNew) {
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID_KEY, productId);
        bundle.putString(CHECK_NEW_KEY, checkNew);
        NavigationUtils.startActivity(context, V3_HourSkuDetailActivity.class, bundle);
    }

    /**
     * Also stores the sku store and a position under literal keys. HourItemStore has to be
     * Serializable because putSerializable requires it.
     */
    public static void start(Context context, String productId, HourItemStore skus, int index) {
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID_KEY, productId);
        bundle.putSerializable("hour_sku_detail_product_skus", skus);
        bundle.putInt("hour_sku_detail_product_position", index);
        NavigationUtils.startActivity(context, V3_HourSkuDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before the extras are read, so views, adapters and the presenter exist
        // before any request result can arrive. getExtras() must be non-null here, or this method
        // throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_v3_hour_sku_detail);
        initView(); // 初始化控件

        productId = getIntent().getExtras().getString(PRODUCT_ID_KEY);
        checkNew = getIntent().getExtras().getString(CHECK_NEW_KEY);
        // With an empty id the page stays as inflated. The back button gets no listener either,
        // because setListener is inside this branch.
        if (!TextUtils.isEmpty(productId)) {
            initData();
            setListener();
            scrollView.getTop();
            // 添加上传事件
            trackEvent("", TrackingConstants.EXPOSE_EVENT);

        }


    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titile_line.setAlpha(0);
        skuDetailApi = new SkuDetailApiImpl(); // 请求详情
        shareService = new PosterBuilder(); // 分享详情
        cartPresenter = new CartPresenter();
        initTitleTabs(); // 显示标签初始化
        initAdapters(); // 提示列表与详情图片列表初始化
        initRecommendAdapter(); // 填充推荐商品的列表
    }

    /**
     * Tips use a plain vertical LinearLayoutManager. The detail images use
     * NonScrollLinearLayoutManager, built with this activity and the context.
     */
    private void initAdapters() {
        tipAdapter = new SkuDetailTipAdapter();
        tipList.setLayoutManager(new LinearLayoutManager(mContext));
        tipList.setAdapter(tipAdapter);

        productImageAdapter = new SkuDetailProductImageAdapter(mContext);
        skuDetailImgsRecyclerView
            .setLayoutManager(new NonScrollLinearLayoutManager(this, mContext));
        skuDetailImgsRecyclerView.setAdapter(productImageAdapter);
    }


    private void initRecommendAdapter() {
        // The recommendation adapter shares this activity's cartPresenter, so items added from the
        // grid go through the same presenter as the main add button. The grid has 2 columns.
        recommendAdapter = new V3_SkuDetailRecommedProductAdapter(this, cartPresenter);
        recommendProductList
            .setLayoutManager(new NonScrollGridLayoutManager(this, mContext, 2));// 设置列表布局,和列数
        recommendProductList
            .setAdapter(recommendAdapter);   // 设置Adapter
    }

    /**
     * All three tabs start visible with tab 0 highlighted. refreshDescription can later hide tab 1
     * and refreshRecommend can hide tab 2.
     */
    public void initTitleTabs() {
        titile_0_rel.setVisibility(View.VISIBLE);
        titile_1_rel.setVisibility(View.VISIBLE);
        titile_2_rel.setVisibility(View.VISIBLE);
        updateTitleTab(0);
    }

    /**
     * Index 0 and 1 select those tabs. Any other value, including 2 or a negative number,
     * highlights tab 2. The selected tab gets tab_color_true for both its text and its indicator,
     * and the others get the black text colour.
     */
    public void updateTitleTab(int index) {
        if (index == 0) {
            title_0_tv.setTextColor(getResources().getColor(R.color.tab_color_true));
            title_indicat_0_iv.setBackgroundColor(getResources().getColor(R.color.tab_color_true));
            title_1_tv.setTextColor(getResources().getColor(R.color.text_black_color));
            title_indicat_1_iv.setBackgroundColor(getResources().getColor(R.color.whiter_color));
            title_2_tv.setTextColor(getResources().getColor(R.color.text_black_color));
            title_indicat_2_iv.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (index == 1) {
            title_0_tv.setTextColor(getResources().getColor(R.color.text_black_color));
            title_indicat_0_iv.setBackgroundColor(getResources().getColor(R.color.whiter_color));
            title_1_tv.setTextColor(getResources().getColor(R.color.tab_color_true));
            title_indicat_1_iv.setBackgroundColor(getResources().getColor(R.color.tab_color_true));
            title_2_tv.setTextColor(getResources().getColor(R.color.text_black_color));
            title_indicat_2_iv.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            title_0_tv.setTextColor(getResources().getColor(R.color.text_black_color));
            title_indicat_0_iv.setBackgroundColor(getResources().getColor(R.color.white));
            title_1_tv.setTextColor(getResources().getColor(R.color.text_black_color));
            title_indicat_1_iv.setBackgroundColor(getResources().getColor(R.color.whiter_color));
            title_2_tv.setTextColor(getResources().getColor(R.color.tab_color_true));
            title_indicat_2_iv.setBackgroundColor(getResources().getColor(R.color.tab_color_true));
        }

    }

    /**
     * Does nothing until productDetail is set. refreshShareIcon runs refreshCartInfo, which copies
     * the local cart quantity into productDetail before refreshDescription and refreshRecommend
     * run.
     */
    public void refreshPage() {
        if (productDetail != null) {

            setupBanner(); // 填充头部信息
            fillProductInfo(); // 填充商品信息
            setupTags(); // 安装标签

            refreshShareIcon();// 刷新购物车和分享图标
            refreshDescription();// 商品描述、提示和详情图片
            refreshRecommend();// 商品推荐,相关.

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.log("---onRestart---");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null && isBannerLooping) {
            convenientBanner.startTurning(3000L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null) {
            if (convenientBanner.isTurning()) {
                //停止翻页
                convenientBanner.stopTurning();
            }
        }
    }

    @Override
    public void initData() {
        DialogUtils.showLoading(this);
        skuDetailApi.getSkuDetail(Global.getShopId(), productId, checkNew)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new HourSkuDetailObserver(this));
    }

    /**
     * 填充头部信息
     */
    private void setupBanner() {
        // Both layout params use -1, which is MATCH_PARENT, for width and windowSize[0] for
        // height, so the banner container and the banner get the same height.
        int[] windowSize = DisplayUtils.getScreenSize(mContext);
        convenientBannerLine
            .setLayoutParams(new LinearLayout.LayoutParams(-1, windowSize[0]));
        convenientBanner
            .setLayoutParams(new RelativeLayout.LayoutParams(-1, windowSize[0]));
        //轮播的图片集合
        List<String> listData = new ArrayList<>();
        if (productDetail != null) {
            if (productDetail.product_images != null) {
                for (int i = 0; i < productDetail.product_images.size(); i++) {
                    listData.add(productDetail.product_images.get(i));
                }
            }
        }

        // An empty image list returns before any page is set. isBannerLooping keeps its earlier
        // value and the indicator is not touched. For example, 3 images make looping true with the
        // indicator reading 1 and 3, while 1 image turns looping off and hides the indicator.
        if (listData == null || listData.size() == 0) {
            return;
        } else if (listData.size() > 1) {
            isBannerLooping = true;
        } else {
            isBannerLooping = false;
        }
        //set text
        bannerIndex1.setText("1");
        bannerIndex2.setText("" + listData.size());
        //初始化Holder
        convenientBanner.setPages(
            new HourSkuBannerHolderFactory(this),
            listData
        );
        //设置指示器变换回调
        convenientBanner
            .setOnPageChangeListener(new HourSkuPageChangeListener(this));
        // 多张图片时开始轮播
        if (isBannerLooping) {
            convenientBanner.startTurning(3000L);
            bannerIndexLine.setVisibility(View.VISIBLE);
        } else {
            bannerIndexLine.setVisibility(View.GONE);
        }
        convenientBanner.setCanLoop(false);
    }

    /**
     * 填充商品信息
     */
    private void fillProductInfo() {
        if (productDetail != null) {
            // Only promote == 1 shows the promotion image. Any other value hides it.
            if (productDetail.promote == 1) {
                promote_iv.setVisibility(View.VISIBLE); // 控件
                ImageLoaderUtil.displayImage(productDetail.promote_img, promote_iv); // 活动图片
            } else {
                promote_iv.setVisibility(View.GONE);
            }
            title1.setText(productDetail.getTitle()); // 填充标题
            title2.setText(productDetail.getPro_sub_title());   // 子标题
            price.setText(productDetail.getVip_price()); // 商品价格


            specification.setText(productDetail.getSpec()); // 商品规格
            // When share_info is present, the share banner and the text with share_times are
            // shown. When it is null, the whole red-package line is hidden, and so is its click
            // target.
            if (productDetail.share_info != null) {
                ImageLoaderUtil.displayImage(productDetail.share_info.share_banner, redPackageLineImage);
                redPackageLineTv
                    .setText("已经有" + productDetail.share_info.share_times
                        + "人分享了该商品"); // 设置分享人数
                redPackageLine.setVisibility(View.VISIBLE);
            } else {
                redPackageLine.setVisibility(View.GONE);
            }

            // 标签图标
            ArrayList<String> newTagList = productDetail.tag_ico_list;
            // Icons are added only while the container holds exactly one child, so a later refresh
            // does not add them a second time. The loop walks backwards and inserts at index 0, so
            // the list order is kept and the existing child ends up last. For example, [a,b,c]
            // inserts c, then b, then a, giving a, b, c, then the existing child.
            if (
                tag_ico_list_ll.getChildCount() == 1// 进入这个页面第一次进行设置
                    && newTagList != null
                    && newTagList.size() > 0
                ) {
                for (int i = newTagList.size() - 1; i >= 0; i--) {
                    ImageView image = new ImageView(mContext);
                    image.setMaxHeight(DisplayUtils.dpToPx(mContext, 15.0F));
                    image.setPadding(0, 0, 10, 0);
                    ImageLoaderUtil.displayImage(newTagList.get(i), image);
                    tag_ico_list_ll.addView(image, 0);
                }
            }
        }


    }

    private void setupTags() {
        // The span count equals the number of description entries, so they all sit in one row.
        // GridLayoutManager needs at least one span, so a null or empty product_description_list
        // leaves the tags untouched.
        if (productDetail.product_description_list == null
            || productDetail.product_description_list.size() == 0) {
            return;
        }
        tagLine.setLayoutManager(
            new GridLayoutManager(
                mContext, productDetail.product_description_list.size()
            ));
        tagLine.addItemDecoration(
            new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL,
                DisplayUtils.dpToPx(mContext, 0.5f), mContext.getResources().getColor(R.color.whiter_color))); // 设置item的分割线

        // Each call creates a fresh adapter with the current description list and replaces the one
        // already on tagLine.
        tagAdapter = new SkuDetailTagAdapter();
        tagAdapter.setTags(productDetail.product_description_list);

        tagLine.setAdapter(tagAdapter);
    }

    @Override
    public void setListener() {
        mBack_iv.setOnClickListener(new HourSkuBackClickListener(this)); // 返回按钮监听事件
        scrollView
            .setMyScrollViewListener(
                new HourSkuScrollAlphaListener(this)
            );
        redPackageLine.setOnClickListener(new HourSkuPostEventClickListener(this));
        add.setOnClickListener(new HourSkuBuyClickListener(this));
        cartIco.setOnClickListener(new HourSkuCartClickListener(this));
        shareIco.setOnClickListener(new HourSkuRefreshClickListener(this));
        titile_0_rel.setOnClickListener(new HourSkuScrollTopClickListener(this));
        titile_1_rel.setOnClickListener(new HourSkuScrollToLineClickListener(this));
        titile_2_rel.setOnClickListener(new HourSkuScrollToRecommendClickListener(this));

    }

    /**
     * getLocalVisibleRect returns false when v is entirely clipped by its parents. A true result
     * means at least part of v is on screen.
     */
    public boolean isViewVisible(View v) {
        Rect scrollBounds = new Rect();
        boolean isVisble = v.getLocalVisibleRect(scrollBounds);
        if (isVisble && scrollBounds.top >= 0) {
            return true;
        }
        return false;
    }

    /**
     * 检测此View是否在该View AABB 内
     *
     * @param name 日志用的名称
     * @param view
     * @param inView
     * @return
     */
    private boolean isViewInside(String name, View view, View inView) {
        // isInside starts as true, so a view that is not globally visible, sits above the bottom
        // of inView (its top is below inView's measured height) or is not VISIBLE counts as
        // inside. Only a fully checked view is tested for intersection with inView's global
        // rectangle.
        LogUtils.log("----" + name);
        boolean isInside = true;
        Rect viewBounds = new Rect();
        boolean isViewVisible = view.getGlobalVisibleRect(viewBounds);  // 判断view是否可见
        //外部区域检测
        isViewVisible = isViewVisible && viewBounds.top >= inView.getMeasuredHeight();// 判断View是否大于粘性
        //内部区域检测（相交）
        if (isViewVisible && view.getVisibility() == View.VISIBLE) {
            Rect stickBounds = new Rect();
            inView.getGlobalVisibleRect(stickBounds);
            //相交则触发粘性
            isInside = Rect.intersects(viewBounds, stickBounds);
        }
        return isInside;
    }

    /**
     * 当滑到制定位置的时候,就在设置TAB的显示位置
     * 滚动响应板块
     */
    public void updateTabByScroll( ) {

        //  0 选中的是顶部 ； 1 中间 ； 2 底部
        int index = 2;

        //商品标题显示
        LogUtils.log("----------------");
        if (isViewVisible(mSkuDetailGoodsFirst_line)) {
            LogUtils.log("--12344555---");
            if (isViewVisible(scrollViewLine)) {
                if (
                    scrollViewLine.getVisibility() == View.VISIBLE
                        && isViewInside("scrollViewLine", scrollViewLine, titile_line)
                    ) {
                    LogUtils.log("--123u哦哦哦---");
                    index = 1;
                } else  if (isViewVisible(recommendLine)) {
                    LogUtils.log("--123u哦哦哦---");
                    if (recommendLine.getVisibility() == View.VISIBLE && isViewInside("recommendLine",
                            recommendLine, titile_line)) {
                        index = 2;
                    } else {
                        index = 0;
                    }
                } else {
                    index = 0;
                }
            } else {
                if (isViewVisible(recommendLine)) {
                    if (recommendLine.getVisibility() == View.VISIBLE && isViewInside("recommendLine", recommendLine, titile_line)) {
                        index = 2;
                    } else {
                        index = 0;
                    }
                } else {
                    index = 0;
                }
            }
        } else {
            if (isViewVisible(scrollViewLine)) {
                if (isViewVisible(recommendLine)) {
                    if (recommendLine.getVisibility() == View.VISIBLE && isViewInside("recommendLine", recommendLine, titile_line)) {
                        index = 2;
                    } else {
                        index = 1;
                    }
                } else {
                    index = 1;
                }
            }
        }

        // The result is applied only when shouldUpdateTab was true, and the flag is then inverted,
        // so the computation runs every call but updates the highlight on alternate calls.
        if (shouldUpdateTab) {
            updateTitleTab(index); // 那个选中我就设置那个
        }
        shouldUpdateTab = !shouldUpdateTab;
    }

    /**
     * 加入购物车
     */
    public void addToCartIfAllowed() {
        // CooldownGate.tryStart returning false drops the tap before anything else is checked.
        // productDetail is read without a null check, so this must run only after the detail has
        // loaded.
        if (!CooldownGate.tryStart()) {
            return;
        }
        // The item is added only when it is not purchase-limited and on_sale is 1. It goes to the
        // local cart database and the presenter, an empty DataWrapper is posted on EventBus, and a
        // toast is shown. A refusal shows the server message only when max_can_buy is positive and
        // the quantity from refreshCartInfo has reached it. Every other refusal is silent.
        if (!CartUtils.isPurchaseLimited(productDetail)
            && productDetail.on_sale == 1) {
            CartManager.addToCart(productDetail);
            cartPresenter.increaseItemLocal(productDetail);
            EventBus.getDefault().post(new DataWrapper(null));
            ToastUtils.showCartRecommendToast();
        } else if (
            productDetail.max_can_buy > 0
                && productDetail.getGoods_number() == productDetail.max_can_buy
            ) {
            ToastUtils.showToast(productDetail.getMessage());
        }

    }

    /**
     * 刷新购物车部分,刷新分享部分,
     */
    public void refreshShareIcon() {
        // The cart state is refreshed first so the add button colour and the badge match the local
        // cart. Glide errors are caught and printed, and the icon is still made visible.
        refreshCartInfo();
        if (productDetail.share_info != null) {
            try {
                com.bumptech.glide.request.RequestOptions requestOptions
                    = new com.bumptech.glide.request.RequestOptions();
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                Glide.with(this)
                    .load(productDetail.share_info.share_ico)
                    .apply(requestOptions)
                    .into(shareIco);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            shareIco.setVisibility(View.VISIBLE);
        } else {
            shareIco.setVisibility(View.GONE);
        }
    }

    /**
     * 填充商品描述、提示和详情图片
     */
    public void refreshDescription() {
        // The description line is shown only for non-empty content. The tip list is shown only for
        // a non-empty tips list, with tips_title wrapped in the brackets shown.
        desciptionTitle.setText(productDetail.description_title);
        ImageLoaderUtil.displayImage(productDetail.description_ico, desciptionIco);
        if (TextUtils.isEmpty(productDetail.description_content)) {
            descriptionLine.setVisibility(View.GONE);
        } else {
            descriptionLine.setVisibility(View.VISIBLE);
        }
        desciption.setText(productDetail.description_content);
        // Tip 提示加载列表数据
        if (productDetail.tips != null && productDetail.tips.size() > 0) {
            tipLine.setVisibility(View.VISIBLE);
            tip.setText("【" + productDetail.tips_title + "】");
            tipAdapter.setTips(productDetail.tips);
            tipAdapter.notifyDataSetChanged();
        } else {
            tipLine.setVisibility(View.GONE);
        }
        // dropTopView is hidden when the description is empty and tips is null. Otherwise it shows
        // whenever detail_images is non-null, even when that list is empty. An empty but non-null
        // tips list with no description therefore still depends on detail_images.
        if (
            TextUtils.isEmpty(productDetail.description_content) && productDetail.tips == null
            ) {
            dropTopView.setVisibility(View.GONE);
        } else {
            if (productDetail.detail_images != null) {
                dropTopView.setVisibility(View.VISIBLE);
            } else {
                dropTopView.setVisibility(View.GONE);
            }
        }

        // Images are handed to the adapter only when the list is non-empty. The title line above
        // them also needs a non-empty detail_title.
        if (productDetail.detail_images != null && productDetail.detail_images.size() > 0) {
            productImageAdapter.setImages(productDetail.detail_images);
            productImageAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(productDetail.detail_title)) {
                dropLine.setVisibility(View.VISIBLE);
                dropTv.setText(productDetail.detail_title);
            } else {
                dropLine.setVisibility(View.GONE);
            }
        } else {
            dropLine.setVisibility(View.GONE);
        }

        // 没有任何详情内容时隐藏详情区域和对应的标签
        if (
            TextUtils.isEmpty(productDetail.description_content) &&
                (productDetail.tips == null || productDetail.tips.size() <= 0) &&
                (productDetail.detail_images == null || productDetail.detail_images.size() <= 0)
            ) {
            scrollViewLine.setVisibility(View.GONE);
            titile_1_rel.setVisibility(View.GONE);
        } else {
            scrollViewLine.setVisibility(View.VISIBLE);
            titile_1_rel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新推荐商品
     */
    public void refreshRecommend() {
        // Without recommended products both the section and tab 2 are hidden. With products, the
        // title and items are set and tab 2 is shown again.
        if (productDetail.product_list != null && productDetail.product_list.size() > 0) {
            // 通知更新数据
            recommendLine.setVisibility(View.VISIBLE);
            recommendProductTile.setText(productDetail.product_title);
            recommendAdapter.setItems(productDetail.product_list);
            recommendAdapter.notifyDataSetChanged();
            titile_2_rel.setVisibility(View.VISIBLE);
        } else {
            recommendLine.setVisibility(View.GONE);
            titile_2_rel.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first cart row for this product is used. Its goods_number is copied into
     * productDetail, and addToCartIfAllowed compares that value with max_can_buy. When there is no
     * row, the current productDetail is checked instead. In both cases the add button turns gray
     * when the quantity is exhausted or on_sale is 0.
     */
    private void refreshCartInfo() {
        // 购物车底部
        List<CartGoodData> cartDatas =
            CartManager.findByProductId(productDetail.product_id);
        Resources resources = MyApplication.getInstance().getResources();
        if (cartDatas != null && cartDatas.size() > 0) {
            CartGoodData cartGoodData = cartDatas.get(0);
            productDetail.setGoods_number(cartGoodData.goods_number);
            LogUtils.log("详情页商品的数量" + productDetail.getGoods_number());

            if (CartUtils.isQuantityExhausted(cartGoodData)
                || productDetail.on_sale == 0) {
                add.setBackgroundColor(resources.getColor(R.color.gray_bg));
            } else {
                add.setBackgroundColor(resources.getColor(R.color.subject_color));
            }
        } else {
            if (CartUtils.isQuantityExhausted(productDetail)
                || productDetail.on_sale == 0
                ) {
                add.setBackgroundColor(resources.getColor(R.color.gray_bg));
            } else {
                add.setBackgroundColor(resources.getColor(R.color.subject_color));
            }
        }// 更改详情右下角那个小的红框上面的数字.

        // The badge shows the total quantity of all goods in the local cart, not just this
        // product, and it is hidden when that total is 0.
        if (CartManager.totalGoodsNumber() > 0) {
            cartNumLine.setVisibility(View.VISIBLE);
            cartNum.setText("" + CartManager.totalGoodsNumber());
        } else {
            cartNumLine.setVisibility(View.GONE);
        }
    }

    /**
     * share runs only when ToastUtils2.canShare accepts the given context.
     */
    void checkAndShare(Context context) {
        if (ToastUtils2.canShare(context)) {
            share();
        }
    }

    /**
     * 设置标题栏透明度
     *
     * @param toAlpha
     */
    public void setTitleAlpha(float toAlpha) {
        titleAlpha = toAlpha;
        titile_line.setAlpha(titleAlpha);
        if (titleAlpha > 0.8) {
            com.bumptech.glide.request.RequestOptions requestOptions
                = new com.bumptech.glide.request.RequestOptions();

            requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            Glide.with(mContext).load(R.drawable.web_h5_share).apply(requestOptions).into(shareIco);
            int padding = DisplayUtils.dpToPx(mContext, 7.0F);
            shareIco.setPadding(padding, padding, padding, padding
            );
        } else {
            if (productDetail != null
                && productDetail.share_info != null) {
                com.bumptech.glide.request.RequestOptions requestOptions
                    = new com.bumptech.glide.request.RequestOptions();
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                Glide.with(mContext).load(productDetail.share_info.share_ico).apply(requestOptions).into(shareIco);
                shareIco.setPadding(0, 0, 0, 0);
            }

        }
    }

    public void share() {
        // Nothing happens without loaded share info. The QR link is share_url followed by user_id
        // as the session id, shop_id, sku as the product id and share_tick as the current
        // milliseconds. It is written into share_info.share_url2 before the poster is built.
        if (productDetail == null || productDetail.share_info == null) {
            return;
        }
        // 分享打开链接
        String channel = Global.getSessionId();
        String shopId = Global.getShopId();
        String skuId = productDetail.product_id;
        long tick = System.currentTimeMillis();

        // 获取二维码链接
        productDetail.share_info.share_url2 = productDetail.share_info.share_url
            + "?user_id=" + channel + "&shop_id="
            + shopId + "&sku=" + skuId + "&share_tick=" + tick;
        LogUtils.log("商品详情分享二维码生成url:" + productDetail.share_info.share_url2);
        if (productDetail.share_info != null) {
            DialogUtils.showLoading(mContext);
            if (
                productDetail.product_images != null &&
                    productDetail.product_images.size() > 0
                ) {
                // The first product image becomes the poster's sku image. Without images,
                // sku_image_url keeps whatever it already held.
                productDetail.share_info.sku_image_url
                    = productDetail.product_images.get(0);
            }
            try {
                // The poster is generated on the io scheduler, and its bitmap is delivered on the
                // main thread to HourSkuBitmapObserver. Any exception thrown while the chain is
                // being set up is printed and dropped, after the loading dialog has already been
                // shown.
                shareService
                    .generateSkuPoster(productDetail.share_info)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new HourSkuBitmapObserver(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the poster bitmap with the current share_info, attaches a listener that holds this
     * activity, and then makes the poster view visible.
     */
    public void showSharePlacard(Bitmap bitmap) {
        shareSkuPlacardView.bindShareInfo(bitmap, productDetail.share_info);
        shareSkuPlacardView.setShareSkuPlacardViewListener(
            new HourSkuPlacardListener(this));
        shareSkuPlacardView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEventMainThread(EventSearchGoodsUpdateBean event) {
        Log.e("sku_debug", "--goods--v3_sku_detail---添加执行motify成功的更新--");
        if (event.isSuccess && productDetail != null) {
            refreshCartInfo();
        }
    }

    @Subscribe
    public void onEventMainThread(StringHolder data) {
        trackEvent(data.value, TrackingConstants.CLICK_EVENT);
    }

    /**
     * 上报页面事件
     *
     * @param eventName
     * @param eventType
     */
    final void trackEvent(String eventName, String eventType) {
        // Nothing is reported before the detail loads. The one-hour page ids are the default. They
        // switch to the next-day ids only when getShopInfo() is non-null and shop_1h is
        // false.
        if (productDetail != null) {
            String page = TrackingConstants.PAGE_0041;
            String name = TrackingConstants.ONE_HOUR_NEW_PRODUCT_DETAIL_PAGE;
            // This local productId is the loaded detail's product_id, which shadows the launch
            // field of the same name.
            String productId = productDetail.product_id;
            String productName = productDetail.title;
            if (Global.getShopInfo() != null &&
                !Global.getShopInfo().shop_1h) {
                page = TrackingConstants.PAGE_0042;
                name = TrackingConstants.NEXT_DAY_NEW_PRODUCT_DETAIL_PAGE;
            }
            // Exposure events report only the page id and name. Every other event type also sends
            // product id, title, event name and type through reportEvent2.
            if (TrackingConstants.EXPOSE_EVENT.equals(eventType)) {
                TrackingManager.reportEvent(page, name);
            } else {
                TrackingManager.reportEvent2(page, name, productId,
                        productName, eventName, eventType);
            }
        }
    }

    /**
     * 防止短时间内重复点击
     */
    long lastClickTime = 0;
    /**
     * Two taps count as separate only when they are more than 100 ms apart.
     */
    long clickIntervalMs = 100;// 两次点击的最小间隔(毫秒)

    /**
     * A tap within the interval returns false and leaves lastClickTime unchanged. For example,
     * with lastClickTime at 1000, a tap at 1080 is refused because 80 <= 100, and a tap at 1101 is
     * accepted and stored. Because lastClickTime starts at 0, the first tap is accepted.
     */
    public boolean isClickAllowed() {
        long currentTime = new Date().getTime(); // 用户在这个Activity点击事件的时间戳
        if (currentTime - lastClickTime <= clickIntervalMs) { // 如果当前的时间差值小于我限制的值,返回false
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }
}
