/*
 * Holds one click or expose event as a Serializable bean whose fields Gson writes as the JSON body
 * of TrackApi.postEvent, each under its field name. TrackReporter reads type to choose the
 * endpoint and rewrites addition before sending. The other fields pass through exactly as the
 * caller set them.
 */
package cn.altelio.uboss.analytics.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 参数信息实体类
 */

public class InfoData implements Serializable{
    private String appId;           //应用标识
    private String androidId;       //设备唯一标识
    private String userName;        //用户名
    private String openId;
    private String submitTime;      //提交时间
    private String elementId;       //元素ID
    private ArrayList<EventItem> pageInfo;        //页面信息
    private ActionInfo pointInfo;   //动作信息
    /**
     * Compared with equals against "click" and "expose", so case and spelling must match exactly
     * or the event is not sent.
     */
    private String type;            //事件类型：click / expose
    private String pageJsonInfo;    //附加页面信息
    private String appVer;
    private String regionId;
    private String regionName;
    private String storeId;
    private String storeName;
    /**
     * Gson serialises this under the key "addition", not after the getAddititon/setAddititon
     * accessor names. fillAddition needs it to be empty or a JSON object whose values fit a string
     * map.
     */
    private String addition;

    /**
     * Takes every field in declaration order, and the last parameter, additionInfo, is stored as
     * addition. pageInfo and pointInfo are kept by reference, not copied.
     */
    public InfoData(String appId, String androidId, String userName, String openId, String submitTime, String elementId, ArrayList<EventItem> pageInfo, ActionInfo pointInfo, String type, String pageJsonInfo, String appVer, String regionId, String regionName, String storeId, String storeName, String additionInfo) {
        this.appId = appId;
        this.androidId = androidId;
        this.userName = userName;
        this.openId = openId;
        this.submitTime = submitTime;
        this.elementId = elementId;
        this.pageInfo = pageInfo;
        this.pointInfo = pointInfo;
        this.type = type;
        this.pageJsonInfo = pageJsonInfo;
        this.appVer = appVer;
        this.regionId = regionId;
        this.regionName = regionName;
        this.storeId = storeId;
        this.storeName = storeName;
        this.addition = additionInfo;
    }

    /**
     * Feeds the log line in TrackReporter. addition is left out, so the timeStamp and userId added
     * by fillAddition never appear in that log.
     */
    @Override
    public String toString() {
        return "InfoData{" +
                "appId='" + appId + '\'' +
                ", androidId='" + androidId + '\'' +
                ", userName='" + userName + '\'' +
                ", openId='" + openId + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", elementId='" + elementId + '\'' +
                ", pageInfo=" + pageInfo +
                ", pointInfo=" + pointInfo +
                ", type='" + type + '\'' +
                ", pageJsonInfo='" + pageJsonInfo + '\'' +
                ", appVer='" + appVer + '\'' +
                ", regionId='" + regionId + '\'' +
                ", regionName='" + regionName + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                '}';
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this event and the body
     * later sent.
     */
    public ArrayList<EventItem> getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(ArrayList<EventItem> pageInfo) {
        this.pageInfo = pageInfo;
    }

    public ActionInfo getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(ActionInfo pointInfo) {
        this.pointInfo = pointInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageJsonInfo() {
        return pageJsonInfo;
    }

    public void setPageJsonInfo(String pageJsonInfo) {
        this.pageJsonInfo = pageJsonInfo;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddititon() {
        return addition;
    }

    public void setAddititon(String addititon) {
        this.addition = addititon;
    }
}
