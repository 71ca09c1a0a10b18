/*
 * Handles the soft keyboard's search action on the address-relate search box by passing the box's
 * current text to AddressRelateActivity.searchPoi.
 */
package cn.altelio.uboss;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.altelio.uboss.utils.LogUtils;

class AddressRelateEditorActionListener implements TextView.OnEditorActionListener {
    final AddressRelateActivity activity;

    AddressRelateEditorActionListener(AddressRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //按下搜索键
            LogUtils.log("点击软键盘搜索");
            String searchTxt = activity.searchEdit.getText().toString();
            activity.searchPoi(searchTxt);
            // Returning true marks the action consumed; other action IDs return false so the
            // editor's default handling still runs.
            return true;
        }
        return false;
    }
}
