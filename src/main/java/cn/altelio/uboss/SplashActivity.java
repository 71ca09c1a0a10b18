/*
 * Sets no layout of its own. On creation it hands control to a new SplashPresenter by asking it to
 * request authorization.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.os.Bundle;

import cn.altelio.uboss.utils.analytics.SplashPresenter;

/**
 * 启动页: 授权, 服务器配置, 应用配置, 定位商铺后进入引导图或主页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SplashPresenter(this).requestAuth();
    }
}
