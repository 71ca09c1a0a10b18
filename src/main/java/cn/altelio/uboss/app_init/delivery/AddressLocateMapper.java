/*
 * Bridges the pt check and the shop lookup: used in flatMap, it drops the incoming DeliveryCheck
 * and returns a locateShop stream for the address fixed at construction.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.pt.bean.DeliveryCheck;

class AddressLocateMapper implements io.reactivex.functions.Function {
    final LocationRepository repository;
    final AddressInfo address;
    AddressLocateMapper(LocationRepository repository,AddressInfo address){
        this.repository = repository;
        this.address = address;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return mapToAddress((DeliveryCheck) o);
    }


    public io.reactivex.Observable<ShopInfoResponse> mapToAddress(DeliveryCheck delivery) {
        // The empty last argument keeps ShopLocateObserver from overwriting the result's address,
        // city, detail and loc fields.
        return repository.locateShop(address.loc, address.detail_addr2, address.city, "");
    }
}
