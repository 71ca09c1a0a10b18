/*
 * After an order is paid, shows a tappable share image in a dialog and routes a tap to the right
 * kind of share. loadShareImage fetches the response's alert image as a bitmap with Glide; when it
 * is ready, ShareImageTarget builds this dialog from that bitmap. Tapping the image calls the
 * share listener and closes the dialog, and the cancel icon only closes it. dispatchShare reads
 * the response's share field and opens either the share dialog or the invitation web page.
 */
package cn.altelio.uboss.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.altelio.uboss.InvitationCodeActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.model.OrderPayResponse;
import cn.altelio.uboss.model.ShareWebViewData;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 订单支付成功，分享领取红包弹出框
 * 
 */
@NBSInstrumented
public class OrderPayShareDialog extends Dialog implements View.OnClickListener {
    private Context context;    
    private String imageUrl;//图片网址
    private Bitmap bitmap;
    private ImageView imageView;
    private ShareListener shareListener;

    /**
     * <p>图片网址
     * 
     * @param context
     */
    public OrderPayShareDialog(Context context, String imageUrl, ShareListener shareListener) {
        super(context, R.style.altelio_dialog);
        this.context = context;
        this.shareListener = shareListener;
        this.imageUrl = imageUrl;
    }

    /**
     * <p>图片
     * 
     * @param context
     */
    public OrderPayShareDialog(Context context, Bitmap bitmap, ShareListener shareListener) {
        super(context, R.style.altelio_dialog);
        this.context = context;
        this.shareListener = shareListener;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_orderpay_success_share);
        findViewById(R.id.orderpay_success_share_cancel_img).setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.orderpay_success_share_img);
        imageView.setOnClickListener(this);
        
        // The bitmap is set as the image view's background, not its source image, so it is
        // stretched to fill the view's bounds.
        Drawable drawable = new BitmapDrawable(bitmap);
        imageView.setBackgroundDrawable(drawable);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.orderpay_success_share_img://分享
            if(null != shareListener) {
                shareListener.onShare();
            }
            // The dialog closes after the share callback, whether or not a listener was given.
            this.dismiss();
            break;
        case R.id.orderpay_success_share_cancel_img://取消分享
            this.dismiss();
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * 加载分享图片
     * @param context
     * @param shareData
     */
    public static void loadShareImage(Context context, final OrderPayResponse shareData) {
        // Loading is asynchronous: the dialog appears only when Glide delivers the bitmap to
        // ShareImageTarget, and nothing is shown if the load fails. shareData must be non-null,
        // because its field is read here.
        Glide.with(context).asBitmap().load(shareData.alert_share_image).into(new ShareImageTarget(context, shareData));
    }

    /**
     * 根据分享数据区分分享的类型
     * @param orderPayData
     */
    static void dispatchShare(Context context, OrderPayResponse orderPayData) {
        if (orderPayData == null) {
            LogUtils.log("orderPayData数据为null");
            return;
        }

        // 判断分享类型
        if ("SHARE".equals(orderPayData.share)) {
            // For "SHARE", builds a ShareDialog with the argument 2 and fills it from url2, title,
            // title2 and share_image.
            ShareDialog ShareDialog = new ShareDialog(context, 2);
            ShareDialog.setShareContentWithImage(orderPayData.url2, orderPayData.title, orderPayData.title2, orderPayData.share_image);
            ShareDialog.show();
        } else if ("H5SHARE".equals(orderPayData.share)) {
            // 邀请h5
            Bundle bundle = new Bundle();
            // For "H5SHARE", copies the response's fields into a serializable bundle extra and
            // starts InvitationCodeActivity with it; url1 goes into url and url2 into url2.
            ShareWebViewData webViewData = new ShareWebViewData();
            webViewData.img = orderPayData.img;
            webViewData.url = orderPayData.url1;
            webViewData.detail = orderPayData.detail;
            webViewData.url2 = orderPayData.url2;
            webViewData.title = orderPayData.title;
            webViewData.title2 = orderPayData.title2;
            // The page title and flag are fixed strings, not values taken from the response.
            webViewData.activity_title = "U掌柜";
            webViewData.activity_to_flag = "red_package_share";
            webViewData.share_timeline = orderPayData.share_timeline;
            bundle.putSerializable("invitation_code_activity_intent_key", webViewData);
            NavigationUtils.startActivity(context, InvitationCodeActivity.class, bundle);
        } else {
            // Any other share value, including null, is only logged.
            LogUtils.log("点击没有匹配的类型");
        }
    }

    /**
     * 点击分享类型回调
     *
     */
    public interface ShareListener {
        /**
         * Called when the share image is tapped, before the dialog closes.
         */
        void onShare();
    }
}
