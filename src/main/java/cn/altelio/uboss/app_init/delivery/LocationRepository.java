/*
 * Creates the Observables for locating a shop; each subscription issues its own request through
 * LocationApiImpl, because Observable.create runs its subscriber per subscription. locateShop
 * chains shop-by-location and the shop-delivery check, while locateByAddress first runs the pt
 * location check and then locateShop for the same address. The listener receives the pt check's
 * message when delivery is not possible.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.listener.ValueCallback;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.pt.bean.DeliveryCheck;

public class LocationRepository{

    /**
     * Package-visible so PtLocateObserver can report a delivery message; set once in the
     * constructor.
     */
    ValueCallback listener;
    LocationApiImpl api;

    public LocationRepository(ValueCallback listener) {
        this.listener = listener;
        api = new LocationApiImpl();
    }

    /**
     * 拼团地址定位
     */
    public io.reactivex.Observable<ShopInfoResponse> locateByAddress(final AddressInfo address, final String tuanid) {

        // The pt result matters only for its side effect on the listener and for failing the
        // chain; the shop lookup itself uses the address's own fields.
        return fetchPtLocation(address.id, tuanid)
                .flatMap(new AddressLocateMapper(this,address));
    }


    private io.reactivex.Observable<DeliveryCheck> fetchPtLocation(final String addrID, final String tuanID) {
        return io.reactivex.Observable.create(new PtLocateSubscriber(this,addrID, tuanID));
    }


    public io.reactivex.Observable<ShopInfoResponse> locateShop(final String loc, final String detail, final String city, final String address) {
        return io.reactivex.Observable.create(new ShopLocateSubscriber(this,loc,detail,city,address));
    }



    final io.reactivex.Observable<ApiResponse<ShopInfoResponse>> checkShopDelivery(ApiResponse<ShopInfoResponse> data) {
        return io.reactivex.Observable.create(new DeliveryCheckSubscriber(this,data));
    }

}
