// Stand-in for zhy flowlayout (com.zhy.view.flowlayout), which is not served: a FlowLayout of
// tags from a TagAdapter. A tap selects the tag (dropping the oldest selection beyond
// setMaxSelectCount; tapping a selected tag unselects it) and then calls the OnTagClickListener.
// onChanged() rebuilds the tags from the adapter, the selection then being what the adapter's
// setSelected says.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Past setMaxSelectCount the oldest selection is dropped, and lowering the count trims the oldest;
 * the library's TagFlowLayout instead ignores the tap when a limit above one is full and clears
 * the whole selection.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;
    private final List<Integer> selected = new ArrayList<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        while (maxSelectCount >= 0 && selected.size() > maxSelectCount) {
            selected.remove(0);
        }
        refreshSelection();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        onChanged();
    }

    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setClickable(true);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            // The adapter's view is added bare, where the library wraps each in a TagView.
            addView(tag);
            if (adapter.setSelected(i, adapter.getItem(i))) {
                selected.add(i);
            }
        }
        while (maxSelectCount >= 0 && selected.size() > maxSelectCount) {
            selected.remove(0);
        }
        refreshSelection();
    }

    private void toggle(int position) {
        Integer p = position;
        if (selected.contains(p)) {
            selected.remove(p);
        } else {
            if (maxSelectCount == 0) {
                return;
            }
            selected.add(p);
            while (maxSelectCount > 0 && selected.size() > maxSelectCount) {
                selected.remove(0);
            }
        }
        refreshSelection();
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }
}
