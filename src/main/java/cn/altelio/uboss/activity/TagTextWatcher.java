/*
 * After every edit, writes the current text length to contentNumText; length counts UTF-16 chars,
 * so typing "好评" shows 2 and one emoji can count as 2.
 */
package cn.altelio.uboss.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * OrderEvaluateActivity: 评价内容输入时显示已输入的字数
 */
class TagTextWatcher implements TextWatcher {
    final OrderEvaluateActivity activity;

    TagTextWatcher(OrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.contentNumText.setText(String.valueOf(s.length()));
    }
}
