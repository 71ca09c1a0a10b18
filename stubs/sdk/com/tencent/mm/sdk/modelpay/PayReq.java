// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which is not served: a WeChat Pay request. WeChat is not
// installed here, so sending it fails and the order stays unpaid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;

    public String partnerId;

    public String prepayId;

    public String nonceStr;

    public String timeStamp;

    public String packageValue;

    public String sign;
}
