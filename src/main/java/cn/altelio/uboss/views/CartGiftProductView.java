/*
 * Renders one gift item in the cart with image, title, description and an "x"-prefixed count, plus
 * a status marker and gray overlay. bind drives all of it: the state code picks whether the marker
 * and overlay show and which label the marker carries. The last loaded image URL is kept in the
 * ImageView's tag, so rebinding the same view with the same URL skips reloading.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;

public class CartGiftProductView extends RelativeLayout {

    /**
     * 赠品图片
     */
    private ImageView productImage;

    /**
     * 赠品标题
     */
    private TextView titleView;

    /**
     * 赠品描述
     */
    private TextView descriptionView;

    /**
     * 赠品数量
     */
    private TextView countView;


    /**
     * 赠品未满足
     */
    private TextView notJoinIcon;
    private LinearLayout contentView;
    private Context context;
    private RelativeLayout grayView;

    public CartGiftProductView(Context context) {
        super(context);
        initView(context);
    }

    public CartGiftProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartGiftProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Looks up every child once so bind only sets values.
     */
    private void initView(Context context) {
        this.context = context;
        contentView = (LinearLayout) View.inflate(context, R.layout.item_cart_gift_product, null);
        // Width fills the parent (-1) and height wraps the content (-2).
        addView(contentView, new LayoutParams(-1, -2));

        productImage = (ImageView) contentView.findViewById(R.id.item_cart_gift_product_image);
        notJoinIcon = (TextView) contentView.findViewById(R.id.item_cart_gift_product_not_join_icon);
        titleView = (TextView) contentView.findViewById(R.id.item_cart_gift_product_title);
        descriptionView = (TextView) contentView.findViewById(R.id.item_cart_gift_product_description);
        countView = (TextView) contentView.findViewById(R.id.item_cart_gift_product_count);
        grayView = (RelativeLayout) contentView.findViewById(R.id.item_cart_gift_product_gray_view);

    }


    /**
     * @param imageUrl    图片地址
     * @param title       标题
     * @param description 描述
     * @param count       数量
     * @param state       0：未满足 1：不显示标记 2：未参加
     */
    public void bind(String imageUrl, String title, String description, String count, int state) {
        // Only state 1 hides the marker and overlay; every other value, including unknown ones,
        // shows both.
        if (state == 1) {
            notJoinIcon.setVisibility(GONE);
            grayView.setVisibility(GONE);

        } else {
            notJoinIcon.setVisibility(VISIBLE);
            grayView.setVisibility(VISIBLE);
        }

        // States other than 0 and 2 leave the marker text from the previous bind, so a reused view
        // shows whatever label it last had.
        if (state == 0) {
            notJoinIcon.setText("未满足");

        } else if (state == 2) {
            notJoinIcon.setText("未参加");
        }


        // The tag holds the URL last loaded into this view; on the first bind it is null, and
        // TextUtils.equals treats two nulls as equal, so a null URL on a fresh view loads nothing.
        String lastImageUrl = (String) productImage.getTag();
        if (!TextUtils.equals(imageUrl,lastImageUrl)) {
            // The drawable is passed as the fallback image for the loader.
            ImageLoaderUtil.displayImage(imageUrl, productImage, R.drawable.default_goods_img_yixiaoshi);
            productImage.setTag(imageUrl);
        }
        LogUtils.log("---tagUrl--" + lastImageUrl);
        LogUtils.log("---imageUrl--" +imageUrl);
        titleView.setText(title);
        descriptionView.setText(description);
        // The count is shown as given behind an "x", so "3" becomes "x3" and a null count becomes
        // "xnull".
        countView.setText("x" + count);

    }

}
