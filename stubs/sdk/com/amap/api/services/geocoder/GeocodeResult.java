// Stand-in for the AMap search SDK (a server, not served): forward geocoding is never requested,
// so this result type carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
