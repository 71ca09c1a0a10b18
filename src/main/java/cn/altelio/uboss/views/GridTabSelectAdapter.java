/*
 * Moves the grid view's pager to the page whose index the tab grid adapter reports as selected.
 */
package cn.altelio.uboss.views;

/**
 *分类按钮栏控件，适配器tab选择的监听器
 */
class GridTabSelectAdapter
        implements AltelioTabGridAdapter.GridTabSelectListener {
    final AltelioTabGridView tabGridView;

    GridTabSelectAdapter(AltelioTabGridView gridView) {
        tabGridView = gridView;
    }

    @Override
    public void onItemSelected(int i) {
        // Selections made while the grid view has no pager are ignored.
        if (tabGridView.viewPager != null)
            tabGridView.viewPager.setCurrentItem(i);
    }
}
