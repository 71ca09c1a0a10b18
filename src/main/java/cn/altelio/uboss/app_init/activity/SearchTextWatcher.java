/*
 * Drives live POI search from the search box. After each edit, non-empty text shows the clear
 * button and calls searchPoi with the text and the activity's cityName. Empty text hides both the
 * clear button and the suggestion list.
 */
package cn.altelio.uboss.app_init.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.altelio.uboss.utils.LogUtils;

class SearchTextWatcher implements TextWatcher {

	final HomeAddrMgActivity activity;

	SearchTextWatcher(HomeAddrMgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {

		LogUtils.log("editText变为：" + activity.mRelateInfor_edit.getText());
		// Only afterTextChanged reacts, because the other two callbacks are empty, so every edit
		// that leaves text behind starts a new search.
		if (!TextUtils.isEmpty(activity.mRelateInfor_edit.getText())) {
			LogUtils.log("editText变为：" + activity.mRelateInfor_edit.getText());
			activity.mRelateInforClean_ib.setVisibility(View.VISIBLE);
			activity.searchPoi(activity.mRelateInfor_edit.getText().toString(),
					activity.cityName);
		} else {
			activity.mRelateInforClean_ib.setVisibility(View.GONE);
			activity.mTopReAddrs_Listview.setVisibility(View.GONE);
		}
	}
}
