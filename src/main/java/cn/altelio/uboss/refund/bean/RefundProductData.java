/*
 * Response describing one product in a return: its type, id, images, name, quantity, paid amount,
 * maximum refundable amount, and two lists of problem labels. toString prints most of these fields
 * for logging but leaves out type.
 */
package cn.altelio.uboss.refund.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.ArrayList;

/**
 * function:商品退货详情
 */
public class RefundProductData extends ApiResponse<RefundProductData> {
    private static final long serialVersionUID = 1L;

    public String type;
    public String productId;
    public String productImages;
    public String productName;
    public int refundNum;
    public String productPayAmount;

    /**
     * problem_degree and problem_category hold the same label type, and both are filled from the
     * response.
     */
    public ArrayList<RefundProblemLabel> problem_degree;

    public ArrayList<RefundProblemLabel> problem_category;

    public String refundMaxpayAmount;


    /**
     * refundNum is an int but is printed inside quotes, so 2 appears as refundNum='2'.
     */
    @Override
    public String toString() {
        return "RefundProductData{" +
                "problem_degree=" + problem_degree +
                ", problem_category=" + problem_category +
                ", productId='" + productId + '\'' +
                ", productImages='" + productImages + '\'' +
                ", productName='" + productName + '\'' +
                ", refundNum='" + refundNum + '\'' +
                ", productPayAmount='" + productPayAmount + '\'' +
                ", refundMaxpayAmount='" + refundMaxpayAmount + '\'' +
                '}';
    }
}
