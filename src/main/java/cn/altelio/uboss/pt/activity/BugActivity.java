/*
 * Debug screen that shows tracking request counters, gives two buttons copy listeners, starts a
 * card payment, and switches the app's backend host. onCreate binds views, then initView finds the
 * log text view, then initData fills that view and sets the button listeners, so initData depends
 * on both earlier steps. Each host button ends in switchEnvironment, which stores the host, resets
 * the app id and key, clears user data and exits the app, so the new host is read on the next
 * start.
 */
package cn.altelio.uboss.pt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.device.Logger;
import cn.altelio.uboss.analytics.device.StatisticsStore;
import cn.altelio.uboss.analytics.model.TrackCounts;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.cmb_pay.PayOrderRequest;
import cn.altelio.uboss.main_activity.api.impl.PayApiImpl;
import cn.altelio.uboss.main_activity.api.impl.SkuDetailApiImpl;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.ArrayList;

public class BugActivity extends BaseActivity {
    private TextView logInfoView;
    SkuDetailApiImpl skuDetailApi = new SkuDetailApiImpl();
    PayApiImpl payApi = new PayApiImpl();
    /**
     * Hosts chosen by the save_* handlers below, each passed unchanged to switchEnvironment.
     */
    public static final String TEST_HOST = "app-test.example";           // 测试
    public static final String STAGING_HOST = "app-staging.example";     // 预发
    public static final String STAGING2_HOST = "app-staging2.example";   // 预发2
    public static final String ONLINE_HOST = "app.example";              // 上线
    /**
     * The bound fields are assigned by the generated BugActivity$$ViewBinder when ButterKnife.bind
     * runs.
     */
    @Bind(R.id.picCard_imag)
    ImageView picCardImg;
    @Bind(R.id.h5url)
    EditText h5url;
    @Bind(R.id.h5btn)
    Button h5btn;
    @Bind(R.id.share_btn)
    Button share_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bug_activity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.log("界面重构数据保存");
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        logInfoView = (TextView) findViewById(R.id.log_info);
    }

    @Override
    public void initData() {
        showRequestStats();
        h5btn.setOnClickListener(new CopyH5UrlClickListener(this));
        share_btn.setOnClickListener(new CopyClickListener(this));
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.createPicCard)
    public void createPicCardImg() {
        ArrayList<String> urls = new ArrayList<>();
    }

    public void add(View view) {
    }

    /**
     * Builds a payment order from literal values, with 26.70 as its second argument, and hands it
     * to CmbPayManager to start the payment.
     */
    public void delete(View view) {
        CmbPayManager cmbPayManager = new CmbPayManager(this);
        PayOrderRequest payOrderRequest = new PayOrderRequest("", "26.70", "", "20170401,0,0");
        cmbPayManager.startPayWithOrder(payOrderRequest);
    }

    public void updata(View view) {
    }

    public void query(View view) {
        LogUtils.log("query");
    }

    /**
     * The View parameter gives these save_* handlers the signature a layout onClick attribute
     * needs; each one only chooses the host.
     */
    public void save_test(View v) {
        switchEnvironment(TEST_HOST);
    }

    public void save_staging(View v) {
        switchEnvironment(STAGING_HOST);
    }

    public void save_staging2(View v) {
        switchEnvironment(STAGING2_HOST);
    }

    public void save_online(View v) {
        switchEnvironment(ONLINE_HOST);
    }

    /**
     * The app id, host and key are saved and user data is cleared before the activity finishes and
     * the app exits, so the next launch starts logged out against the new host.
     */
    private void switchEnvironment(String host) {
        AppSettings.saveAppId(context, "");
        AppSettings.saveHost(context, host);
        AppSettings.savePrivateKey(context, "YOUR_PRIVATE_KEY");
        ToastUtils2.cancel(context);
        AppSettings.clearUserData(context);
        this.finish();
        ToastUtils2.show(context, "环境切换成功！请退出重启");
        ((MyApplication) context.getApplicationContext()).exitApp();
    }

    /**
     * 显示埋点请求统计
     */
    private void showRequestStats() {
        // When getErrorInfo returns null the log view keeps its layout text and nothing is logged.
        TrackCounts trackCounts = StatisticsStore.getErrorInfo(this);
        if (trackCounts != null) {
            StringBuilder s = new StringBuilder();
            // Each counter row pairs the sysInfo value with the info value, matching the two
            // endpoints named on the second line; for example 5 and 3 requests give "请求次数：5——3".
            s.append("埋点日志记录3：" + "\n")
                    .append("/v3/sysInfo(login/track)——/v3/info/{type}" + "\n")
                    .append("请求次数：" + trackCounts.sysInfo_request_count + "——" + trackCounts.info_request_count + "\n")
                    .append("成功次数：" + trackCounts.sysInfo_success_count + "——" + trackCounts.info_success_count + "\n")
                    .append("负数次数：" + trackCounts.sysInfo_error_count + "——" + trackCounts.info_error_count + "\n")
                    .append("失败次数：" + trackCounts.sysInfo_failure_count + "——" + trackCounts.info_failure_count + "\n");
            logInfoView.setText(s.toString());
            // The same text is also written through Logger at error level.
            Logger.error(s.toString());
        }
    }
}
