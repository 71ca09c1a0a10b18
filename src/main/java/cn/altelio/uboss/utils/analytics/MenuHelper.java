/*
 * Bottom-menu helpers: a built-in four-item menu and a lookup of an item's position by menu_code.
 */
package cn.altelio.uboss.utils.analytics;

import android.text.TextUtils;

import cn.altelio.uboss.model.BottomMenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuHelper {

    public static int defaultIndex = 99;

    // 默认的菜单配置
    public static List<BottomMenuItem> defaultMenuItems() {
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        List<BottomMenuItem> menuList = new ArrayList<BottomMenuItem>();

        menuList.add(new BottomMenuItem("", "001", "APP"));
        menuList.add(new BottomMenuItem("", "002", "APP"));
        menuList.add(new BottomMenuItem("", "004", ""));
        menuList.add(new BottomMenuItem("", "005", "APP"));

        return menuList;
    }

    // 返回最后一个匹配项的位置, 没有匹配时为0
    public static int indexOfMenuCode(List<BottomMenuItem> menuItemList, String menuCode) {
        // Example: codes [001, 002, 001] give 2 for "001" and 0 for "009"; a null list also gives
        // 0, so no match cannot be told apart from a match at the first position.
        int index = 0;

        if (null != menuItemList) {
            int size = menuItemList.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(menuItemList.get(i).menu_code, menuCode)) {
                    index = i;
                }
            }
        }

        return index;

    }

}
