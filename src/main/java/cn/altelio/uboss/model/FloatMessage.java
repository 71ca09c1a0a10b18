/*
 * Serializable floating-window settings: a show flag, an image and a target URL, and a share flag
 * with share URL, titles and image.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class FloatMessage implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Starts false on a new instance, so the window stays off until the field is set.
     */
    public boolean show_flag; // 浮窗开关
    public boolean if_share; // 是否分享
    public String float_img; // 浮窗图片
    public String float_url; // 浮窗跳转地址
    public String float_share_url; // 分享地址
    public String float_share_title; // 分享标题
    public String float_share_title2; // 分享副标题
    public String float_share_img; // 分享图片
}
