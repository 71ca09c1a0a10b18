/*
 * On every focus change, gained or lost, refreshes the add-address view's phone hint and then its
 * submit button background.
 */
package cn.altelio.uboss.views;

import android.view.View;

class AddressFocusListener implements View.OnFocusChangeListener {

    final  AddressAddView view;


    AddressFocusListener(AddressAddView view) {

        this.view = view;
    }

    @Override public void onFocusChange(View p0, boolean p1) {
        view.updatePhoneHint();
        view.updateSubmitBackground();
    }
}
