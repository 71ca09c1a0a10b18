// Stand-in for the AMap POI search (a server, not served). It searches the local place list
// (core.LocalPoiData, read from poi.json): by keyword (in title, snippet or type; empty = all), by
// city when the query is city-limited, and within the bound's radius of its centre (then nearest
// first). searchPOIAsyn delivers one page to the listener on the main looper with code 1000, the
// listener being read at delivery time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    /** AMap's success code. */
    static final int CODE_OK = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        /**
         * The category is stored but search() never reads it, whereas AMap narrows its results to
         * this category.
         */
        private final String category;
        private final String city;
        private boolean cityLimit;
        /**
         * This is stored and ignored, so items never carry sub-places, unlike AMap's search when
         * this is set.
         */
        private boolean requireSubPois;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void requireSubPois(boolean requireSubPois) {
            this.requireSubPois = requireSubPois;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Page index, counted from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The code is always CODE_OK here, even when nothing matched; AMap passes an
                    // error code when its request fails.
                    listener.onPoiSearched(result, CODE_OK);
                }
            }
        });
    }

    ArrayList<PoiItem> search() {
        final String keyword = query.queryString == null ? "" : query.queryString.trim();
        List<LocalPoiData.Place> found = new ArrayList<>();
        for (LocalPoiData.Place p : LocalPoiData.places()) {
            if (query.cityLimit && query.city != null && query.city.length() > 0
                    && !LocalPoiData.sameCity(query.city, p.city)) {
                continue;
            }
            if (keyword.length() > 0 && !p.title.contains(keyword) && !p.snippet.contains(keyword)
                    && !p.type.contains(keyword)) {
                continue;
            }
            if (bound != null && bound.center != null && distanceTo(p) > bound.radiusInMeters) {
                continue;
            }
            found.add(p);
        }
        if (bound != null && bound.center != null) {
            Collections.sort(found, new Comparator<LocalPoiData.Place>() {
                @Override
                public int compare(LocalPoiData.Place a, LocalPoiData.Place b) {
                    return Double.compare(distanceTo(a), distanceTo(b));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int size = query.pageSize > 0 ? query.pageSize : 20;
        int from = Math.max(query.pageNum, 0) * size;
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i).toPoiItem());
        }
        return page;
    }

    private double distanceTo(LocalPoiData.Place p) {
        return LocalPoiData.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.lat, p.lng);
    }
}
