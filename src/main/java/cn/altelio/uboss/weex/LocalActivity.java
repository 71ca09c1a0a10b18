/*
 * Renders a Weex bundle stored in the app's assets. onCreate reads the file text and hands it to a
 * WXSDKInstance, which calls back onViewCreated with the root view; that view then becomes the
 * whole content view. The lifecycle overrides pass resume, pause, stop and destroy on to the
 * instance.
 */
package cn.altelio.uboss.weex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.altelio.uboss.R;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.HashMap;
import java.util.Map;

public class LocalActivity extends AppCompatActivity implements IWXRenderListener {

    /**
     * Kept in asset URL form; only the part after the asset prefix is used as the file name when
     * loading.
     */
    private String bundleUrl = "file:///android_asset/hello.we";

    WXSDKInstance weexInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        weexInstance = new WXSDKInstance(this);
        weexInstance.registerRenderListener(this);
        Map<String,Object> options = new HashMap<>();
        options.put("bundleUrl",bundleUrl);
        // Stripping the prefix leaves "hello.we", the path relative to the assets folder that
        // loadAsset reads.
        String bundleJs = WXFileUtils.loadAsset(bundleUrl.replace("file:///android_asset/", ""),this);
        // Renders from the loaded source text rather than from a URL, passing null for both
        // options and JSON init data.
        weexInstance.render("WXSample", bundleJs, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Replaces the activity_main layout entirely with the Weex root view.
        setContentView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        if(weexInstance != null){
            weexInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(weexInstance != null){
            weexInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(weexInstance != null){
            weexInstance.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(weexInstance != null){
            weexInstance.onActivityDestroy();
        }
    }
}
