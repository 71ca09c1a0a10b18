/*
 * Fills the upper product page from the product held by the presenter. This covers a square image
 * banner, the titles, price and spec, the description, the share row, tag icons and a tag grid, a
 * tip list and a horizontal recommendation list. Views are bound in onCreateView and the presenter
 * arrives through setPresenter. bindViews then runs six setup steps that each read
 * presenter.getGoods(), so it must come after both. The auto-play flag set by setupBanner is
 * shared with onResume and onPause, which restart or stop the banner's turning. Scrolling and
 * clicks on the share row go to helper listener classes that receive this fragment.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.main_activity.contract.HourSkuDetailContract;
import cn.altelio.uboss.main_activity.view.adpter.SkuDetailRecommedProductAdapter;
import cn.altelio.uboss.main_activity.view.adpter.SkuDetailTagAdapter;
import cn.altelio.uboss.main_activity.view.adpter.SkuDetailTipAdapter;
import cn.altelio.uboss.main_activity.view.fragment.base.BaseHourSkuDetailChildFragment;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.RecycleViewDivider;
import cn.altelio.uboss.views.verticalslideview.VerticalScrollView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HourSkuDetailTopFragment extends BaseHourSkuDetailChildFragment {

    @Bind(R.id.fragment_hour_sku_detail_top_scrollview)
    VerticalScrollView scrollView;
    @Bind(R.id.fragment_hour_sku_detail_top_banner_line)
    RelativeLayout convenientBannerLine;
    @Bind(R.id.fragment_hour_sku_detail_top_banner)
    ConvenientBanner convenientBanner;

    @Bind(R.id.fragment_hour_sku_detail_top_banner_index_line)
    LinearLayout bannerIndexLine;

    @Bind(R.id.fragment_hour_sku_detail_top_banner_index1)
    TextView bannerIndex1;
    @Bind(R.id.fragment_hour_sku_detail_top_banner_index2)
    TextView bannerIndex2;

    @Bind(R.id.fragment_hour_sku_detail_top_promote_iv)
    ImageView promote_iv;
    @Bind(R.id.fragment_hour_sku_detail_top_title1_tv)
    TextView title1;
    @Bind(R.id.fragment_hour_sku_detail_top_title2_tv)
    TextView title2;
    @Bind(R.id.fragment_hour_sku_detail_top_price)
    TextView price;
    @Bind(R.id.fragment_hour_sku_detail_top_specification)
    TextView specification;
    @Bind(R.id.fragment_hour_sku_detail_top_tag_line)
    RecyclerView tagLine;

    @Bind(R.id.fragment_hour_sku_detail_top_desciption_line)
    RelativeLayout descriptionLine;
    @Bind(R.id.fragment_hour_sku_detail_top_desciption_title)
    TextView desciptionTitle;

    @Bind(R.id.fragment_hour_sku_detail_top_desciption_ico)
    ImageView desciptionIco;

    @Bind(R.id.fragment_hour_sku_detail_top_desciption)
    TextView desciption;

    @Bind(R.id.fragment_hour_sku_detail_top_tip)
    TextView tip;
    @Bind(R.id.fragment_hour_sku_detail_top_tipList)
    RecyclerView tipList;

    @Bind(R.id.fragment_hour_sku_detail_top_recommend_product_title)
    TextView recommendProductTile;
    @Bind(R.id.fragment_hour_sku_detail_top_recommend_product_list)
    RecyclerView recommendProductList;

    @Bind(R.id.fragment_hour_sku_detail_top_tip_line)
    LinearLayout tipLine;
    @Bind(R.id.fragment_hour_sku_detail_top_recommend_product_line)
    LinearLayout recommendLine;

    private SkuDetailTagAdapter tagAdapter;
    public SkuDetailTipAdapter tipAdapter;
    private SkuDetailRecommedProductAdapter recommendAdapter;

    @Bind(R.id.fragment_hour_sku_detail_top_scroll_tip_line)
    LinearLayout scrollViewLine;

    @Bind(R.id.fragment_hour_sku_detail_top_drop_ico)
    ImageView dropIcon;
    @Bind(R.id.fragment_hour_sku_detail_top_drop_tv)
    TextView dropTv;

    @Bind(R.id.fragment_hour_sku_detail_top_red_package_line)
    LinearLayout redPackageLine;
    @Bind(R.id.fragment_hour_sku_detail_top_red_package_iv)
    ImageView redPackageLineImage;
    @Bind(R.id.fragment_hour_sku_detail_top_red_package_tv)
    TextView redPackageLineTv;
    @Bind(R.id.fragment_hour_sku_detail_top_tag_ico_list)
    LinearLayout tag_ico_list_ll;

    /**
     * Set from getActivity in onCreate and used by the setup steps for layout managers, new image
     * views and resource lookups, so those steps need onCreate to have run.
     */
    protected Context context;
    private HourSkuDetailContract.HourSkuDetailPresenter presenter;


    /**
     * True only when the last setupBanner call that got past its early return found more than one
     * image; it stays false until then.
     */
    private boolean bannerAutoPlay = false;

    public static final int MAX_SCROLL_DISTANCE = 300;
    public ScrollProgressListener scrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_hour_sku_detail_top, container, false);
        ButterKnife.bind(this, view);
        // Until bindProductInfo learns whether detail images exist, the drag hint stays hidden and
        // the scroll view may scroll into its bottom view.
        scrollViewLine.setVisibility(View.GONE);
        scrollView.setCanScrollToBottomView(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes turning at the same 3000 ms interval that setupBanner uses, and only for a
        // multi-image banner.
        if (convenientBanner != null && bannerAutoPlay) {
            convenientBanner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the page timer while the fragment is paused; the isTurning check skips a banner
        // that was never started, such as a single-image one.
        if (convenientBanner != null && convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void scrollToTop() {
        // scrollTo jumps to the top at once, without animation.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void setPresenter(HourSkuDetailContract.HourSkuDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindViews() {
        // Each step reads presenter.getGoods() itself. Calling bindViews again reapplies the text
        // and visibility, but tag icons are added only on the first pass, as the check in
        // bindProductInfo shows.
        setupBanner();
        bindProductInfo();
        setupTagList();
        bindListeners();
        setupTips();
        setupRecommend();
    }

    public void setScrollProgressListener(ScrollProgressListener scrollListener){
        this.scrollListener = scrollListener;
    }

    private void setupBanner() {
        // The banner's height is the screen width screenSize[0], which makes it square. On a
        // 1080-px-wide screen, both the outer RelativeLayout and the banner get a height of 1080
        // px. Each LayoutParams type matches the type of that view's parent.
        int[] screenSize = DisplayUtils.getScreenSize(context);

        // 轮播图，宽高正方形
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenSize[0]);
        convenientBannerLine.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenSize[0]);
        convenientBanner.setLayoutParams(layoutParams);

        List<String> bannerUrls = new ArrayList<>();

        // 获取轮播图
        if (presenter.getGoods().product_images != null) {
            for (int i = 0; i < presenter.getGoods().product_images.size(); i++) {
                bannerUrls.add(presenter.getGoods().product_images.get(i));
            }
        }
        // With no images, the method returns here after sizing the banner but before setting the
        // index text and pages, and bannerAutoPlay keeps its previous value.
        if (bannerUrls == null || bannerUrls.size() == 0) return;

        // Example: three images give bannerAutoPlay true, index text "1" and "3", a visible index
        // line and a page turn every 3000 ms. One image gives no turning and a hidden index line.
        if (bannerUrls.size() > 1) {
            bannerAutoPlay = true;
        } else {
            bannerAutoPlay = false;
        }

        // 设置当前轮播索引及总索引数
        bannerIndex1.setText("1");
        bannerIndex2.setText("" + bannerUrls.size());

        // 设置轮播图
        convenientBanner.setPages(new HourSkuBannerFactory(this), bannerUrls).setOnPageChangeListener(new HourSkuBannerPageListener(this));
        if (bannerAutoPlay) {
            convenientBanner.startTurning(3000);

            bannerIndexLine.setVisibility(View.VISIBLE);
        } else {
            bannerIndexLine.setVisibility(View.GONE);
        }
        convenientBanner.setCanLoop(false);
    }

    private void bindProductInfo() {
        ProductDetailInfo productDetailInfo = presenter.getGoods();
        if (productDetailInfo == null) return;
        // Only a promote value of 1 shows the promote image; any other value hides it.
        if (productDetailInfo.promote == 1) {
            promote_iv.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(productDetailInfo.promote_img, promote_iv);
        } else {
            promote_iv.setVisibility(View.GONE);
        }
        title1.setText(productDetailInfo.getTitle());
        title2.setText(productDetailInfo.getPro_sub_title());

        // 价格
        price.setText(productDetailInfo.getVip_price());

        // 规格
        specification.setText(productDetailInfo.getSpec());

        // 商品描述
        desciptionTitle.setText(productDetailInfo.description_title);

        ImageLoaderUtil.displayImage(productDetailInfo.description_ico, desciptionIco);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole description
        // row; the text is still set below.
        if (TextUtils.isEmpty(productDetailInfo.description_content)) {
            descriptionLine.setVisibility(View.GONE);
        } else {
            descriptionLine.setVisibility(View.VISIBLE);
        }
        desciption.setText(productDetailInfo.description_content);

        if (presenter.getGoods().share_info != null) {
            ImageLoaderUtil.displayImage(productDetailInfo.share_info.share_banner, redPackageLineImage);
            // The text says that share_times people have already shared this product. The row
            // shows only when share_info exists.
            redPackageLineTv.setText("已经有" + productDetailInfo.share_info.share_times + "人分享了该商品");
            redPackageLine.setVisibility(View.VISIBLE);
        } else {
            redPackageLine.setVisibility(View.GONE);
        }

        // With detail images, the drag hint shows and the scroll view is kept from scrolling into
        // its bottom view. Without them, the hint hides and the bottom view can be reached, as set
        // in onCreateView.
        if (null != productDetailInfo.detail_images && productDetailInfo.detail_images.size() > 0) {
            scrollViewLine.setVisibility(View.VISIBLE);
            scrollView.setCanScrollToBottomView(false);
        } else {
            scrollViewLine.setVisibility(View.GONE);
            scrollView.setCanScrollToBottomView(true);
        }
        ArrayList<String> tag_ico_list = productDetailInfo.tag_ico_list;

        // tag标签头的图标显示
        if (tag_ico_list_ll.getChildCount() == 1 && null != tag_ico_list && tag_ico_list.size() > 0) {
            for (int i = tag_ico_list.size() - 1; i >= 0; i--) {

                ImageView imageView = new ImageView(context);
                // Each icon gets a 15 dp maximum height and 10 px of right padding to space it
                // from the next.
                imageView.setMaxHeight(DisplayUtils.dpToPx(context, 15.0F));
                imageView.setPadding(0, 0, 10, 0);
                ImageLoaderUtil.displayImage(tag_ico_list.get(i), imageView);
                tag_ico_list_ll.addView(imageView, 0);
            }
        }
    }

    /**
     * 提示相关
     */
    private void setupTips() {
        // The tip section appears only with a non-empty tips list. Its title is wrapped in 【 】, so
        // a title "Note" shows as 【Note】.
        if (null != presenter.getGoods().tips && presenter.getGoods().tips.size() > 0) {
            tipLine.setVisibility(View.VISIBLE);
            tipAdapter = new SkuDetailTipAdapter();
            tipAdapter.setTips(presenter.getGoods().tips);

            tip.setText("【" + presenter.getGoods().tips_title + "】");
            tipList.setLayoutManager(new LinearLayoutManager(context));

            tipList.setAdapter(tipAdapter);
        } else {
            tipLine.setVisibility(View.GONE);
        }
    }

    /**
     * 推荐列表相关
     */
    private void setupRecommend() {
        // The adapter is handed the presenter rather than product_list; in this method the list
        // only decides whether the section shows.
        if (null != presenter.getGoods().product_list && presenter.getGoods().product_list.size() > 0) {

            recommendLine.setVisibility(View.VISIBLE);
            recommendProductTile.setText(presenter.getGoods().product_title);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Horizontal orientation lays the recommended products out in one row that scrolls
            // sideways.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendProductList.setLayoutManager(layoutManager);
            recommendAdapter = new SkuDetailRecommedProductAdapter();
            recommendAdapter.setPresenter(presenter);
            recommendProductList.setAdapter(recommendAdapter);
        } else {
            recommendLine.setVisibility(View.GONE);
        }
    }

    private void setupTagList() {
        // The span count equals the number of descriptions, so all tags sit in one row. It is kept
        // at 1 or more, since GridLayoutManager rejects a span count below 1.
        int tagCount = presenter.getGoods().product_description_list == null ? 0 : presenter.getGoods().product_description_list.size();
        GridLayoutManager layoutManager = new GridLayoutManager(context, Math.max(1, tagCount));
        tagLine.setLayoutManager(layoutManager);
        tagAdapter = new SkuDetailTagAdapter();
        // A null description list still builds a one-span grid and passes null to the adapter.
        tagAdapter.setTags(presenter.getGoods().product_description_list);
        tagLine.setAdapter(tagAdapter);

        // Separates tags with a 0.5 dp divider in whiter_color.
        RecycleViewDivider divider = new RecycleViewDivider(context, 1,
                DisplayUtils.dpToPx(context, 0.5f), context.getResources().getColor(R.color.whiter_color));
        tagLine.addItemDecoration(divider);
    }

    public void bindListeners() {
        // Both helpers receive this fragment rather than single views.
        scrollView.setScrollViewListener(new HourSkuScrollListener(this));
        redPackageLine.setOnClickListener(new HourSkuEventBusClickListener(this));
    }

    void refreshIfConnected(Context context) {
        // Calls presenter.share() only when ToastUtils2 reports a network connection, using the
        // passed context rather than the field. When offline, this method does nothing.
        if (ToastUtils2.isNetworkAvailable(context)) {
            presenter.share();
        }
    }

    public void updateDropHint(int state) {
        // State 0 sets rotation 0 with the prompt to keep dragging to see the image-and-text
        // details. Any other value turns the icon 180 degrees, with the prompt to pull down to
        // return to the product info.
        if (state == 0) {
            dropIcon.setRotation(0);
            dropTv.setText("继续拖动，查看图文详情");
        } else {
            dropIcon.setRotation(180);
            dropTv.setText("下拉回到商品信息");
        }
    }

    /**
     * Stored by setScrollProgressListener in the public scrollListener field; nothing in this
     * class calls onProgress.
     */
    public interface ScrollProgressListener {
        void onProgress(float p);
    }
}
