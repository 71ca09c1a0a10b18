/*
 * Lists cities for the user to pick and returns the chosen name to the caller as an activity
 * result. initView builds a ListView around CityGroupAdapter, with a header for the located city
 * and a footer. refreshHeader then shows or removes that header based on Global.locationPoi, and
 * highlights it when it matches the city passed in. initData requests the city list with a
 * SelectCityResultCallback bound to this activity. Tapping the header city finishes with RESULT_OK
 * and puts the name under SELECT_CITY_NAME_KEY.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.altelio.uboss.adapter.CityGroupAdapter;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.CityListResponse;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class SelectCityActivity extends BaseActivity implements View.OnClickListener {
    public static final String SELECT_CITY_NAME_KEY = "select_city_name";
    public static final String CITY_STR_KEY = "city_str_key";
    private AltelioTitleView titleView;
    private ListView listView;
    private View headerView;
    private View footerView;
    private TextView headerCityTv;
    CityGroupAdapter adapter;
    ArrayList<CityListResponse> cities = new ArrayList<CityListResponse>();
    private LayoutInflater inflater;

    String cityStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_city);
        initView();
        // refreshHeader needs listView and headerView from initView, so it must follow it.
        // setListener still finds headerCityTv even when the header has been removed from the
        // list.
        refreshHeader();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);
        titleView = (AltelioTitleView) findViewById(R.id.select_city_title);
        titleView.setTitleMessage(getResources().getString(R.string.title_select_city));

        listView = (ListView) findViewById(R.id.select_city_listview);
        //在ListView顶部，添加“当前城市”后的城市名
        headerView = inflater.inflate(R.layout.select_city_header_view, null);
        headerCityTv = (TextView) headerView.findViewById(R.id.select_city_header_city_tv);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        listView.addHeaderView(headerView);
        //在ListView底部添加footer
        footerView = inflater.inflate(R.layout.select_city_footer_view, null);
        listView.addFooterView(footerView);
        adapter = new CityGroupAdapter(this);
        listView.setAdapter(adapter);
    }

    public void refreshHeader() {
        cityStr = getIntent().getStringExtra(CITY_STR_KEY);
        LogUtils.debug("mCityStr---" + cityStr);
        //如果城市未定位到（Global.locationPoi为空或无城市名），则headerView（城市名head）不显示
        if (Global.locationPoi == null
                || TextUtils.isEmpty(Global.locationPoi.getCityName())) {
            // Removing the header, rather than hiding it, also removes its row from the list.
            listView.removeHeaderView(headerView);
        } else {
            headerView.setVisibility(View.VISIBLE);
            headerCityTv.setText(Global.locationPoi.getCityName());
            // Blue marks the located city as the current choice only on an exact, case-sensitive
            // match. Located "上海" with city_str_key "上海" is blue, while a null or different value
            // gets white.
            if (TextUtils.isEmpty(cityStr) || !Global.locationPoi.getCityName().equals(cityStr)) {
                headerCityTv.setBackgroundResource(R.drawable.radius_rectangle_white);
            } else {
                headerCityTv.setBackgroundResource(R.drawable.add_radis_rect_blue_write_bg);
            }
        }
    }

    @Override
    public void initData() {
        ApiClient.getInstance().getCityList(mContext, new SelectCityResultCallback(this));
    }

    @Override
    public void setListener() {
        headerCityTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.select_city_header_city_tv:
                Intent intent = new Intent();
                // The header text is returned exactly as shown, so it equals the located city name
                // set in refreshHeader.
                intent.putExtra(SELECT_CITY_NAME_KEY, headerCityTv.getText().toString());
                ((Activity) mContext).setResult(RESULT_OK, intent);
                ((Activity) mContext).finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
