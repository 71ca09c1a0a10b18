/*
 * Serializable data for the SKU poster. generateSkuPoster reads the background and product image
 * URLs, the product and QR placement boxes, the QR content in share_url2 and the text items. The
 * other fields appear here only in toString.
 */
package cn.altelio.uboss.utils.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SkuPlaCardData implements Serializable{

    public String share_ico;
    public String share_banner;
    public int share_times;
    public String share_desc;
    public String[] share_desc_hl;
    public String share_desc_hl_color;

    public String share_bg_img;
    public String  sku_image_url;
    /**
     * x_pos and y_pos place the product image, drawn one pixel lower, and width and heigth set its
     * scaled size.
     */
    public PictureBean share_prod_img;
    public String share_url;
    public String share_url2;
    /**
     * x_pos and y_pos place the QR code; width is its side length in both dimensions.
     */
    public PictureBean share_qr_code;
    /**
     * Each item is drawn over the poster as one vertical column of characters at its own position,
     * color and size.
     */
    public List<TextBean> share_text_list;
    public PictureBean share_promote_img;

    public SkuPlaCardData() {
    }

    /**
     * The share_qr_code_img argument is stored in share_qr_code.
     */
    public SkuPlaCardData(String share_bg_img, String sku_image_url, PictureBean share_prod_img, String share_url,PictureBean share_qr_code_img, List<TextBean> share_text_list) {
        this.share_bg_img = share_bg_img;
        this.sku_image_url = sku_image_url;
        this.share_prod_img = share_prod_img;
        this.share_url = share_url;
        this.share_qr_code = share_qr_code_img;
        this.share_text_list = share_text_list;
    }

    @Override
    public String toString() {
        return "ShareSkuPlaCardData{" +
                "share_ico='" + share_ico + '\'' +
                ", share_banner='" + share_banner + '\'' +
                ", share_times=" + share_times +
                ", share_desc='" + share_desc + '\'' +
                ", share_desc_hl=" + Arrays.toString(share_desc_hl) +
                ", share_desc_hl_color='" + share_desc_hl_color + '\'' +
                ", share_bg_img='" + share_bg_img + '\'' +
                ", sku_image_url='" + sku_image_url + '\'' +
                ", share_prod_img=" + share_prod_img +
                ", share_url='" + share_url + '\'' +
                ", share_url2='" + share_url2 + '\'' +
                ", share_qr_code=" + share_qr_code +
                ", share_text_list=" + share_text_list +
                ", share_promote_img=" + share_promote_img +
                '}';
    }
}
