/*
 * Holds app-wide mutable state shared across screens: server endpoint parts, an order id, a
 * cash-on-delivery flag, a payment handler and a shopping cart that starts empty when the process
 * starts.
 */
package cn.altelio.uboss;

import android.app.Application;
import android.os.Handler;

import cn.altelio.uboss.model.CartListResponse;

/*
 * App全局变量，包括端口号
 */
public class UbossApplication extends Application {
	public String order_id;
	public String host,port,protocol;
	public String cod_enable;
	public Handler pay_handler;
	public CartListResponse shopping_cart;
	@Override
	public void onCreate() {
		super.onCreate();
		shopping_cart = new CartListResponse();
	}
	
	public void setGshoppingcart(CartListResponse Gshopping_cart) {
		shopping_cart = Gshopping_cart;
	}
	public CartListResponse getGshoppingcart(){
		return shopping_cart;
	}
}
