/*
 * Reply to the signing status check. A ret of 0 means signed, and in that case sign_num and
 * user_id feed PayPageData through SignCheckObserver or SignZipper.
 */
package cn.altelio.uboss.cmb_pay;

import java.io.Serializable;

public class SignCheckResponse implements Serializable {
    public int ret;
    public String sign_num;
    public String user_id;

    @Override
    public String toString() {
        return "CMBSignCheckRequestData{" +
                "ret=" + ret +
                ", sign_num='" + sign_num + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
