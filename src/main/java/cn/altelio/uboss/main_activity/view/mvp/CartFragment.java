/*
 * Shows the shopping cart as the view half of an MVP pair: the presenter owns the cart data and
 * its loading, and this fragment draws that data, wires click and refresh listeners, and reports
 * analytics. newInstance links a presenter in both directions. initData then starts it, or creates
 * one if none was set, builds the coupon helper, binds listeners and loads the cart. When the
 * fragment is shown again it reloads the cart and coupon and tracks a page view. refreshCart
 * redraws the list and the bottom bar from the presenter's recalculated totals.
 */
package cn.altelio.uboss.main_activity.view.mvp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoods;
import cn.altelio.uboss.event.CartRefreshEvent;
import cn.altelio.uboss.main_activity.CouponHelper;
import cn.altelio.uboss.main_activity.view.adpter.FragmentCartRecycleAdapter;
import cn.altelio.uboss.main_activity.view.fragment.base.BaseFragment;
import cn.altelio.uboss.net.CartRequestCallback;
import cn.altelio.uboss.statistics.EventNames;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ImageLoader;
import cn.altelio.uboss.utils.Logger;
import cn.altelio.uboss.utils.analytics.EventTracker;
import cn.altelio.uboss.views.MessageDialog;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.greenrobot.eventbus.Subscribe;

public class CartFragment extends BaseFragment implements CartContract.CartView {

    public static final String TAG = "CartFragment";
    /**
     * The bound widgets below are filled by the view binder and become null after unbind.
     */
    @Bind(R.id.fragment_cart_title_back_icon)
    ImageButton titleBackIcon;
    @Bind(R.id.fragment_cart_swipetoloadlayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView cartList;
    @Bind(R.id.fragment_cart_bottom_line)
    LinearLayout bottomLine;
    @Bind(R.id.fragment_cart_bottom_total_select)
    ImageView bottomSelectAll;
    @Bind(R.id.fragment_cart_bottom_hint_msg)
    TextView bottomHintMsg;
    @Bind(R.id.fragment_cart_bottom_due)
    TextView bottomDue;
    @Bind(R.id.fragment_cart_bottom_to_checkout_page)
    TextView toCheckoutPage;
    /**
     * 优惠券帮助类
     **/
    CouponHelper couponHelper;
    /**
     * Created only in setupCartList. refreshCart uses it without a null check, so setupCartList
     * must run before any refresh.
     */
    private FragmentCartRecycleAdapter adapter;
    /**
     * Set by newInstance through setPresenter, or created in initData if still null. All cart
     * reads in this class go through it.
     */
    CartContract.CartPresenter presenter;

    /**
     * Lets onUserVisibilityChanged skip its first call, which leaves the initial load to initData.
     */
    private boolean firstVisibility = true;

    public CartFragment() {
    }

    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        CartPresenterImpl presenter = new CartPresenterImpl(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser, boolean isViewCreated) {
        super.onUserVisibilityChanged(isVisibleToUser, isViewCreated);
        // The first callback is ignored. Later callbacks reload only when the fragment is visible
        // to the user and also not hidden, and they re-apply the coupon id stored in the cart
        // data.
        if (firstVisibility) {
            firstVisibility = false;
        } else {
            if (isVisibleToUser && !isHidden()) {
                // The cast fixes which loadCart overload a bare null binds to.
                presenter.loadCart((CartRequestCallback) null);
                couponHelper.loadCoupon(presenter.getCartData().getCoupon_id());
                loadCartData();

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("onHiddenChanged()");
        // Unlike the visibility path, showing the fragment again also calls presenter.loadCartData
        // before tracking.
        if (!hidden) {
            Logger.log("购物车页显示");
            presenter.loadCart((CartRequestCallback) null);
            couponHelper.loadCoupon(presenter.getCartData().getCoupon_id());
            presenter.loadCartData();
            loadCartData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A presenter supplied through newInstance is started here. One created on this line is
        // not started.
        if (null != presenter) {
            presenter.start();
        } else {
            presenter = new CartPresenterImpl(this);
        }
        // The helper must exist before the loadCoupon call below. The visibility and hidden
        // callbacks also use it.
        couponHelper = new CouponHelper();
        bindListeners();
        couponHelper.loadCoupon(presenter.getCartData().getCoupon_id());
        presenter.loadCartData();
    }

    @Override
    protected String getTitle() {
        return "购物车";
    }

    public void onCouponListPageBack(String couponId) {
        Logger.log("couponListPageBack()");
        // TextUtils.isEmpty is true for both null and "", so either keeps the coupon id already
        // stored, and the reload below uses whichever id the cart data now holds. The null check
        // on couponHelper covers a return that arrives before initData has run.
        if (!TextUtils.isEmpty(couponId)) {
            //记录选中的优惠券
            presenter.getCartData().setCoupon_id(couponId);
        }
        if (couponHelper != null) {
            couponHelper.loadCoupon(presenter.getCartData().getCoupon_id());
        }
    }

    @Override
    public void setPresenter(CartContract.CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupCartList() {
        // The adapter is handed the presenter itself, so a presenter must be set before this call.
        adapter = new FragmentCartRecycleAdapter(this.presenter);
        cartList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        cartList.setAdapter(adapter);
    }

    @Override
    public void refreshCart() {
        // The order matters: the rows are redrawn first, then the presenter recomputes the totals,
        // then updateView reads those totals into the bottom bar.
        adapter.notifyDataSetChanged();
        presenter.updateTotals();
        updateView(presenter.getCartData());
    }

    @Override
    public void showToast(String message) {
        AppUtils.showToast(getContext(), message);
    }

    @Override
    public void showDeleteConfirm(CartGoods goods){
        MessageDialog dialog = new MessageDialog(getContext(), 2);
        dialog.setMessage("您确定删除该商品么");
        dialog.setConfirmText("删除");
        // Confirming passes this fragment and the chosen goods to ConfirmDeleteListener. No cancel
        // listener is set here.
        dialog.setPositiveListener(new ConfirmDeleteListener(this,goods));
        dialog.show();
    }

    @Override
    public void showMessageDialog(String msg){
        MessageDialog dialog = new MessageDialog(getContext(), 0);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {

        swipeToLoadLayout.setOnRefreshListener(new RefreshListener(this));
        // An item listener is attached only if setupCartList has already created the adapter;
        // otherwise this method registers none.
        if (null !=adapter){
            adapter.setListener(new CartAdapterListener(this));
        }
        bottomSelectAll.setOnClickListener(new SelectAllClickListener(this));
        toCheckoutPage.setOnClickListener(new CheckoutClickListener(this));
        titleBackIcon.setOnClickListener(new BackClickListener(this));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(CartRefreshEvent info) {
        // The refresh spinner is stopped for every event, but the cart is reloaded only when the
        // event carries data.
        Logger.log("购物车event通知刷新");
        swipeToLoadLayout.setRefreshing(false);
        if (info.data != null) {
            presenter.loadCart(info.data);
        }
    }

    /**
     * 更新展示数据
     *
     * @param cartData
     */
    private void updateView(CartData cartData) {
        // Page type 1 shows the back icon. Type 0 and any other value hide it.
        switch (presenter.getPageType()) {
            case 0:
                titleBackIcon.setVisibility(View.GONE);
                break;
            case 1:
                titleBackIcon.setVisibility(View.VISIBLE);
                break;
            default:
                titleBackIcon.setVisibility(View.GONE);
                break;
        }
        // An empty cart hides the whole bottom checkout bar.
        if (cartData.getCartList().size() == 0) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        //设置全选
        Logger.log("--加载图片需要的HostUrl---" + Global.getHostUrl() + presenter.getCartData().shop_type_img);
        // The selected state loads its icon from an image URL and passes the local cart_selected
        // drawable along. The unselected state uses the local drawable directly.
        if (presenter.getCartData().isSelectAll) {
            ImageLoader.display(AppUtils.getImageUrl("select_cart_icon"), bottomSelectAll, R.drawable.cart_selected);
        } else {
            bottomSelectAll.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.cart_unselected));
        }
        //实付款
        bottomDue.setText("¥" + cartData.actual_due);
        bottomDue.setTextColor(AppUtils.getColorResource("pro_price_color"));
        //设置去结算按钮
        Double deliveryGap = AppUtils.parsePrice(presenter.getCartData().free_delive);
        if (deliveryGap <= 0) {
            toCheckoutPage.setText("去结算");
            toCheckoutPage.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.selector_button_bg_green)); // 正常
            toCheckoutPage.setClickable(true);
        } else {
            toCheckoutPage.setText("还差¥" + deliveryGap + "起送");
            toCheckoutPage.setBackgroundColor(this.getContext().getResources().getColor(R.color.gray_color));//不可用
            toCheckoutPage.setClickable(false);
        }
        //TODO 是否有断货
        if (presenter.getCartData().isHasSellOutCartGoods()){
        }

        //底部提示信息
        if (Global.getShopInfo() != null && Global.getShopInfo().delivery_threshold != null) {
            // The threshold stays 0.0 when the shop's text is not a number, so the hint would then
            // read 实付满¥0.0起送.
            double newDeliveryThreshold = 0.0;
            try {
                newDeliveryThreshold = Double.parseDouble(Global.getShopInfo().delivery_threshold);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The hint crosses two tests: whether the delivery gap is closed, using the same value
            // as the button, and whether the coupon discount is above zero, which adds the saved
            // amount as written in coupon_disc.
            if (deliveryGap <= 0) {
                double discountMoney = AppUtils.parsePrice(cartData.coupon_disc);
                if (discountMoney <= 0) {
                    bottomHintMsg.setText("免配送费");
                } else {
                    bottomHintMsg.setText("已省" + cartData.coupon_disc + "元，" + "免配送费");
                }
            } else {
                double discountMoney = AppUtils.parsePrice(cartData.coupon_disc);
                if (discountMoney <= 0) {
                    bottomHintMsg.setText("实付满¥" + newDeliveryThreshold + "起送");
                } else {
                    bottomHintMsg.setText("已省" + cartData.coupon_disc + "元，" + "实付满¥" + newDeliveryThreshold + "起送");
                }
            }
        }
    }

    /**
     * 购物车页面埋点统计
     * 购物车为空时单独统计
     */
    private void loadCartData() {
        // An empty cart is tracked as its own event instead of a page view. A null presenter falls
        // through to the page-view event.
        if (null != presenter && presenter.getCartData().getCartList().size() == 0) {
            EventTracker.track(EventNames.CART_EMPTY_EVENT, EventNames.CART_EMPTY_LABEL);
        } else {
            logCartEvent(EventNames.ACTION_VIEW, "");
        }
    }

    /**
     * track cart event with action(!=with_extra)
     * @param action action
     * @param extra extra key
     */
    private void logCartEvent(String action, String extra) {
        String page = EventNames.PAGE_CART;
        String pageId = EventNames.PAGE_CART_ID;
        // When shop info exists and its shop_1h flag is false, the shop cart page names are used
        // instead of the default cart page.
        if (null != Global.getShopInfo() && !Global.getShopInfo().shop_1h) {
            page = EventNames.PAGE_CART_SHOP;
            pageId = EventNames.PAGE_CART_SHOP_ID;
        }
        // Any other action logs nothing, and extra is sent only with ACTION_WITH_EXTRA.
        if (EventNames.ACTION_WITH_EXTRA.equals(action)) {
            EventTracker.track(page, pageId, extra);
        } else if (EventNames.ACTION_VIEW.equals(action)) {
            EventTracker.track(page, pageId);
        }
    }

    /**
     * track cart page action with extra
     * @param actionParam action
     * @param eventCategory event category
     * @param eventLabel event label
     */
    final void trackCartEvent(String actionParam, String eventCategory, String eventLabel) {
        // Uses the same page choice as logCartEvent, but always sends an empty extra together with
        // the caller's category, label and action.
        String page = EventNames.PAGE_CART;
        String pageId = EventNames.PAGE_CART_ID;
        String action = EventNames.ACTION_WITH_EXTRA;
        if (null != Global.getShopInfo() && !Global.getShopInfo().shop_1h) {
            page = EventNames.PAGE_CART_SHOP;
            pageId = EventNames.PAGE_CART_SHOP_ID;
        }
        EventTracker.track(page, pageId, "", eventCategory, eventLabel, actionParam);
    }
}
