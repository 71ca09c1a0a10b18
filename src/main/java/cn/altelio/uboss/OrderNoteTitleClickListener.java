/*
 * Returns the note to the calling screen when the title bar is clicked: the edit text's contents
 * go in the "leaveMessage" extra with RESULT_OK, then the activity finishes.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.content.Intent;

import cn.altelio.uboss.views.AltelioTitleView;

class OrderNoteTitleClickListener implements AltelioTitleView.TitleViewClickListener {
  final OrderNoteActivity activity;

  OrderNoteTitleClickListener(OrderNoteActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(AltelioTitleView titleView) {
    Intent data = new Intent();
    data.putExtra("leaveMessage", activity.mEditText.getText().toString());
    activity.setResult(Activity.RESULT_OK, data);
    activity.finish();
  }
}
