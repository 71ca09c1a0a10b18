/*
 * Screen for binding a phone number: it titles the page and sets up a PhoneMsgTestView in style 2,
 * using the base class's request queue. initData and setListener are left empty.
 */
package cn.altelio.uboss;

import android.os.Bundle;

import cn.altelio.uboss.views.PhoneMsgTestView;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * 绑定手机界面
 */
public class BandTelPhoneActivity extends BaseActivity {

    private AltelioTitleView titleView;

    private PhoneMsgTestView phoneMsgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_band_telphone);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        titleView = (AltelioTitleView) findViewById(R.id.band_telphone_title);
        titleView.setTitleMessage("绑定手机号码");

        phoneMsgView = (PhoneMsgTestView) findViewById(R.id.band_telphone_phone_msg_test_view);
        phoneMsgView.setStyle(2);
        // The view sends its requests through the activity's shared requestQueue.
        phoneMsgView.setmQueue(requestQueue);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
    }


}
