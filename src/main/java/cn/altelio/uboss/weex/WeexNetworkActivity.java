/*
 * Screen that loads a Weex bundle from a URL passed in the Intent and shows the rendered view in
 * its container under a native title bar. start and startForOrder build the Intent. onCreate shows
 * a loading dialog, starts a URL render and registers on the default EventBus. The render
 * callbacks attach the view and close the dialog, and title changes arrive as TokenHolder events.
 * The lifecycle hooks pass each change to the Weex instance and remove the bus registration on
 * destroy.
 */
package cn.altelio.uboss.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.TokenHolder;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeexNetworkActivity extends AppCompatActivity implements IWXRenderListener {

    /**
     * Intent extra key for the bundle URL; start sets it and onCreate reads it.
     */
    public static final String EXTRA_URL = "weex_url_js";
    private WXSDKInstance weexInstance;

    private EventBus eventBus;

    private FrameLayout container;

    private AltelioTitleView titleView;

    /**
     * 用于给订单评价页的启动拼接参数
     *
     * @param orderid 订单id
     */
    public static void startForOrder(Context context, String orderid) {
        // Does nothing when the app config is missing or the order id is empty. For order id "42"
        // it opens the configured evaluate bundle URL with "?order_id=42" appended.
        if (Global.getAppConfig() != null && !TextUtils.isEmpty(orderid)) {
            WeexNetworkActivity.start(context, Global.getAppConfig().order_evaluate_weexjs+"?order_id="+orderid);
        }
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WeexNetworkActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        MyApplication.getInstance().addActivity(this);
        container = (FrameLayout) findViewById(R.id.container);
        titleView = (AltelioTitleView) findViewById(R.id.weex_network_title);
        String js = getIntent().getStringExtra(EXTRA_URL);
        LogUtils.log("weex加载js的url:"+js);
        // With an empty URL no instance, dialog or bus registration is created, which is why every
        // later hook checks for null.
        if(TextUtils.isEmpty(js)){
            LogUtils.log("weex的url为空");
        }else {
            // The loading dialog stays up until onRenderSuccess, onException or onDestroy
            // dismisses it.
            DialogUtils.show(this);
            weexInstance = new WXSDKInstance(this);
            weexInstance.registerRenderListener(this);
            Map<String,Object> options = new HashMap<>();
            options.put("bundleUrl",js);
                    // The SDK fetches the bundle from the URL itself, and the options pass the
                    // same URL as bundleUrl.
                    weexInstance.renderByUrl("WXSample", js, options, null, WXRenderStrategy.APPEND_ONCE);
            eventBus = EventBus.getDefault();
            // EventBus throws when the same subscriber registers twice, so registration happens
            // only if it has not been done yet.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        }
    }

    /**
     * weex调用本地此方法，设置标题
     *
     * @param title 标题
     */
    @JSMethod(uiThread = false)
    public void setPageTitle(String title) {
        // The annotation marks this method as callable from JS off the UI thread. The title is not
        // set on the view here; it is posted as a TokenHolder to the default bus and reaches
        // onEventMainThread.
        LogUtils.log("weex设置的标题："+title);
        EventBus.getDefault().post(new TokenHolder(title));
    }

    @Subscribe
    public void onEventMainThread(TokenHolder tokenHolder) {
        String title = tokenHolder.value;

        // A null or empty title falls back to the default store name.
        if (TextUtils.isEmpty(tokenHolder.value)) {
            title = "示例商店";
        }
        // Any TokenHolder posted while this screen is registered lands here and replaces the
        // title, whoever sent it.
        titleView.setTitleMessage(title);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle changes reach the instance only when one was created, that is, when the URL
        // was not empty.
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
        // Unregisters only if onCreate registered, so the bus no longer holds this destroyed
        // activity.
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Closes the loading dialog in case rendering never finished.
        DialogUtils.dismiss();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // A view can have only one parent and addView throws if it already has one, so the view is
        // detached from any earlier parent first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // Rendering is done, so the loading dialog closes; onException does the same on failure.
        DialogUtils.dismiss();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        DialogUtils.dismiss();
    }
}
