/*
 * Hosts a Weex page rendered from a bundle URL taken from the fragment arguments. onCreateView
 * returns an empty FrameLayout and starts an asynchronous render, and the render listener's
 * onViewCreated later puts the Weex root view into that container. The lifecycle overrides forward
 * start, resume, pause, stop and destroy to the current instance so the Weex page follows the
 * fragment. Render success, refresh and exception callbacks do nothing.
 */
package cn.altelio.uboss.weex;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * 用 weex 渲染一个网络 js 的 Fragment (WXFragmentActivity 的演示页用)
 */
public class WeexFragment extends Fragment implements IWXRenderListener {

    private static final String ARG_BUNDLE_URL = "weex_bundle_url";

    private WXSDKInstance weexInstance;

    private FrameLayout container;

    /**
     * The URL goes into the arguments Bundle, which the system restores when it recreates the
     * fragment through its no-argument constructor.
     */
    public static WeexFragment newInstance(String bundleUrl) {
        WeexFragment fragment = new WeexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BUNDLE_URL, bundleUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(getActivity());
        // Missing arguments give a null URL, which is still passed on to the render call.
        String bundleUrl = getArguments() == null ? null : getArguments().getString(ARG_BUNDLE_URL);
        // When the view is created again for the same fragment, the previous instance is destroyed
        // before a new one replaces it, so only one instance renders into container.
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
        weexInstance = new WXSDKInstance(getActivity());
        weexInstance.registerRenderListener(this);
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", bundleUrl);
        // APPEND_ASYNC renders asynchronously, so the view arrives later through onViewCreated
        // rather than from this call.
        weexInstance.renderByUrl("WXSample", bundleUrl, options, null, WXRenderStrategy.APPEND_ASYNC);
        return container;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // A view that already has a parent cannot be added again because addView throws, so the
        // Weex view is detached from any old parent first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing first makes a repeated callback replace the shown view instead of stacking a
        // second one on top.
        container.removeAllViews();
        container.addView(view);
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
    public void onStart() {
        super.onStart();
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
    }
}
