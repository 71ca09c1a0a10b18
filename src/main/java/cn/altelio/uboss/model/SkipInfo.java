/*
 * Response naming a skip type and the product id it targets.
 */
package cn.altelio.uboss.model;

public class SkipInfo extends ApiResponse<SkipInfo> {
    private static final long serialVersionUID = 1L;
    public String skip_type;
    public String product_id;
}
