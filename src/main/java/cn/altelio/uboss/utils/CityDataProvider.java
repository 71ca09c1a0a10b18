/*
 * Wraps a province to city to district map and returns each level as a new list. The list is empty
 * when the map or a key is missing. Order follows the wrapped map's own key order.
 */
package cn.altelio.uboss.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省市区三级数据 (AppConfig.city_data: 省 -> 市 -> 区县), 供 CitySelector 的三个滚轮使用.
 * 找不到的省或市返回空列表.
 */
public class CityDataProvider {

    /**
     * May be null; every getter checks it before reading.
     */
    private final Map<String, ? extends Map<String, ? extends List<String>>> data;

    public CityDataProvider(Map<String, ? extends Map<String, ? extends List<String>>> data) {
        this.data = data;
    }

    public List<String> getProvinces() {
        List<String> provinces = new ArrayList<String>();
        if (data != null) {
            // A new list on every call, so callers can change it without touching data.
            provinces.addAll(data.keySet());
        }
        return provinces;
    }

    public List<String> getCities(String province) {
        List<String> cities = new ArrayList<String>();
        if (data != null && data.get(province) != null) {
            cities.addAll(data.get(province).keySet());
        }
        return cities;
    }

    public List<String> getDistricts(String province, String city) {
        List<String> districts = new ArrayList<String>();
        // Each level is null-checked, so a missing province or city gives an empty list instead of
        // a NullPointerException.
        if (data != null && data.get(province) != null && data.get(province).get(city) != null) {
            districts.addAll(data.get(province).get(city));
        }
        return districts;
    }
}
