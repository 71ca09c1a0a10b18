/*
 * Keeps the submit button and the character counter in step with the opinion field after each
 * edit; the before and on-change hooks are empty.
 */
package cn.altelio.uboss;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity w) {
        this.activity = w;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty here, so the button gets the inactive background
        // and stops accepting clicks.
        if (TextUtils.isEmpty(this.activity.opinionEdit.getText().toString().trim())) {
            this.activity.commitButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.radius_rectangle_feedback_contant_bg));
            this.activity.commitButton.setClickable(false);
        } else {
            // This line is reached only with non-empty text, so it always logs false.
            Log.i("FeedBackActivity", "输入框是否为空:" + TextUtils.isEmpty(this.activity.opinionEdit.getText().toString().trim()));
            this.activity.commitButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.selector_main_button_buy_img));
            this.activity.commitButton.setClickable(true);
        }
        // The counter uses the untrimmed length, so three spaces show "3/200" while the button
        // stays disabled; the 200 is only text on the display here.
        this.activity.numberText.setText(this.activity.opinionEdit.getText().toString().length() + "/200");
    }
}
