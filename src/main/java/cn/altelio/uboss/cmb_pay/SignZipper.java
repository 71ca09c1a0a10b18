/*
 * Zip function for CmbPayManager.startPayWithOrder that merges the signing check into the order
 * reply. It logs both replies. When the sign ret is 0 it copies sign_num and user_id into the
 * reply. Otherwise it overwrites ret with SIGN_FAILED_CODE, so PayRequestObserver reports -3 even
 * if the order itself succeeded.
 */
package cn.altelio.uboss.cmb_pay;

import io.reactivex.functions.BiFunction;

import cn.altelio.uboss.utils.LogUtils;

class SignZipper implements BiFunction {
    final CmbPayManager manager;
    SignZipper( CmbPayManager theManager){
        manager = theManager;
    }
    @Override
    public Object apply(Object o, Object o2) throws Exception {
        PayResponseData baseRequestData = (PayResponseData) o;
        SignCheckResponse baseRequestData2 = (SignCheckResponse) o2;
         return combine(baseRequestData,baseRequestData2);
    }

    public PayResponseData combine(PayResponseData payResponseData,SignCheckResponse signCheckResponse){
        LogUtils.log("--cmbPayRequestData--" + payResponseData.toString());
        LogUtils.log("--cmbSignCheckRequestData--" + signCheckResponse.toString());
        if(signCheckResponse.ret == 0){
            payResponseData.sign_no =signCheckResponse.sign_num;
            payResponseData.userId = signCheckResponse.user_id;
        }else{
            payResponseData.ret = CmbPayManager.SIGN_FAILED_CODE;
        }
        return payResponseData;
    }
}
