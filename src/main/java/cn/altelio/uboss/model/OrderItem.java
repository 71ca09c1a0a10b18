/*
 * Order list row with ids, time, status, images, amounts as strings, countdown ticks, evaluation
 * and button flags, and delivery mode identifiers. Only how_long_time also has a getter and a
 * setter.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 订单实体数据，用于订单列表的显示
 */
public class OrderItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String order_id; // 订单编号
    public String order_time; // 下单时间
    public String status;
    public ArrayList<String> image_list;
    public String image;
    public String due; // 需要支付渔款
    public String due3;
    public String count;
    public String coupon_flag; // 优惠券标识：N：不可用，Y：可用。
    public String order_type;
    public String estimate_delivery_time; // 预计配送时间
    public boolean if_count_down; // 是否开始倒计时
    public boolean if_complete; // 是否完成
    public String count_down_text; // 倒计时文本
    /**
     * Combined with paid_tick and count_total_time by a caller to work out the remaining payment
     * time; units are not fixed here, so keep all three consistent.
     */
    public long current_tick; // 当前时间,用于算出支付剩余时间
    public long paid_tick; // 支付时间,用于算出支付剩余时间
    public int count_total_time; // 总共倒计时时间，用于算出支付剩余时间
    public int eval_flag; // 评价标识：0不可评，1可评
    /**
     * Separate from eval_flag: eval_flag says whether the order may be evaluated, and this says
     * whether it already was.
     */
    public int eval_ed_flag; // 已评价标识：0可评，1已评
    public String out_compensate_text; // 赔付按钮文本
    public boolean refund_flag; // 退货跟踪标识：true可进（默认），false不可进
    public boolean if_overtime; // 是否超时
    /**
     * The explicit 0 equals Java's default; unlike the other fields, this one is also reached
     * through the accessors below.
     */
    public long how_long_time = 0; // 小时达订单倒计时分钟
    public int give_coupon; // 给券标示
    public int show_confirm; // 确认配送按钮
    public boolean track_flag; //物流跟踪按钮
    public String order_type2; // 配送方式标识(call:叫我来取,其他或空:配送到家)
    public String order_type_icon; // 小时达/次日达 左上角图标
    /**
     * Plain accessors over the public field, so a direct write and setHow_long_time have the same
     * effect.
     */
    public long getHow_long_time() {
        return how_long_time;
    }
    public void setHow_long_time(long how_long_time) {
        this.how_long_time = how_long_time;
    }

}
