/*
 * Serializable share fields for H5 links: an image, a description, a title, a URL and a further
 * image URL.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

/**
 * 用于H5分享链接
 */
public class ShareLinkData implements Serializable {

    public String share_img;
    public String share_desc;
    public String share_title;
    public String share_url;
    public String img_url;

    /**
     * Leaves out img_url and prints under the label H5LinkShareData, so log lines carry a
     * different name from this class.
     */
    @Override
    public String toString() {
        return "H5LinkShareData{" +
                "share_img='" + share_img + '\'' +
                ", share_desc='" + share_desc + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
