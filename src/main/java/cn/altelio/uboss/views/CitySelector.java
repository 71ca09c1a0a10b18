/*
 * Three-column province, city and district picker backed by a CityDataProvider built over
 * Global.getAppConfig().city_data. The constructor loads only province names, and the wheels exist
 * only after onFinishInflate. That method fills them from a preset city or from fixed positions,
 * then attaches one listener per wheel. The chosen names are held in selectedProvince,
 * selectedCity and selectedDistrict for getSelectedCity. setDefaultCity only records a preset; it
 * is applied in onFinishInflate if set before inflation, and again each time the view becomes
 * VISIBLE.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.CityDataProvider;

import java.util.ArrayList;
import java.util.List;

public class CitySelector extends LinearLayout {

    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView districtWheel;

    String selectedProvince;
    String selectedCity;
    String selectedDistrict;

    /**
     * Replaced by the provider's list in the constructor; cityList and districtList are replaced
     * whenever a parent level is chosen here.
     */
    List<String> provinceList = new ArrayList<String>();
    List<String> cityList = new ArrayList<String>();
    List<String> districtList = new ArrayList<String>();

    /**
     * 当前默认城市
     */
    private String[] defaultCity;
    /**
     * 选择器是否使用默认城市
     */
    private boolean isShowDefaultCity = false;

    CityDataProvider cityData;


    public CitySelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        LogUtils.log("CitySelector的构造方法");
        cityData = new CityDataProvider(Global.getAppConfig().city_data);

        provinceList = this.cityData.getProvinces();
    }

    public String[] getSelectedCity() {
        // If any level was never chosen, a fixed Shanghai / Pudong triple is returned instead of
        // partial data.
        if (selectedCity == null || selectedProvince == null || selectedDistrict == null) {
            return new String[]{"上海", "上海市", "浦东新区"};
        }
        return new String[]{this.selectedProvince, this.selectedCity, this.selectedDistrict};
    }


    /**
     * 设置当前选择器默认城市
     */
    public void setDefaultCity(String[] city) {
        // showDefaultCitySelector reads entries 0, 1 and 2 of this array as province, city and
        // district, so it needs at least three.
        this.isShowDefaultCity = true;
        this.defaultCity = city;
    }

    /**
     * 显示默认城市
     */
    private void showDefaultCitySelector() {
        // Guards provinceList only; the wheel fields must already be set by onFinishInflate before
        // this runs.
        if (this.provinceList == null) {
            LogUtils.log("mProvinceList==null");
            return;
        }
        LogUtils.log("doDefaultCity()");
        this.provinceWheel.setData(provinceList);
        // A name missing from the list gives index 0, so the wheel shows its first item while
        // selectedProvince still holds the preset name. The same holds for city and district
        // below, and each lower level is fetched using the preset parent names.
        int index = indexOfItem(provinceList, defaultCity[0]);
        this.provinceWheel.setDefault(index);
        this.selectedProvince = defaultCity[0];

        //城市
        this.cityList = this.cityData.getCities(selectedProvince);
        this.cityWheel.setData(cityList);
        index = indexOfItem(cityList, defaultCity[1]);
        this.cityWheel.setDefault(index);
        this.selectedCity = defaultCity[1];

        //district
        this.districtList = this.cityData.getDistricts(selectedProvince, selectedCity);
        this.districtWheel.setData(districtList);
        index = indexOfItem(districtList, defaultCity[2]);
        this.districtWheel.setDefault(index);
        this.selectedDistrict = defaultCity[2];
    }

    /**
     * 列表中指定项的索引
     *
     * @param list 列表
     * @param item 指定项
     * @return 索引，默认为0
     */
    private int indexOfItem(List<String> list, String item) {
        // Linear scan for the first exact match via TextUtils.equals; e.g. ["A","B","C"] with "C"
        // gives 2, while a null list, null item or no match gives 0.
        int index = 0;
        if (list == null || item == null) {
            return index;
        }
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(item, list.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onFinishInflate() {
        LogUtils.log("onFinishInflate()");
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(2130903064, this);

        provinceWheel = (WheelView) findViewById(R.id.wheel_province);
        cityWheel = (WheelView) findViewById(R.id.wheel_city);
        districtWheel = (WheelView) findViewById(R.id.wheel_district);

        // If provinces are missing the wheels stay empty and no select listeners are attached.
        if (provinceList == null) {
            LogUtils.log("mProvinceList==null");
            return;
        }
        LogUtils.log("isShowDefaultCity:" + isShowDefaultCity);
        //显示默认城市
        if (isShowDefaultCity) {
            showDefaultCitySelector();
        } else {
            //省
            provinceWheel.setData(provinceList);
            // Without a preset the third province (index 2) is chosen, so provinceList needs at
            // least three entries on this path.
            provinceWheel.setDefault(2);
            //查询选中的省份信息
            selectedProvince = provinceList.get(2);

            //共有的城市
            cityList = cityData.getCities(selectedProvince);
            cityWheel.setData(cityData.getCities(selectedProvince));
            //设置默认区域

            int size = cityData.getCities(selectedProvince).size();
            // City default follows the count: one city selects index 0, two select index 1, three
            // or more select index 2, e.g. 5 cities select the third. setDefaultRegion then picks
            // the district by the same rule.
            if (size == 1) {
                //只有一个城市
                cityWheel.setDefault(0);
                setDefaultRegion(0);
            } else if (size == 2) {
                //一般情况：有两个城市
                cityWheel.setDefault(1);
                setDefaultRegion(1);

            } else {
                //有三个及以上的城市
                cityWheel.setDefault(2);
                setDefaultRegion(2);
            }
        }

        //添加监听
        provinceWheel.setOnSelectListener(new ProvinceSelectListener(this));
        cityWheel.setOnSelectListener(new CitySelectListener(this));
        districtWheel.setOnSelectListener(new DistrictSelectListener(this));
    }

    final void setDefaultRegion(int i) {
        // Does nothing when i is beyond cityList, leaving the selected city and district
        // unchanged.
        if (cityList.size() > i) {
            selectedCity = cityList.get(i);
            districtList = cityData.getDistricts(selectedProvince, selectedCity);
            districtWheel.setData(districtList);
            int count = districtList.size();
            // With an empty district list no branch runs, so selectedDistrict keeps its previous
            // value.
            if (count == 1) {
                //只有一个区
                districtWheel.setDefault(0);
                selectedDistrict = districtList.get(0);
            } else if (count == 2) {
                //两个区
                districtWheel.setDefault(1);
                selectedDistrict = districtList.get(1);
            } else if (count > 2) {
                //三个区或者以上
                districtWheel.setDefault(2);
                selectedDistrict = districtList.get(2);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        switch (visibility) {
            case View.VISIBLE:
                //显示默认城市
                LogUtils.log("CitySelector 可见");
                // Each time the selector becomes visible the preset is reapplied, replacing
                // whatever the user scrolled to before.
                if (isShowDefaultCity) {
                    showDefaultCitySelector();
                }
                break;
            case View.INVISIBLE:
                LogUtils.log("CitySelector 不可见");
                break;
        }
    }

}
