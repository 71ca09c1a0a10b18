/*
 * Stores the settled district's text in CitySelector.selectedDistrict. The id is not used, and
 * onSelecting calls made mid-drag do nothing.
 */
package cn.altelio.uboss.views;

/**
 * 区县选定
 */
class DistrictSelectListener implements OnSelectListener {

    final CitySelector selector;

    DistrictSelectListener(CitySelector selector) {
        this.selector = selector;
    }

    @Override
    public void onSelected(int id, String text) {
        selector.selectedDistrict = text;
    }

    @Override
    public void onSelecting(int id, String text) {
    }
}
