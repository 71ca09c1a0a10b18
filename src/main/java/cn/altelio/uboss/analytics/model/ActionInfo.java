/*
 * Value object for the clicked element of an event: its coordinate, id, name and optional
 * enclosing TrackingGroup. It is Serializable, and its fields are set only in the constructor,
 * with no setters.
 */
package cn.altelio.uboss.analytics.model;

import java.io.Serializable;

/**
 * 埋点点击对象: 坐标, 对象标识和名称, 所在组件(可为空)
 */
public class ActionInfo implements Serializable {
    private String coordinate;
    private String pointId;
    private String pointName;
    /**
     * May be null; toString then prints "group=null".
     */
    private TrackingGroup group;

    public ActionInfo(String coordinate, String pointId, String pointName, TrackingGroup group) {
        this.coordinate = coordinate;
        this.pointId = pointId;
        this.pointName = pointName;
        this.group = group;
    }

    @Override
    public String toString() {
        return "ActionInfo{" +
                "coordinate='" + coordinate + '\'' +
                ", pointId='" + pointId + '\'' +
                ", pointName='" + pointName + '\'' +
                ", group=" + group +
                '}';
    }
}
