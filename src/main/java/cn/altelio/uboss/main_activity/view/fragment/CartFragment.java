/*
 * Shows the shopping cart screen: a pull-to-refresh list of cart items over a bottom bar with
 * select-all, the total, delivery hints and the checkout button. The fragment is the view half of
 * a ShoppingContract pair. newInstance links it to a CartPresenter, the presenter supplies
 * CartPresenterData through getRefreshHandler(), and clearCart() redraws the list and the bottom
 * bar from that data. A second object, couponManager, sends the stored coupon id to
 * refreshCartWithRemark when the page is set up, when it becomes visible again and when the user
 * returns from the coupon list. Page views and clicks are reported through TrackingManager, under
 * one-hour or next-day cart page codes chosen from Global.getShopInfo().
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.event.DataWrapper;
import cn.altelio.uboss.main_activity.cart2.CartPresenter;
import cn.altelio.uboss.main_activity.cart2.CartPresenterData;
import cn.altelio.uboss.main_activity.contract.ShoppingContract;
import cn.altelio.uboss.main_activity.view.adpter.FragmentCartRecycleAdapter;
import cn.altelio.uboss.main_activity.view.fragment.base.BaseFragment;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.ConfirmAlertDialog;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * Although this class implements ShoppingContract.Presenter, it owns the views. The field it calls
 * presenter, of type ShoppingContract.View2, is what supplies cart data and handles refreshes, so
 * follow the calls rather than the type names.
 */
public class CartFragment extends BaseFragment implements ShoppingContract.Presenter {
    public static final String TAG = "CartFragment";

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
    @Bind(R.id.fragment_cart_bottom_to_add_goods)
    TextView to_add_goods;    //<<去凑单按钮
    @Bind(R.id.fragment_cart_bottom_to_checkout_page_ll)
    LinearLayout to_checkout_page_ll;    //<<去结算按钮
    @Bind(R.id.fragment_cart_bottom_free)
    TextView bottomFree;
    @Bind(R.id.fragment_cart_bottom_select_all_tv)
    TextView select_all_tv;


    /**
     * Creates the fragment and its CartPresenter together and hands each to the other, so
     * presenter is already set when initData runs. A fragment created any other way gets its
     * presenter in initData instead.
     */
    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        CartPresenter cartPresenter = new CartPresenter(fragment);
        fragment.attachView(cartPresenter);
        return fragment;

    }

    /**
     * Set either by attachView or, if still null, by initData, and every cart method below
     * dereferences it without a check.
     */
    ShoppingContract.View2 presenter;

    @Override
    public void attachView(ShoppingContract.View2 presenter) {
        this.presenter = presenter;

    }

    /**
     * Only loadCart creates the adapter. clearCart uses it directly, while bindListeners checks it
     * for null first.
     */
    private FragmentCartRecycleAdapter adapter;

    @Override
    public void loadCart() {
        // Each call builds a fresh adapter backed by the presenter, so an item listener set by
        // bindListeners on an earlier adapter is not carried over to the new one.
        adapter = new FragmentCartRecycleAdapter(presenter);

        cartList.setLayoutManager(new LinearLayoutManager(getContext()));
        cartList.setAdapter(adapter);
    }

    @Override
    public void clearCart() {
        adapter.notifyDataSetChanged();
        presenter.getGoodsList();
        updateBottomBar(presenter.getRefreshHandler());
    }

    @Override
    public void loadSkus(String msg) {
        ToastUtils2.showToast(getContext(), msg);
    }

    @Override
    public void addItem(final CartGoodData cartItem) {
        // Despite the method's name, this asks the user to confirm deleting cartItem, and
        // CartItemDeleteListener receives this fragment together with that item as the OK action.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(getContext(), 2);
        dialog.setContent("您确定删除该商品么");
        dialog.setOkText("删除");
        dialog.setOkListener(new CartItemDeleteListener(this, cartItem));
        dialog.show();
    }

    @Override
    public void removeSku(String msg) {
        // Shows msg in a ConfirmAlertDialog built with 0 instead of 2, with no OK listener
        // attached.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(getContext(), 0);
        dialog.setContent(msg);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    /**
     * This type comes from the cn.altelio.uboss.main_activity package, not from
     * main_activity.cart2 like the imported CartPresenter, which is why it is written with its
     * full name. Here it is only used to push the coupon id.
     */
    cn.altelio.uboss.main_activity.CartPresenter couponManager;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Both branches end in clearCart(). The null branch covers fragments that were not created
        // through newInstance.
        if (presenter == null) {
            presenter = new CartPresenter(this);
            presenter.clearCart();
        }
        else
            presenter.clearCart();

        // couponManager has to exist before any visibility callback, because onVisibleChanged and
        // onHiddenChanged call it without a null check.
        couponManager = new cn.altelio.uboss.main_activity.CartPresenter();
        // bindListeners attaches the item listener only if an adapter already exists, so loadCart
        // must have run by this point for item clicks to be handled.
        bindListeners();
        couponManager.refreshCartWithRemark(presenter.getRefreshHandler().getCoupon_id());
        presenter.refreshView();

    }


    /**
     * Called with the id chosen on the coupon list. A null or empty id keeps the id already
     * stored, but the stored id is sent again in either case.
     */
    public void onCouponListBack(String couponId) {
        LogUtils.log("couponListPageBack()");
        if (!TextUtils.isEmpty(couponId))
            presenter.getRefreshHandler().setCoupon_id(couponId);//保存优惠信息
        if (couponManager != null)
            couponManager.refreshCartWithRemark(presenter.getRefreshHandler().getCoupon_id());//优惠信息发送到服务器
    }


    /**
     * 点击事件绑定
     */
    private void bindListeners() {

        //刷新
        swipeToLoadLayout.setOnRefreshListener(new CartRefreshListener(this));
        if (adapter != null) {
            adapter.setListener(new CartItemListener(this));//单个item中的事件listener
        }
        //全选(点击圆圈)
        bottomSelectAll.setOnClickListener(new CartCheckoutClickListener(this));

        //全选(点击文字)
        select_all_tv.setOnClickListener(new CartClearClickListener(this));

        //返回
        titleBackIcon.setOnClickListener(new CartBackClickListener(this));
    }


    /**
     * Starts as true, so the first onVisibleChanged call does nothing except clear it, and
     * refreshing happens only from the second call on.
     */
    private boolean skipNextVisibility = true;

    @Override
    public void onVisibleChanged(boolean visible, boolean userVisible) {
        super.onVisibleChanged(visible, userVisible);
        if (skipNextVisibility) {
            skipNextVisibility = false;
        } else if (visible && !isHidden()) {
            // On later calls, when the fragment is visible and not hidden, it re-shows the cart
            // with no new item, resends the coupon id and reports the page view. Unlike
            // onHiddenChanged, it does not call refreshView.
            presenter.showItem(null);
            couponManager.refreshCartWithRemark(presenter.getRefreshHandler().getCoupon_id());
            trackCartPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.log("onHiddenChanged()");
        // Runs when the fragment is shown again after being hidden, with the same steps as
        // onVisibleChanged plus refreshView.
        if (!hidden) {
            LogUtils.log("购物车页显示");
            presenter.showItem(null);
            couponManager.refreshCartWithRemark(presenter.getRefreshHandler().getCoupon_id());
            presenter.refreshView();
            trackCartPage();
        }
    }


    @Override
    protected String getPageName() {
        return "购物车";
    }


    /**
     * event事件，如果需要刷新购物车，将刷新的数据给刷新
     */
    @Subscribe
    public void onEventMainThread(DataWrapper dataWrapper) {
        LogUtils.log("购物车event通知刷新");
        // The pull-to-refresh spinner is stopped on every event, including events that carry no
        // item.
        swipeToLoadLayout.setRefreshing(false);
        if (dataWrapper.wrapped != null)
            presenter.showItem(dataWrapper.wrapped);//有就添加进购物车
    }


    // 刷新标题返回按钮和底部结算栏
    private void updateBottomBar(CartPresenterData cartData) {

        // The back icon is visible only when getCartCount() is exactly 1; a count of 0 and every
        // other count hide it.
        switch (presenter.getCartCount()) {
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


        // 购物车没有商品时隐藏底部栏
        if (cartData.getCartList().size() == 0) {
            // An empty cart list hides the whole bottom bar, but the texts below are still updated
            // while it is hidden.
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        LogUtils.log("--加载图片需要的HostUrl---" + presenter.getRefreshHandler().shop_type_img);

        Resources radioImgDrawable = MyApplication.getInstance().getResources();
        // 底部是否全选设置
        if (presenter.getRefreshHandler().isSelectAll) {
            ImageLoaderUtil.displayImage(ToastUtils2.getImageUrl("select_cart_icon"),
                    bottomSelectAll, R.drawable.cart_selected);
        } else {
            //noinspection deprecation
            bottomSelectAll.setImageDrawable(radioImgDrawable
                    .getDrawable(R.drawable.cart_unselected));
        }
        //总价格
        bottomDue.setText("¥" + cartData.totalAmount);
        // The total shows the totalAmount field's string form after the yuan sign; for example,
        // 23.5 appears as ¥23.5.
        bottomDue.setTextColor(ToastUtils2.getColorRes("pro_price_color"));

        // 距起送金额还差的钱数，<= 0 表示已达到起送标准
        Double free_delive = ToastUtils2.parseDouble(presenter.getRefreshHandler().free_delive);
        // The button is updated before the hint block, so it still changes when
        // Global.getShopInfo() is null.
        updateCheckoutButton(radioImgDrawable, free_delive);

        // 底部提示信息
        if (Global.getShopInfo() != null) {

            // bottomFree is cleared first, so the discount text shows only in the branches that
            // set it again.
            bottomFree.setText("");
            //红色
            String freddl_color = ToastUtils2.getColorHex("pro_price_color");

            // Example with free_delive 0 and coupon_disc "0": freePostageDif "10" with
            // delivery_fee "6" shows 配送费¥6，还差¥10免邮, while delivery_fee "0" shows 免配送费 instead.
            if (free_delive <= 0) { // 已达到起送标准

                String freePostageDif = cartData.freePostageDif;//还差多少免邮
                Double money = ToastUtils2.parseDouble(cartData.coupon_disc);//已经减去的钱数

                if (money <= 0) { //未减钱

                    if (ToastUtils2.parseDouble(freePostageDif) <= 0) {//直接就可以免邮了
                        bottomHintMsg.setText("免配送费");
                    } else {//否则判断配送费
                        if (ToastUtils2.parseDouble(cartData.delivery_fee) <= 0) {
                            bottomHintMsg.setText("免配送费");
                        } else {
                            bottomHintMsg.setText("配送费¥" + cartData.delivery_fee + "，还差¥" + freePostageDif + "免邮");
                        }

                    }


                } else {//减钱了，这时候还要显示优惠的钱
                    // With coupon_disc "5", bottomFree shows （已减¥5）, with the amount coloured by
                    // pro_price_color through an HTML font tag. The hint is then chosen by the
                    // same rules as in the branch above.
                    bottomFree.setText(Html.fromHtml("（已减<font color='" + freddl_color + "'>¥" +
                            cartData.coupon_disc + "</font>）"));

                    if (ToastUtils2.parseDouble(freePostageDif) <= 0) {
                        bottomHintMsg.setText("免配送费");
                    } else {
                        if (ToastUtils2.parseDouble(cartData.delivery_fee) <= 0) {
                            bottomHintMsg.setText("免配送费");
                        } else {
                            bottomHintMsg.setText("配送费¥" + cartData.delivery_fee + "，还差¥" + freePostageDif + "免邮");
                        }

                    }
                }

            } else {//未达到起送标准
                // Below the minimum order, the hint is always 实付满¥ followed by deliverAmount and
                // 起送; a positive coupon_disc only adds the discount text beside it.
                Double money = ToastUtils2.parseDouble(cartData.coupon_disc);//已经减去的钱数

                if (money <= 0) {
                    bottomHintMsg.setText("实付满¥" + cartData.deliverAmount + "起送");

                } else {
                    bottomHintMsg.setText("实付满¥" + cartData.deliverAmount + "起送");
                    bottomFree.setText(Html.fromHtml("（已减<font color='" + freddl_color + "'>¥" +
                            cartData.coupon_disc + "</font>）"));
                }
            }
        }
    }

    /**
     * 结算按钮状态：0 不可结算，1 可结算，2 可去凑单
     */
    int checkoutState;

    /**
     * Resets checkoutState to 0 and hides the 去凑单 button first, so every call sets the button from
     * scratch. Example: free_delive 12.5 gives 还差¥12.5起送 on grey, with state 2 and 去凑单 shown only
     * if addOnUrl is non-empty. free_delive 0 with at least one selected item gives a green 去结算
     * and state 1.
     */
    private void updateCheckoutButton(Resources radioImgDrawable, Double free_delive) {
        checkoutState = 0;
        to_add_goods.setVisibility(View.GONE);
        if (free_delive <= 0) {  // 达到了起送标准
            if (hasSelectedItem(presenter.getRefreshHandler())) {
                toCheckoutPage.setText("去结算");
                to_checkout_page_ll.setBackgroundDrawable(radioImgDrawable
                        .getDrawable(R.drawable.selector_button_bg_green));
                checkoutState = 1;
            } else {
                toCheckoutPage.setText("去结算");
                // With nothing selected, the text stays 去结算 but the background is grey and the
                // state stays at 0.
                to_checkout_page_ll.setBackgroundDrawable(radioImgDrawable.getDrawable(R.color.gray_color));
            }
        } else { // 没达到起送标准，按钮灰色
            // The Double is concatenated in its string form, so a shortfall of 20 appears as
            // 还差¥20.0起送.
            toCheckoutPage.setText("还差¥" + free_delive + "起送");
            to_checkout_page_ll.setBackgroundColor(radioImgDrawable.getColor(R.color.gray_color));

            if (!TextUtils.isEmpty(presenter.getRefreshHandler().addOnUrl)) { // 有凑单地址时显示去凑单
                checkoutState = 2;
                to_add_goods.setVisibility(View.VISIBLE);
            }
        }
        // A new CartClickListener is attached on every update, and it receives the fragment rather
        // than the state value.
        to_checkout_page_ll.setOnClickListener(new CartClickListener(this));
    }

    /** 是否选择了 */
    public boolean hasSelectedItem(CartPresenterData mCartData) {
        // Returns true at the first selected item, and an empty list returns false.
        for (CartGoodData bean : mCartData.getCartList()) {
            if (bean.getIsSelected()) {
                return true;
            }
        }
        return false;
    }

    /********************************************************************************* track *********************************************************************/

    private void trackCartPage() {
        // A null presenter skips the empty-cart event and falls through to the expose event.
        if (presenter != null && presenter.getRefreshHandler().getCartList().size() == 0) {
            TrackingManager.reportEvent(TrackingConstants.PAGE_0014, TrackingConstants.EMPTY_CART_PAGE);

        } else {

            trackAction(TrackingConstants.EXPOSE_EVENT, "");

        }
    }

    /**
     * The page code and name default to the one-hour cart. They switch to the next-day cart only
     * when getShopInfo() is non-null and shop_1h is false. Types other than CLICK and EXPOSE
     * report nothing.
     */
    void trackAction(String type, String params) {
        String tracePageCode = TrackingConstants.PAGE_0012;
        String tracePageName = TrackingConstants.ONE_HOUR_CART_PAGE;

        if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
            tracePageCode = TrackingConstants.PAGE_0013;
            tracePageName = TrackingConstants.NEXT_DAY_CART_PAGE;
        }

        if (TrackingConstants.CLICK_EVENT.equals(type)) {
            TrackingManager.reportEvent(tracePageCode, tracePageName, params);
        } else if (TrackingConstants.EXPOSE_EVENT.equals(type)) {
            TrackingManager.reportEvent(tracePageCode, tracePageName);
        }
    }


    /**
     * Reports a click under the same page code and name that trackAction would choose, passing
     * eventName, productId and eventCode, with an empty string as the third argument.
     */
    final void trackEvent(String eventCode, String eventName, String productId) {

        String tracePageCode = TrackingConstants.PAGE_0012;
        String tracePageName = TrackingConstants.ONE_HOUR_CART_PAGE;
        String type = TrackingConstants.CLICK_EVENT;

        if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
            tracePageCode = TrackingConstants.PAGE_0013;
            tracePageName = TrackingConstants.NEXT_DAY_CART_PAGE;
        }
        TrackingManager.reportEvent(tracePageCode, tracePageName, "", eventName, productId, eventCode);
    }


}
