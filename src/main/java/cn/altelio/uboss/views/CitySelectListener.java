/*
 * When a city is settled on the wheel, passes its id to CitySelector.setDefaultRegion. onSelecting
 * calls made mid-drag do nothing.
 */
package cn.altelio.uboss.views;

/**
 * 城市选定后刷新区县列表
 */
class CitySelectListener implements OnSelectListener {

    final CitySelector selector;

    CitySelectListener(CitySelector selector) {
        this.selector = selector;
    }

    @Override
    public void onSelected(int id, String text) {
        selector.setDefaultRegion(id);
    }

    @Override
    public void onSelecting(int id, String text) {
    }
}
