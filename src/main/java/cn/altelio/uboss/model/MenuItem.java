/*
 * Serializable menu entry with an image, main and sub titles, a target URL and a menu_code string.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class MenuItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String image; // 图片
    public String title; // 主标题
    public String title2; // 副标题
    public String url; // 跳转地址
    public String menu_code;

}
