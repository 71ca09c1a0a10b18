/*
 * User center response: bind flag, balance and counts, level image, two color codes, selected menu
 * code, welfare link, share and evaluation promotion settings, an invitation and account profile
 * fields.
 */
package cn.altelio.uboss.model;

public class UserCenterInfo extends ApiResponse<UserCenterInfo> {
    private static final long serialVersionUID = 1L;
    public boolean if_bind;
    public String credit;
    /**
     * An int, unlike the string integral_num beside it, so only this count is numeric.
     */
    public int unused;//优惠券数
    public String integral_num;//积分数
    public String level_img;
    public String color_code1;
    public String color_code2;
    public String select_menu_code;
    public String welfare_url;
    public boolean show_share;
    public String share_img;//分享图地址
    public String share_url;//分享的链接
    public String promote_eval_img;
    public boolean promote_eval_flag;
    // read by the old PersonalActivity (invitation code, WeChat binding)
    public String invitation;
    public String uname;
    public String wx_img;
    public String wx_nickname;
}
