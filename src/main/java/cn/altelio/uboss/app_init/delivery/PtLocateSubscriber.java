/*
 * Starts the pt location check when the returned Observable is subscribed and relays its outcome
 * through PtLocateObserver.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.pt.bean.DeliveryCheck;

class PtLocateSubscriber implements io.reactivex.ObservableOnSubscribe<DeliveryCheck> {
    final LocationRepository repository;
    /**
     * fetchPtLocation passes the address id in location and the tuan id in detailAddress; they are
     * sent as addr_id and tuan_id.
     */
    final String location;
    final String detailAddress;

    PtLocateSubscriber(LocationRepository repository, String location, String detailAddress) {
        this.repository = repository;
        this.location = location;
        this.detailAddress = detailAddress;
    }

    @Override
    public void subscribe(@io.reactivex.annotations.NonNull io.reactivex.ObservableEmitter<DeliveryCheck> e) throws Exception {
        repository.api.requestPtLocation(location, detailAddress)
                .subscribe(new PtLocateObserver(this,e));
    }
}
