// Stand-in for the AMap search SDK (a server, not served). Not an AMap class: the place list that
// PoiSearch and GeocodeSearch search instead of AMap's servers. It is read once from the class path
// resource /com/amap/api/services/poi.json (src/main/resources), an array of
// {id, title, snippet, type, lat, lng, province, city, district, street, number}.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalPoiData {

    public static final String RESOURCE = "/com/amap/api/services/poi.json";

    /** One entry of the data file. */
    public static final class Place {
        public String id;
        public String title;
        public String snippet;
        public String type;
        public double lat;
        public double lng;
        public String province;
        public String city;
        public String district;
        public String street;
        public String number;

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), title, snippet);
            item.setTypeDes(type);
            item.setProvinceName(province);
            item.setCityName(city);
            item.setAdName(district);
            return item;
        }
    }

    private static List<Place> places;

    private LocalPoiData() {
    }

    public static synchronized List<Place> places() {
        if (places == null) {
            places = load();
        }
        return places;
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<>();
        InputStream in = LocalPoiData.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            return Collections.unmodifiableList(list);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Place p = new Place();
                p.id = o.optString("id");
                p.title = o.optString("title");
                p.snippet = o.optString("snippet");
                p.type = o.optString("type");
                p.lat = o.getDouble("lat");
                p.lng = o.getDouble("lng");
                p.province = o.optString("province");
                p.city = o.optString("city");
                p.district = o.optString("district");
                p.street = o.optString("street");
                p.number = o.optString("number");
                list.add(p);
            }
        } catch (Exception e) {
            throw new IllegalStateException("bad POI data file " + RESOURCE, e);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        return Collections.unmodifiableList(list);
    }

    /** "上海市" and "上海" name the same city. */
    public static boolean sameCity(String a, String b) {
        return strip(a).equals(strip(b));
    }

    private static String strip(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1d, Math.sqrt(a)));
    }
}
