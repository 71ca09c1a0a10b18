package cn.altelio.uboss.model;

import java.io.Serializable;

public class GiveSkuItem implements Serializable {
    /**
     * Each annotated key differs from its field name. Only url has no annotation.
     */
    @com.a.a.a.c_2(a = "tip")
    public String sub_title;
    @com.a.a.a.c_2(a = "num")
    public String sku_num;
    @com.a.a.a.c_2(a = "img")
    public String sku_img;
    @com.a.a.a.c_2(a = "pCode")
    public String product_id;
    @com.a.a.a.c_2(a = "title")
    public String sku_title;
    /**
     * use_flag is an int, not a boolean, and reads 0 when unset.
     */
    @com.a.a.a.c_2(a = "isUse")
    public int use_flag;//是否可以购买
    @com.a.a.a.c_2(a = "ruleId")
    public String rule_id;

    public String url;
}
