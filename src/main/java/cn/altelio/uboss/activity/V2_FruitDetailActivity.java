/*
 * Shows one product's detail and lets the user change its quantity in the local cart. initData
 * requests the SKU detail on an I/O thread and observes the result on the main thread. In
 * onSuccess, tag 1012 stores the response and posts message 1012 to mHandler. showProduct fills
 * the views from productInfoBack.data and finds any existing cart entry. cartList is read from
 * CartManager when the activity is constructed. Each add or remove changes cartGoodInfo inside
 * that list, then rewrites the whole cart table with clearAll followed by insertList.
 * productInfoBack must be set before the add and remove buttons are used.
 */
package cn.altelio.uboss.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.api.impl.SkuDetailApiImpl;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.views.BannerCycleView;

import com.android.volley.VolleyError;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "DefaultLocale", "HandlerLeak", "CutPasteId" })
public class V2_FruitDetailActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {

	/** 顶部图片父layout */
	private RelativeLayout topLayout;

	/** 商品图片轮播控件 */
	private BannerCycleView banner;

	/** 商品加载占位图 */
	private ImageView loadingView;

	/** 促销角标Banner */
	private ImageView saleBannerIV;

	/** 返回按钮 */
	private ImageView backBtnIV;

	/** 商品名称 */
	private TextView titleTV;

	/** 商品说明文字 */
	private TextView explainTV;

	/** 商品价格数值 */
	private TextView priceTV;

	private TextView priceLabelTV;

	/** 商品原价 */
	private TextView originalPriceTV;

	/** 商品促销标签— 特价 */
	private TextView saleTagTV;

	/** 商品销量文本 */
	private TextView volumeTV;

	/** 商品剩余库存 */
	private TextView remainingTV;

	/** 添加按钮 */
	private ImageView addBtnIV;

	/** 删除按钮 */
	private ImageView removeBtnIV;

	/** 商品数量 */
	private TextView cartCountTV;

	private LinearLayout allFruitGoodsIV;

	/** 加减按钮区域 */
	private RelativeLayout cartOperateLayout;

	/** 商品Banner图片地址集合 */
	private ArrayList<String> bannerUrlList = new ArrayList<String>();

	/** 商品详情实体类 */
	private ApiResponse<ProductDetailInfo> productInfoBack;

	/** 购物车对象 */
	private CartGoodData cartGoodInfo;

	/** 购物车中的商品 (保存时整体写回购物车数据库) */
	private List<CartGoodData> cartList = CartManager.findAllOrderedByTime();

	/** 主线程Handler */
	private Handler mHandler = new FruitDetailHandler(this);
	
	/** 商品图片点击滑动监听器 */
	private BannerCycleView.BannerListener bannerListener = new BannerClickListener(this);

	
	/** 商品 */
	private ProductDetailInfo productInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_fruitdetail);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		topLayout = (RelativeLayout) findViewById(R.id.banner_layout);
		// Banner height is three fifths of the screen width; with a width of 1080 it is 3240 / 5 =
		// 648 pixels.
		int height = (AppUtils.getScreenWidth(mContext) * 3) / 5;
		topLayout.getLayoutParams().height = height;
		saleBannerIV = (ImageView) findViewById(R.id.iv_mark);
		banner = (BannerCycleView) findViewById(R.id.banner_goods);
		// The list is still empty here; showProduct fills it and passes it to the banner again.
		banner.setImages(bannerUrlList, bannerListener);
		loadingView = (ImageView) findViewById(R.id.iv_fruit_loading);
		backBtnIV = (ImageView) findViewById(R.id.iv_back);
		titleTV = (TextView) findViewById(R.id.tv_fruit_detail_title);
		explainTV = (TextView) findViewById(R.id.tv_product_explain);
		priceTV = (TextView) findViewById(R.id.tv_price);
		priceLabelTV = (TextView) findViewById(R.id.price_label);
		originalPriceTV = (TextView) findViewById(R.id.tv_original_price);
		saleTagTV = (TextView) findViewById(R.id.tv_special);
		volumeTV = (TextView) findViewById(R.id.tv_volume);
		remainingTV = (TextView) findViewById(R.id.tv_remaining);
		addBtnIV = (ImageView) findViewById(R.id.iv_add);
		removeBtnIV = (ImageView) findViewById(R.id.iv_remove);
		cartCountTV = (TextView) findViewById(R.id.tv_count);
		allFruitGoodsIV = (LinearLayout) findViewById(R.id.iv_goods);
		cartOperateLayout = (RelativeLayout) findViewById(R.id.cart_operate_lyaout);
	}

	@Override
	public void initData() {
		String goodId = getIntent().getStringExtra("product_id");
		// The empty third argument and the current shop id are passed through unchanged to the SKU
		// detail request.
		new SkuDetailApiImpl().getSkuDetail(Global.getShopId(), goodId, "")
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new FruitDetailObserver(this));
	}

	@Override
	public void setListener() {
		backBtnIV.setOnClickListener(this);
		addBtnIV.setOnClickListener(this);
		removeBtnIV.setOnClickListener(this);
	}

	public void setHanMsg(Message msg) {
		
	}

	/**
	 * 展示商品
	 */
	public void showProduct() {

		loadingView.setVisibility(View.GONE);
		allFruitGoodsIV.setVisibility(View.VISIBLE);
		cartOperateLayout.setVisibility(View.VISIBLE);
		productInfo = productInfoBack.data;

		String prefix = Global.getImageBaseUrl();
		// Each call appends to bannerUrlList without clearing it first, and every image path is
		// prefixed with the image base URL.
		int bannerSize = productInfo.product_images.size();
		for (int i = 0; i < bannerSize; i++) {
			bannerUrlList.add(prefix + productInfo.product_images.get(i));
		}

		// 启动轮播控件
		banner.setImages(bannerUrlList, bannerListener);

		// 商品标题
		int maxCount = productInfo.max_can_buy;

		// 装载标题进入Textview
		String title = productInfo.title;
		// When there is a purchase cap, the title is prefixed; with max_can_buy 3 it becomes
		// "[限购3件]" followed by the title.
		if (maxCount > 0) {
		String	temp = String.format("[限购%s件]", String.valueOf(maxCount)) + title;
		 title = temp;
		}
		titleTV.setText(title);

		// 商品特殊说明
		String explain = productInfo.pro_sub_title;
		if (!TextUtils.isEmpty(explain)) {
			explainTV.setText(explain);
			explainTV.setVisibility(View.VISIBLE);
		} else {
			explainTV.setVisibility(View.GONE);
		}

		// 促销图标
		int isPromote = productInfo.promote;
		// A promote value of 0 hides the promotion badge, and any other value shows the image at
		// prefix plus promote_img.
		if (isPromote == 0) {
			saleBannerIV.setVisibility(View.GONE);
		} else {
			saleBannerIV.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayImage(prefix+ productInfo.promote_img,
					saleBannerIV);
		}

		// 商品价格
		if (!TextUtils.isEmpty(productInfo.vip_price)) {
			priceTV.setText(productInfo.vip_price);
			originalPriceTV.setText(productInfo.price);
		} else {
			priceTV.setText(productInfo.price);
			originalPriceTV.setVisibility(View.GONE);
			saleTagTV.setVisibility(View.GONE);
		}
		// setFlags replaces the existing paint flags, so anti-aliasing is set again together with
		// the strike-through.
		originalPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// 销量文本
		volumeTV.setText("销量" + productInfo.volume);

		// When stock is zero or less, the title and prices are greyed out and the add button shows
		// its disabled image.
		if (productInfo.num <= 0) {
			titleTV.setTextColor(mContext.getResources().getColor(
					R.color.color_fxqd_996767));
			priceTV.setTextColor(this.getResources().getColor(
					R.color.color_fxqd_777777));
			priceLabelTV.setTextColor(this.getResources().getColor(
					R.color.color_fxqd_777777));
			addBtnIV.setImageResource(R.drawable.btn_minus_none);
		} else {
			titleTV.setTextColor(mContext.getResources().getColor(
					R.color.color_fxqd_434241));
			priceTV.setTextColor(this.getResources().getColor(
					R.color.color_fxqd_ff474c));
			priceLabelTV.setTextColor(this.getResources().getColor(
					R.color.color_fxqd_ff474c));
		}

		// 剩余库存
		if (productInfo.num > 10) {
			remainingTV.setVisibility(View.GONE);
		} else if (productInfo.num > 0) {
			remainingTV.setVisibility(View.VISIBLE);
			remainingTV.setText(String.format("仅剩%s件",
					String.valueOf(productInfo.num)));
			remainingTV.setBackgroundResource(R.drawable.bg_fxqd_shape_orange);
		} else {
			remainingTV.setVisibility(View.VISIBLE);
			remainingTV.setText("补货中");
			remainingTV.setBackgroundResource(R.drawable.bg_fxqd_shape_balck);
		}

		// 查看购物车是否已有 改对象
		for (int i = 0, len = cartList.size(); i < len; i++) {
			if (cartList.get(i).product_id.equals(productInfo.product_id)) {
				cartGoodInfo = cartList.get(i);
			}
		}

		// Buttons are refreshed only for a product already in the cart, because refreshCartButtons
		// dereferences cartGoodInfo.
		if (cartGoodInfo != null) {
			cartCountTV.setText(String.valueOf(cartGoodInfo.goods_number));
			refreshCartButtons();
		}
	}

	/**
	 * 依据新获取商品 创建购物车Goods对象,并添加进入购物车列表
	 * cartList<cartGoodInfo>
	 * 
	 * @param product
	 */
	private void createCartItem(ProductDetailInfo product) {
		cartGoodInfo = new CartGoodData();

		// ID 名字 库存数 图片地址 最大购买数量 库存满足提示消息
		cartGoodInfo.product_id = product.product_id;
		cartGoodInfo.title = product.title;
		cartGoodInfo.num = product.num;
		// The cart keeps only the first image path, without the base URL, or an empty string when
		// there are no images.
		cartGoodInfo.image = product.product_images == null || product.product_images.isEmpty() ? ""
				: product.product_images.get(0);
		cartGoodInfo.max_can_buy = product.max_can_buy;
		cartGoodInfo.message = product.message;
		cartGoodInfo.xx=product.xx;
		cartGoodInfo.yy=product.yy;
		// 价格
		if (!TextUtils.isEmpty(product.vip_price)) {
			cartGoodInfo.vip_price = product.vip_price;
		} else {
			cartGoodInfo.vip_price = product.price;
		}
		// The entry is only held in memory until the caller writes cartList back through
		// CartManager.
		cartList.add(cartGoodInfo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_back:
			this.finish();
			break;

		case R.id.iv_remove:
			// The analytics event is logged before the cart action runs.
			TCAgent.onEvent(mContext, "商品详情页——减车");
			removeFromCart();
			break;

		case R.id.iv_add:
			TCAgent.onEvent(mContext, "商品详情页——加车");
			addToCart();
			break;
		}
	}

	/**
	 * ===================================================================
	 * 购物车动作
	 * ===================================================================
	 */
	/**
	 * 主线程:对现有商品数量—1 或 从购物车删除此商品
	 */
	private void removeFromCart() {
		/** 对目前商品数—1或删除 */
		if (cartGoodInfo == null || cartGoodInfo.goods_number <= 0) {
			return;
		}
		// Buttons are refreshed before the sweep below, while cartGoodInfo is still non-null.
		this.updateCartCount(false);
		refreshCartButtons();

		/** 在购物车信息中同步更改 */
		for (int i = cartList.size() - 1; i >= 0; i--) {
			if (cartList.get(i).goods_number <= 0) {
				cartList.remove(i);
				cartGoodInfo = null;
			}
		}
		CartManager.clearAll();
		CartManager.insertList(cartList);
	}

	/**
	 * 主线程:对现有商品数量+1
	 */
	private void addToCart() {
		// 尝试+1 达上限时提示库存消息
		ProductDetailInfo temp = productInfoBack.data;
		int productMaxCount = temp.num;
		boolean canAddTo = !CartUtils.isPurchaseLimited(productInfoBack.data);
		// Nothing happens when stock is zero or less, or when CartUtils reports the product as
		// limited.
		if (productMaxCount <= 0 || !canAddTo) {
			return;
		}

		if (cartGoodInfo == null) {
			createCartItem(productInfoBack.data);
		}
		int maxCountLimit = cartGoodInfo.max_can_buy;
		// A max_can_buy of 0 means there is no cap; with a cap of 2 and 2 already in the cart,
		// this is true.
		boolean outOfMaxCountLimit = (maxCountLimit != 0 && cartGoodInfo.goods_number >= maxCountLimit);

		if (outOfMaxCountLimit) { // 库存满足提示
			String messageStock = temp.message;
			if (!TextUtils.isEmpty(messageStock)) {
				ViewUtils.showToast(mContext, messageStock);
			}
		}

		// 未达上限则数量+1
		if (!CartUtils.isPurchaseLimited(cartGoodInfo)) {
			this.updateCartCount(true);
			refreshCartButtons();
			CartManager.clearAll();
			CartManager.insertList(cartList);
		}
	}

	/** 根据当前的状态调整按钮的图片 */
	private void refreshCartButtons() {
		// cartGoodInfo must be non-null when this is called.
		if (CartUtils.isPurchaseLimited(cartGoodInfo)) {
			addBtnIV.setImageResource(R.drawable.btn_minus_none);
		} else {
			addBtnIV.setImageResource(R.drawable.btn_add);
		}

		if (cartGoodInfo.goods_number > 0) {
			removeBtnIV.setImageResource(R.drawable.btn_reduce);
		} else {
			removeBtnIV.setImageResource(R.drawable.btn_reduce_none);
		}
	}

	/**
	 * ===================================================================
	 * * Activity 生命周期
	 * ===================================================================
	 */

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		// The banner runs only while the screen is in the foreground; it is started here and
		// stopped in onPause.
		banner.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		banner.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
		// The banner is stopped again on destroy, whatever state onPause left it in.
		banner.stop();
	}

	/**
	 * ===================================================================
	 * * 网络请求
	 * ===================================================================
	 */

	@Override
	public void onSuccess(Object jsonObject, int tag) {
		switch (tag) {
		// Only tag 1012 is handled, and other tags are ignored. The response is cast without a
		// check.
		case 1012:
			productInfoBack = (ApiResponse<ProductDetailInfo>) jsonObject;
			if (productInfoBack != null) {
				int ret =  productInfoBack.ret;
				LogUtils.log("商品详情ret:" + productInfoBack.ret);
				// The handler message is sent only when data is present. A negative ret still
				// shows the server message, so both can happen for one response.
				if (productInfoBack.data != null ) {
					mHandler.sendEmptyMessage(1012);
				}
				if (ret < 0) {
					ToastUtils2.showToast(mContext,
							productInfoBack.msg);
				}
			}
			break;
		}
	}

	@Override
	public void onError(VolleyError error, int tag) {
		LogUtils.log("商品详情数据返回异常");
		dismissLoading();
		ViewUtils.showToast(
				mContext,getString(R.string.volleyErrorMessage));
		// Any failed request closes the screen after the toast.
		this.finish();
	}

	/**
	 * 更新购物车外面的数量显示
	 * 
	 * @param increase
	 *            true +1 false -1
	 */
	private void updateCartCount(boolean increase) {
		// There is no bounds check here; removeFromCart and addToCart guard the count before
		// calling.
		if (increase) {
			cartGoodInfo.goods_number++;
		} else {
			cartGoodInfo.goods_number--;
		}
		cartCountTV.setText(String.valueOf(cartGoodInfo.goods_number));
	}
}
