/*
 * Single order detail response: amounts as strings, CartProduct lines, a delivery contact, share
 * links, countdown ticks, evaluation and button flags, and group-buy fields.
 */
package cn.altelio.uboss.model;

import java.util.List;

public class OrderDetailResponse extends ApiResponse<OrderDetailResponse> {
    private static final long serialVersionUID = 1L;

    public String order_id;
    public String order_time;
    public String status;
    public String use_credit;
    public String total;
    public String coupon;
    public String credit;
    public String due;
    public String due3;
    public String delivery_fee;
    /**
     * Uses CartProduct lines, while OrderConfirmResponse uses CartItem.
     */
    public List<CartProduct> cart;
    public String order_type;
    public String order_type2;
    public String coupon_flag;
    public String first_disc;
    public String img;
    public String coupon_disc;
    public String detail;// 提示文本信息（不需要显示）

    public String delivery_time;
    public String delivery_mobile;
    public String delivery_monicker;
    public String delivery_name;
    public int give_coupon;
    public String share; // 分享链接
    public String title; // 分享标题
    public String title2; // 分享副标题
    public String share_image; // 分享图
    public String url1; // 分享
    public String url2; // 活动Url
    public boolean if_count_down;
    public boolean if_complete;
    /**
     * Nested contact details for the delivery; null on a new instance until set.
     */
    public DeliveryContact delivery;
    public int share_timeline; // 分享标示：以控制是否直接分享朋友圈
    public String integral_num; // 获取积分数
    public String estimate_delivery_time; // 预计配送时间
    public boolean if_overtime;
    public String show_msg;
    public String last_logistics;
    public int eval_ed_flag;
    public String pay_type; // 支付方式
    /**
     * Together with paid_tick and count_total_time it lets a caller derive the time left to pay;
     * this class does no such arithmetic itself.
     */
    public long current_tick; // 用于算出支付剩余时间
    public long paid_tick;
    public String count_down_text;
    public int count_total_time;
    public String deadline;
    public int eval_flag; // 评价标识：0不可评，1可评
    public String shop; // 总店营业信息
    public String top_msg_hint;

    /**
     * A new instance holds 0 here and false in the flags below, so the 1 or true defaults named in
     * these comments only hold when the data sets them.
     */
    public int show_phone; // 客服图标：1展示（默认），0不展示
    public int show_btn; // 赔付按钮：1展示（默认），0不展示
    public String redeem_img;
    public String redeem_url;
    public String reminder_url;
    public boolean redeem_flag; // 兑换入口标识：true可进（默认），false不可进
    public boolean reminder_flag; // 进货提醒标识：true可进（默认），false不可进
    public boolean refund_flag; // 退货跟踪标识：true可进（默认），false不可进
    public int show_confirm;
    public String out_compensate_text;
    public String out_compensate_explain;
    public String pt_order_id; // 拼团ID
    public String tuan_type;// 	拼团类型 mtg一口价，gprr团长买赠
    public String tuan_image;
}
