package cn.altelio.uboss.model;

/**
 * share_timeline is an int flag; it is 0 on a fresh instance.
 */
public class OrderShareResponse extends ApiResponse<OrderShareResponse> {

    private static final long serialVersionUID = 1L;

    public String img; // 图片地址
    public String title; // 主标题
    public String title2; // 副标题
    public String url1; // 地址1
    public String url2;// 地址2
    public String share;// 分享链接

    public String order_id; // 订单号
    public String share_image; // 分享图片
    public int share_timeline; // 是否显示朋友圈

}
