/*
 * Paged order list response with OrderItem rows, paging numbers, credit text, and an evaluation
 * prompt with its order id, time, images, title and link.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;
import java.util.List;

public class OrderListResponse extends ApiResponse<OrderListResponse> {
    private static final long serialVersionUID = 1L;

    public List<OrderItem> order_list; // 订单列表对象
    public String credit;
    public String out_compensate_explain;
    /**
     * page_index, total and page_size together let a caller tell whether more pages remain.
     */
    public int page_index; // 分页码
    public int total; // 总数量
    public int page_size; // 每页多少条
    public boolean alert_eval_flag; // 是否弹出评价提示
    public String alert_eval_title;
    public String alert_order_time; // 订单时间
    public String alert_order_id; // 订单id
    public ArrayList<String> alert_order_image; // 订单图片
    public boolean promote_eval_flag; // 是否弹出有评价有品提示
    public String promote_eval_url; // 评价有品提示地址
    public String promote_eval_img;

}
