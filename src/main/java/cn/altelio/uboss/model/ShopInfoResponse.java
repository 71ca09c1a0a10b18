/*
 * Shop and region response with ids, names, delivery threshold and notes, and flags for hourly,
 * next-day and group-buy service. It also holds the location, a delivery config, the bottom menu,
 * floating messages, a category list and tab icons.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoResponse extends ApiResponse<ShopInfoResponse> {
    private static final long serialVersionUID = 1L;
    public String region_id;
    public String shop_id; // 商户标识
    public String shop_name; // 区域名称
    public String delivery_threshold; // 配送门槛
    public String message; // 详细说明
    public String detail;  //配送费说明
    public String address; // 配送地址
    public boolean shop_1h; // 是否有一小时达
    public boolean shop_24h; // 是否有次日达
    public boolean shop_tuan; // 是否有拼团
    public String loc; // 地址经纬度
    public String province;
    public String city;
    /**
     * A nested DeliveryConfig, itself an ApiResponse subclass, so it brings its own ret, msg and
     * data.
     */
    public DeliveryConfig shopDeliveryData;
    public List<BottomMenuItem> button_menu;
    /**
     * A boolean even though its comment speaks of 1 and 0, so true means skip.
     */
    public boolean person_if_skip; // 1 跳过 0 不跳过的新人入口
    /**
     * One of three separate FloatMessage slots, for newer, group-buy and general use, each null on
     * a new instance.
     */
    public FloatMessage newer_float_msg;  // message
    public FloatMessage pt_float_msg;  // message

    public String hour_tab_icon; // "小时达首页分类导航小图标",
    public String tuan_tab_icon; // "拼团首页分类导航小图标",

    public FloatMessage float_msg;  // message
    public ArrayList<IndexedTitle> category3;
    public String toast;// 倒计时气泡值
    public String free_delivery; // 免邮金额 (旧一小时页)
}
