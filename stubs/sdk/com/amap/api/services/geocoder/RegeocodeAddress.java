// Stand-in for the AMap search SDK (a server, not served): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final StreetNumber streetNumber;

    RegeocodeAddress(StreetNumber streetNumber) {
        this.streetNumber = streetNumber;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
