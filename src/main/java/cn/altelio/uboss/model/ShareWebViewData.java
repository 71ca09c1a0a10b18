/*
 * H5 share payload: an activity flag that selects the target screen, URLs, titles, a description,
 * reward text and a moments flag. Two constants name the known activity flag values.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

/**
 * H5分享数据
 */
public class ShareWebViewData implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Compare these constants with activity_to_flag instead of retyping the strings.
     */
    public static final String FLAG_RED_PACKAGE_SHARE = "red_package_share"; // 新人红包
    public static final String FLAG_GIVE_COUPON_SHARE = "give_coupon_share"; // 订单赠券分享
   /* * 活动标识
     * red_package_share：新人红包
	 * give_coupon_share:订单赠券的分享*/
    public String activity_to_flag; // 跳哪个界面
    public String url; // 跳转地址
    public String detail;    /*分享主要内容*/

    public String title; // 分享标题*

    public String img;//缩略图的地址
    public String share_image;

    /*分享子标题*/
    public String url2; // 分享图片地址
    public String title2; // 分享子标题
    public String invitation; // 奖励内容说明*
    public String activity_title; // 分享title说明
    /**
     * An int rather than a boolean; a new instance holds 0.
     */
    public int share_timeline; // 分享是否直接展示朋友圈

    public ShareWebViewData() {

    }

    /**
     * Passes titleIntro into title2 and leaves img and share_image null. The parameter order
     * differs from the field order, with url2 before title, so two swapped strings would still
     * compile.
     */
    public ShareWebViewData(String activity_to_flag, String url, String detail, String url2, String title,
                            String titleIntro, String invitation, String activity_title, int share_timeline) {
        this.activity_to_flag = activity_to_flag;
        this.url = url;
        this.detail = detail;
        this.url2 = url2;
        this.title = title;
        this.title2 = titleIntro;
        this.invitation = invitation;
        this.activity_title = activity_title;
        this.share_timeline = share_timeline;
    }

    /**
     * Prints under the label ShareWebViewMessageData and leaves out img and share_image.
     */
    @Override
    public String toString() {
        return "ShareWebViewMessageData [activity_to_flag=" + activity_to_flag + ", url=" + url + ", detail=" + detail
                + ", url2=" + url2 + ", title=" + title + ", title2=" + title2 + ", invitation=" + invitation
                + ", activity_title=" + activity_title + ", share_timeline=" + share_timeline + "]";
    }


}
