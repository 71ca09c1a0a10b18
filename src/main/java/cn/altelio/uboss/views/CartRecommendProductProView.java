/*
 * Builds the progress marker beside recommended products: a small circle and a vertical line from
 * an inflated layout. Both are public fields so callers can style or hide them directly after
 * construction.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.altelio.uboss.R;

public class CartRecommendProductProView extends RelativeLayout {
    /**
     * 推荐商品进度条
     */
    public CircleView circle;
    /**
     * 纵向线条
     */
    public View verticalLine;
    public RelativeLayout rootView;

    public CartRecommendProductProView(Context context) {
        super(context);
        initView(context);
    }

    public CartRecommendProductProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartRecommendProductProView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        rootView = (RelativeLayout) View.inflate(context, R.layout.view_cart_recommend_product_pro, null);
        // -2 is WRAP_CONTENT on both axes, so the marker takes only the space its layout needs.
        addView(rootView, new LayoutParams(-2, -2));
        circle = (CircleView) rootView.findViewById(R.id.view_cart_recommend_product_pro_circle);
        verticalLine = rootView.findViewById(R.id.view_cart_recommend_product_vertical_line);

        // Default radius and gray color are set on every construction; callers may overwrite them
        // through the public circle field.
        circle.setCircleRadius(2f);
        circle.setCircleColor(context.getResources().getColor(R.color.gray_bg));

    }


}
