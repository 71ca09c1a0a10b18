/*
 * The component that contains a clicked element, with its coordinate, id and name; an ActionInfo
 * holds one as its optional group, and ActionInfo.toString() nests this toString().
 */
package cn.altelio.uboss.analytics.model;

import java.io.Serializable;

/**
 * 埋点组件信息: 组件坐标, 组件标识和名称
 */
public class TrackingGroup implements Serializable {
    private String coordinate;
    private String pointId;
    private String pointName;

    public TrackingGroup(String coordinate, String pointId, String pointName) {
        this.coordinate = coordinate;
        this.pointId = pointId;
        this.pointName = pointName;
    }

    @Override
    public String toString() {
        return "TrackingGroup{" +
                "coordinate='" + coordinate + '\'' +
                ", pointId='" + pointId + '\'' +
                ", pointName='" + pointName + '\'' +
                '}';
    }
}
