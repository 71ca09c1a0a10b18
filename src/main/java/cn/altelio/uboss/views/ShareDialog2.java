/*
 * Runs a share dialog whose shareMode decides which share rows are visible. A tap on the wechat or
 * moments icon loads the image at shareUrl through Glide as an Observable<Bitmap> and shares it
 * via WxShare with destination 1 or 2. The copy icon puts shareUrl on the clipboard. Every tap,
 * including on the cancel text and the background layout, dismisses the dialog.
 */
package cn.altelio.uboss.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.analytics.WxShare;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 功能：分享的弹出框
 */
@NBSInstrumented
public class ShareDialog2 extends Dialog implements View.OnClickListener {

	private Context context;
	private int shareMode = 1;

	public final static int MODE_WECHAT = 1;
	public final static int MODE_MOMENTS = 2;
	public final static int MODE_COPY = 3;
	public final static int MODE_CANCEL = 4;

	private ImageView wtShareView;
	private ImageView friendCircleView;
	private ImageView copyView;
	private TextView cancelView;
	private RelativeLayout rootLayout;
	private LinearLayout copyLayout;
	private LinearLayout friendLayout;
	private LinearLayout friendCircleLayout;
	private String shareUrl;
	/**
	 * Package-visible and read by ShareBitmapConsumer; it stays null until onCreate runs.
	 */
	WxShare shareHelper;

	public ShareDialog2(Context context, int shareMode) {
		super(context, R.style.wt_share_dialog);
		this.context = context;
		this.shareMode = shareMode;
	}

	/**
	 * Must be set before a share or copy tap. The same value is the URL loaded for the shared
	 * image and the text copied.
	 */
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_wt_share);
		// bindViews must run before bindClickListeners and applyShareMode, which dereference the
		// view fields it sets.
		bindViews();
		initShareHelper();
		bindClickListeners();
		applyShareMode();
	}

	private void applyShareMode() {
		// Only visibility changes here, so rows not named keep their layout default. A value
		// outside 1 to 4 shows the copy row.
		switch (shareMode) {
			case MODE_COPY:
				copyLayout.setVisibility(View.GONE);
				friendCircleLayout.setVisibility(View.GONE);
				cancelView.setVisibility(View.GONE);
				break;
			case MODE_WECHAT:
				copyLayout.setVisibility(View.VISIBLE);
				cancelView.setVisibility(View.GONE);
				break;
			case MODE_MOMENTS:
				copyLayout.setVisibility(View.GONE);
				cancelView.setVisibility(View.GONE);
				break;
			case MODE_CANCEL:
				friendCircleLayout.setVisibility(View.GONE);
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

	private void bindViews() {
		wtShareView = (ImageView) findViewById(R.id.invitation_code_share_wt);
		friendCircleView = (ImageView) findViewById(R.id.invitation_code_share_friend_citcle);
		copyView = (ImageView) findViewById(R.id.invitation_code_share_copy);
		cancelView = (TextView) findViewById(R.id.invitation_code_share_cancel);
		rootLayout = (RelativeLayout) findViewById(R.id.dialog_wt_share_total_view);
		copyLayout =(LinearLayout) findViewById(R.id.invitation_code_share_copy_ll);
		friendLayout = (LinearLayout) findViewById(R.id.invitation_code_share_friend_ll);
		friendCircleLayout = (LinearLayout) findViewById(R.id.invitation_code_share_friend_citcle_ll);
	}

	private void bindClickListeners() {
		wtShareView.setOnClickListener(this);
		friendCircleView.setOnClickListener(this);
		copyView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);//统计点击事件
		switch (v.getId()) {
			case R.id.invitation_code_share_wt:
				shareTo(1);
				break;

			case R.id.invitation_code_share_friend_citcle:
				shareTo(2);

				break;
			case R.id.invitation_code_share_copy:
				copyToClipboard(shareUrl);
				break;

		}
		// Dismissing does not stop a share already started; the image load continues, and the
		// consumer still reaches shareHelper.
		dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

	private void copyToClipboard(String content) {
		// A null URL makes copy a no-op, with no toast.
		if (content != null) {
			ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(content);
			Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
		}

	}

	private void shareTo(int dest) {
		// Both scheduling steps use the main thread, where Glide's into() call is made and where
		// the consumer shares the bitmap.
		createBitmapObservable(shareUrl)
				.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ShareBitmapConsumer(this, dest));
	}


	private io.reactivex.Observable<Bitmap> createBitmapObservable(String path) {

		return io.reactivex.Observable.create(new BitmapLoadSubscriber(this, path));
	}
}
