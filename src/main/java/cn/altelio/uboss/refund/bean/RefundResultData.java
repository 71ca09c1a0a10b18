/*
 * Result of a refund submission, read by RefundResultActivity. A state of "1" selects the success
 * view, and stateMsg, explain and mobile fill its texts.
 */
package cn.altelio.uboss.refund.bean;

import cn.altelio.uboss.model.ApiResponse;

public class RefundResultData extends ApiResponse<RefundResultData> {

    private static final long serialVersionUID = 1L;

    public String explain;
    /**
     * 0  退款失败/申请成功
     * 1   退款成功
     */
    public String state;
    public String stateMsg;
    public String mobile;

}
