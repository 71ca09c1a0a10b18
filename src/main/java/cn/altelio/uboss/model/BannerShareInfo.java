/*
 * Serializable banner record: the banner's id, link and image plus a sharing title, image and
 * second title, all plain strings.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class BannerShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String banner_id;
    public String banner_url;

    public String share_title;
    public String share_img;
    public String share_title2;

    public String banner_img;
    public String web_url;
    public String banner_share;
}
