/*
 * Offers sharing a page to WeChat friends (target 1), to WeChat moments (target 2), or copying its
 * link. Callers set the content through the setters before the user taps a row. Without an image
 * URL, shareTo shares with a drawable icon. With one, loadImageThenShare records the target in
 * pendingShareTarget and starts a Glide load into a BitmapShareTarget holding this dialog.
 * shareBitmap later shrinks the loaded bitmap into a thumbnail under 65536 bytes, or falls back to
 * the default icon, as onImageLoadFailed does. Moments shares use the alternate title and
 * description when both are set.
 */
package cn.altelio.uboss.views;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.WxShare;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@NBSInstrumented
public class ShareDialog extends Dialog
        implements View.OnClickListener
{
    /**
     * Created in onCreate. shareWithMode creates it again itself, so that path also works on a
     * dialog that was never shown.
     */
    private WxShare shareHelper;
    private String imageUrl;
    private ImageView wtShareButton;
    /**
     * altTitle and altDesc are used only for target 2, and only when both are non-empty.
     */
    private String altTitle;
    private String altDesc;
    private TextView cancelView;
    private Context context;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private ImageView copyButton;
    private LinearLayout copyLayout;
    private LinearLayout circleLayout;
    private LinearLayout friendLayout;
    private ImageView friendCircleButton;
    /**
     * Used only by shareTo. The image paths fall back to R.drawable.wt_share instead.
     */
    private int iconResId;
    /**
     * Modes decide which rows applyShareMode hides. Any value other than these four keeps the copy
     * row and the cancel text visible.
     */
    public static final int SHARE_MODE_COPY = 1;
    public static final int SHARE_MODE_NO_COPY = 2;
    public static final int SHARE_MODE_FRIEND = 3;
    public static final int SHARE_MODE_CIRCLE = 4;
    private int shareMode = SHARE_MODE_COPY;
    private RelativeLayout totalView;
    /**
     * Holds -1 until an image load is started. shareBitmap and onImageLoadFailed share nothing
     * while it is neither 1 nor 2.
     */
    private int pendingShareTarget = -1;

    public ShareDialog(Context context)
    {
        super(context, R.style.wt_share_dialog);
        this.context = context;
        shareMode = SHARE_MODE_COPY;
    }

    public ShareDialog(Context context, int shareMode) {
        super(context, R.style.wt_share_dialog);
        this.context = context;
        this.shareMode = shareMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_wt_share);

        findViews();
        initShareHelper();
        bindListeners();
        // Runs after findViews because it changes the visibility of the rows found there.
        applyShareMode();
    }

    /**
     * 根据分享模式显示或隐藏分享入口
     */
    private void applyShareMode() {
        // COPY shows the copy row, and NO_COPY hides it. FRIEND hides copy and moments, leaving
        // only friends. CIRCLE hides copy and friends. All four hide the cancel text.
        switch (shareMode) {
            case SHARE_MODE_COPY:
                copyLayout.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                break;
            case SHARE_MODE_NO_COPY:
                copyLayout.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                break;
            case SHARE_MODE_FRIEND:
                copyLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                break;
            case SHARE_MODE_CIRCLE:
                copyLayout.setVisibility(View.GONE);
                friendLayout.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                break;
            default:
                copyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initShareHelper() {
        shareHelper = new WxShare(context);
    }

    private void findViews()
    {
        this.wtShareButton = ((ImageView)findViewById(R.id.invitation_code_share_wt));
        this.friendCircleButton = ((ImageView)findViewById(R.id.invitation_code_share_friend_citcle));
        this.copyButton = ((ImageView)findViewById(R.id.invitation_code_share_copy));
        this.cancelView = ((TextView)findViewById(R.id.invitation_code_share_cancel));
        this.totalView = ((RelativeLayout)findViewById(R.id.dialog_wt_share_total_view));
        this.copyLayout = ((LinearLayout)findViewById(R.id.invitation_code_share_copy_ll));
        this.friendLayout = ((LinearLayout)findViewById(R.id.invitation_code_share_friend_ll));
        this.circleLayout = ((LinearLayout)findViewById(R.id.invitation_code_share_friend_citcle_ll));
    }

    private void bindListeners()
    {
        this.cancelView.setOnClickListener(this);
        // Taps on the whole background, like the cancel text, fall to the default case and only
        // dismiss.
        this.totalView.setOnClickListener(this);
        this.copyLayout.setOnClickListener(this);
        this.friendLayout.setOnClickListener(this);
        this.circleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId())
        {
            case R.id.invitation_code_share_friend_ll:
                // A non-null imageUrl takes the image path. An empty one reaches
                // loadImageThenShare and returns there, so nothing is shared.
                if (imageUrl != null) {
                    LogUtils.log("微信分享标题为url的分享开始");
                    loadImageThenShare(1);
                }else{
                    shareTo(1);
                }
                break;
            case R.id.invitation_code_share_friend_citcle_ll:
                if (imageUrl != null) {
                    loadImageThenShare(2);
                }else{
                    shareTo(2);
                }
                break;
            case R.id.invitation_code_share_copy_ll:
                copyToClipboard(shareUrl);
                break;
            default:
                break;
        }

        // Dismisses after every tap, even while an image load is still pending. The load target
        // keeps its own reference to this dialog.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * This does not clear imageUrl, so a URL set earlier by setShareContentWithImage still sends
     * taps down the image path.
     */
    public void setShareContent(String shareUrl, String shareTitle, String shareDesc, int iconResId)
    {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.iconResId = iconResId;
    }

    /**
     * Leaves iconResId unchanged. The image paths do not use it, since their fallback icon is
     * R.drawable.wt_share.
     */
    public void setShareContentWithImage(String shareUrl, String shareTitle, String shareDesc, String imageUrl)
    {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.imageUrl = imageUrl;
    }

    public void setAlternateContent(String altTitle, String altDesc) {
        this.altTitle = altTitle;
        this.altDesc = altDesc;
    }

    /**
     *	分享到选中的渠道，这里为微信
     * @param sharetype 分享类型
     */
    private void shareTo(int sharetype)
    {
        // URL, title and description are all required; if any is null nothing is shared.
        if ((this.shareUrl == null) || (this.shareTitle == null) || (this.shareDesc == null))  {
            LogUtils.log("url==null||title==null||description==null");
            return;
        }

        switch (sharetype)
        {
            case 1:
                shareHelper.shareWebpageRes(1, shareUrl, shareTitle, shareDesc, iconResId);
                break;
            case 2:
                // The moments share uses the alternate text only when both alternate fields are
                // non-empty; otherwise it uses the main title and description.
                if ((TextUtils.isEmpty(altTitle)) || (TextUtils.isEmpty(altDesc))) {
                    shareHelper.shareWebpageRes(2, shareUrl, shareTitle, shareDesc, iconResId);
                } else {
                    shareHelper.shareWebpageRes(2, shareUrl, altTitle, altDesc, iconResId);
                }
                break;
        }
    }

    /**
     * 带图片分享
     */
    public void shareWithMode(final  boolean isWxFriend){
        // true shares to target 1 (friends), false to target 2 (moments). Both go through the
        // image path, so imageUrl must be set.
        initShareHelper();
        if (isWxFriend) {
            loadImageThenShare(1);
        } else {
            loadImageThenShare(2);
        }
    }

    private void loadImageThenShare(int mode)
    {
        // Returns before pendingShareTarget is set, so a target from an earlier load stays in
        // place.
        if (TextUtils.isEmpty(imageUrl)) {
            LogUtils.log("image_url==null");
            return;
        }
        pendingShareTarget = mode;
        // The load is tied to the application rather than to this dialog, so dismissing the dialog
        // does not cancel it.
        Glide.with(MyApplication.getInstance()).asBitmap().load(imageUrl).into(new BitmapShareTarget(this));
    }

    /**
     * Falls back to a link share with the default icon. The text choice is the same as in shareTo,
     * but without its null checks.
     */
    public void onImageLoadFailed()
    {
        LogUtils.log("onLoadingFailed");
        if (pendingShareTarget == 1) {
            shareHelper.shareWebpageRes(1, shareUrl, shareTitle, shareDesc, R.drawable.wt_share);
        } else if (pendingShareTarget == 2) {
            if ((!TextUtils.isEmpty(altTitle)) && (!TextUtils.isEmpty(altDesc))) {
                shareHelper.shareWebpageRes(2, shareUrl, altTitle, altDesc, R.drawable.wt_share);
            } else {
                shareHelper.shareWebpageRes(2, shareUrl, shareTitle, shareDesc, R.drawable.wt_share);
            }
        }
    }

    public void shareBitmap(Bitmap bitmap)
    {
        // Shrinks the bitmap through compressBitmap. If the result is still 65536 bytes or more,
        // it shares with the default icon instead of the image.
        LogUtils.log("bitmap 大小："+bitmap.getByteCount());
        bitmap = compressBitmap(bitmap);
        LogUtils.log("压缩后bitmap 大小："+bitmap.getByteCount());
        if (bitmap.getByteCount() >= 65536)  {
            LogUtils.log("bitmap.getByteCount()>=32000");
            if (pendingShareTarget == 1) {
                shareHelper.shareWebpageRes(1, shareUrl, shareTitle, shareDesc, R.drawable.wt_share);
                return;
            }
            // A pendingShareTarget other than 1 or 2 ends here without sharing.
            if (pendingShareTarget != 2)
                return;
            if ((TextUtils.isEmpty(altTitle)) || (TextUtils.isEmpty(altDesc))) {
                shareHelper.shareWebpageRes(2, shareUrl, shareTitle, shareDesc, R.drawable.wt_share);
                return;
            }
            shareHelper.shareWebpageRes(2, shareUrl, altTitle, altDesc, R.drawable.wt_share);
            return;
        }

        if (pendingShareTarget == 1){
            LogUtils.log("分享到微信朋友");
            shareHelper.shareWebpage(1, shareUrl, shareTitle, shareDesc, bitmap);
        }else if(pendingShareTarget == 2){
            LogUtils.log("分享到微信圈");
            if ((!TextUtils.isEmpty(altTitle)) && (!TextUtils.isEmpty(altDesc))) {
                LogUtils.log("分享不同的文言到朋友圈"+shareUrl);
                shareHelper.shareWebpage(2, shareUrl, altTitle, altDesc, bitmap);
            } else {
                LogUtils.log("分享相同的文言到朋友圈"+shareUrl);
                shareHelper.shareWebpage(2, shareUrl, shareTitle, shareDesc, bitmap);
            }
        }
    }

    private void copyToClipboard(String content)
    {
        if (content != null) {
            // "clipboard" is Context.CLIPBOARD_SERVICE. A null content skips the copy and the
            // toast.
            ClipboardManager cm = (ClipboardManager)context.getSystemService("clipboard");
            cm.setText(content);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, "复制成功", 0).show();
        }
    }

    @TargetApi(12)
    private Bitmap compressBitmap(Bitmap bitmap)
    {
        // decodeScaled does all the work. This wrapper only logs the resulting size.
        Bitmap bitmap2 = decodeScaled(bitmap);
        LogUtils.log("bitmap 的大小："+bitmap2.getByteCount());
        return bitmap2;
    }

    private ByteArrayInputStream compressToStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes once at quality 100. While the output is over 65536 bytes, it re-encodes at 100,
        // 90, …, 0 and stops at the first result within the limit. After quality 0 it returns the
        // last encoding even if it is still larger.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        LogUtils.log("baos 的大小："+baos.toByteArray().length);
        while (baos.toByteArray().length > 65536 && quality >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            LogUtils.log("baos 的大小："+baos.toByteArray().length);
            quality -= 10;
        }

        LogUtils.log("baos 的大小："+baos.toByteArray().length);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    @TargetApi(12)
    private Bitmap decodeScaled(Bitmap bitmap)
    {
        ByteArrayInputStream bais = compressToStream(bitmap);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeStream(bais, null, options);
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        int desiredWidth = 70;
        int desiredHeight = 70;

        int scale = 1;
        // Doubles the sample size while both halved sides stay at least 70. For 1080×720: 540×360
        // (2), 270×180 (4), 135×90 (8); 67 is under 70, so scale is 8.
        while ((actualWidth / 2 >= desiredWidth) && (actualHeight / 2 >= desiredHeight)) {
            actualWidth /= 2;
            actualHeight /= 2;
            scale *= 2;
        }

        LogUtils.log("scale:" + scale);

        // The bounds pass already read the first stream, so a new one is encoded for the real
        // decode.
        bais = compressToStream(bitmap);
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        Bitmap ret = NBSBitmapFactoryInstrumentation.decodeStream(bais, null, options);
        // BitmapFactory decodes to ARGB_8888 by default, at 4 bytes per pixel. 135×90 gives 48600
        // bytes and is kept. Anything over 65536 bytes (more than 128×128 pixels) is decoded again
        // at double the sample size.
        if (ret.getByteCount() > 65536) {
            bais = compressToStream(bitmap);
            options = new BitmapFactory.Options();
            options.inSampleSize = (scale * 2);
            ret = NBSBitmapFactoryInstrumentation.decodeStream(bais, null, options);
        }

        return ret;
    }
}
