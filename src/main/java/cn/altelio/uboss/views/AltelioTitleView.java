/*
 * Builds the title bar entirely in code as a RelativeLayout and exposes setters for its title,
 * colors, images and child visibility. Click setters wrap a TitleViewClickListener, so each
 * handler receives this bar rather than the tapped child. The fields are assigned only in the
 * two-argument constructor, which the one-argument constructor calls, so every setter can use them
 * once construction finishes.
 */
package cn.altelio.uboss.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏, 子控件在代码里建立: 左边返回图和回首页图(left2), 中间标题, 右边按钮(文字或图片)和第二个右图, 底部分割线.
 * 没有设置返回监听时点返回关闭所在的 Activity. 右按钮, 第二个右图和回首页图默认隐藏.
 */
public class AltelioTitleView extends RelativeLayout {
    private ImageView backImage;
    private ImageView goHomeImage;
    private TextView titleText;
    private LinearLayout rightButton;
    private TextView rightText;
    private ImageView rightImage;
    private ImageView right2Image;
    private View bottomLine;

    public AltelioTitleView(Context context) {
        this(context, null);
    }

    public AltelioTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 48 dp minimum height keeps the bar tappable when it is sized wrap_content.
        setMinimumHeight(dp(48));

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        backImage = newImage(context);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default back click closes the host only when the view's context is itself an
                // Activity; setBackOnClickListener replaces this behaviour.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        goHomeImage = newImage(context);
        goHomeImage.setVisibility(GONE);
        left.addView(backImage);
        left.addView(goHomeImage);
        // MATCH_PARENT height lets the left images fill the bar, so their 44 dp width gives a
        // full-height touch target.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, independent of the side rows, so it does not
        // shift when side buttons appear or hide.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right2Image = newImage(context);
        right2Image.setVisibility(GONE);
        rightButton = new LinearLayout(context);
        rightButton.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding on the container widens the touch area around the right text or icon.
        rightButton.setPadding(dp(12), 0, dp(12), 0);
        rightButton.setVisibility(GONE);
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setVisibility(GONE);
        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        // Text and image share one container, so either shows only while the container is visible
        // as well; setBtnRightText and setBtnRightImage set both.
        rightButton.addView(rightText);
        rightButton.addView(rightImage);
        // right2Image is added first, so it sits to the left of the right button.
        right.addView(right2Image);
        right.addView(rightButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        bottomLine.setVisibility(GONE);
        // Height 1 is raw pixels, not dp, so the line stays one pixel thick on every density.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lineParams);
    }

    private ImageView newImage(Context context) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER);
        // ScaleType CENTER draws the drawable at its own size, unscaled, in a 44 dp wide cell.
        image.setLayoutParams(new LinearLayout.LayoutParams(dp(44), LayoutParams.MATCH_PARENT));
        return image;
    }

    private int dp(float value) {
        // Same half-up rounding as DisplayUtils.dip2px, using this view's resources.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Each call replaces the child's earlier click listener, including the default back behaviour;
     * with a null listener, clicks do nothing.
     */
    private void bind(View view, final TitleViewClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(AltelioTitleView.this);
                }
            }
        });
    }

    // ---------------- 标题 ----------------

    public void setTitleMessage(String title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setAltelioTitleBackground(int color) {
        setBackgroundColor(color);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    // ---------------- 左边 ----------------

    public void setBackOnClickListener(TitleViewClickListener listener) {
        // After this the back image no longer finishes the Activity itself; the listener must do
        // so if that is still wanted.
        bind(backImage, listener);
    }

    public void setBackImageSrc(Drawable drawable) {
        backImage.setImageDrawable(drawable);
    }

    public void setBackImageVisable(int visibility) {
        backImage.setVisibility(visibility);
    }

    public void setGoHomeImageSrc(Drawable drawable) {
        goHomeImage.setImageDrawable(drawable);
    }

    public void setGoHomeImageVisible(int visibility) {
        goHomeImage.setVisibility(visibility);
    }

    public void showBtnLeft2() {
        goHomeImage.setVisibility(VISIBLE);
    }

    public void setBtnLeft2OnClickListener(TitleViewClickListener listener) {
        bind(goHomeImage, listener);
    }

    // ---------------- 右边 ----------------

    public void setBtnRightOnClickListener(TitleViewClickListener listener) {
        bind(rightButton, listener);
    }

    /** 设置文字并显示右按钮 */
    public void setBtnRightText(String text) {
        // Only the text is made visible; an image set earlier keeps its visibility, so both can
        // show side by side.
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightButton.setVisibility(VISIBLE);
    }

    /** 设置图片并显示右按钮 */
    public void setBtnRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightButton.setVisibility(VISIBLE);
    }

    /**
     * Affects only the image inside the button; the container keeps its own visibility.
     */
    public void setBtnRightImageVisible(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setBtnRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    /**
     * This and the next three methods only make the container visible; its text and image keep
     * their own visibility.
     */
    public void showBtnRight() {
        rightButton.setVisibility(VISIBLE);
    }

    public void showRightButton() {
        rightButton.setVisibility(VISIBLE);
    }

    public void initBtnRight() {
        rightButton.setVisibility(VISIBLE);
    }

    public void initRightButton() {
        rightButton.setVisibility(VISIBLE);
    }

    public void hideBtnRight() {
        rightButton.setVisibility(GONE);
    }

    public void setBtnRight2OnClickListener(TitleViewClickListener listener) {
        bind(right2Image, listener);
    }

    /** 设置图片并显示第二个右图 */
    public void setBtnRight2ImageDrawable(Drawable drawable) {
        right2Image.setImageDrawable(drawable);
        right2Image.setVisibility(VISIBLE);
    }

    /** 右按钮和第二个右图恢复为隐藏 */
    public void resetButtons() {
        // Hiding the inner text and image as well means a later setBtnRightText or
        // setBtnRightImage shows just the one set; listeners and the left images are left as they
        // were.
        rightButton.setVisibility(GONE);
        rightText.setVisibility(GONE);
        rightImage.setVisibility(GONE);
        right2Image.setVisibility(GONE);
    }

    /**
     * 标题栏按钮点击
     */
    public interface TitleViewClickListener {
        void onClick(AltelioTitleView view);
    }
}
