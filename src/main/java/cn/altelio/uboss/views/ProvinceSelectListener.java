/*
 * When a province is settled, stores its name, loads its cities into the city wheel and selects
 * the first one. It then calls setDefaultRegion(0) so the districts follow that city.
 */
package cn.altelio.uboss.views;

/**
 * 省份选定后刷新城市列表, 默认选第一个城市及其区县
 */
class ProvinceSelectListener implements OnSelectListener {

    final CitySelector selector;

    ProvinceSelectListener(CitySelector selector) {
        this.selector = selector;
    }

    @Override
    public void onSelected(int id, String text) {
        selector.selectedProvince = text;
        selector.cityList = selector.cityData.getCities(text);
        selector.cityWheel.updateData(selector.cityList);
        selector.cityWheel.setDefault(0);
        selector.setDefaultRegion(0);
    }

    @Override
    public void onSelecting(int id, String text) {
    }
}
