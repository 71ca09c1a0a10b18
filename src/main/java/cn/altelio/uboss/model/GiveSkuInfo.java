/*
 * Serializable gift sku details: a rule id, a count kept as a string, a title and an image.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class GiveSkuInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String rule_id;
    public String num2;
    public String title;
    public String sku_img;
}
