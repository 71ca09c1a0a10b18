/*
 * Displays one recommended product with image, optional marker badge, title, price and an
 * add-to-cart button. The button's click goes to a CartRecommendClickListener built with this
 * view. Each setter updates one child independently, so callers may set fields in any order.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.ImageLoaderUtil;

public class CartRecommendProductView extends LinearLayout {
    /**
     * 商品图片
     */
    private ImageView productImage;
    /**
     * 添加购物车按钮
     */
    private ImageView addButton;

    /**
     * 推荐页商品差价标签
     */
    private ImageView makerImage;
    /**
     * 推荐页商品名称
     */
    private TextView titleView;
    /**
     * 推荐页商品价格
     */
    private TextView priceView;

    private LinearLayout rootView;
    Context context;

    public CartRecommendProductView(Context context) {
        super(context);
        initView(context);
    }

    public CartRecommendProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartRecommendProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Package-private, so other classes in this package can read the listener stored by the
     * setter; it is null until set.
     */
    AddCartClickListener addCartClickListener;

    public void setAddCartOnClickListener(AddCartClickListener addCartClickListener) {
        this.addCartClickListener = addCartClickListener;

    }

    private void initView(Context context) {
        this.context = context;
        rootView = (LinearLayout) View.inflate(context, R.layout.item_fragment_cart_recommend_item, null);
        // The layout is inflated and attached as a single child filling this view (-1 is
        // MATCH_PARENT).
        addView(rootView, new RelativeLayout.LayoutParams(-1, -1));

        productImage = (ImageView) rootView.findViewById(R.id.item_fragment_cart_recommend_product_image);
        addButton = (ImageView) rootView.findViewById(R.id.item_fragment_cart_recommend_product_add);
        makerImage = (ImageView) rootView.findViewById(R.id.item_fragment_cart_recommend_product_maker);
        titleView = (TextView) rootView.findViewById(R.id.item_fragment_cart_recommend_product_title);
        priceView = (TextView) rootView.findViewById(R.id.item_fragment_cart_recommend_product_price);
        // The click listener is attached once here and is never removed by this class.
        addButton.setOnClickListener(new CartRecommendClickListener(this));

    }

    /**
     * 设置购物车按钮是否可点击
     */
    public void setAddCartCilckAble(boolean addCartEnable) {
        // Only the icon changes; the click listener stays attached, so taps still reach the
        // handler in either state.
        if (addCartEnable) {
            addButton.setImageResource(R.drawable.hour_sku_list_ico_add_cart);
        } else {
            addButton.setImageResource(R.drawable.cart_recommend_cart_icon_gray);

        }

    }


    public void setProductImage(String productImage) {
        // The drawable is passed as the fallback image for the loader.
        ImageLoaderUtil.displayImage(productImage, this.productImage, R.drawable.default_goods_img_yixiaoshi);
    }

    public void setMakerImage(String makerImage, int isVisible) {

        // 0 hides the badge without loading anything; any other value, even negative, shows it and
        // loads the URL.
        if (isVisible == 0) {
            this.makerImage.setVisibility(GONE);
        } else {
            this.makerImage.setVisibility(VISIBLE);
            ImageLoaderUtil.displayImage(makerImage, this.makerImage);
        }
    }

    public void setProductTitle(String title) {
        this.titleView.setText(title);
    }

    public void setProductPrice(String productPrice) {
        // The currency sign is prepended to the text as given, so "12.50" becomes "¥12.50".
        this.priceView.setText("¥" + productPrice);
    }


    public interface AddCartClickListener {

        void onClick(View view);
    }

}
