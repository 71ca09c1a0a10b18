/*
 * Page entry of an event with its page id and name, set only in the constructor; trackEvent takes
 * a list of these as its page info.
 */
package cn.altelio.uboss.analytics.model;

import java.io.Serializable;

/**
 * 埋点页面信息: 页面编号和页面名称
 */
public class EventItem implements Serializable {
    private String pageId;
    private String pageName;

    public EventItem(String pageId, String pageName) {
        this.pageId = pageId;
        this.pageName = pageName;
    }

    @Override
    public String toString() {
        return "EventItem{" +
                "pageId='" + pageId + '\'' +
                ", pageName='" + pageName + '\'' +
                '}';
    }
}
