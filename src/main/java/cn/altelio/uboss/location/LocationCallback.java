/*
 * Receives one location result: coordinates, a place name and a region string.
 */
package cn.altelio.uboss.location;

public interface LocationCallback {
    void onLocation(double lat, double lng, String name, String region);
}
