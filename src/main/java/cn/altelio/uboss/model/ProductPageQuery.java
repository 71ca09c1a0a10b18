/*
 * Response type holding a page index, a page size and a list of product strings.
 */
package cn.altelio.uboss.model;

import java.util.List;

public class ProductPageQuery extends ApiResponse<ProductPageQuery> {

    public int pageIndex;
    public int pageSize;
    public List<String> products;
}
