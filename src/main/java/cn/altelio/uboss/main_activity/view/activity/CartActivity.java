/*
 * Hosts the cart fragment in this activity's content container and gives it a new CartPresenter on
 * every creation. It also hands a coupon chosen on another screen back to that fragment when the
 * result returns.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.altelio.uboss.BaseFragmentActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.main_activity.cart2.CartPresenter;
import cn.altelio.uboss.main_activity.view.fragment.CartFragment;
import cn.altelio.uboss.utils.NavigationUtils;

/**
 * 购物车详情
 */
public class CartActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_cart_activity);

        // Reuses a fragment the fragment manager may have restored after recreation, so a second
        // copy is not stacked into the container; the presenter is rebuilt either way.
        CartFragment cartFragment = (CartFragment) getSupportFragmentManager().findFragmentById(R.id.layout_cart_activity_content);
        if (cartFragment == null) {
            cartFragment = new CartFragment();
            CartPresenter cartPresenter = new CartPresenter(cartFragment);
            // Both branches set up the presenter the same way, with showCount(1), before attaching
            // it.
            cartPresenter.showCount(1);
            cartFragment.attachView(cartPresenter);
        } else {
            CartPresenter cartPresenter = new CartPresenter(cartFragment);
            cartPresenter.showCount(1);
            cartFragment.attachView(cartPresenter);
        }

        NavigationUtils.addOrShowFragment(getSupportFragmentManager(), cartFragment, R.id.layout_cart_activity_content);
    }

    /**
     * 选择优惠券后返回购物车时的响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 123 with RESULT_OK is handled; any other result goes no further than
        // super.
        if (resultCode == RESULT_OK && requestCode == 123) {
            CartFragment cartFragment = (CartFragment) getSupportFragmentManager().findFragmentById(R.id.layout_cart_activity_content);
            if (cartFragment != null) {
                // Assumes data is non-null when RESULT_OK arrives; a missing coupon_Id extra
                // passes null on to the fragment.
                cartFragment.onCouponListBack(data.getStringExtra("coupon_Id"));
            }
        }
    }

}
