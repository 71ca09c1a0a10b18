/*
 * Turns a tap on an address-label list row into the view's selected address type, with the work
 * wrapped in NBS click tracing.
 */
package cn.altelio.uboss.views;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

@NBSInstrumented
class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final  AddressAddView view;


    AddressItemClickListener(AddressAddView view) {

        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);//统计点击事件
        // The parameter named view shadows the field, so the field is reached as this.view. Each
        // addrTabs entry is a map whose first key becomes addr_type; an empty map makes next()
        // throw NoSuchElementException.
        this.view.receiverAddress.addr_type = (String) ((Map.Entry) ((Map) this.view.addrTabs.get(i)).entrySet().iterator().next()).getKey();
        this.view.labelAdapter.setSelectedKey(this.view.receiverAddress.addr_type);
        NBSEventTraceEngine.onItemClickExit();
    }
}
