/*
 * Shows the settings page: version, image cache size, service phone, push switch, about, feedback,
 * update check and logout. onCreate looks up the views, builds the logout and clear-cache
 * confirmation dialogs, attaches listeners and finally reads the service phone from the app
 * config. Row clicks are dispatched in onClick, while the dialogs' OK actions go to
 * SettingItemClickListener and ClearCacheConfirmListener, which both get this activity.
 * isCacheEmpty and updateCacheSize measure the same image cache directory. serviceTel is the value
 * shared by the phone row, the phone label and the about page.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.CacheUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.beta.Beta;
import com.tendcloud.tenddata.TCAgent;

/**
 * 设置界面
 */
@NBSInstrumented
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private AltelioTitleView titleView;
    private ConfirmAlertDialog clearCacheDialog; //缓存清理弹窗
    private ConfirmAlertDialog logoutDialog; //退出登录弹窗
    // 版本更新项
    private LinearLayout updateVersionItem;
    private LinearLayout clearMemoryItem;
    private LinearLayout aboutUsItem;
    private LinearLayout feedbackItem;
    private Button logoutBtn;
    private TextView versionTv;
    private TextView memoryTv;
    private TextView serviceTelTv;
    private LinearLayout serviceTelItem;
    private ImageView pushSwitch;
    private String serviceTel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_activity);
        initView();
        initData();
        setListener();
        // loadServiceTel needs serviceTelTv from initView. Until it runs, serviceTel is "", so the
        // phone row does nothing.
        loadServiceTel();
    }

    @SuppressLint("CutPasteId")
    @Override
    public void initView() {
        titleView = (AltelioTitleView) findViewById(R.id.myinfo_title);
        titleView.setTitleMessage(getResources().getString(R.string.title_user_setting));
        logoutBtn = (Button) findViewById(R.id.myinfo_logout_btn);

        versionTv = (TextView) findViewById(R.id.person_activity_tv_version);

        clearMemoryItem = (LinearLayout) findViewById(R.id.personal_clear_memory);
        memoryTv = (TextView) findViewById(R.id.person_activity_tv_memory);
        aboutUsItem = (LinearLayout) findViewById(R.id.personal_about_us);
        feedbackItem = (LinearLayout) findViewById(R.id.personal_feedback);

        serviceTelItem = (LinearLayout) findViewById(R.id.personal_setting_service_tel);
        serviceTelTv = (TextView) findViewById(R.id.person_activity_tv_setting_service_tel_number);

        updateVersionItem = (LinearLayout) findViewById(R.id.personal_update_version);

        pushSwitch = (ImageView) findViewById(R.id.personal_jpush_switch);
        // The logout button is shown only if the user is logged in when the page is created.
        if (ToastUtils2.isLoggedIn()) {
            logoutBtn.setVisibility(View.VISIBLE);
        } else {
            logoutBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Both dialogs are created here, before setListener attaches their OK listeners; otherwise
        // those calls would hit null fields.
        logoutDialog = new ConfirmAlertDialog(this, 1);
        logoutDialog.setTitle("掌柜提示");
        logoutDialog.setContent(getResources().getString(R.string.dialog_is_cancel_login));

        clearCacheDialog = new ConfirmAlertDialog(this, 1);
        clearCacheDialog.setTitle("掌柜提示");
        clearCacheDialog.setContent("是否清除缓存？");
        clearCacheDialog.setCanceledOnTouchOutside(true);

        // The version label is prefixed with "v", so "1.2.0" shows "v1.2.0". updateCacheSize then
        // fills memoryTv.
        versionTv.setText("v" + ToastUtils2.getVersionName(mContext));
        updateCacheSize();
    }

    @Override
    public void setListener() {
        pushSwitch.setOnClickListener(this);
        clearMemoryItem.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        serviceTelItem.setOnClickListener(this);
        updateVersionItem.setOnClickListener(this);
        logoutDialog.setOkListener(new SettingItemClickListener(this));
        clearCacheDialog.setOkListener(new ClearCacheConfirmListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.personal_update_version://点击【检测版本】，手动进行版本检测
                TCAgent.onEvent(mContext, "手动检测更新");
                Beta.checkUpgrade(); //升级检测
                break;
            case R.id.personal_clear_memory://点击【清除缓存】，弹窗确认是否清除缓存
                clearCacheDialog.show();
                break;
            case R.id.personal_about_us://点击【关于我们】，跳转至“关于我们”页面
                Bundle bundle = new Bundle();
                // The phone number is passed to AboutUsActivity only when it is known; otherwise
                // the bundle goes out empty.
                if (!TextUtils.isEmpty(serviceTel))
                    bundle.putString("service_tel", serviceTel);
                NavigationUtils.startActivity(this, AboutUsActivity.class, bundle);
                break;
            case R.id.personal_feedback://点击【意见反馈】，跳转到“意见反馈”页面
                // When checkLogin fails, the method returns early, so it calls onClickEventExit
                // itself to keep the trace enter and exit calls paired.
                if (!ToastUtils2.checkLogin(mContext)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.personal_setting_service_tel:
                if (!TextUtils.isEmpty(serviceTel)) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. An unknown number makes the row do nothing.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + serviceTel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.myinfo_logout_btn: //退出登录
                logoutDialog.show();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 图片缓存是否为空
     */
    final boolean isCacheEmpty() {
        // Uses the same directory and argument as updateCacheSize, and tests for exactly 0.0.
        return CacheUtils.getDirSize(StorageUtils.getCacheDirectory(this).getPath()
                + "/uil-images/", 3) == 0.0;
    }

    final void updateCacheSize() {
        double size = CacheUtils.getDirSize(StorageUtils.getCacheDirectory(this).getPath()
                + "/uil-images/", 3);
        // The size is printed as the double's default string with "MB" appended, so 1.5 shows
        // "1.5MB".
        memoryTv.setText(size + "MB");
    }

    private void loadServiceTel() {
        // A null config or a null service_tel leaves serviceTel as "", and the TextView then keeps
        // its layout text.
        if (Global.getAppConfig() != null
                && Global.getAppConfig().service_tel != null) {
            serviceTel = Global.getAppConfig().service_tel;
        }
        if (!TextUtils.isEmpty(serviceTel)) {
            serviceTelTv.setText(serviceTel);
        }
    }

    final void fetchServiceTel() {
        try {
            // The profile request is answered by LogoutResultCallback with this activity. If
            // issuing the request throws, the stored user data is cleared through AppSettings.
            ApiClient.getInstance().getUserProfile(mContext, new LogoutResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            AppSettings.clearUserData(mContext);
        }
    }

}
