/*
 * Shows toasts through one shared Toast field: plain text toasts reuse it by swapping the text,
 * while the two-line custom toast replaces it and is what ToastCloseListener cancels. The
 * customView flag marks that the shared toast holds a custom view, so the next text toast is
 * rebuilt instead of reused.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;

public class ToastUtils {
	protected static Toast toast = null;
	private static long lastTime = 0;
	private static long currentTime = 0;
	private static String lastText;
	/**
	 * Needed because Toast.setText throws on a toast not created by Toast.makeText, as the custom
	 * one is.
	 */
	private static boolean customView = false;

	public static boolean isDebugMode(){
		return false;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static void showDebugToast(Context context,int callbackCode,String callbackMsg){
		// isDebugMode returns false, so nothing is shown.
		if(isDebugMode()){
			Toast.makeText(context,"测试提示：["+callbackCode+"]"+callbackMsg,Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 短时间内多次点击不重复显示
	 * @param text
	 */
	public static void showToast(String text) {
		// Rebuilds when there is no toast yet or the last one had a custom view; otherwise the
		// same text is shown again and new text is swapped into the existing toast, so repeated
		// calls update one toast instead of queueing several.
		if (toast == null || customView) {
			customView = false;
			toast = Toast.makeText(MyApplication.getInstance()
					.getApplicationContext(), text, Toast.LENGTH_SHORT);
			toast.show();
			lastTime = System.currentTimeMillis();
		} else {
			currentTime = System.currentTimeMillis();
			if (text.equals(lastText)) {
				if ((currentTime - lastTime) > 0) {
					toast.show();
				}
			} else {
				lastText = text;
				toast.setText(text);
				toast.show();
			}
		}
		lastTime = currentTime;
	}

	public static void showToastResource(int resId) {
		showToast(MyApplication.getInstance().getApplicationContext()
				.getString(resId));
	}

	/**
	 * 吐丝提示
	 */
	public static void showCartRecommendToast(){
		View addRecommendView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_cart_recommend_add_toast, null, false);
		// A local Toast, so the shared field and its customView flag stay untouched.
		Toast toast = new Toast(MyApplication.getInstance());
		toast.setView(addRecommendView);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 用户定义的toast提示框,包含两行字
	 * @param context
	 * @param msg1
	 * @param msg2
	 */
	public static void showCustomToast(Context context,String msg1, String msg2){
		View cardDefinedView = LayoutInflater.from(context).inflate(R.layout.layout_custom_defined_toast,null);

		ImageView closeIcon = (ImageView) cardDefinedView.findViewById(R.id.custom_defined_toast_close_iv);
		TextView msgTv1 = (TextView) cardDefinedView.findViewById(R.id.custom_defined_toast_msg_tv1);
		TextView msgTv2 = (TextView) cardDefinedView.findViewById(R.id.custom_defined_toast_msg_tv2);
		msgTv1.setText(msg1);
		msgTv2.setText(msg2);

		cardDefinedView.findViewById(R.id.custom_defined_toast_close_iv).setOnClickListener(new ToastCloseListener());
		// Stored in the shared field so the close icon's listener can cancel it.
		toast = new Toast(context.getApplicationContext());
		customView = true;
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(cardDefinedView);
		toast.show();
	}

}
