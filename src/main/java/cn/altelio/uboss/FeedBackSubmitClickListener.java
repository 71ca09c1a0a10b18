/*
 * Title-bar submit click that sends the opinion text when it holds more than whitespace and
 * otherwise shows an empty-feedback toast.
 */
package cn.altelio.uboss;

import android.util.Log;

import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.AltelioTitleView;

class FeedBackSubmitClickListener implements AltelioTitleView.TitleViewClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitClickListener(FeedBackActivity w) {
        this.activity = w;
    }

    @Override
    public void onClick(AltelioTitleView altelioTitleView) {
        // The trimmed text is checked but the untrimmed text is sent: "  hi " passes as length 2
        // and is submitted with its spaces.
        if (this.activity.opinionEdit.getText().toString().trim().length() > 0) {
            Log.i("FeedBackActivity", "提交按钮被点击");
            this.activity.submitOpinion(this.activity.opinionEdit.getText().toString());
            return;
        }
        ToastUtils2.showMessage(this.activity, "反馈信息不能为空");
    }
}
