/*
 * Serializable analytics record describing where an interaction happened: first- and second-level
 * page, a point and a group each with coordinate, id and name, an element id, an entry type and an
 * optional extra string. Fields are private and set through two constructors or the setters; the
 * class does no checking or formatting beyond toString.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class StatisticsInfo implements Serializable {
    /**
     * All twelve location fields are strings; ids and coordinates are kept as given and never
     * parsed in this class.
     */
    private String first_pageId;    //一级页面ID
    private String first_pageName;  //一级页面名称

    private String second_pageId;    //二级页面ID
    private String second_pageName;  //二级页面名称

    private String point_coordinate;  //点席坐标
    private String point_pointId;       //点席主表ID
    private String point_pointName;     //点席主表名称

    private String group_coordinate;  //组合坐标
    private String group_pointId;       //组合主表ID
    private String group_pointName;     //组合主表名称

    private String elementId;       //元素ID （三级）
    private String type;        //进入的类型
    /**
     * Optional extra value: null when built with the twelve-argument constructor until
     * setAddititon is called.
     */
    private String addititon;

    /**
     * Twelve String parameters in a fixed order, so swapping two arguments still compiles and
     * silently stores values in the wrong fields; addititon stays null.
     */
    public StatisticsInfo(String first_pageId, String first_pageName, String second_pageId, String second_pageName, String point_coordinate, String point_pointId, String point_pointName, String group_coordinate, String group_pointId, String group_pointName, String elementId, String type) {
        this.first_pageId = first_pageId;
        this.first_pageName = first_pageName;
        this.second_pageId = second_pageId;
        this.second_pageName = second_pageName;
        this.point_coordinate = point_coordinate;
        this.point_pointId = point_pointId;
        this.point_pointName = point_pointName;
        this.group_coordinate = group_coordinate;
        this.group_pointId = group_pointId;
        this.group_pointName = group_pointName;
        this.elementId = elementId;
        this.type = type;
    }

    /**
     * Same as the twelve-argument constructor with addititon appended last; it repeats every
     * assignment rather than delegating, so a new field must be added to both constructors.
     */
    public StatisticsInfo(String first_pageId, String first_pageName, String second_pageId, String second_pageName, String point_coordinate, String point_pointId, String point_pointName, String group_coordinate, String group_pointId, String group_pointName, String elementId, String type, String addititon) {
        this.first_pageId = first_pageId;
        this.first_pageName = first_pageName;
        this.second_pageId = second_pageId;
        this.second_pageName = second_pageName;
        this.point_coordinate = point_coordinate;
        this.point_pointId = point_pointId;
        this.point_pointName = point_pointName;
        this.group_coordinate = group_coordinate;
        this.group_pointId = group_pointId;
        this.group_pointName = group_pointName;
        this.elementId = elementId;
        this.type = type;
        this.addititon = addititon;
    }


    /**
     * Prints the twelve location fields in declaration order but not addititon, so two records
     * differing only there print the same; nulls appear as null.
     */
    @Override
    public String toString() {
        return "StatisticsInfo{" +
                "first_pageId='" + first_pageId + '\'' +
                ", first_pageName='" + first_pageName + '\'' +
                ", second_pageId='" + second_pageId + '\'' +
                ", second_pageName='" + second_pageName + '\'' +
                ", point_coordinate='" + point_coordinate + '\'' +
                ", point_pointId='" + point_pointId + '\'' +
                ", point_pointName='" + point_pointName + '\'' +
                ", group_coordinate='" + group_coordinate + '\'' +
                ", group_pointId='" + group_pointId + '\'' +
                ", group_pointName='" + group_pointName + '\'' +
                ", elementId='" + elementId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * The getters and setters below each read or write a single field with no validation; a setter
     * can overwrite any value given to a constructor.
     */
    public String getFirst_pageId() {
        return first_pageId;
    }

    public void setFirst_pageId(String first_pageId) {
        this.first_pageId = first_pageId;
    }

    public String getFirst_pageName() {
        return first_pageName;
    }

    public void setFirst_pageName(String first_pageName) {
        this.first_pageName = first_pageName;
    }

    public String getSecond_pageId() {
        return second_pageId;
    }

    public void setSecond_pageId(String second_pageId) {
        this.second_pageId = second_pageId;
    }

    public String getSecond_pageName() {
        return second_pageName;
    }

    public void setSecond_pageName(String second_pageName) {
        this.second_pageName = second_pageName;
    }

    /**
     * Point accessors: coordinate, id and name are separate fields, so changing one leaves the
     * other two untouched.
     */
    public String getPoint_coordinate() {
        return point_coordinate;
    }

    public void setPoint_coordinate(String point_coordinate) {
        this.point_coordinate = point_coordinate;
    }

    public String getPoint_pointId() {
        return point_pointId;
    }

    public void setPoint_pointId(String point_pointId) {
        this.point_pointId = point_pointId;
    }

    public String getPoint_pointName() {
        return point_pointName;
    }

    public void setPoint_pointName(String point_pointName) {
        this.point_pointName = point_pointName;
    }

    /**
     * Group accessors mirror the point ones for the group coordinate, id and name.
     */
    public String getGroup_coordinate() {
        return group_coordinate;
    }

    public void setGroup_coordinate(String group_coordinate) {
        this.group_coordinate = group_coordinate;
    }

    public String getGroup_pointId() {
        return group_pointId;
    }

    public void setGroup_pointId(String group_pointId) {
        this.group_pointId = group_pointId;
    }

    public String getGroup_pointName() {
        return group_pointName;
    }

    public void setGroup_pointName(String group_pointName) {
        this.group_pointName = group_pointName;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    /**
     * type is free text here; nothing limits it to a fixed set of values.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddititon() {
        return addititon;
    }

    /**
     * The only way to attach addititon to a record built with the twelve-argument constructor.
     */
    public void setAddititon(String addititon) {
        this.addititon = addititon;
    }
}
