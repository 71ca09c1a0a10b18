/*
 * Shows a product share poster in a dialog-style layout: a poster bitmap and two title lines in
 * which given phrases are coloured. init creates the WxShare helper, inflates the layout and binds
 * its views, then attaches click listeners to the two share buttons, the cancel text and the
 * background; the views must be bound before the listeners. bindShareInfo fills the image and
 * titles from a SkuPlaCardData, and a ShareSkuPlacardViewListener can be stored with its setter.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.model.HighlightRange;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.WxShare;
import cn.altelio.uboss.utils.model.SkuPlaCardData;

import java.util.List;

/**
 * 会话分享商品
 */

public class ShareSkuPlacardView extends LinearLayout {

    @Bind(R.id.layout_sku_detail_share_rel)
    RelativeLayout relativeLayout;
    @Bind(R.id.layout_sku_detail_share_iv)
    ImageView placardIv;
    @Bind(R.id.layout_sku_detail_share_friends)
    LinearLayout shareFriends;
    @Bind(R.id.layout_sku_detail_share_friends_circle)
    LinearLayout shareFriendsCircle;
    @Bind(R.id.layout_sku_detail_share_cancel)
    TextView cancel;
    @Bind(R.id.layout_sku_detail_share_title1)
    TextView tvTitle1;
    @Bind(R.id.layout_sku_detail_share_title2)
    TextView tvTitle2;

    /**
     * shareInfo and placardBitmap keep the data and image from the last bindShareInfo call.
     */
    private SkuPlaCardData shareInfo;
    WxShare shareManager;
    Bitmap placardBitmap;
    ShareSkuPlacardViewListener listener;

    public ShareSkuPlacardView(Context context) {
        super(context);
        init(context);
    }

    public ShareSkuPlacardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareSkuPlacardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public interface ShareSkuPlacardViewListener {
        void onShare();
    }

    /**
     * 绑定数据
     *
     * @param skuPlaCardData skuPlaCardData
     */
    @SuppressWarnings("ResourceAsColor")
    public void bindShareInfo(Bitmap bm,SkuPlaCardData skuPlaCardData) {
        placardBitmap = bm;
        shareInfo = skuPlaCardData;
        // 标题
        String[] titleString = skuPlaCardData.share_desc.replace("\\n","-").split("-");
        LogUtils.log("titleString的size()"+titleString.length);
        String strTiTle1 = "";
        String strTiTle2 = "";

        // With fewer than two parts both lines stay empty, and highlightText then leaves both
        // TextViews unchanged.
        if (titleString!=null&&titleString.length >= 2){
            strTiTle1 = titleString[0];
            strTiTle2 = titleString[1];
        }

        // 设置颜色
        int titleColor = MyApplication.getInstance().getResources().getColor(R.color.text_black_color);
        // Color.parseColor throws IllegalArgumentException if share_desc_hl_color is not a colour
        // string it can parse.
        int highLightcolor = Color.parseColor(skuPlaCardData.share_desc_hl_color);


        highlightText(strTiTle1, skuPlaCardData.share_desc_hl, tvTitle1,titleColor, highLightcolor);
        highlightText(strTiTle2, skuPlaCardData.share_desc_hl, tvTitle2,titleColor, highLightcolor);
        placardIv.setImageBitmap(placardBitmap);

    }

    /**
     * 初始化
     *
     * @param context context
     */
    private void init(Context context) {
        shareManager = new WxShare(MyApplication.getInstance());
        inflateLayout(context);
        setClickListeners();
    }

    /**
     * inflateLayout: 填充布局
     *
     * @param context Context
     */
    private void inflateLayout(Context context) {
        setOrientation(VERTICAL);
        RelativeLayout dialog = (RelativeLayout) View.inflate(context, R.layout.layout_sku_detail_share_dialog, null);
        addView(dialog);
        // Binds against the inflated child, so the @Bind fields are set before setClickListeners
        // uses them.
        ButterKnife.bind(this, dialog);
    }

    /**
     * setClickListeners : 点击事件
     */
    private void setClickListeners() {
        shareFriends.setOnClickListener(new ShareSkuPrimaryClickListener(this));
        shareFriendsCircle.setOnClickListener(new ShareSkuSecondaryClickListener(this));
        cancel.setOnClickListener(new ShareSkuDismissListener(this));
        relativeLayout.setOnClickListener(new ShareSkuCloseListener(this));
    }


    /**
     * @param tv         textview
     * @param wholeStr   全部字符串
     * @param wholeColor 全部字符串颜色
     * @param highStrArr 需要高亮的字符串
     * @param highColor  高亮颜色
     */
    private void highlightText(String wholeStr, String[] highStrArr, TextView tv, int wholeColor, int highColor) {
        if (TextUtils.isEmpty(wholeStr)) return;

        SpannableStringBuilder style = new SpannableStringBuilder();

        //设置text
        style.append(wholeStr);
        // Each range gets its own span object, because setting the same span object again would
        // move it rather than colour a second range.
        List<HighlightRange> consumeIndexList = ToastUtils2.findHighlightRanges(wholeStr, highStrArr);
        for (int j = 0; j < consumeIndexList.size(); j++) {
            ForegroundColorSpan blueSpanConsume = new ForegroundColorSpan(highColor);
            HighlightRange disIndex = consumeIndexList.get(j);
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at a range's edges out of the
            // highlight.
            style.setSpan(blueSpanConsume, disIndex.getStartIndex(), disIndex.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The text colour applies to unspanned characters, and the spans override it inside the
        // ranges.
        tv.setTextColor(wholeColor);
        tv.setText(style);
    }

    public void setShareSkuPlacardViewListener(ShareSkuPlacardViewListener listener) {
        this.listener = listener;
    }


}
