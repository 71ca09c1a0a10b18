/*
 * Shows the detail of one group-buy order. It reads the group-order id from the launching intent
 * and requests the order detail with itself as the callback; a successful response is stored in
 * detail, and refreshView builds the product, status text, countdown, member grid and member list
 * from it. The layout branches on detail.status: WAIT and OPEN mean the group is still recruiting,
 * while FAIL1, FAIL3 and SUCC go through showResult. The list toggle and the bottom buttons follow
 * the same split. The detail is requested again each time the activity restarts.
 */
package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyOrderListActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.pt.adapter.PeopleGroupAdapter;
import cn.altelio.uboss.pt.adapter.PeopleListAdapter;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.pt.bean.PtPosition;
import cn.altelio.uboss.pt.params.PtDetailRequest;
import cn.altelio.uboss.pt.presenter.PtCheckoutPresenter;
import cn.altelio.uboss.pt.views.DrainageSeemView;
import cn.altelio.uboss.pt.views.PT_Rule_View;
import cn.altelio.uboss.utils.CountDownUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.PriceUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.ShareDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类描述：拼团开团详情页面
 */

@SuppressLint("HandlerLeak")
@NBSInstrumented
public class PinTuanOpenGroupActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

    private AltelioTitleView titleView;// 标题栏
    private ImageView noMessageImage;// 坏掉的图像图片显示
    private ScrollView scrollView;
    private ImageView successImage;// 拼圖成功的图标
    private TextView successText;// 状态显示文本
    private RelativeLayout goodsMessageLayout;// 商品信息显示布局
    private ImageView goodsImage;// 商品图片显示
    private TextView goodsNameText;// 商品名称显示
    private TextView peopleNumText;// 商品拼圖的人数
    private TextView priceText;// 商品拼圖售价
    private ImageView statusImage;// 拼圖状態图片

    private PeopleGroupAdapter gridAdapter;// 多列人员的适配器
    private ListView gridListView;// 多列人员显示
    private ImageView gridMoreImage;// 查看更多的标识

    private TextView needNumText;// 需要拼圖的人数文本显示
    private RelativeLayout runningPayTimeLayout;// 拼圖进行时付款时显示布局
    private LinearLayout runningPayTimeLine;// 拼圖进行时付款时间界线显示
    private TextView successPayTimeText;// 拼圖成功显示的文本
    private TextView remainTimeText;// 拼圖剩余时间显示
    private TextView remainTimeText2;// 拼圖剩余时间显示
    private TextView remainTimeText3;// 拼圖剩余时间显示

    private RelativeLayout listToggleLayout;// 人员列表开合的布局
    private TextView listToggleText;// 人员列表开合的文本
    private ImageView listToggleImage;// 人员开合图片

    private PeopleListAdapter listAdapter;// 人员列表的适配器
    private ListView memberListView;// 拼團參與人员列表

    private DrainageSeemView drainageView;// 相似商品推荐

    private Button moreButton;// 更多拼團的按钮
    private Button getPeopleButton;// 找人拼圖的按钮
    private Button moreGetPeopleButton;// 拼团结束后显示的按钮
    private PT_Rule_View ruleView;// 拼团的流程走向
    private TextView myDetailText;// 我的订单显示文本

    /**
     * Last successful detail response, kept from onSuccess.
     */
    private ApiResponse<PtOrderDetail> detailResponse;

    String orderId = "";// 訂單号
    private String ptOrderId = "";// 拼團訂單号
    String openUiId = "";// 開團UI显示判断标识

    /**
     * Starts as an empty object rather than null, because click handlers read its fields
     * (if_in_member, status, position) before any response has arrived.
     */
    PtOrderDetail detail = new PtOrderDetail();// 參與拼圖的订单信息

    /**
     * Cleared by showResult once the group has an outcome, whether success or failure.
     */
    boolean pending = true;/* 拼圖进行标识 */
    /**
     * Backing list for the member grid, rebuilt by fillPositions on each refresh and capped at 50
     * entries.
     */
    private List<PtPosition> positionList = new ArrayList<PtPosition>();// 网格显示的人员列表
    /**
     * Opaque ARGB color used to highlight the missing-member count in needNumText.
     */
    private int highlightColor = 0xFFFF9601;// 标识高亮显示
    /**
     * Tracks whether the member list is currently expanded; setListExpanded keeps it in step with
     * the toggle label and arrow.
     */
    private boolean isListExpanded = false;// 拼圖信息显示的标识
    /**
     * Receives message 1035 from onSuccess and is passed to the checkout presenter in joinGroup.
     */
    private Handler handler = new OpenGroupHandler(this);
    /**
     * Passed to PeopleGroupAdapter so it can size the grid cells to the screen.
     */
    private int screenWidth;// 机器屏幕的宽度

    /**
     * 基本的生命周期管理
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initData and loadDetail run, and listeners are attached last,
        // after the views are bound.
        setContentView(R.layout.pt_layout_ptopen_detatil);
        initView();
        initData();
        loadDetail();
        setListener();
    }

    @Override
    @SuppressLint("CutPasteId")
    public void initView() {
        // Read once here and handed to the grid adapter created further down.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        titleView = (AltelioTitleView) findViewById(R.id.pt_opendetail_title_view);// 标题栏
        titleView.setTitleMessage(getResources().getString(R.string.pt_opendetail_title_string));
        noMessageImage = (ImageView) findViewById(R.id.pt_opendetail_no_get_message_iv);// 坏掉的图片
        scrollView = (ScrollView) findViewById(R.id.pt_opendetail_scrollview);
        successImage = (ImageView) findViewById(R.id.pt_opendetail_success_iv);// 拼圖成功的图标
        successText = (TextView) findViewById(R.id.pt_opendetail_success_tv);// 状态显示文本

        goodsMessageLayout = (RelativeLayout) findViewById(R.id.pt_opendetail_goods_mesage_rel);// 商品信息的布局显示
        goodsImage = (ImageView) findViewById(R.id.pt_opendetail_goods_image_iv);// 商品显示的图片
        goodsNameText = (TextView) findViewById(R.id.pt_opendetail_goods_name_tv);// 商品的名字
        peopleNumText = (TextView) findViewById(R.id.pt_opendetail_goods_people_num_tv);// 商品拼圖的人数
        priceText = (TextView) findViewById(R.id.pt_opendetail_goods_price_tv);// 拼圖的售价
        statusImage = (ImageView) findViewById(R.id.pt_opendetail_people_pintuan_status_iv);// 拼圖状態图片标识

        gridListView = (ListView) findViewById(R.id.pt_opendetail_people_gridvew_listview);// 多列的放置在一個ListView里面
        gridMoreImage = (ImageView) findViewById(R.id.pt_opendetail_people_gridvew_listview_iv);// 更多人员显示的图标

        needNumText = (TextView) findViewById(R.id.pt_opendetail_people_need_num_label_tv);// 需要多少人
        runningPayTimeLayout = (RelativeLayout) findViewById(R.id.pt_opendetail_people_detail_runnting_paytime_rel);// 拼圖進行时间
        runningPayTimeLine = (LinearLayout) findViewById(R.id.pt_opendetail_people_detail_runnting_paytime_line);// 拼圖進行时间的竖线
        successPayTimeText = (TextView) findViewById(R.id.pt_opendetail_people_detail_yes_success_paytime_tv);// 拼圖成功后显示的时间
        remainTimeText = (TextView) findViewById(R.id.pt_opendetail_people_detail_need_remaintime_tv);// 拼圖剩余时间显示
        remainTimeText2 = (TextView) findViewById(R.id.pt_opendetail_people_detail_need_remaintime_tv2);// 拼圖剩余时间显示
        remainTimeText3 = (TextView) findViewById(R.id.pt_opendetail_people_detail_need_remaintime_tv3);// 拼圖剩余时间显示

        listToggleLayout = (RelativeLayout) findViewById(R.id.pt_opendetail_people_detail_listview_show_gone_rel);// 人员列表开合的布局
        listToggleText = (TextView) findViewById(R.id.pt_opendetail_people_detail_listview_show_gone_tv);// 人员列表开合的文本
        listToggleImage = (ImageView) findViewById(R.id.pt_opendetail_people_detail_listview_show_gone_iv);// 人员列表开合的图标

        memberListView = (ListView) findViewById(R.id.pt_opendetail_people_detail_listview);// 拼圖的参与人员的List列表列表

        drainageView = (DrainageSeemView) findViewById(R.id.pt_opendetail_like_drainage_view);// 相似商品推荐

        moreButton = (Button) findViewById(R.id.pt_opendetail_botton_more_btn);// 更多拼图的按钮
        getPeopleButton = (Button) findViewById(R.id.pt_opendetail_botton_getPeople_btn);// 找人拼团的按钮,呼唤小伙伴入团
        moreGetPeopleButton = (Button) findViewById(R.id.pt_opendetail_botton_more_getPeople_btn);// 拼团结束后的按钮显示

        // Initial button state is the recruiting layout; showResult swaps these for the single
        // post-group button.
        moreButton.setVisibility(View.VISIBLE);
        getPeopleButton.setVisibility(View.VISIBLE);
        moreGetPeopleButton.setVisibility(View.GONE);

        ruleView = (PT_Rule_View) findViewById(R.id.pt_opendetail_rule_view);// 规则的显示
        // Progress step 3 is the recruiting stage; showResult advances it to 4 when the group has
        // an outcome.
        ruleView.set_pt_rule_progress(3);

        myDetailText = (TextView) findViewById(R.id.pt_opendetail_my_detail_tv);// 我的订单显示

        gridAdapter = new PeopleGroupAdapter(PinTuanOpenGroupActivity.this, screenWidth);
        gridListView.setAdapter(gridAdapter);
        // Nested lists inside a ScrollView do not size themselves to their content, so the height
        // is set explicitly here and again after every adapter change on this screen.
        ToastUtils2.setListViewHeight(gridListView);

        listAdapter = new PeopleListAdapter(this);
        memberListView.setAdapter(listAdapter);
        ToastUtils2.setListViewHeight(memberListView);

        // Both calls, together with the focus request below, keep the page opened at its top
        // rather than scrolled to a list that takes focus.
        scrollView.scrollTo(0, 0);// 上移
        scrollView.smoothScrollTo(0, 0);// 上移

        successText.setFocusable(true);
        successText.setFocusableInTouchMode(true);
        successText.requestFocus();// 让状态文本获得焦点
    }

    @Override
    public void initData() {// 获取从其他界面传入的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The group-order id drives loadDetail; if the extra is missing or empty, no request
            // is made.
            ptOrderId = bundle.getString("pt_order_id_str");
            openUiId = bundle.getString("pt_open_ui_id_str");
            // The plain order id is only read when the screen was opened in mode "1"; the same
            // mode later decides whether the success alert is shown.
            if ("1".equals(openUiId)) {
                orderId = bundle.getString("order_id_str");
            }
        }
    }

    /** 获取拼图详情 */
    public void loadDetail() {
        // Result is delivered asynchronously to onSuccess or onError on this activity, under flag
        // 1035 for the detail.
        if (!TextUtils.isEmpty(ptOrderId)) {
            PtDetailRequest request = new PtDetailRequest(context, requestQueue, this);
            request.requestOrderDetail(ptOrderId);
        }
    }

    @Override
    public void setListener() {
        goodsMessageLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        getPeopleButton.setOnClickListener(this);
        moreGetPeopleButton.setOnClickListener(this);
        myDetailText.setOnClickListener(this);
        listToggleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Click tracing hooks bracket the whole switch, so every branch must fall through to the
        // exit call below.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.pt_opendetail_goods_mesage_rel:// 商品信息布局
                TCAgent.onEvent(context, "点击拼团活动到商品详情");
                openGoodsDetail();
                break;
            case R.id.pt_opendetail_botton_more_btn:// 更多拼团
                TCAgent.onEvent(context, "点击拼团活动到更多拼团");
                NavigationUtils.switchMainTab(context, 1);
                break;
            case R.id.pt_opendetail_botton_getPeople_btn:// 找人拼团
                // One button with two roles: members share an invite, non-members join the group
                // directly.
                if (detail.if_in_member) {// 邀请他人拼团
                    TCAgent.onEvent(context, "点击拼团活动邀请好友");
                    showInviteDialog();
                } else {// 直接拼团
                    // Passes the located position id when one exists, otherwise an empty string;
                    // only the located path records an analytics event.
                    if (Global.getLocationData() != null && Global.getLocationData().id != null) {
                        TCAgent.onEvent(context, "点击拼团活动我要参团");
                        joinGroup(Global.getLocationData().id);
                    } else {// 没有定位
                        joinGroup("");
                    }
                }
                break;
            case R.id.pt_opendetail_botton_more_getPeople_btn:// 拼团结束后的按钮显示
                NavigationUtils.switchMainTab(context, 1);
                break;

            case R.id.pt_opendetail_people_detail_listview_show_gone_rel:// list显示隐藏的控制
                // Collapsing mirrors the default state that refreshView sets up.
                if (isListExpanded) {
                    // 收起所有参团信息
                    TCAgent.onEvent(context, "点击收起所有参团信息");
                    setListExpanded(false);
                    if ("WAIT".equals(detail.status)) {
                        // For recruiting groups only lists with more than three members are
                        // folded; shorter lists have no toggle at all.
                        if (detail.position.size() > 3) {
                            listAdapter.setCollapsed(true);// 折叠列表
                            ToastUtils2.setListViewHeight(memberListView);
                        }
                    } else if ("OPEN".equals(detail.status)) {
                        if (detail.position.size() > 3) {
                            listAdapter.setCollapsed(true);// 折叠列表
                            ToastUtils2.setListViewHeight(memberListView);
                        }
                    } else {// 拼团已结束
                        // Ended groups hide the member list and pay-time block completely rather
                        // than folding them, and clip the grid only when the group size is over
                        // 10.
                        runningPayTimeLayout.setVisibility(View.GONE);
                        listAdapter.setCollapsed(false);
                        ToastUtils2.setListViewHeight(memberListView);
                        memberListView.setVisibility(View.GONE);
                        if (detail.type_size > 10) {
                            gridAdapter.setLimitRows(true);
                            ToastUtils2.setListViewHeight(gridListView);
                            gridMoreImage.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    TCAgent.onEvent(context, "点击查看所有参团信息");
                    setListExpanded(true);
                    // Expanding undoes whichever collapse refreshView or the branch above applied
                    // for the same status.
                    if ("WAIT".equals(detail.status)) {
                        listAdapter.setCollapsed(false);// 展开列表
                        ToastUtils2.setListViewHeight(memberListView);
                    } else if ("OPEN".equals(detail.status)) {
                        listAdapter.setCollapsed(false);// 展开列表
                        ToastUtils2.setListViewHeight(memberListView);
                    } else {// 拼团已结束
                        runningPayTimeLayout.setVisibility(View.VISIBLE);
                        listAdapter.setCollapsed(false);
                        ToastUtils2.setListViewHeight(memberListView);
                        memberListView.setVisibility(View.VISIBLE);
                        if (detail.type_size > 10) {
                            gridAdapter.setLimitRows(false);
                            ToastUtils2.setListViewHeight(gridListView);
                            gridMoreImage.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.pt_opendetail_my_detail_tv:// 我的订单
                TCAgent.onEvent(context, "点击拼团活动到我的订单");
                NavigationUtils.startActivity(context, MyOrderListActivity.class);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /* 参团下单 */
    public void joinGroup(String position) {
        // The presenter is given this screen's handler and the current detail's type, group id and
        // group-order id; the position id is either the located id or an empty string.
        PtCheckoutPresenter mCheckoutPresenter = new PtCheckoutPresenter(context, handler);
        mCheckoutPresenter.setParamsAndCheckout("", Global.getRegionId(), position, detail.pt_order_type,
                detail.tuan_id, "1", ptOrderId, "1", true, "1");
    }

    /**
     * @效果 進到商品详情界面
     */
    private void openGoodsDetail() {
        // Does nothing until a detail with a group id has been loaded.
        if (detail != null && detail.tuan_id != null) {
            PTWebActivity.startWithOrderDetail(context, "", detail);
        }
    }

    /**
     * @效果 分享
     */
    private void showInviteDialog() {

        ShareDialog shareDialog = null;

        if (detail != null) {
            // share_timeline 0 opens the dialog in mode 3 and 1 in mode 2.
            if (detail.share_timeline == 0) {
                shareDialog = new ShareDialog(this, 3);
            } else if (detail.share_timeline == 1) {
                shareDialog = new ShareDialog(this, 2);
            }

            // An absent share image is passed as an empty string rather than null.
            String imageUrl = "";
            if (detail.share_image != null) {
                imageUrl = detail.share_image;
            }
            // 对话框显示属性的设置
            shareDialog.setShareContentWithImage(detail.wx_share_url, detail.share_title, detail.share_content,
                    imageUrl);
            // A second title and content pair is also set on the dialog.
            shareDialog.setAlternateContent(detail.share_title2, detail.share_content2);
            shareDialog.show();
        }

    }

    /**
     * 结果显示
     * 
     * @param success 是否成功
     * @param timeUsed 拼团使用的时间
     * @param inMember 是否为团员
     */
    public void showResult(boolean success, String timeUsed, boolean inMember) {
        // Used for all three finished statuses; the success flag picks the message, status badge
        // and duration text, and inMember picks the wording on success.
        pending = false;
        ruleView.set_pt_rule_progress(4);
        statusImage.setVisibility(View.VISIBLE);
        // The running-time divider is hidden and the finished-time text shown in its place.
        runningPayTimeLine.setVisibility(View.GONE);
        successPayTimeText.setVisibility(View.VISIBLE);
        if (success) {
            if (inMember) {
                needNumText.setText("感谢小伙伴们鼎力相助！");
            } else {
                needNumText.setText("来晚一步，下次继续努力哦！");
            }
            statusImage.setImageResource(R.drawable.pt_opendetail_pintuan_status_success_img);
            successImage.setVisibility(View.VISIBLE);
            // Duration string from the server is run through the price formatter before being
            // inserted into the text.
            String timeDue = PriceUtils.formatPrice(timeUsed);
            successPayTimeText.setText("共用" + timeDue + "成团");
        } else {
            needNumText.setText("下次继续努力，恩！");
            statusImage.setImageResource(R.drawable.pt_opendetail_pintuan_status_fail_img);
            successPayTimeText.setText("米有在24小时内完成拼团");
        }
        // Only the post-group button remains visible after a result.
        moreButton.setVisibility(View.GONE);
        getPeopleButton.setVisibility(View.GONE);
        moreGetPeopleButton.setVisibility(View.VISIBLE);
    }

    /**
     * 填充数据更新
     */
    public void refreshView() {
        if (detail != null) {
            // Hides the empty-state image now that data is present.
            noMessageImage.setVisibility(View.GONE);
            runningPayTimeLine.setVisibility(View.VISIBLE);
            if (detail.if_in_member) {
                getPeopleButton.setText("呼唤小伙伴参团");
            } else {
                getPeopleButton.setText("我要参团");
            }
            // Success icon starts hidden; only OPEN and SUCC (through showResult) show it.
            successImage.setVisibility(View.GONE);
            // FAIL1 and FAIL3 share the failure layout; SUCC gets the success layout.
            if ("FAIL1".equals(detail.status)) {
                showResult(false, detail.time_used, detail.if_in_member);
            } else if ("FAIL3".equals(detail.status)) {
                showResult(false, detail.time_used, detail.if_in_member);
            } else if ("SUCC".equals(detail.status)) {
                showResult(true, detail.time_used, detail.if_in_member);
            } else if ("OPEN".equals(detail.status)) {
                successImage.setVisibility(View.VISIBLE);
                statusImage.setVisibility(View.INVISIBLE);
                if (detail.if_in_member) {
                    needNumText.setText("还差" + detail.need + "人,快呼唤更多小朋友参团吧！");
                } else {
                    needNumText.setText("还差" + detail.need + "人,下一个会是你么？");
                }
                // Copies the plain text into a builder so part of it can be colored.
                SpannableStringBuilder style = new SpannableStringBuilder(needNumText.getText().toString());
                // The count starts after the two-character prefix; for need = 12, end = 2 + 2 = 4,
                // so characters 2 to 4 ("12") are colored.
                int begin = 2;
                int end = begin + ("" + detail.need).length();
                style.setSpan(new ForegroundColorSpan(highlightColor), begin, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                needNumText.setText(style);
            } else if ("WAIT".equals(detail.status)) {
                statusImage.setVisibility(View.INVISIBLE);
                if (detail.if_in_member) {
                    needNumText.setText("还差" + detail.need + "人，快呼唤更多小朋友参团吧！");
                } else {
                    needNumText.setText("还差" + detail.need + "人，下一个会是你么？");
                }
                SpannableStringBuilder style = new SpannableStringBuilder(needNumText.getText().toString());
                // Same highlight as OPEN; only the comma in the message differs, which does not
                // affect the span position.
                int begin = 2;
                int end = begin + ("" + detail.need).length();
                style.setSpan(new ForegroundColorSpan(highlightColor), begin, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                needNumText.setText(style);
            }
            // 其他状态
            else {
                statusImage.setVisibility(View.GONE);
            }
            successText.setText("" + detail.status_detail);
            ImageLoaderUtil.displayImage(detail.image, goodsImage, R.drawable.default_goods_img_pintuan_detail);
            goodsNameText.setText(detail.title1);// 商品的名字
            peopleNumText.setText(detail.type);// 拼图的人数
            priceText.setText(detail.due);// 售价布局
            // Starts the countdown for the remaining time, written into the three remain-time
            // views.
            CountDownUtils.startCountDown(detail.time_remain, remainTimeText, remainTimeText2, remainTimeText3);

            // Grid gets the capped and padded position list, while the member list below gets the
            // raw positions.
            fillPositions(detail.position, detail.need);
            listAdapter.setItems(detail.position);
            ToastUtils2.setListViewHeight(memberListView);
            // Every refresh resets the toggle to collapsed, so an expanded list closes when the
            // detail reloads.
            setListExpanded(false);// 默认收起
            listToggleLayout.setVisibility(View.VISIBLE);
            // For recruiting groups three or fewer members need no toggle, so it is hidden; more
            // than three are folded.
            if ("WAIT".equals(detail.status)) {
                if (detail.position.size() > 3) {
                    listAdapter.setCollapsed(true);// 折叠列表
                    ToastUtils2.setListViewHeight(memberListView);
                } else {
                    listToggleLayout.setVisibility(View.GONE);
                }
            } else if ("OPEN".equals(detail.status)) {
                if (detail.position.size() > 3) {
                    listAdapter.setCollapsed(true);// 折叠列表
                    ToastUtils2.setListViewHeight(memberListView);
                } else {
                    listToggleLayout.setVisibility(View.GONE);
                }
            } else {// 拼团已结束
                runningPayTimeLayout.setVisibility(View.GONE);
                listAdapter.setCollapsed(false);
                ToastUtils2.setListViewHeight(memberListView);
                memberListView.setVisibility(View.GONE);
                if (detail.type_size > 10) {
                    gridAdapter.setLimitRows(true);
                    ToastUtils2.setListViewHeight(gridListView);
                    gridMoreImage.setVisibility(View.VISIBLE);
                }
            }
            // 猜你喜欢列表页面显示
            drainageView.setData(detail.product_list);
            if (detail != null) {
                drainageView.setRegion_id(detail.region_id);
            }
            if (detail == null && detail.product_list == null) {
                drainageView.setVisibility(View.GONE);
            } else if (detail.product_list != null && detail.product_list.size() > 0) {
                drainageView.setVisibility(View.VISIBLE);
            } else {
                drainageView.setVisibility(View.GONE);
            }

            // A member seeing WAIT gets the non-cancelable refresh prompt; a non-member opened in
            // mode "1" on a SUCC group gets the server message in an alert instead.
            if ("WAIT".equals(detail.status) && detail.if_in_member) {
                showRetryDialog(PinTuanOpenGroupActivity.this);
            }// 拼团成功
            else if ("SUCC".equals(detail.status) && !detail.if_in_member
                    && "1".equals(openUiId)) {
                alertDialog(detail.msg, true);
            }
        }
    }

    /**
     * Only updates the flag, label and arrow; callers adjust the adapters and list heights
     * themselves.
     */
    public void setListExpanded(boolean isExpand) {
        if (isExpand) {
            isListExpanded = true;
            listToggleText.setText("点击收起");
            listToggleImage.setImageResource(R.drawable.arrow_to_push_img);
        } else {
            isListExpanded = false;
            listToggleText.setText("查看所有参团信息");
            listToggleImage.setImageResource(R.drawable.arrow_to_pull_img);
        }
    }

    /**
     * Builds at most 50 grid cells. Example: 5 joined with need 3 gives 5 members and 3
     * placeholders with no dot; 40 joined with need 20 exceeds 50, so the dot is shown and 40
     * members plus 10 placeholders fill exactly 50.
     */
    private void fillPositions(List<PtPosition> positions, int need) {
        positionList.clear();
        if (need != 0) {
            // Everything fits: members followed by one placeholder per missing member.
            if (positions.size() + need <= 50) {
                positionList.addAll(positions);
                addPlaceholders(need);
                gridAdapter.setShowDot(false);
            } else {
                gridAdapter.setShowDot(true);
                if (positions.size() <= 47) {
                    positionList.addAll(positions);
                    addPlaceholders(50 - positions.size());
                } else if (positions.size() == 48) {
                    positionList.addAll(positions);
                    positionList.add(positions.get(47));
                    addPlaceholders(1);
                } else if (positions.size() == 49) {
                    positionList.addAll(positions);
                    positionList.add(positions.get(48));
                    positionList.set(48, positions.get(47));
                } else {
                    // Fifty or more members: only the first 50 are shown.
                    addPositions(positions);
                }
            }
        } else {
            // Group complete: all members shown if there are at most 50, otherwise the first 50
            // with the dot.
            if (positions.size() <= 50) {
                positionList.addAll(positions);
                gridAdapter.setShowDot(false);
            } else {
                gridAdapter.setShowDot(true);
                addPositions(positions);
            }
        }
        gridAdapter.setItems(positionList);
        ToastUtils2.setListViewHeight(gridListView);
    }

    /**
     * Appends exactly the first 50 entries, so the list must hold at least 50.
     */
    public void addPositions(List<PtPosition> positions) {
        for (int i = 0; i < 50; i++) {
            positionList.add(positions.get(i));
        }
    }

    /**
     * Appends need placeholder positions whose image, time and position fields are all "default",
     * so the grid still receives full-size entries.
     */
    public void addPlaceholders(int need) {
        for (int i = 0; i < need; i++) {
            PtPosition position = new PtPosition();
            position.image = "default";
            position.time = "default";
            position.position = "default";
            positionList.add(position);
        }
    }

    /**
     * @效果 显示刷新确认的对话框
     * @参数 activity
     */
    public void showRetryDialog(Context activity) {
        // Not cancelable, so the user must pick either the refresh or the back action; both
        // listeners are given this activity.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, 1);
        // 对话框显示属性的设置
        dialog.setTitle("掌柜提示");
        dialog.setContent("掌柜正在确认付款中，请刷新查看结果");
        dialog.setCancelable(false);
        dialog.setCancelText("返回");
        dialog.setOkText("刷新");
        dialog.setOkListener(new OpenGroupDialogListener(PinTuanOpenGroupActivity.this));
        dialog.setCancelListener(new OpenGroupOrderListener(PinTuanOpenGroupActivity.this));
        dialog.show();
    }

    @Override
    public void onSuccess(Object result, int flag) {
        // 界面网络数据请求成功的处理
        if (result != null) {
            // A null result is ignored; only flag 1035 is handled here.
            switch (flag) {
                case 1035:// 拼图详情
                    Log.d("vivi", "---PT_ORDER_DETAIL_URL---" + result.toString());
                    detailResponse = (ApiResponse<PtOrderDetail>) result;
                    if (detailResponse != null) {
                        // A nonzero ret shows the server message and the refresh prompt; ret 0
                        // with no data changes nothing.
                        if (detailResponse.ret == 0) {
                            if (detailResponse.data != null) {
                                // The new detail replaces the old one before the handler is
                                // signalled, so the update reads the fresh data.
                                detail = detailResponse.data;
                                handler.sendEmptyMessage(1035);
                            }
                        } else {
                            LogUtils.showMessage(detailResponse.msg);
                            showRetryDialog(context);
                        }
                    } else {
                        LogUtils.showMessage("订单异常请稍后再试");
                    }
                    break;
                default:
                    LogUtils.showMessage("网络数据请求成功处理,没有匹配的标签tag");
                    break;
            }
        }
    }

    @Override
    public void onError(VolleyError error, int flag) {
        // 界面网络数据请求失败的处理
        switch (flag) {
            default:
                break;
        }
    }

    /**
     * @效果 界面的销毁过程
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base teardown; refreshView is where countdowns on the three remain-time
        // views are started.
        CountDownUtils.cancelAll();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the detail again whenever the screen comes back to the foreground, such as
        // after checkout or the order list, so its status reflects any change.
        loadDetail();
    }
}
