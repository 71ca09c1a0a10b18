package cn.altelio.uboss.model;

/**
 * 获取地址列表数据类
 */
public class AddressResponse extends ApiResponse<AddressResponse> {
    private static final long serialVersionUID = 1L;
    public boolean alert;// boolean 是否弹出vip
    public String message; // string vip提示内容
    public String detail_addr;
    public String detail_addr2; // string 补充信息 以逗号隔开
    public String addr_id; // string 地址id
}
