/*
 * Abstract base for the child pages of a product detail screen: subclasses supply scrolling,
 * presenter wiring and view binding, and share one stored page index.
 */
package cn.altelio.uboss.main_activity.view.fragment.base;

import android.support.v4.app.Fragment;

import cn.altelio.uboss.main_activity.contract.HourSkuDetailContract;

/**
 * 商品详情 (HourSkuDetailFragment) 上下两页的子Fragment: 与父页面共用同一个详情Presenter,
 * 数据更新后由父页面调用 bindViews. setCurrentPage 记下 VerticalSlide 当前显示的页 (0 上页, 1 下页).
 */
public abstract class BaseHourSkuDetailChildFragment extends Fragment {

    /**
     * Java's default of 0 makes a child count as showing the upper page until setCurrentPage is
     * first called.
     */
    protected int currentPage;

    public abstract void scrollToTop();

    public abstract void setPresenter(HourSkuDetailContract.HourSkuDetailPresenter presenter);

    public abstract void bindViews();

    public void setCurrentPage(int page) {
        currentPage = page;
    }
}
