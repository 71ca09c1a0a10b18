/*
 * Four string fields for one share: title, description, image and URL.
 */
package cn.altelio.uboss.params;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String share_title;
    public String share_desc;
    public String share_img;
    public String share_url;

}
