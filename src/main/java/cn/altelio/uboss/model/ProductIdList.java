/*
 * Serializable wrapper that holds a list of product ids in its product_id field.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;
import java.util.List;

public class ProductIdList implements Serializable {
    public List<String> product_id;

    public ProductIdList(List<String> product_id) {
        this.product_id = product_id;
    }
}
