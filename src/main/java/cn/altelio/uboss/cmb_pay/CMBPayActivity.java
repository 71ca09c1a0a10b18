/*
 * Shows the bank pay web page for one PayPageData received in the intent. onCreate sets the
 * layout, then initViews reads the data and posts a signed JSON request to CmbConstants.PAY_URL,
 * and then bindListeners wires the back button and the web view's page-start callback.
 * PaySuccessCallback sets paySuccess. handleBack, reached from the button or the back key, posts a
 * PayResultEvent for CmbPayManager: 0 once paySuccess is set, and -1 when the user leaves without
 * it.
 */
package cn.altelio.uboss.cmb_pay;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class CMBPayActivity extends AppCompatActivity  {


    public static final String EXTRA_PARAM_KEY = "parm_key";

    private CMBWebView webView;
    private ImageView backButton;
    private PayPageData payRequest;
    /**
     * Only PaySuccessCallback sets this, and handleBack reads it to choose code 0 over -1.
     */
    boolean paySuccess = false;

    /**
     * CmbPayManager calls this; the data travels as a Serializable extra under EXTRA_PARAM_KEY and
     * initViews reads it back.
     */
    public static void launch(Context context, PayPageData payPageData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PARAM_KEY,payPageData);
        NavigationUtils.startActivity(context, CMBPayActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ywt_pay_activity);
        initViews();
        // Has to run after initViews, because the listeners go onto the views that initViews looks
        // up.
        bindListeners();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            System.out.println("按下了back键 onKeyDown()");
            handleBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    public void initViews() {
        webView = (CMBWebView) findViewById(R.id.layout_ywt_pay_webview);
        backButton = (ImageView) findViewById(R.id.layout_ywt_pay_back);
        payRequest = (PayPageData) getIntent().getSerializableExtra(EXTRA_PARAM_KEY);
        loadPayPage();
    }


    private void loadPayPage() {
        if (payRequest!=null){
            // The POST body is one form field, jsonRequestData, that holds the whole signed JSON
            // string.
            String param = "jsonRequestData=" + buildRequestJson(payRequest.currentTime, payRequest.cmbOrderId,
                    payRequest.due, payRequest.signReturnUrl, payRequest.payReturnUrl,
                    payRequest.returnUrl,payRequest.signNo, payRequest.merchantSerialNo,
                    payRequest.merchantPara, payRequest.userID);
            webView.postUrl(CmbConstants.PAY_URL,param.getBytes());
        }
    }



    private void bindListeners() {
        backButton.setOnClickListener(new BackClickListener(this));

        webView.setCmbPaySuccessListener(new PaySuccessCallback(this));

    }


    /**
     * Without a success, back first steps through the web view's history and stays on this screen.
     * Only when no page is left does it report -1 and close.
     */
    final void handleBack(){
        if (paySuccess) {
            EventBus.getDefault().post(new PayResultEvent(0));
            finish();
        }else{
            if (webView.canGoBack()) {
                LogUtils.log("可回退");
                webView.goBack();
            } else {
                LogUtils.log("不可回退");
                EventBus.getDefault().post(new PayResultEvent(-1));
                finish();
            }
        }
    }



    private String buildRequestJson(String currentTime,
                                   String cmbOrderId, String due, String signReturnUrl
                                   , String payReturnUrl, String returnUrl,
                                   String signNo, String merchantSerialNo, String merchantPara,
                                   String userID) {

        CMBBaseJsonRequestData json = new CMBBaseJsonRequestData();
        // The arguments are in a different order from this method's own parameters, with
        // signReturnUrl placed after merchantSerialNo, so they must follow the CMBPayReqData
        // constructor's order. currentTime goes in both raw and through CmbPayHelper.formatTime.
        CMBPayReqData payReqData = new CMBPayReqData(currentTime, CmbConstants.BANK_CODE, CmbConstants.MERCHANT_CODE,
                CmbPayHelper.formatTime(currentTime), cmbOrderId, due, payReturnUrl, returnUrl,
                 signNo,merchantSerialNo, signReturnUrl,
                merchantPara, userID);
        // The sign is computed from payReqData, so changing payReqData after this line would leave
        // the sign out of step with it.
        json.setSign(CmbPayHelper.sign(payReqData));
        json.setReqData(payReqData);

        Gson gson = new Gson();

        String jsonstr = gson.toJson(json);
        System.out.println(jsonstr);
        return jsonstr;
    }

}
