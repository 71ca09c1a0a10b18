/*
 * Phone-binding screen with no title bar: it sets up a PhoneMsgTestView in style 2 on the base
 * class's request queue and wires a close image to BandTelPhoneCloseListener. initData and
 * setListener are left empty.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.widget.ImageView;

import cn.altelio.uboss.views.PhoneMsgTestView;

/**
 * 绑定手机界面
 */
public class BandTelPhoneActivity2 extends BaseActivity {

    private PhoneMsgTestView phoneMsgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_band_telphone2);
        initView();
        initData();
        setListener();
    }


    @Override
    public void initView() {
        phoneMsgView = (PhoneMsgTestView) findViewById(R.id.band_telphone_phone_msg_test_view);
        phoneMsgView.setStyle(2);
        // The request queue must be set before the view sends any verification request.
        phoneMsgView.setmQueue(requestQueue);

        ((ImageView) findViewById(R.id.band_telphone_phone_finish)).setOnClickListener(new BandTelPhoneCloseListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
    }


}
