/*
 * Product detail that extends CartGoodData, so one object carries the cart fields plus the page's
 * titles, image lists, share data, related products, description, icons, tags, tips and sales
 * volume.
 */
package cn.altelio.uboss.model;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.utils.model.SkuPlaCardData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailInfo extends CartGoodData implements Serializable {
    public String detail_title;
    public List<String> detail_images;
    public SkuPlaCardData share_info;
    public List<CartGoodData> product_list;
    public String description_content;
    public String description_title;
    public String description_ico;
    public List<IconInfo> product_description_list;
    public ArrayList<String> tag_ico_list;
    /**
     * An int, not a boolean, so its values are not limited to two.
     */
    public int on_sale;
    public String tips_title;
    public List<String> tips;
    public String product_title;
    public List<String> product_images;
    public String volume; // 销量 (activity.V2_FruitDetailActivity)
}
