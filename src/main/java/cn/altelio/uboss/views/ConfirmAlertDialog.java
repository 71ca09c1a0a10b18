/*
 * Confirmation dialog with a title, message, optional icon and one or two buttons. The setters
 * only store values; onCreate inflates the layout and wires both buttons, and onStart applies the
 * style, copies any non-null stored text and icon into the views and, if auto-dismiss is set,
 * starts a three-second timer. Because values are applied in onStart, a setter called while the
 * dialog is showing takes effect only the next time it starts. Either button runs its listener, if
 * one is set, and then dismisses the dialog.
 */
package cn.altelio.uboss.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.altelio.uboss.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ConfirmAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * 样式一 确定
     */
    public static final int STYLE_ONE = 0;
    /**
     * 样式二 取消 确定
     */
    public static final int STYLE_TWO = 1;
    /**
     * 样式三 无标题 取消 确定
     */
    public static final int STYLE_THREE = 2;
    /**
     * 样式四 无标题 确定
     */
    public static final int STYLE_FOUR = 3;
    /**
     * Log tag for the style trace written in applyStyle.
     */
    private static final String TAG = "AltelioAlertDialog";
    private TextView titleView;//标题
    private TextView contentView;//内容
    private TextView cancelView;//取消
    private TextView okView;//确定
    private ImageView iconView;//中间的图标
    /**
     * Holds one of the STYLE_ constants; any other value leaves title and button visibility as the
     * layout defines them.
     */
    private int style = STYLE_ONE;//样式
    /**
     * When true, onStart schedules a dismissal three seconds after each start.
     */
    private boolean autoDismiss = false;//自动消失
    private String title;//标题
    private String content;//内容
    private String cancelText;//取消
    private String okText;//确定
    private ButtonClickListener okListener;//确定监听
    private ButtonClickListener cancelListener;//取消监听
    private Drawable iconDrawable;//图标图片

    /**
     * The style is fixed here, because the class has no setter for it.
     */
    public ConfirmAlertDialog(Context context, int style) {
        super(context, R.style.altelio_dialog);
        this.style = style;
    }

    public ConfirmAlertDialog(Context context) {
        this(context, STYLE_ONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_altelio);
        titleView = (TextView) findViewById(R.id.dialog_altelio_title_tv);
        iconView = (ImageView) findViewById(R.id.dialog_altelio_title_ig);
        contentView = (TextView) findViewById(R.id.dialog_altelio_context_tv);
        cancelView = (TextView) findViewById(R.id.dialog_altelio_buttonstyle1_cancel);
        okView = (TextView) findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok);
        // Both buttons route to onClick, which tells them apart by view id.
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Styling runs on each start rather than in onCreate, so values set between creating and
        // showing the dialog are picked up.
        applyStyle(style);
        if (autoDismiss) {//自动消失
            // 3000 ms in total with 1000 ms ticks; only onFinish acts, so the dialog closes about
            // three seconds after it starts.
            new AutoDismissTimer(this, 3000, 1000).start();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.dialog_altelio_buttonstyle1_cancel:
                if (null != cancelListener) {
                    cancelListener.onButtonClick(this);
                }
                // The dismissal comes after the listener, so the listener still sees the dialog
                // showing.
                this.dismiss();
                break;
            case R.id.dialog_altelio_buttonstyle1_cancel_ok:
                if (null != okListener) {
                    okListener.onButtonClick(this);
                }
                this.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 设置取消文字
     *
     * @param cancelText
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * 设置OK文字
     *
     * @param okText
     */
    public void setOkText(String okText) {
        this.okText = okText;
    }

    /**
     * 设置确定监听
     *
     * @param okListener
     */
    public void setOkListener(ButtonClickListener okListener) {
        this.okListener = okListener;
    }

    /**
     * 设置取消监听
     *
     * @param cancelListener
     */
    public void setCancelListener(ButtonClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 设置自动消失
     *
     * @param autoDismiss
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * 设置中间的图标
     *
     * @param drawable
     */
    public void setIcon(Drawable drawable) {
        this.iconDrawable = drawable;
    }

    /**
     * Sets title and button visibility for the style, then writes only the values that were set; a
     * null field keeps the layout's default text.
     */
    private void applyStyle(int style) {
        switch (style) {
            case STYLE_ONE:
                Log.i(TAG, "样式一");
                cancelView.setVisibility(View.GONE);
                okView.setVisibility(View.VISIBLE);
                break;
            case STYLE_TWO:
                Log.i(TAG, "样式二");
                cancelView.setVisibility(View.VISIBLE);
                okView.setVisibility(View.VISIBLE);
                break;
            case STYLE_THREE:
                Log.i(TAG, "样式三");
                // The title is hidden, but a title that was set is still written into the hidden
                // view below.
                titleView.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
                okView.setVisibility(View.VISIBLE);
                break;
            case STYLE_FOUR:
                Log.i(TAG, "样式三");
                titleView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                okView.setVisibility(View.VISIBLE);
                break;
        }
        if (null != title) {
            titleView.setText(title);
        }
        if (null != content) {
            contentView.setText(content);
        }
        if (null != cancelText) {
            cancelView.setText(cancelText);
        }
        if (null != okText) {
            okView.setText(okText);
        }
        if (null != iconDrawable) {
            iconView.setImageDrawable(iconDrawable);
            // An icon takes the place of the title, so the title is hidden even in styles one and
            // two.
            showIconOnly();
        }
    }

    private void showIconOnly() {
        titleView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * 按钮点击监听
     *
     */
    public interface ButtonClickListener {
        /**
         * Called with the clicked dialog just before the dialog dismisses itself.
         */
        void onButtonClick(ConfirmAlertDialog dialog);
    }


}
