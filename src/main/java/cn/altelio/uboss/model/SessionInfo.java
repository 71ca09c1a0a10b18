/*
 * Response carrying a session string and whether the user is new.
 */
package cn.altelio.uboss.model;

public class SessionInfo extends ApiResponse<SessionInfo> {
    private static final long serialVersionUID = 1L;
    public String session;
    public boolean user_new;
}
