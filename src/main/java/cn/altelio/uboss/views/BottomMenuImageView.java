/*
 * Bottom-menu tab icon that stacks a selected image, an unselected image and an optional promotion
 * badge, all from one inflated layout. Each constructor inflates the layout and starts in the
 * unselected state. bind stores a BottomMenuItem, loads the first icon URL of each list and shows
 * or hides the badge; showSelected and showUnselected then swap which icon is visible. When the
 * stored item has click_gone set, selecting the tab also hides the badge.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.BottomMenuItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;

import java.util.List;

public class BottomMenuImageView extends RelativeLayout {
    private ImageView promoteIcon;

    private ImageView selectIcon;
    private ImageView unselectIcon;

    /**
     * Stays null until bind gets a non-null item; while null, showSelected leaves the badge alone.
     */
    private BottomMenuItem menuItem;

    /**
     * This constructor inflates the layout like the others, so show and bind calls work on such an
     * instance.
     */
    public BottomMenuImageView(Context context) {
        super(context);
        initView(context);
    }

    public BottomMenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated layout fills this view in both directions, so the three image views overlap
        // within its bounds.
        addView(View.inflate(context, R.layout.layout_bottom_menu_image_view, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        selectIcon = (ImageView) findViewById(R.id.layout_bottom_menu_image_view_select);
        unselectIcon = (ImageView) findViewById(R.id.layout_bottom_menu_image_view_unselect);
        promoteIcon = (ImageView) findViewById(R.id.layout_bottom_menu_image_view_promote);

        showUnselected();
    }

    public BottomMenuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Leaves the promotion badge as it is; only showSelected can hide it.
     */
    public void showUnselected() {
        unselectIcon.setVisibility(View.VISIBLE);
        selectIcon.setVisibility(View.GONE);
    }

    public void showSelected() {
        unselectIcon.setVisibility(View.GONE);
        selectIcon.setVisibility(View.VISIBLE);
        hidePromoteIfNeeded();
    }

    @Override
    public boolean callOnClick() {
        LogUtils.log("callOnClick()");
        return super.callOnClick();
    }

    private void hidePromoteIfNeeded() {
        if (this.menuItem != null) {
            if (this.menuItem.click_gone) {
                this.promoteIcon.setVisibility(View.GONE);
            }
        }
    }

    public void bind(final BottomMenuItem item, int tab_index, int current_tab) {
        // A null item is ignored, so the icons, the badge and menuItem from any earlier bind
        // remain.
        if (item != null) {
            this.menuItem = item;
            loadIcons(item.and_unselect_icon, tab_index, item.and_select_icon, current_tab);

            // The badge image is loaded only when promotion is enabled; otherwise it is hidden
            // without loading anything.
            if (item.promote_enable) {
                ImageLoaderUtil.displayImage(item.promote_icon, promoteIcon);
                promoteIcon.setVisibility(View.VISIBLE);
            } else {
                promoteIcon.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only the first URL of each list is shown; a null or empty list leaves that icon's current
     * image in place.
     */
    private void loadIcons(List<String> unselectIconUrlList, int tab_index, List<String> selectIconUrlList, int current_tab) {
        if (unselectIconUrlList != null && unselectIconUrlList.size() > 0) {
            ImageLoaderUtil.displayImage(unselectIconUrlList.get(0), unselectIcon);
        }
        if (selectIconUrlList != null && selectIconUrlList.size() > 0) {
            ImageLoaderUtil.displayImage(selectIconUrlList.get(0), selectIcon);
        }

    }


}
