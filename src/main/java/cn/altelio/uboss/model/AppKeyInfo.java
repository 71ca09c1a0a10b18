/*
 * Response type carrying a key string and an app id, either as top-level fields or inside the
 * inherited data of the same type.
 */
package cn.altelio.uboss.model;

public class AppKeyInfo extends ApiResponse<AppKeyInfo> {
    private static final long serialVersionUID = 1L;
    public String private_key;
    public String app_id;

    public AppKeyInfo() {
    }

    public AppKeyInfo(String private_key, String app_id) {
        this.private_key = private_key;
        this.app_id = app_id;
    }

}
