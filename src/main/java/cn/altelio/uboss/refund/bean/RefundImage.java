/*
 * One image entry of a refund detail, held in RefundDetailData.images.
 */
package cn.altelio.uboss.refund.bean;

import java.io.Serializable;

public class RefundImage implements Serializable {

    private static final long serialVersionUID = 1L;

    public String num;
    public String imgaes;
}
