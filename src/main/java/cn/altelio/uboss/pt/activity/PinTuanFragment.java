/*
 * Shows the group-buying goods list for the current region, with an optional banner header and a
 * message header above it. Loads start from onResume via refreshData, from pull-to-refresh, from
 * reaching the bottom, from scroll preloading, or from resetRegion via onRefresh. Each of these
 * goes through loadGoods, which uses page and hasMore to send one page request at a time. Replies
 * come back through onSuccess and onError by tag: 1031 for goods, whose data is passed on to the
 * handler, and 1038 for a PtCodeData reply, which opens PinTuanOpenGroupActivity. The region id
 * from Global decides whether goods load or the empty layout with its reset button shows.
 */
package cn.altelio.uboss.pt.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.BaseFragment;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.BannerGroup;
import cn.altelio.uboss.pt.adapter.PinTuanGoodsAdapter;
import cn.altelio.uboss.pt.bean.MsgData;
import cn.altelio.uboss.pt.bean.PtCodeData;
import cn.altelio.uboss.pt.bean.PtHomeData;
import cn.altelio.uboss.pt.bean.PtTuanItem;
import cn.altelio.uboss.pt.detail.PinTuanDetailRequest;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.BannerLoader;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.views.BannerCycleView;
import cn.altelio.uboss.views.CircleImageView2;
import cn.altelio.uboss.views.CustomListView;
import cn.altelio.uboss.views.CustomListView.OnLoadMoreListener;
import cn.altelio.uboss.views.CustomListView.OnRefreshListener;
import cn.altelio.uboss.views.CustomListView.OnScrollPlaceListener;

import com.android.volley.VolleyError;

import java.util.ArrayList;

public class PinTuanFragment extends BaseFragment implements View.OnClickListener,
    ResultCallback,OnLoadMoreListener,OnRefreshListener,OnScrollPlaceListener{

  private View rootView;

  CustomListView listView;
  private BannerCycleView bannerView;
  LinearLayout emptyLayout;
  private Button regionButton;
  private View bannerHeader;
  private ImageView backToTopView;

  // 拼团消息

  // 开团消息推荐商品的团id
  private String msgTuanId;
  private String msgContent;

  private View msgHeader;
  private CircleImageView2 msgAvatar;
  private TextView msgTitle;
  private LinearLayout msgLayout;
  EditText msgInput;
  private Button msgButton;


  ApiResponse<PtHomeData> goodsResponse;
  private ApiResponse<PtCodeData> groupResponse;

  PinTuanGoodsAdapter goodsAdapter;


  private String regionId;
  /**
   * Counts requested pages: loadGoods increments it before each request, so the first request
   * after a reset asks for page 1.
   */
  int page = 0;
  private int pageSize = 8;

  ArrayList<PtTuanItem> goods = new ArrayList<>();

  boolean refreshing = false;
  /**
   * Allows one scroll-triggered preload; onScroll clears it after firing.
   */
  boolean canPreload = true;
  /**
   * Gate for loadGoods: it is cleared as each request starts, so no second request goes out until
   * something sets it true again, as onRefresh and refreshData do.
   */
  boolean hasMore = true;

  /**
   * Keeps the message header from being inflated and added twice; onResume clears it when it
   * removes the header.
   */
  private boolean msgHeaderAdded = false;

  /**
   * A goods response with data is processed by this handler as message 1031, not inside
   * onSuccess.
   */
  private Handler handler = new PinTuanHandler(this);

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.pt_fragment_pin_tuan, container, false);
    // findViews must run first because initAdapter and initListeners use the views it looks up.
    findViews();
    initAdapter();
    initListeners();
    return rootView;
  }

  public void findViews() {
    listView = (CustomListView) rootView.findViewById(R.id.pull_to_refresh_view);
    emptyLayout = (LinearLayout) rootView.findViewById(R.id.pt_region_error_layout);
    regionButton = (Button) rootView.findViewById(R.id.pt_region_reset_button);
    backToTopView = (ImageView) rootView.findViewById(R.id.back_to_top);
  }

  /**
   * 初始化头部banner
   */
  private void initBanner() {
    // The header is added only when the app config enables it; otherwise bannerHeader and
    // bannerView stay null, and later null checks rely on that.
    if (Global.getAppConfig().if_pt_banner_show) {
      bannerHeader = LayoutInflater.from(context).inflate(R.layout.pt_layout_banner, null);
      bannerView = (BannerCycleView) bannerHeader.findViewById(R.id.pt_banner_view);
      // 动态计算banner的高度
      int height = AppUtils.getScreenWidth(context) * 5 / 16;
      // Integer math, e.g. a 1080-pixel-wide screen gives 1080 * 5 / 16 = 337.
      bannerView.getLayoutParams().height = height;
      listView.addHeaderView(bannerHeader);
    } else {
      LogUtils.log("\u4e0d\u663e\u793a\u62fc\u56e2banner");
      ToastUtils2.show(context, "\u4e0d\u663e\u793a\u62fc\u56e2banner");
    }
  }

  private void initMsgHeader() {
    msgHeader = LayoutInflater.from(context).inflate(R.layout.pt_layout_msg_header, null);
    msgAvatar = (CircleImageView2) msgHeader.findViewById(R.id.pt_msg_avatar);
    msgTitle = (TextView) msgHeader.findViewById(R.id.pt_msg_title);
    msgLayout = (LinearLayout) msgHeader.findViewById(R.id.pt_msg_layout);
    msgInput = (EditText) msgHeader.findViewById(R.id.pt_msg_input);
    msgButton = (Button) msgHeader.findViewById(R.id.pt_msg_button);
    listView.addHeaderView(msgHeader);
    // Each click listener is given this fragment.
    msgAvatar.setOnClickListener(new AvatarClickListener(this));
    msgLayout.setOnClickListener(new MsgLayoutClickListener(this));
    msgButton.setOnClickListener(new MsgButtonClickListener(this));
  }

  final void openTuanDetail() {
    // There is no tuan id until updateMsgHeader has stored one, so earlier clicks do nothing.
    if (msgTuanId == null) {
      return;
    }
    Bundle args = new Bundle();
    args.putString("pt_msg_tuan_id", msgTuanId);
    args.putString("pt_msg_content", msgContent);
    openActivity(PT_KaiTuanDetailActivity.class, args);
  }

  /**
   * 初始化拼团商品适配器
   */
  public void initAdapter() {
    // The adapter gets the same goods list instance this fragment holds.
    goodsAdapter = new PinTuanGoodsAdapter(context, goods);
    listView.setAdapter(goodsAdapter);
    listView.setScrollPlaceListener(this);
    initBanner();
  }

  /**
   * 刷新拼团商品数据
   */
  private void refreshData() {
    // Resets paging the same way onRefresh does, then takes the region from Global.
    page = 0;
    hasMore = true;
    refreshing = true;

    // 如果region_id为空则提示
    regionId = Global.getRegionId();
    // Banner visibility follows the new region even when no goods will load.
    updateBannerVisibility();
    if (TextUtils.isEmpty(regionId)) {
      emptyLayout.setVisibility(View.VISIBLE);
    } else {
      emptyLayout.setVisibility(View.GONE);
      loadGoods();
    }
  }

  /**
   * 设置listview的加载、刷新和点击监听
   */
  public void initListeners() {
    listView.setOnLoadMoreListener(this);
    listView.setOnRefreshListener(this);
    regionButton.setOnClickListener(this);
    backToTopView.setOnClickListener(this);
  }

  /**
   * 根据区域id更新头部banner的显示和隐藏
   */
  private void updateBannerVisibility() {
    BannerLoader bannerLoader = new BannerLoader(context, 99);
    boolean success = bannerLoader.load(bannerView, regionId);
    if (bannerHeader != null) {
      // The banner shows only when the loader succeeds and the config has images for this region;
      // otherwise it is hidden and removed from the list.
      if (success && hasBannerImages()) {
        bannerHeader.setVisibility(View.VISIBLE);
        // Re-adds the banner only while fewer than two headers are attached, which keeps repeated
        // calls from adding it again.
        if (listView.getHeaderViewsCount() < 2) {
          listView.addHeaderView(bannerHeader);
        }
      } else {
        LogUtils.log("\u79fb\u9664\u62fc\u56e2Banner\u56fe");
        bannerHeader.setVisibility(View.GONE);
        listView.removeHeaderView(bannerHeader);
      }
    }
  }

  private boolean hasBannerImages() {
    // Config banner groups are matched by the key "c" plus the region id, e.g. region 12 looks for
    // key c12, and the group must hold at least one image.
    String key = "c" + regionId;
    for (BannerGroup group : Global.getAppConfig().pt_banner) {
      if (key.equals(group.key) && group.img.size() > 0) {
        return true;
      }
    }
    return false;
  }

  final void updateMsgHeader() {
    // Expects goodsResponse.data to be non-null, as it is whenever onSuccess posts message 1031.
    MsgData msg = goodsResponse.data.pt_msg;
    // When the response has no message or its flag is off, nothing changes, so an existing header
    // keeps its old content.
    if (msg == null || !msg.if_pt_msg) {
      return;
    }
    // The header is built lazily on the first message that is switched on.
    if (!msgHeaderAdded) {
      msgHeaderAdded = true;
      initMsgHeader();
    }
    msgTuanId = msg.pt_msg_tuan_id;
    msgContent = msg.pt_msg_content;
    if (msgTitle != null) {
      msgTitle.setText(msg.pt_msg_title + "");
    }
    String baseUrl = Global.getImageBaseUrl();
    // The avatar URL is the global image base URL with the relative image path appended, and a
    // default user drawable is passed along.
    String url = baseUrl + msg.pt_msg_img;
    ImageLoaderUtil.displayImage(url, msgAvatar, R.drawable.user_img_default);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_to_top: {
        LogUtils.log("\u56de\u5230\u9876\u90e8");
        listView.smoothScrollToPosition(0);
        break;
      }
      case R.id.pt_region_reset_button: {
        resetRegion();
        break;
      }
    }
  }

  private void resetRegion() {
    // Without an app config there is no default region, so only a message is shown.
    if (Global.getAppConfig() != null) {
      // regionId is set before onRefresh so that loadGoods requests goods for the default region;
      // it is also written into the global shop info.
      regionId = Global.getAppConfig().default_region_id;
      // 修改后更新用户全局变量
      Global.getShopInfo().region_id = regionId;
      NavigationUtils.switchMainTab(context, 1);
      emptyLayout.setVisibility(View.GONE);
      onRefresh();// 更新内容，加载数据
      updateBannerVisibility();
    } else {
      ToastUtils2.show(context, "\u83b7\u53d6\u9ed8\u8ba4\u533a\u57dfID\u5931\u8d25");
    }
  }

  /**
   * 滑到底部加载更多
   */
  @Override
  public void onLoadMore() {
    LogUtils.log("\u5230\u5e95\u90e8\u52a0\u8f7d");
    // Does nothing while hasMore is false.
    loadGoods();
  }

  /**
   * 下拉刷新数据
   */
  @Override
  public void onRefresh() {
    // Resets to the first page; the next loadGoods raises page to 1.
    page = 0;
    hasMore = true;
    refreshing = true;
    loadGoods();
  }


  public void loadGoods() {
    if (hasMore) {
      page++;
      // hasMore is cleared before sending, so scroll, load-more and preload triggers that arrive
      // meanwhile are ignored.
      hasMore = false;
      Global.ptNeedReload = false;
      // 获取拼团商品列表数据
      PinTuanDetailRequest request = new PinTuanDetailRequest(context, requestQueue, this);
      request.requestGoods(regionId, page, pageSize);
    }
  }

  final void loadGroupCode(String orderId){
    PinTuanDetailRequest request = new PinTuanDetailRequest(context,requestQueue,this);
    request.requestGroupCode(orderId);
  }

  /**
   * 接口访问成功，得到server响应数据
   * 
   * @param response 对应的bean
   * @param tag 对应的标签
   */
  @Override
  public void onSuccess(Object response, int tag) {
    switch (tag) {
      case 1031: {
        // Both list states are ended before the response is checked, so a null or data-less
        // response still ends them.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();

        goodsResponse = (ApiResponse<PtHomeData>) response;
        if (goodsResponse != null) {
          int retCode = goodsResponse.ret;
          LogUtils.log("\u83b7\u53d6\u5546\u54c1\u5217\u8868ret:" + retCode);
          if (goodsResponse.data != null) {
            // The data is processed on the handler as message 1031 rather than here, and
            // goodsResponse stays set for it to read.
            handler.sendEmptyMessage(1031);
          } else if (retCode < 0) {
            LogUtils.log(goodsResponse.msg);
            ToastUtils2.show(context, goodsResponse.msg);
          }
        }
        break;
      }
      case 1038: {
	groupResponse=(ApiResponse<PtCodeData>)response;
	if(groupResponse != null){
	  int retCode=groupResponse.ret;
	  LogUtils.log("\u83b7\u53d6\u62fc\u56e2code\u63a5\u53e3ret:"+retCode);
	  if(groupResponse.data != null){
	    Bundle args=new Bundle();
	    args.putString("pt_order_id_str", groupResponse.data.pt_order_id);
	    // The order id from the response and the fixed open-ui id "2" are passed to the next
	    // screen.
	    args.putString("pt_open_ui_id_str", "2");
	    NavigationUtils.startActivity(context, PinTuanOpenGroupActivity.class,args);

	  }else if(retCode == -99){
	    LogUtils.log(groupResponse.msg+"\u53c2\u6570\u9519\u8bef \u6216code\u9519\u8bef");
	    ToastUtils2.show(context, groupResponse.msg);
	  }

	}

      }
      default:
        break;
    }
  }

  /**
   * 数据请求失败，得到server返回的错误
   * 
   * @param error 请求错误
   * @param tag 对应的标签
   */
  @Override
  public void onError(VolleyError error, int tag) {
    switch (tag) {
      case 1031: {
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        LogUtils.log("\u83b7\u53d6\u62fc\u56e2\u5546\u54c1\u5217\u8868\u5f02\u5e38");
        break;
      }
      case  1038:
	LogUtils.log("\u83b7\u53d6\u62fc\u56e2code\u63a5\u53e3\u5f02\u5e38");
	break;
      default:
        LogUtils.log("\u7f51\u7edc\u6570\u636e\u8bf7\u6c42\u5931\u8d25\u5904\u7406,\u6ca1\u6709\u5339\u914d\u7684\u6807\u7b7etag");
        break;
    }
    // Every failed tag ends by hiding loading and showing the generic server error string.
    hideLoading();
    ViewUtils.showMessage(context, getString(R.string.error_server));
  }



  @Override
  public void onResume() {
    // Banner cycling restarts on each resume and is stopped in onDestroy.
    if (bannerView != null) {
      bannerView.start();
    }
    if (Global.needRefresh || Global.needReload) {
      // Removing the header and clearing its flag makes the next goods response rebuild it.
      if (msgHeader != null) {
        listView.removeHeaderView(msgHeader);
        msgHeaderAdded = false;
      }
      refreshData();
      // A set skipRefresh is consumed instead, leaving needRefresh or needReload set so the next
      // resume refreshes again.
      if (Global.skipRefresh) {
        Global.skipRefresh = false;
      } else {
        Global.needRefresh = false;
        Global.needReload = false;
      }
    }
    super.onResume();
  }

  @Override
  public void onDestroy() {
    hideLoading();
    if (bannerView != null) {
      bannerView.stop();
    }
    super.onDestroy();
  }

  @Override
  public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // The back-to-top button shows once the first visible position is 3 or more.
    if(firstVisibleItem>2){
        backToTopView.setVisibility(View.VISIBLE);
    } else{
        backToTopView.setVisibility(View.GONE);
    }
    if (canPreload) {
      // Preloads when four or fewer items remain from the first visible one, e.g. 20 total with
      // position 16 first gives 4 and triggers a load.
      int loadThreadhold = totalItemCount - firstVisibleItem;
      if (loadThreadhold <= 4) {
        LogUtils.log("\u9884\u52a0\u8f7d\u5546\u54c1:" + loadThreadhold);
        loadGoods();
        // Cleared after firing, so later scrolls don't preload while it stays false.
        canPreload = false;
      }
    }
  }
}
