/*
 * Runs the shop-by-location request and its delivery check on the IO scheduler when subscribed,
 * passing the outcome to ShopLocateObserver together with this subscriber's emitter.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.model.ShopInfoResponse;

class ShopLocateSubscriber implements io.reactivex.ObservableOnSubscribe<ShopInfoResponse> {
    final LocationRepository repository;
    /**
     * Sent as loc, addr and district; the API uses the address name and district only when
     * location is empty.
     */
    final String location;
    final String detailAddress;
    final String city;
    /**
     * Never sent to the server; a non-empty value replaces the address on the result.
     */
    final String address;

    ShopLocateSubscriber(LocationRepository repository, String location, String detailAddress, String city, String address) {
        this.repository = repository;
        this.location = location;
        this.detailAddress = detailAddress;
        this.city = city;
        this.address = address;
    }

    @Override
    public void subscribe(@io.reactivex.annotations.NonNull io.reactivex.ObservableEmitter<ShopInfoResponse> e) throws Exception {
        repository.api.requestShopsByLocation(location, detailAddress, city)
                .flatMap(new ShopDeliveryMapper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ShopLocateObserver(this,e));
    }

}
