/*
 * Login response with a user name, sessiondid and openid, all strings.
 */
package cn.altelio.uboss.model;

public class WxLoginInfo extends ApiResponse<WxLoginInfo> {
    public String uname;
    public String sessiondid;
    public String openid;
}
