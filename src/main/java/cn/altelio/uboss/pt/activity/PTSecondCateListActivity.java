/*
 * Shows a paged product list for one second-level category passed in through intent extras. start
 * opens the screen only with a non-null context and a non-empty category; onCreate binds views,
 * reads the extras, sets the title and starts refreshing, then installs the refresh and load-more
 * listeners. reloadFirstPage resets paging and empties the list, and loadNextPage advances the
 * page; both call requestProducts, which sends page, page size, region and category to getSkuList
 * with a TuanListObserver.
 */
package cn.altelio.uboss.pt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.adpter.V2TuanItemSkusGridListAdapter;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.params2.ProductParams;
import cn.altelio.uboss.pt.bean.PtTuanItem;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.AltelioTitleView;
import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

import java.util.ArrayList;
import java.util.Map;

public class PTSecondCateListActivity extends BaseActivity {
    private static final String END_TEXT = "到底啦~";
    public static final String EXTRA_CATE = "s_pt_cate";
    public static final String EXTRA_CATE_TITLE = "second_cate_title";
    /**
     * requestProducts sends nothing while this is empty or null.
     */
    String cate = "";
    String cateTitle = "";
    @Bind(R.id.tuan_second_cate_item_list)
    AltelioProductRecyclerView altelioProductRecyclerView;
    @Bind(R.id.second_cate_list_title)
    AltelioTitleView altelioTitleView;
    V2TuanItemSkusGridListAdapter productAdapter;
    ArrayList<PtTuanItem> productList = new ArrayList<>();
    /**
     * Read from the app config once, when the activity object is created.
     */
    int pageSize = Global.getAppConfig().pt_page_size;
    /**
     * Pages are numbered from 1.
     */
    private int page = 1;


    /**
     * 打开二级分类列表页，分类为空时不打开
     */
    public static void start(Context context, String secondCate, String secondCateTitle) {
        // With a null context or an empty category nothing is opened and no error is raised.
        if (context != null && !TextUtils.isEmpty(secondCate)) {
            Intent intent = new Intent(context, PTSecondCateListActivity.class);
            intent.putExtra(EXTRA_CATE, secondCate);
            intent.putExtra(EXTRA_CATE_TITLE, secondCateTitle);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_layout_second_cate_list);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is missing, and a null category makes
        // requestProducts skip the request.
        cate = getIntent().getStringExtra(EXTRA_CATE);
        cateTitle = getIntent().getStringExtra(EXTRA_CATE_TITLE);
        altelioTitleView.setTitleMessage(cateTitle);
        // Starting the refresh calls RefreshListener, which loads the first page (once).
        altelioProductRecyclerView.setRefreshing(true);
        TrackingManager.reportEvent2(TrackingConstants.PAGE_0036, TrackingConstants.BARGAIN_SUBCATEGORY_PAGE, cate, cateTitle, "", TrackingConstants.EXPOSE_EVENT);
    }

    @Override
    public void setListener() {
        altelioProductRecyclerView.setOnRefreshListener(new RefreshListener(this));
        altelioProductRecyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    /**
     * Reset to false whenever the first page is reloaded.
     */
    boolean hasMore = false;

    /**
     * 重新加载第一页
     */
    final void reloadFirstPage() {
        // Page is set back to 1 and the list emptied before the request, so the request asks for
        // the first page.
        altelioProductRecyclerView.setRefreshing(true);
        hasMore = false;
        page = 1;
        productList.clear();
        requestProducts();
    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {
        // The page advances before the request, so after page 2 the request asks for page 3.
        page++;
        requestProducts();
    }

    /**
     * 获取产品列表
     */
    private void requestProducts() {
        String regionId = Global.getRegionId();
        // Region id and category are both required; if either is empty or null only a log line is
        // written and no request is sent.
        if (TextUtils.isEmpty(regionId) || TextUtils.isEmpty(cate)) {
            LogUtils.log("存在必填参数为空");
            return;
        }
        try {
            // Page and size are sent as strings, e.g. page 3 with size 20 gives "3" and "20".
            Map<String, String> mapParams = new ProductParams(context).buildProductParams(page + "", pageSize + "", regionId, cate);
            ApiClient.getInstance().getSkuList(mapParams, new TuanListObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
