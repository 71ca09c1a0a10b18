/*
 * Moves the banner's ViewPager to the next page with animation, and after the last page goes back
 * to the first.
 */
package cn.altelio.uboss.views;

/**
 * 轮播图自动切换到下一张, 最后一张之后回到第一张; 停止滚动后由 onPageScrollStateChanged 重新计时
 */
class AutoPlayTask implements Runnable {

    final BannerCycleView bannerView;

    AutoPlayTask(BannerCycleView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        if (bannerView.dots == null || bannerView.dots.length == 0) {
            return;
        }
        // The dot count is taken as the page count: with 3 dots, page 2 goes to 0.
        int next = (bannerView.currentPage + 1) % bannerView.dots.length;
        bannerView.viewPager.setCurrentItem(next, true);
    }
}
