/*
 * Click listener for the address-relate screen that opens city selection while no city has been
 * chosen yet, bracketed by NetworkBench click trace enter and exit calls.
 */
package cn.altelio.uboss;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressRelateClickListener implements View.OnClickListener {
    final AddressRelateActivity activity;

    AddressRelateClickListener(AddressRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The city label still reading 请选择 means no city is set; once a city is chosen, clicks
        // here do nothing.
        if (activity.changeCityTv.getText().equals("请选择")) {
            activity.openCitySelect();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
