/*
 * Serializable body of a cart request. It carries session, key, region, address, version and shop
 * strings plus the item list. The device fields are filled in without constructor arguments.
 */
package cn.altelio.uboss.params;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.analytics.device.DeviceInfo;

import java.io.Serializable;
import java.util.List;

public class CartRequest implements Serializable {
    public String session_id;
    public String private_key;
    public String app_id;
    public String region_id;
    public String addr_id;
    public String version;
    public String app_version;
    public String shop_id;
    /**
     * Field initializers run before the constructor body, so every instance gets the Android ID of
     * the application context and the fixed "Android" type.
     */
    public String device_id = DeviceInfo.getAndroidId(MyApplication.getInstance());
    public String device_type = "Android";

    public List<CartItemParam> cartData;


    public CartRequest(String session_id, String private_key, String app_id, String region_id,
                       String addr_id, String version, String app_version, String shop_id, List<CartItemParam> cartData) {
        this.session_id = session_id;
        this.private_key = private_key;
        this.app_id = app_id;
        this.region_id = region_id;
        this.addr_id = addr_id;
        this.version = version;
        this.app_version = app_version;
        this.shop_id = shop_id;
        this.cartData = cartData;
    }
}
