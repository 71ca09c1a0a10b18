/*
 * Serializable description of one bottom menu entry: label, link, code, type, selected and
 * unselected icon lists, promotion settings and display flags.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;
import java.util.List;

/** 菜单数据对象 */
public class BottomMenuItem implements Serializable {
    public String name;
    public String url;
    public String menu_code;
    public String menu_type;
    public boolean share;
    public List<String> and_select_icon;
    public List<String> and_unselect_icon;
    public boolean promote_enable;
    public String promote_icon;
    public boolean click_gone;
    /**
     * A boxed Boolean, unlike the other flags, so it is null when never set, and unboxing it
     * directly would then throw.
     */
    public Boolean need_bind;//是否需要绑定手机
    public boolean big_icon;//是否为大菜单

    /**
     * Sets only name, code and type; every other field keeps its default of null or false.
     */
    public BottomMenuItem(String name, String menu_code, String menu_type) {
        this.name = name;
        this.menu_code = menu_code;
        this.menu_type = menu_type;
    }

    /**
     * Labels the output BottomMenuData and lists every field; the icon lists print through
     * List.toString.
     */
    @Override
    public String toString() {
        return "BottomMenuData{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", menu_code='" + menu_code + '\'' +
                ", menu_type='" + menu_type + '\'' +
                ", share=" + share +
                ", and_select_icon=" + and_select_icon +
                ", and_unselect_icon=" + and_unselect_icon +
                ", promote_enable=" + promote_enable +
                ", promote_icon='" + promote_icon + '\'' +
                ", click_gone=" + click_gone +
                ", need_bind=" + need_bind +
                ", big_icon=" + big_icon +
                '}';
    }
}
