/*
 * Shows a product icon that flies from a start point to a target point while shrinking to nothing,
 * over this view's inflated content. Each call to playAddAnimation creates a fresh circular icon,
 * loads the product image into it, and runs four animators together on that icon. The status-bar
 * height is read once at construction and shared by every later animation to shift the y
 * coordinates. A CartAnimationListener receives this view and the icon when the set's lifecycle
 * events fire.
 */
package cn.altelio.uboss.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;

public class CartAddActionAnimationView extends RelativeLayout {

    /**
     * Icon side length in dp, converted to pixels both when sizing the icon and when centering it
     * on the target point, so both uses must keep the same value.
     */
    private static final int ICON_SIZE = 100;
    private RelativeLayout contentView;
    private Context context;
    private int statusBarHeight;

    public CartAddActionAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public CartAddActionAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartAddActionAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor ends here, so the layout and status-bar height are ready however the view
     * is created.
     */
    private void initView(Context context) {
        this.context = context;
        contentView = (RelativeLayout) View.inflate(context, R.layout.view_layout_cart_add_action_animation, null);

        // -1 is MATCH_PARENT on both axes, so the inflated content fills this layout and later
        // icons are drawn above it.
        addView(contentView, new LayoutParams(-1, -1));
        // Read once and reused by every animation; a later change in status-bar height is not
        // picked up.
        statusBarHeight = DisplayUtils.getStatusBarHeight(MyApplication.getInstance());
    }

    /**
     * Each call adds a new child, so overlapping taps give independent icons that animate at the
     * same time.
     */
    private CircleImageView2 createIconView() {
        CircleImageView2 iconView = new CircleImageView2(context);
        iconView.setLayoutParams(new LayoutParams(
                DisplayUtils.dpToPx(context, ICON_SIZE),
                DisplayUtils.dpToPx(context, ICON_SIZE)
        ));
        addView(iconView);
        return iconView;
    }

    public void playAddAnimation(int from_x, int from_y, int to_x, int to_y, String productImage) {
        CircleImageView2 iconView = createIconView();
        ImageLoaderUtil.displayImage(productImage, iconView);

        // The window size and this view's window location are only logged; none of them feed the
        // animators.
        int window_width = DisplayUtils.getWindowSize(MyApplication.getInstance())[0];
        int window_height = DisplayUtils.getWindowSize(MyApplication.getInstance())[1];
        int[] cartAddView_int= new int[2];
        this.getLocationInWindow(cartAddView_int);
        LogUtils.log("cartAddView:height  " + cartAddView_int[1]);
        LogUtils.log("windowWidth:"+window_width+"  "+"windowHeight:"+window_height);


        // The end x subtracts half the icon width so the icon's center, not its left edge, lands
        // on to_x: if 100 dp converts to 300 px and to_x is 900, the icon's left edge stops at
        // 750.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(iconView, "x", from_x, to_x - DisplayUtils.dpToPx(MyApplication.getInstance(), ICON_SIZE) / 2);
        xAnimator.setInterpolator(new LinearInterpolator());

        // Both y endpoints drop the status-bar height, so screen-based coordinates line up with
        // this layout when it starts just below the status bar. The end point is also centered on
        // to_y, and the accelerating y against the linear x bends the path downward.
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(iconView, "y", from_y-statusBarHeight, to_y - statusBarHeight - DisplayUtils.dpToPx(MyApplication.getInstance(), ICON_SIZE) / 2);
        yAnimator.setInterpolator(new AccelerateInterpolator());

        // These two animators shrink the icon on both axes from full size to zero, speeding up
        // toward the end.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(iconView, "scaleX", 1, 0);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(iconView, "scaleY", 1, 0);
        alphaAnimator2.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // The listener is added before start so it sees the whole run of the set.
        animatorSet.addListener(new CartAnimationListener(this,iconView));
        // The 800 ms duration applies to all four child animators, so they start and finish
        // together.
        animatorSet.setDuration(800);
        animatorSet.playTogether(xAnimator, yAnimator ,alphaAnimator ,alphaAnimator2);
        animatorSet.start();

    }

    /**
     * Package-private and only stored here; it stays null until the setter is called.
     */
    AnimationListener animationListener;

    public void setCartAddActionAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;

    }

    public interface AnimationListener{

        void onAnimationEnd();

    }

}
