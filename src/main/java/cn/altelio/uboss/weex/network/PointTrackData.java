/*
 * Plain serializable record of string fields: ids and names of a first-level and second-level
 * page, an action, an element id, and a group and a point, each with its own id, name and
 * coordinates.
 */
package cn.altelio.uboss.weex.network;

import java.io.Serializable;

public class PointTrackData implements Serializable {

    /**
     * 一级页面 ID
     */
    public String first_pageId;
    public String first_pageName;

    /**
     * 二级页面 ID
     */
    public String second_pageId;
    public String second_pageName;

    public String action;

    /**
     * 组件 ID
     */
    public String elementId;

    /**
     * group_pointId 分组的 ID
     */
    public String group_pointId;
    public String group_pointName;

    /**
     * 分组的坐标
     */
    public String group_coordinate;

    /**
     * 点的 ID
     */
    public String point_pointId;
    public String point_pointName;

    /**
     * 点的坐标
     */
    public String point_coordinate;

}
