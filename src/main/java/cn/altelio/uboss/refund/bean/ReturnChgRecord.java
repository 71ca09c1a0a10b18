/*
 * One progress record, made of a change name and its date, listed on the refund detail screen.
 */
package cn.altelio.uboss.refund.bean;

import java.io.Serializable;

public class ReturnChgRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    public String chgName;
    public String date;
}
