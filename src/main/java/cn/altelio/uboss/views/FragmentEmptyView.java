/*
 * Shows one of three hint panels over a fragment (no address, no network, no shop region), or
 * hides them all, based on global start and shop state. refreshState picks a state and passes it
 * to setEmptyVisiableState, which toggles the panels and tells the EmptyStateListener, if one is
 * set, whether a hint is shown. The reload button just reruns refreshState. The attribute
 * constructors inflate, bind and refresh in that order, because the later steps use the cached
 * views.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.analytics.AppHelper;

/**
 * Description 空页面视图
 */

public class FragmentEmptyView extends RelativeLayout {
	public final static int STATE_NO_UZHANGGUI = 0;
	public final static int STATE_NO_NETWORK = 1;
	public final static int STATE_NO_ADDRESS = 2;
	public static final int STATE_HIDDEN = 3;

	private LinearLayout hintNoAddressLayout;
	private LinearLayout hintNoNetworkLayout;
	private LinearLayout hintNoUzhangguiLayout;

	private Button reloadButton;
	private Button selectAddressButton;
	private EmptyStateListener stateListener;

	public FragmentEmptyView(Context context) {
		super(context);
	}

	public FragmentEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		bindListeners();
		refreshState();
	}

	public FragmentEmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
		bindListeners();
		refreshState();
	}

	/**
	 * bindListeners and refreshState dereference the fields cached here, so this must run before
	 * them.
	 */
	private void initViews(Context context) {
		View container = View.inflate(context,
				R.layout.layout_fragment_empty_view, null);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		hintNoAddressLayout = (LinearLayout) findViewById(R.id.hint_no_address_ll);
		hintNoNetworkLayout = (LinearLayout) findViewById(R.id.hint_no_network_ll);
		hintNoUzhangguiLayout = (LinearLayout) findViewById(R.id.hint_no_uzhanggui_ll);
		reloadButton = (Button) findViewById(R.id.hint_reload_button);
		selectAddressButton = (Button) findViewById(R.id.hint_select_address_btn);
	}

	/**
	 * 
	 * Description 绑定事件
	 * 
	 */
	private void bindListeners() {
		selectAddressButton.setOnClickListener(new EmptyViewClickListener(this));
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshState();
			}
		});
	}

	public void refreshState() {
		// 如果有网络
		if (Global.isStartSuccess) {
			// The shop-info branch below always sets a state after this call, so the final panel
			// comes from that branch, and a listener may get two callbacks in one refresh.
			checkAddressState();
			// 如果能获取到服务器返回的 店铺ID
			ShopInfoResponse shopInfo = Global.getShopInfo();
			if (shopInfo != null) {
				// 如果微站没有设置区域ID
				if (shopInfo.region_id == null) {
					setEmptyVisiableState(STATE_NO_UZHANGGUI);
				} else {

					setEmptyVisiableState(STATE_HIDDEN);

				}
			} else {
				setEmptyVisiableState(STATE_NO_ADDRESS);
			}

		} else {
			setEmptyVisiableState(STATE_NO_NETWORK);
		}
	}

	/**
	 * Asks for the no-address panel only when the display address is empty and
	 * Global.isPaySupported is still false. It then sets that shared flag to true, so later calls
	 * skip the branch unless other code resets the flag.
	 */
	private void checkAddressState() {
		if (TextUtils.isEmpty(AppHelper.getDisplayAddress())) {
			if (!Global.isPaySupported) {
				setEmptyVisiableState(STATE_NO_ADDRESS);
			}
		}
		Global.isPaySupported = true;

	}

	/**
	 * Codes 0 to 2 each leave exactly one panel visible and call onEmptyShown. Any other code,
	 * STATE_HIDDEN included, hides all three panels and calls onEmptyHidden.
	 */
	private void setEmptyVisiableState(int state) {
		switch (state) {
		case STATE_NO_UZHANGGUI:
			hintNoAddressLayout.setVisibility(View.GONE);
			hintNoNetworkLayout.setVisibility(View.GONE);
			hintNoUzhangguiLayout.setVisibility(View.VISIBLE);
			if (stateListener != null) {
				stateListener.onEmptyShown();
			}
			break;
		case STATE_NO_NETWORK:
			hintNoAddressLayout.setVisibility(View.GONE);
			hintNoNetworkLayout.setVisibility(View.VISIBLE);
			hintNoUzhangguiLayout.setVisibility(View.GONE);
			if (stateListener != null) {
				stateListener.onEmptyShown();
			}
			break;
		case STATE_NO_ADDRESS:
			hintNoAddressLayout.setVisibility(View.VISIBLE);
			hintNoNetworkLayout.setVisibility(View.GONE);
			hintNoUzhangguiLayout.setVisibility(View.GONE);
			if (stateListener != null) {
				stateListener.onEmptyShown();
			}
			break;

		default:
			hintNoAddressLayout.setVisibility(View.GONE);
			hintNoNetworkLayout.setVisibility(View.GONE);
			hintNoUzhangguiLayout.setVisibility(View.GONE);
			if (stateListener != null) {
				stateListener.onEmptyHidden();
			}
		}
	}

	public interface EmptyStateListener {
		void onEmptyHidden();

		void onEmptyShown();
	}

	/**
	 * Replaces any earlier listener; null turns callbacks off, since each call site checks for
	 * null.
	 */
	public void setOnEmptyViewStateLisener(EmptyStateListener l) {
		this.stateListener = l;
	}
}
