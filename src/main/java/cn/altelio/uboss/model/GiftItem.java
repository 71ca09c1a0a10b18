/*
 * Cart goods entry that extends CartGoodData with subtitle, image, link, tag and ad banner fields.
 * It works out a gift count from the inherited xx and yy.
 */
package cn.altelio.uboss.model;

import cn.altelio.uboss.db.CartGoodData;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftItem extends CartGoodData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String item_type;
    public String sub_title_id;
    public String sub_title;
    public String img;
    public String url;
    public String sub_image;
    public String sub_url;
    public ArrayList<String> tag_ico_list; //标签
    public ArrayList<AdBanner> adList;

    /**
     * Integer division rounds down to whole groups. For example, with xx 3 and yy 1, buying 7
     * gives 7/3*1 = 2. An xx of 0 or less returns 0 and avoids dividing by zero.
     */
    @Override
    public int getGiftNum(int buyNum) {
        int num = 0;
        if (xx > 0) {
            num = buyNum / xx * yy;
        }
        return num;
    }

}
