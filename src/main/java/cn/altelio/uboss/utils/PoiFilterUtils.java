/*
 * Helpers over the app config in Global. One maps a region code to an address through the config's
 * list of maps. The other trims a list of AMap POI results: it keeps only titled items and, when
 * addr_flag is set and the item has a type, drops items whose type parts hit filter_info or that
 * match a blacklist entry. Those two checks apply only in cities listed in filter_city or when
 * that list is empty, and output stops after 21 items.
 */
package cn.altelio.uboss.utils;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.altelio.uboss.config.Global;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PoiFilterUtils {

    /**
     * 根据编码查找对应的地址
     * @return
     */
    public static String lookupAddress(String adCode) {
        // Scans addr_tab maps in order and returns the value of the first key equal to adCode,
        // e.g. adCode "A1" with [{"B2":"x"},{"A1":"y"}] gives "y"; it is "" when the config or
        // table is missing or nothing matches.
        String address = "";
        if (Global.getAppConfig() != null && Global.getAppConfig().addr_tab != null) {

            for (int i = 0; i < Global.getAppConfig().addr_tab.size(); i++) {
                Map<String, String> addrMap = Global.getAppConfig().addr_tab.get(i);
                for (Map.Entry<String, String> entry : addrMap.entrySet()) {
                    // Appending "" turns a null key into the text "null" instead of passing null.
                    if (TextUtils.equals(adCode, entry.getKey() + "")) {
                        address = entry.getValue() + "";
                        break;
                    }
                }
                // A match whose value is empty does not end the search, so a later map can still
                // supply a non-empty value.
                if (!TextUtils.isEmpty(address)) {
                    return address;
                }
            }

        }
        return address;
    }

    /**
     * 查询附近地址时的过滤机制
     * 1.过滤掉无名字的地址;
     * 2.过滤掉过滤名单内的地址分类(filter_info);
     * 3.过滤掉地址黑名单内的地址(filter_address_blacklist)
     * 2和3只在所在城市包含在filter_city内(或filter_city为空)时生效
     * @param list
     * @return
     */
    public static List<PoiItem> filterPoiItems(List<PoiItem> list) {

        List<PoiItem> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Stays true unless the category or blacklist check below rejects the item.
            boolean flag = true;
            String title = list.get(i).getTitle();
            String detail = list.get(i).getSnippet();
            String type = list.get(i).getTypeDes();

            LogUtils.log("title:" + title);
            LogUtils.log("detail:" + detail);
            LogUtils.log("类型:" + type);

            // 根据请求参数过滤
            if (Global.getAppConfig() != null && Global.getAppConfig().addr_flag && !TextUtils.isEmpty(type)) {

                // 城市过滤
                boolean isIntercept = true;
                // isIntercept ends true when filter_city is null or empty or holds the item's
                // city; e.g. list ["C1","C2"] with city "C3" leaves it false, so both filters are
                // skipped and the item is kept if titled.
                ArrayList<String> filterCitys = Global.getAppConfig().filter_city;
                if (filterCitys != null && filterCitys.size() > 0) {
                    for (int j = 0; j < filterCitys.size(); j++) {
                        String currentCity = list.get(i).getCityName();
                        LogUtils.log("目前所在城市：" + currentCity);
                        // 判断目前所在城市是否在包含名单内
                        if (filterCitys.get(j).equals(currentCity)) {
                            isIntercept = true;
                            break;
                        } else {
                            isIntercept = false;
                        }
                    }
                }

                // 地址分类信息过滤
                ArrayList<String> filterInfos = Global.getAppConfig().filter_info;
                // Any entry equal to any type part rejects the item; e.g. type "a;b" pads to
                // ["a","b",null] and an entry "b" matches.
                if (filterInfos != null && isIntercept) {
                    // type is expected to have three ';'-separated parts, e.g. "a;b;c". Missing
                    // parts are treated as absent and never match.
                    String[] owoType = Arrays.copyOf(type.split(";"), 3);

                    for (int k = 0; k < filterInfos.size(); k++) {
                        if (filterInfos.get(k).equals(owoType[0]) || filterInfos.get(k).equals(owoType[1]) || filterInfos.get(k).equals(owoType[2])) {
                            flag = false;
                            LogUtils.log("被过滤的地址---" + title);
                            break;
                        }
                    }
                }

                // 地址黑名单过滤
                ArrayMap<String, String> blackLists = Global.getAppConfig().filter_address_blacklist;
                // Runs only for items the category check kept, walking the ArrayMap by index.
                if (blackLists != null && isIntercept && flag) {
                    String[] owoType = Arrays.copyOf(type.split(";"), 3);

                    for (int k = 0; k < blackLists.size(); k++) {
                        String temp = blackLists.valueAt(k);
                        String condition = blackLists.keyAt(k);
                        // A blacklist key must contain the title, and its value must contain one
                        // of the three type parts; missing parts never match.
                        if ((owoType[0] != null && temp.contains(owoType[0]) || owoType[1] != null && temp.contains(owoType[1]) || owoType[2] != null && temp.contains(owoType[2])) && condition.contains(title)) {
                            flag = false;
                            LogUtils.log("被黑名单过滤的地址---" + title);
                            break;
                        }
                    }
                }
            }

            // Titleless items are dropped even when no filter ran, i.e. when addr_flag is off or
            // the type is empty.
            if (!TextUtils.isEmpty(title) && flag) {
                data.add(list.get(i));
            }

            // Checked after each add, so at most 21 items are returned.
            if (data.size() > 20) {
                return data;
            }
        }
        return data;
    }

}
