/*
 * A Throwable carrying a message and one of seven stage codes, so LocateShopObserver can tell
 * which step of the locate chain failed and react to each step differently.
 */
package cn.altelio.uboss.app_init.delivery;

/**
 * 地址定位异常(底层异常捕获，异常信息的封装)
 */
public class LocateException extends Throwable {
    public static final int FIRST_HAND_FAIL = 0x01;
    public static final int BAIDU_LOCATION_FAIL = 0x02;
    public static final int PT_LOCAT_NET_ERROR = 0x03;
    public static final int PT_LOCAT_NO_MATCH = 0x04;
    public static final int LOCATSHOP_NET_WORK_ERROR = 0x05;
    public static final int LOCATSHOP_RET_ERROR = 0x06;
    public static final int LOCATSHOP_FAIL = 0x07;


    /**
     * 描述
     */
    private String rx_message;

    /**
     * 错误类型
     */
    private int rx_type;

    /**
     * The message is what the dialogs show for PT_LOCAT_NO_MATCH; it can be empty, as
     * PtLocateObserver passes "".
     */
    public LocateException(String rx_message, int rx_type) {
        this.rx_message = rx_message;
        this.rx_type = rx_type;
    }

    public String getRx_message() {
        return rx_message;
    }

    public int getRx_type() {
        return rx_type;
    }
}
