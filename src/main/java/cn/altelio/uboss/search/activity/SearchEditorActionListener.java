/*
 * Runs the owning SearchHomeActivity's doSearch when the keyboard reports its search action.
 */
package cn.altelio.uboss.search.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入法确认监听
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener{

    final SearchHomeActivity activity;

    SearchEditorActionListener(SearchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only IME_ACTION_SEARCH is consumed; returning false for any other action lets the
        // TextView apply its default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            activity.doSearch();
            return true;
        }
        return false;
    }
}
