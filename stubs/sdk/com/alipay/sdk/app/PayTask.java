// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which is not served. Billing answers
// unpaid: pay() returns resultStatus 6001 (用户中途取消), which callers treat as not paid.
// Tests may set resultStatus to "9000" to take the paid path; nothing in main code sets it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The status every pay() call answers with. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers in the SDK's result-string form: resultStatus={..};memo={..};result={..}.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
