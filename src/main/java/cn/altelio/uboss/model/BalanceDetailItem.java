/*
 * Holds one balance history entry as four strings with getters only. Nothing here parses or checks
 * sum, so callers read its sign from the text.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

/**
 * 余额明细(/app/v5/credit_history)的一条记录. sum 带符号, 以 "-" 开头为支出.
 */
public class BalanceDetailItem implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 明细标题
	 */
	private String title;
	/**
	 * 金额(元), 支出为负
	 */
	private String sum;
	/**
	 * 副标题(如充值卡号)
	 */
	private String title2;
	/**
	 * 日期
	 */
	private String date;

	public String getTitle() {
		return title;
	}

	public String getSum() {
		return sum;
	}

	public String getTitle2() {
		return title2;
	}

	public String getDate() {
		return date;
	}
}
