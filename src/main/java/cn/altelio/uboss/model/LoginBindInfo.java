/*
 * Login-and-bind response with user name, session and user ids, and three flags.
 */
package cn.altelio.uboss.model;

public class LoginBindInfo extends ApiResponse<LoginBindInfo> {
    public String uname;
    public String session_id;
    public String user_id;
    public boolean user_new;
    public boolean bind_enable;
    public boolean if_bind;
}
