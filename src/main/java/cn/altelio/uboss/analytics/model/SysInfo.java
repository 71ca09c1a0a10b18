/*
 * Carries a device and session snapshot for login, system-info, track and wake-up uploads.
 * TrackReporter sends it as the JSON body of TrackApi.postSysInfo, where Gson writes each
 * non-static field under its field name, so renaming a field changes the key the server receives.
 * Besides the constructor arguments, it captures the push registration id when an instance is
 * created.
 */
package cn.altelio.uboss.analytics.model;

import cn.altelio.uboss.utils.PushUtil;

import java.io.Serializable;

/**
 * 系统信息实体类
 */

public class SysInfo implements Serializable{
    /**
     * Initialised before the constructor body on each new instance, so it holds whatever PushUtil
     * returns at that moment. No parameter or accessor sets it, yet Gson still includes it in the
     * request body.
     */
    private String pushRegistrationId = PushUtil.getRegistrationId();  //推送注册标识
    /**
     * Masked only in toString: Gson sends the real value in the JSON body under the key
     * private_key, and getPrivate_key returns it unmasked.
     */
    private String private_key;     //私钥
    private String androidId;       //设备唯一标识
    private String userName;        //用户名
    /**
     * Set only by the constructor and has no accessor, but it is still serialised into the body.
     */
    private String userId;
    private String appId;           //应用标识
    private String openId;
    private String submitTime;      //提交时间
    private String platform;        //系统类型
    private String platVer;         //系统版本号
    private String netType;         //网络类型
    private String provider;        //运营商
    private String phoneType;       //设备型号
    private String latitude;        //当前纬度
    private String longitude;       //当前经度
    private String sourceId;        //渠道
    private String appVer;          //应用版本号
    private String exitTime;        //退出时间
    private String trackInfo;
    /**
     * The JSON key follows this field name, isLogin. Gson reads and writes the field directly and
     * does not go through isLogin() or setIsLogin.
     */
    private boolean isLogin;

    /**
     * Takes every field except pushRegistrationId in declaration order. Eighteen of the nineteen
     * parameters are Strings, so swapping two neighbouring arguments still compiles and silently
     * puts values in the wrong fields.
     */
    public SysInfo(String private_key, String androidId, String userName,String userId, String appId,
                   String openId,String submitTime, String platform, String platVer, String netType,
                   String provider, String phoneType, String latitude, String longitude,
                   String sourceId, String appVer,String exitTime,String trackInfo,boolean isLogin) {
        this.private_key = private_key;
        this.androidId = androidId;
        this.userName = userName;
        this.userId = userId;
        this.appId = appId;
        this.openId = openId;
        this.submitTime = submitTime;
        this.platform = platform;
        this.platVer = platVer;
        this.netType = netType;
        this.provider = provider;
        this.phoneType = phoneType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sourceId = sourceId;
        this.appVer = appVer;
        this.exitTime = exitTime;
        this.trackInfo = trackInfo;
        this.isLogin = isLogin;
    }

    /**
     * Leaves out pushRegistrationId. A null key prints as null, and any other value, even an empty
     * one, prints as ***.
     */
    @Override
    public String toString() {
        //私钥不输出明文，避免写入日志
        return "SysInfo{" +
                "private_key='" + (private_key == null ? null : "***") + '\'' +
                ", androidId='" + androidId + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", appId='" + appId + '\'' +
                ", openId='" + openId + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", platform='" + platform + '\'' +
                ", platVer='" + platVer + '\'' +
                ", netType='" + netType + '\'' +
                ", provider='" + provider + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", appVer='" + appVer + '\'' +
                ", exitTime='" + exitTime + '\'' +
                ", trackInfo='" + trackInfo + '\'' +
                ", isLogin=" + isLogin +
                '}';
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the raw key, unlike toString.
     */
    public String getPrivate_key() {
        return private_key;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatVer() {
        return platVer;
    }

    public void setPlatVer(String platVer) {
        this.platVer = platVer;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public String getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(String trackInfo) {
        this.trackInfo = trackInfo;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
