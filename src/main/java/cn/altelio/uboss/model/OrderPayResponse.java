/*
 * Payment result response: amount, status, order id and pay type, share fields, credit text, a
 * post-payment share popup set, and an H5 button flag with a skip URL.
 */
package cn.altelio.uboss.model;

/**
 * 付款返回类
 */
public class OrderPayResponse extends ApiResponse<OrderPayResponse> {
    private static final long serialVersionUID = 1L;
    public String due;
    public String url; // 分享地址
    public String title; // 分享标题
    public String img; // 分享图片
    public String detail;
    /**
     * Unlike most fields these start set: message is empty and alert is false, so a fresh instance
     * never returns null for message.
     */
    public String message = "";
    public boolean alert = false;
    public String status;
    public String order_id;
    public String pay_type;
    public String title2;// 副标题
    public String url1; // 地址1
    public String url2;// 活动Url
    public String share_image; // 分享图片
    public String share; // 分享链接
    public int share_timeline; // 分享标示：是否直接分享朋友圈
    public String credit_img;
    public String credit_desc;
    public boolean credit_present;
    public String pt_order_id;
    public String order_type;
    public String order_type2; // 配送方式标识(call:叫我来取,其他或空:配送到家)

    // 付款成功分享弹框(运营活动)
    public String alert_share_image; // 分享图片
    public String alert_share_type; // 分享平台
    public String url2_oldNew; // 活动Url
    public String title1_oldNew; // 主标题
    public String title2_oldNew;// 副标题
    public String share_image_oldNew; // 分享图片

    /**
     * A boolean flag, not an image string; the link to open is in h5_skip_url.
     */
    public boolean h5_button_img;
    public String h5_skip_url;

}
