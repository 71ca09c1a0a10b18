/*
 * Response body for one refund. QueryRefundDetailActivity shows title, chgTypeName, createTime and
 * returnAmount in its header, images in a horizontal strip and returnChg as a list of records.
 */
package cn.altelio.uboss.refund.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.ArrayList;

/**
 * function:退换货详情bean
 */
public class RefundDetailData extends ApiResponse<RefundDetailData> {

    private static final long serialVersionUID = 1L;

    public String chgTypeName;
    public String createTime;
    public String returnAmount;
    public String title;
    public String returnNum;
    public String returnCode;
    public ArrayList<RefundImage> images;
    public ArrayList<ReturnChgRecord> returnChg;

}
