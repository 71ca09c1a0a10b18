/*
 * Client-wide configuration payload: URLs, images, colors, feature flags and paging sizes, all
 * exposed as public fields on a type that extends ApiResponse with itself as the parameter. Most
 * fields are plain data; the few with initializers keep those values whenever nothing assigns
 * them.
 */
package cn.altelio.uboss.model;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppConfig extends ApiResponse<AppConfig> {
    private static final long serialVersionUID = 1L;
    public ArrayList<MenuItem> menu_share_list;
    public String sku_host_url;
    /**
     * Each inner list is a separate group of strings, so an empty outer list means no groups at
     * all.
     */
    public ArrayList<ArrayList<String>> boot_img_list;
    public String choiceness_bg_img;
    public String notify_host;
    public String top_bg_img;
    public String bottom_bg_img;
    public String unclick_color;
    public String click_color;
    public String brand_url;
    public String h5_online_service;
    public String cmbpay_url;
    public String cmbsign_url;
    public String service_tel;
    public String u_service_url;
    public String u_exchange_url;
    public String u_ptrule_url;
    public String coupon_rule_url;
    public String user_alert_url;
    public String cmb_title;
    public String person_point_img;
    public String person_point_url;
    public String person_top_img;
    public String pt_detail_url;
    public String h5_poster_url;
    public boolean h5_poster_flag;
    /**
     * Both dictionaries map string keys to string values; Map.get returns null for an absent key,
     * so readers must handle that case.
     */
    public Map<String, String> color_dict;
    public Map<String, String> icons_dict;
    public boolean addr_flag;
    public boolean cmb_flag;
    /**
     * A string rather than a boolean like addr_flag and cmb_flag, so it carries text and needs its
     * own check.
     */
    public String alipay_flag;
    public ArrayList<KeyTitle> pt_category;
    public boolean if_pt_banner_show; // 旧拼团列表页是否显示 banner
    public ArrayList<BannerGroup> pt_banner; // 拼团 banner, 按 "c" + 区域id 分组
    public String default_region_id; // 默认区域id (旧拼团列表页 "重置区域")
    public boolean top_bot_flag;
    /**
     * Both page sizes start at 20 and keep that value unless something assigns them.
     */
    public int page_size = 20;
    public int pt_page_size = 20;
    public boolean ntalker_enter_flag;
    public String default_delivery_id;
    public ArrayList<IndexedTitle> category2; // 旧一小时页的分类
    public String default_shop; // 默认门店id (旧一小时页当前地址没有门店时改用)
    public String uploadFlumeServerUrl_https = "https://gateway.freshshop.example/flume/";
    /**
     * An integer starting at 0 instead of a boolean like the other flags.
     */
    public int isUploadFlumeData = 0;
    public String cart_promote_url;
    public String cmb_listen_url;
    public String category2_left_img;
    public String category2_right_img;
    public ArrayList<String> filter_info;
    public ArrayList<String> filter_city;
    public ArrayList<Map<String, String>> addr_tab;
    public String show_weekend_delivery;
    public String boot_img_start;//开机开始广告时间
    public String boot_img_stop;
    public String first_install_img; // 新安装广告图 (activity.V4_AdvertisementActivity)
    public String order_evaluate_weexjs;
    public String versions_under_update2;//App最低支持版本
    public String versions_message_update2;//更新提示
    public ArrayList<Integer> versions_need_update_list2;
    /**
     * Uses the support-library ArrayMap, a memory-lean map suited to few entries, unlike the
     * Map-typed dictionaries above.
     */
    public ArrayMap<String, String> filter_address_blacklist;
    // 省 -> 市 -> 区县, for views.CitySelector (through utils.CityDataProvider)
    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> city_data;
}
