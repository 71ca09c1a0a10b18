/*
 * Login response: bind flag, session, user name and id, new-user flag, plus wx_img and
 * wx_nickname.
 */
package cn.altelio.uboss.model;

public class LoginInfo extends ApiResponse<LoginInfo> {
    private static final long serialVersionUID = 1L;
    public boolean if_bind;
    public String session;
    public String uname;
    public String user_id;
    public boolean user_new;
    public String wx_img;
    public String wx_nickname;
}
