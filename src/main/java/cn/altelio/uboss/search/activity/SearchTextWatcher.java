/*
 * Switches the search screen's content each time the query text changes. Empty text shows the
 * history fragment and hides the clear button; any other text shows the input fragment with that
 * keyword and posts the text on the default EventBus. It writes straight into the
 * SearchHomeActivity's fields, creating each fragment once and reusing it afterwards. It also sets
 * the page id and name that tracking reads.
 */
package cn.altelio.uboss.search.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.search.bean.EventSearchTextBean;
import cn.altelio.uboss.search.fragment.SearchHistoryFragment;
import cn.altelio.uboss.search.fragment.SearchInputFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 关键词监听
 */
class SearchTextWatcher implements TextWatcher {

    final  SearchHomeActivity activity;

    SearchTextWatcher(SearchHomeActivity activity) {this.activity = activity;}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("vivi", "--afterTextChanged-s--"+s);
        // TextUtils.isEmpty is true for null and for zero length, so clearing the box takes this
        // branch, while whitespace-only text does not.
        if (TextUtils.isEmpty(s)) {
            activity.clearInputView.setVisibility(View.INVISIBLE);
            // A new transaction is begun per change because a committed FragmentTransaction cannot
            // be committed again.
            activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
            if (activity.historyFragment == null) {//初始化
                activity.historyFragment = new SearchHistoryFragment();
            }
            activity.fragmentTransaction.replace(R.id.search_goods_containt, activity.historyFragment);
            activity.fragmentTransaction.commit();
            activity.pageId = TrackingConstants.PAGE_0054;
            activity.pageName= TrackingConstants.SEARCH_HOME_PAGE;
        } else {
            activity.clearInputView.setVisibility(View.VISIBLE);
            activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
            if (activity.inputFragment == null) {//初始化
                activity.inputFragment = new SearchInputFragment();
            }
            activity.inputFragment.setKeyword(s.toString());
            activity.fragmentTransaction.replace(R.id.search_goods_containt, activity.inputFragment);
            activity.fragmentTransaction.commit();
            // Subscribers get every non-empty text change, e.g. typing "ab" posts "a" and then
            // "ab".
            EventBus.getDefault().post(new EventSearchTextBean(s.toString()));
            activity.pageId = TrackingConstants.PAGE_0056;
            activity.pageName = TrackingConstants.SEARCH_SUGGEST_PAGE;
        }
    }
}
