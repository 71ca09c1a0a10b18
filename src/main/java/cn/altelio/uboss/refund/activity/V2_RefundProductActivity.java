/*
 * Lets a user apply for a refund on one product of an order. onCreate binds the views, reads the
 * order and product ids from the intent, requests the product's refund options and wires the
 * listeners. Many fields and methods are package-visible so the helper listener, handler and
 * subscriber objects it creates can read and change them. The refund amount is recomputed from the
 * pay amount, the chosen quantity and the percentage of the selected degree. Picked images are
 * compressed off the main thread and uploaded, and submission goes ahead only when a degree, a
 * category id and uploaded image URLs are all present.
 */
package cn.altelio.uboss.refund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.recyclerutils.FullyGridLayoutManager;
import cn.altelio.uboss.refund.adapter.RefundProductImgAdapter;
import cn.altelio.uboss.refund.bean.RefundProblemLabel;
import cn.altelio.uboss.refund.bean.RefundProductData;
import cn.altelio.uboss.refund.bean.UploadImageData;
import cn.altelio.uboss.refund.request.RefundApplyRequest;
import cn.altelio.uboss.refund.utils.FlowTagLayout;
import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.OvertimePayDialog;
import cn.altelio.uboss.views.Refund_Rule_View;
import cn.altelio.uboss.views.AltelioTitleView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品退款
 */
@NBSInstrumented
public class V2_RefundProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fields marked with Bind are filled by ButterKnife.bind in onCreate, so they are null before
     * that call and must stay non-private.
     */
    @Bind(R.id.refund_product_title_view)
    AltelioTitleView altelioTitleView;

    @Bind(R.id.refund_product_rule_view)
    Refund_Rule_View refundProduct_Rule_View;

    @Bind(R.id.refund_product_img_iv)
    ImageView mPoductImg_iv;

    @Bind(R.id.refund_product_title_tv)
    TextView mPoductTitle_tv;

    //退款 问号
    @Bind(R.id.refund_product_title_right_tips_iv)
    ImageView mPoductTitleTips_iv;

    @Bind(R.id.refund_product_num_tv)
    TextView mPoductNum_tv;

    @Bind(R.id.refund_product_money_tv)
    TextView mPoductMoney_tv;

    @Bind(R.id.refund_product_problem_reduce_num_iv)
    ImageView mProblemReduceNum_iv;

    @Bind(R.id.refund_product_problem_add_num_iv)
    ImageView mProblemAddNum_iv;

    @Bind(R.id.refund_product_problem_num_tv)
    TextView mProblemNum_tv;

    @Bind(R.id.refund_product_problem_back_monery_tv)
    TextView mBackMoney_tv;

    @Bind(R.id.refund_product_submit_tv)
    TextView mSumit_tv;

    @Bind(R.id.refund_product_checkedimg_recyclerview)
    RecyclerView mCheckedImg_recyclerview;

    @Bind(R.id.refund_product_problem_degree_flow)
    TagFlowLayout mDegreeFlowLayout;

    @Bind(R.id.refund_product_problem_category_flow)
    TagFlowLayout mCategoryFlowLayout;

    //菊花
    @Bind(R.id.avi)
    AVLoadingIndicatorView avi;

    /**
     * Created in onCreate and used to inflate each tag view in the two refresh methods.
     */
    LayoutInflater inflater;

    @Bind(R.id.refund_product_problem_degree_flowTagLayout)
    FlowTagLayout mDegreeFlowTagLayout;

    @Bind(R.id.refund_product_problem_category_flowTagLayout)
    FlowTagLayout mCategoryFlowTagLayout;

    //传递过来的订单id
    String orderId = "";
    /**
     * Both ids come from the intent extras in onCreate. getStringExtra returns null for a missing
     * extra, and that null replaces these empty defaults.
     */
    private String productId = "";

    /**
     * The picker result replaces this list as a whole, and the image adapter is given the same
     * list.
     */
    List<LocalMedia> selectedImages = new ArrayList<>();
    int maxImageCount = 5;
    /**
     * Holds the server URLs of the uploaded images. submitRefund refuses to send while this list
     * is empty.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    ArrayList<RefundProblemLabel> degreeList = new ArrayList<>();
    /**
     * 问题程度
     */
    String selectedDegree = "";
    /**
     * Holds the percentage taken from the selected degree label, so 50 halves the amount. It stays
     * 0 until a degree tag is tapped, so the first computed refund is 0.
     */
    double refundRatio = 0.00;
    ArrayList<RefundProblemLabel> categoryList = new ArrayList<>();
    /**
     * selectedCategory holds a label name and is used only to highlight a tag. selectedCategoryId
     * is the value that submission checks and sends.
     */
    String selectedCategory = "";
    String selectedCategoryId = "";

    UploadImageData refundSubmitData;
    private RefundProductImgAdapter imgAdapter;
    //默认数量是1
    private int problemCount = 1;


    /**
     * The handler is created during construction on the main thread, so the messages posted to it
     * run there and may touch views.
     */
    Handler handler = new RefundProductHandler(this);
    /**
     * Null until the detail request returns. refreshNumberViews reads it without a null check, so
     * it may only run after this field is set.
     */
    RefundProductData refundData;

    /**
     * The refund amount kept as text. It is both displayed and submitted, and it keeps its last
     * value whenever a recomputation fails to parse.
     */
    private String refundMoney = "0.00";

    /**
     * 打开商品退款页面
     *
     * @param context
     * @param orderId
     * @param productId
     */
    public static void start(Context context, String orderId, final String productId) {
        // The extras are stored under the same keys that onCreate reads back.
        Intent intent = new Intent(context, V2_RefundProductActivity.class);
        intent.putExtra(ORDER_ID_EXTRA, orderId);
        intent.putExtra(PRODUCT_ID_EXTRA, productId);
        context.startActivity(intent);
    }

    private static final String ORDER_ID_EXTRA = "order_id_key";

    private static final String PRODUCT_ID_EXTRA = "product_id_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layot_refund_product);
        // Binding must come after setContentView, because the views are looked up in that layout,
        // and initView uses them right away.
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(context);
        orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        productId = getIntent().getStringExtra(PRODUCT_ID_EXTRA);
        // initData sends its request asynchronously, so setListener runs before any data arrives.
        // Taps in that gap have to cope with refundData being null.
        initView();

        initData();

        setListener();

        TrackingManager.reportEvent(TrackingConstants.PAGE_0052, TrackingConstants.REFUND_AMOUNT_CONFIRM_PAGE);
    }


    @Override
    public void initView() {

        altelioTitleView.setTitleMessage(getResources().getString(R.string.title_refund_list));//退款
        altelioTitleView.setBtnRightText(getResources().getString(R.string.title_right_custom_service));//问题件
        // The right button gets its text but stays hidden.
        altelioTitleView.hideBtnRight();

        refundProduct_Rule_View.setRefundRuleStep(2);


        initImageRecycler();

        // Each tag layout allows only one selected tag at a time.
        mDegreeFlowLayout.setMaxSelectCount(1);
        mCategoryFlowLayout.setMaxSelectCount(1);

    }

    /**
     * 组装数据
     */
    final void bindRefundData() {
        // Does nothing when no data has arrived yet.
        if (refundData != null) {
            // Clearing before addAll stops a repeat call from doubling the tags.
            degreeList.clear();
            categoryList.clear();
            degreeList.addAll(refundData.problem_degree);
            categoryList.addAll(refundData.problem_category);

            // The TagFlowLayouts are filled through adapters and the FlowTagLayouts through the
            // two refresh methods. All of them read the same two lists.
            mDegreeFlowLayout.setAdapter(new RefundCategoryTagAdapter(this, degreeList));
            mCategoryFlowLayout.setAdapter(new RefundReasonTagAdapter(this, categoryList));
            refreshDegreeTags();
            refreshCategoryTags();

            //先放点占位的
            ImageLoaderUtil.displayImage(refundData.productImages, mPoductImg_iv, R.drawable.ic_launcher);
            // Concatenating with an empty string turns a null value into the text null instead of
            // throwing.
            mPoductTitle_tv.setText("" + refundData.productName);
            mPoductNum_tv.setText("" + refundData.refundNum);
            mPoductMoney_tv.setText("¥" + refundData.refundMaxpayAmount);
            refreshNumberViews();

        }
    }

    public void refreshDegreeTags() {
        // Every tag view is rebuilt from scratch, so calling this after selectedDegree changes
        // redraws the highlight.
        mDegreeFlowTagLayout.removeAllViews();
        for (RefundProblemLabel item : degreeList) {
            // With a null root the item's own layout_ attributes are dropped, and addView gives
            // the view default parameters instead.
            TextView view = (TextView) inflater.inflate(R.layout.item_refund_label_tv_tv2, null, false);
            view.setText(item.name);

            // A tag is matched by its name, so labels that share a name are highlighted together,
            // and a null name throws here.
            if (item.name.equals(selectedDegree)) {
                view.setSelected(true);
                view.setBackgroundResource(R.drawable.selector_main_button_buy_img4);
                view.setTextColor(context.getResources().getColor(R.color.whiter_color));
            } else {
                view.setSelected(false);
                view.setBackgroundResource(R.drawable.selector_gray_center_write_img);
                view.setTextColor(context.getResources().getColor(R.color.gray_text));
            }
            // Each tag view gets its own listener that holds its label.
            view.setOnClickListener(new RefundReasonClickListener(this, item));

            mDegreeFlowTagLayout.addView(view);
        }
    }

    /**
     * Works the same way as refreshDegreeTags, but for the category list, and matches tags against
     * selectedCategory.
     */
    public void refreshCategoryTags() {
        mCategoryFlowTagLayout.removeAllViews();
        for (RefundProblemLabel item : categoryList) {
            TextView view = (TextView) inflater.inflate(R.layout.item_refund_label_tv_tv2, null, false);
            view.setText(item.name);

            if (item.name.equals(selectedCategory)) {
                view.setSelected(true);
                view.setBackgroundResource(R.drawable.selector_main_button_buy_img4);
                view.setTextColor(context.getResources().getColor(R.color.whiter_color));
            } else {
                view.setSelected(false);
                view.setBackgroundResource(R.drawable.selector_gray_center_write_img);
                view.setTextColor(context.getResources().getColor(R.color.gray_text));
            }
            view.setOnClickListener(new RefundProductClickListener(this, item));

            mCategoryFlowTagLayout.addView(view);
        }
    }

    @Override
    public void initData() {

        // The parameters come from the two intent ids, and the reply goes to
        // RefundProductDetailSubscriber for this activity.
        Map<String, String> map = new RefundApplyRequest(this).buildProductParams(orderId, productId);
        LogUtils.log("--map---" + map.toString());
        String url = "/app/v5/refund_sku";
        ApiClient.getInstance().fetchRefundReasons(url, map, new RefundProductDetailSubscriber(this));

    }

    /**
     * 更新各种价格，视图
     */
    public void refreshNumberViews() {
        // money stays 0 if either amount fails to parse. In that case refundMoney is not assigned
        // and keeps its previous text.
        double money = 0.0;
        try {
            //计算退款金额
            money = Double.parseDouble(refundData.productPayAmount) * problemCount * refundRatio / 100;
            //比较getRefundMaxpayAmount 小于
            double other = Double.parseDouble(refundData.refundMaxpayAmount);
            // When the computed sum is within one cent of the maximum, the server's own maximum
            // text is used. With a maximum of 19.99 and a computed 19.995, the difference is
            // 0.005, so 19.99 is shown.
            if (Math.abs(other - money) < 0.01) {
                refundMoney = refundData.refundMaxpayAmount;
            } else {
                refundMoney = ToastUtils2.formatMoney(money);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        LogUtils.log("--money---" + money);

        mProblemNum_tv.setText("" + problemCount);
        mBackMoney_tv.setText("¥" + refundMoney);
        // The reduce icon uses one drawable at a count of 1 or less and another above it. Both
        // branches choose the add icon the same way, one drawable while the count is below
        // refundNum and another once it reaches it.
        if (problemCount <= 1) {
            mProblemReduceNum_iv.setImageResource(R.drawable.refund_reduce_bg);
            if (problemCount < refundData.refundNum) {
                mProblemAddNum_iv.setImageResource(R.drawable.refund_add_normal_bg);
            } else {
                mProblemAddNum_iv.setImageResource(R.drawable.refund_add_bg);
            }


        } else {
            mProblemReduceNum_iv.setImageResource(R.drawable.refund_reduce_normal_bg);
            if (problemCount < refundData.refundNum) {
                mProblemAddNum_iv.setImageResource(R.drawable.refund_add_normal_bg);
            } else {
                mProblemAddNum_iv.setImageResource(R.drawable.refund_add_bg);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Every way out of this method must pair this enter call with onClickEventExit, which is
        // why the early return below calls it too.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            //提交退款
            case R.id.refund_product_submit_tv:
                // 防止暴力点击
                if (!ClickThrottle.isIntervalPassed()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                submitRefund();


                break;
            //问号按钮
            case R.id.refund_product_title_right_tips_iv:

                TrackingManager.reportEvent(TrackingConstants.PAGE_0052, TrackingConstants.REFUND_AMOUNT_CONFIRM_PAGE, TrackingConstants
                        .QUESTION_MARK_BUTTON);

                // The dialog needs the refund type, so a tap before the data arrives only sends
                // the tracking event.
                if (refundData == null) {
                    break;
                }
                OvertimePayDialog mOvertimePayDialog = new OvertimePayDialog(context, refundData.type);
                mOvertimePayDialog.setCanceledOnTouchOutside(true);
                mOvertimePayDialog.show();
                break;
            //减按钮
            case R.id.refund_product_problem_reduce_num_iv:
                // The count never drops below 1.
                if (problemCount > 1) {
                    problemCount--;
                    refreshNumberViews();
                }
                break;
            //加按钮
            case R.id.refund_product_problem_add_num_iv:
                // The count never goes above refundNum, and the null check covers taps made before
                // the data arrives.
                if (refundData != null && problemCount < refundData.refundNum) {
                    problemCount++;
                    refreshNumberViews();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setListener() {
        altelioTitleView.setBackOnClickListener(new RefundProductBackClickListener(this));
        altelioTitleView.setBtnRightOnClickListener(new RefundProductServiceClickListener(this));

        //点击问号提示
        mPoductTitleTips_iv.setOnClickListener(this);

        //商品数量-，+
        mProblemReduceNum_iv.setOnClickListener(this);
        mProblemAddNum_iv.setOnClickListener(this);
        //问题程度
        mDegreeFlowLayout.setOnTagClickListener(new DegreeTagClickListener(this));
        //退款原因
        mCategoryFlowLayout.setOnTagClickListener(new RefundProductCategoryTagListener(V2_RefundProductActivity.this));


        //提交退款
        mSumit_tv.setOnClickListener(this);


    }

    public void submitRefund() {

        LogUtils.log("--mDegreeStr---" + selectedDegree);
        LogUtils.log("--mCategoryNumber---" + selectedCategoryId);
        LogUtils.log("--mListImages---" + imageUrls);
        // Only the first missing item is reported, checked in order: degree, category id, then
        // images.
        if (TextUtils.isEmpty(selectedDegree)) {
            ToastUtils.showToast("请选择问题商品份量");
        } else if (TextUtils.isEmpty(selectedCategoryId)) {
            ToastUtils.showToast("请选择问题类型");
        } else if (imageUrls == null || imageUrls.size() == 0) {
            if (selectedImages == null || selectedImages.size() == 0) {
                ToastUtils.showToast("请选择问题商品图片");
            } else {
                ToastUtils.showToast("图片上传中...");
            }

        } else {


            // The request carries the count as text together with the displayed refundMoney, so
            // the amount sent is whatever was last rendered.
            Map<String, String> map = new RefundApplyRequest(this).buildApplyParams(productId, "" + problemCount, selectedDegree,
                    selectedCategoryId, refundMoney, imageUrls, "2");
            LogUtils.log("---" + map.toString());
            String url2 = "self/selfRefund/save.do";

            // The reply goes to RefundSubmitSubscriber for this activity.
            ApiClient.getInstance().fetchRefundList(url2, map, new RefundSubmitSubscriber(this));
        }
    }

    public void initImageRecycler() {
        // Lays the picked images out in a vertical grid of three columns.
        FullyGridLayoutManager linearLayoutManager = new FullyGridLayoutManager(this, 3, StaggeredGridLayoutManager.VERTICAL, false);
        mCheckedImg_recyclerview.setLayoutManager(linearLayoutManager);
        // imageListener is set by a field initializer, so it already exists when onCreate reaches
        // this line.
        imgAdapter = new RefundProductImgAdapter(this, imageListener);
        // onActivityResult replaces selectedImages with a new list, so it has to pass that new
        // list to the adapter as well.
        imgAdapter.setImages(selectedImages);
        imgAdapter.setMaxCount(maxImageCount);
        mCheckedImg_recyclerview.setAdapter(imgAdapter);

        //监听item事件
        imgAdapter.setItemListener(new RefundProductImgListener(this));
    }

    private RefundProductImgAdapter.AddImageListener imageListener = new ImageListenerImpl(V2_RefundProductActivity.this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection and URLs unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择的requestCode
                    //图片选择结果回调
                    selectedImages = PictureSelector.obtainMultipleResult(data);
                    imgAdapter.setImages(selectedImages);
                    imgAdapter.notifyDataSetChanged();
                    LogUtils.log("onActivityResult:" + selectedImages.size());
                    // Compression and upload start at once, so imageUrls is filled in later.
                    compressImages();

                    break;
            }
        }
    }

    public void compressImages() {
        // With no images there is nothing to do, and the indicator is not shown.
        if (selectedImages == null || selectedImages.size() < 1) {
            return;
        }
        uploadResult = "";
        avi.show();
        // The conversion runs on the io scheduler, and RefundImageUploadObserver receives its
        // result on the main thread, where it may touch views.
        io.reactivex.Observable.just(selectedImages).map(new RefundLocalMediaConverter(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RefundImageUploadObserver(this));
    }

    // 上传图片
    public void uploadImages(ArrayList<String> listCode) {
        // 创建封装参数的Map集合
        Map<String, String> bodyMap = new HashMap<String, String>();
        // The session id is sent in the same body as the files.
        bodyMap.put("session", Global.getSessionId());
        LogUtils.log("--listcode--" + listCode.size());
        for (int i = 0; i < listCode.size(); i++) {
            // Files are keyed file0, file1 and so on in list order, so three entries give the keys
            // session, file0, file1 and file2.
            bodyMap.put("file" + i, listCode.get(i));
            LogUtils.log("-----" + i + "--" + listCode.get(i));
        }
        LogUtils.log("--bodyMap--" + bodyMap.keySet());
        String uploadUrl = "self/selfUpload/upload2.do";
        // The reply goes to RefundImageUploadSubscriber for this activity.
        ApiClient.getInstance().fetchRefundStatus(uploadUrl, bodyMap, new RefundImageUploadSubscriber(this));
    }

    private String uploadResult = "";


    /**
     * 退出确认处理（ 返回键处理 ）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens the exit confirmation. Every other key still goes on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here, and closing the screen is left to the listener passed
            // to the confirmation dialog.
            DialogUtils.showConfirmDialog(context, "掌柜提醒", "确认退出退款申请？", false, new RefundProductDialogFinishListener(V2_RefundProductActivity.this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
