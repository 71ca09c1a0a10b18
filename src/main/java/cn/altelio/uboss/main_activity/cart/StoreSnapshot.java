/*
 * Serializable holder for the HourCartStore state that has to survive a restore. initData copies
 * category3 entries and the checkout data reference out of the store; HourCartStore.initSaveData
 * reads them back. Cart rows are not kept because they are reloaded from the database.
 */
package cn.altelio.uboss.main_activity.cart;

import cn.altelio.uboss.model.IndexedTitle;
import cn.altelio.uboss.model.OrderConfirmResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 临时数据
 */
public class StoreSnapshot implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 数据初始化
	 */
	public void  initData(HourCartStore hourStore) {
		// addAll appends, so calling this twice on the same snapshot duplicates the entries.
		category3.addAll(hourStore.getCategory3());
		orderCheckoutData = hourStore.getOrderCheckoutData();
	}


	//==============获取数据的=================
	private List<IndexedTitle> category3 = new ArrayList<IndexedTitle>();

	/**
	 * 确认点餐的数据
	 */
	private OrderConfirmResponse orderCheckoutData;


	public List<IndexedTitle> getCategory3() {
		return category3;
	}

	public OrderConfirmResponse getOrderCheckoutData() {
		return orderCheckoutData;
	}

}
