/*
 * Serializable pair of a product id and a title in public fields. The serialVersionUID is fixed at
 * 1, so serialized data stays compatible while the fields are unchanged.
 */
package cn.altelio.uboss.search.bean;

import java.io.Serializable;

/**
 * 功能描述 : 返回的数据
 */
public class FuzzyWordGoodsBean implements Serializable {

    private static final long serialVersionUID = 1L;
    //商品ID
    public String productID;
    //商品标题
    public String title;

    @Override
    public String toString() {
        return "FuzzyWordGoodsBean{" +
                "productID='" + productID + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

}
