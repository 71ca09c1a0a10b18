/*
 * Focus listener that opens city selection on any focus change of the attached view, gained or
 * lost, while the city label still reads 请选择.
 */
package cn.altelio.uboss;

import android.view.View;

class AddressRelateFocusListener implements View.OnFocusChangeListener {
    final AddressRelateActivity activity;

    AddressRelateFocusListener(AddressRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.changeCityTv.getText().equals("请选择")) {
            activity.openCitySelect();
        }
    }
}
