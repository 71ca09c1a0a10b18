/*
 * Response type whose loginout flag reports whether logout succeeded.
 */
package cn.altelio.uboss.model;

public class LogoutResponse extends ApiResponse<LogoutResponse> {
    private static final long serialVersionUID = 1L;
    public boolean loginout; // 是否成功退出
}
