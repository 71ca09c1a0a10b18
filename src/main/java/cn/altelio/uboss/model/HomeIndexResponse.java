/*
 * Home page response: notice visibility, text, link and colors, a banner list, sub-index titles,
 * gift item skus, a total, and a one-per-product limit with its message.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;

public class HomeIndexResponse extends ApiResponse<HomeIndexResponse> {

    private static final long serialVersionUID = 1L;
    public boolean inform_display;// 控制通知公告是否显示
    public String inform_title; // 公告标题
    public String inform_title_color;
    public String inform_url; // 公告链接
    public String inform_text; // 公告文字
    public String inform_text_color; // 公告文字颜色
    public ArrayList<BannerShareInfo> banner_list;
    public ArrayList<SubTitleInfo> subIndex;
    public ArrayList<GiftItem> skus;
    public int total; // 商品总数 (旧一小时页)
    public boolean only_one; // 每种商品限购一份
    public String only_one_message;
}
