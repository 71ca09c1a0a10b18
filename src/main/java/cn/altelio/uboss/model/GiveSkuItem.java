/*
 * Serializable gift SKU entry whose fields Gson fills from short JSON keys such as tip, num, img
 * and pCode through SerializedName.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class GiveSkuItem implements Serializable {
    @com.google.gson.annotations.SerializedName(value = "tip")
    public String sub_title;
    @com.google.gson.annotations.SerializedName(value = "num")
    public String sku_num;
    @com.google.gson.annotations.SerializedName(value = "img")
    public String sku_img;
    @com.google.gson.annotations.SerializedName(value = "pCode")
    public String product_id;
    @com.google.gson.annotations.SerializedName(value = "title")
    public String sku_title;
    @com.google.gson.annotations.SerializedName(value = "isUse")
    public int use_flag;//是否可以购买
    @com.google.gson.annotations.SerializedName(value = "ruleId")
    public String rule_id;

    /**
     * The one field without SerializedName, so its JSON key is its own name, url.
     */
    public String url;
}
