/*
 * Wraps one AMap location client. The constructor builds the client with high-accuracy,
 * address-returning options and attaches a LocationChangeListener bound to this helper. Callers
 * set a LocationCallback and call startLocation; the listener stops the client when a result
 * arrives. destroy releases the client, after which start and stop must not be called.
 */
package cn.altelio.uboss.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
    /**
     * The listener uses this context for toasts, and initClient takes its application context for
     * the client.
     */
    Context context;
    // 声明定位客户端对象
    private AMapLocationClient client = null;
    // 声明定位回调监听器
    AMapLocationListener listener = new LocationChangeListener(this);
    /**
     * The listener reads this on every result. It may stay null, in which case only logging and a
     * toast happen.
     */
    LocationCallback callback;

    public LocationHelper(Context context) {
        this.context = context;
        // 初始化定位
        initClient();
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * 初始化定位
     */
    private void initClient() {
        // 初始化client
        client = new AMapLocationClient(context.getApplicationContext());
        // 设置定位参数
        client.setLocationOption(buildOption());
        // 设置定位回调监听
        client.setLocationListener(listener);
    }

    /**
     * The timeout is 30000 ms and continuous mode repeats every 2000 ms with address data
     * requested. The listener's stop call ends that repetition after the first result.
     */
    private AMapLocationClientOption buildOption() {
        AMapLocationClientOption mLocationOption;
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 不优先使用GPS定位结果
        mLocationOption.setGpsFirst(false);
        mLocationOption.setHttpTimeOut(30000);
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setOnceLocationLatest(false);
        // This is a static setter, so the protocol choice is not tied to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mLocationOption;
    }

    /**
     * Requires a live client. destroy sets the client to null.
     */
    public void startLocation(){
        client.startLocation();
    }
    public void stopLocation(){
        client.stopLocation();
    }
    /**
     * The null check lets destroy be called more than once; the helper cannot be restarted
     * afterwards.
     */
    public void destroy(){
        if (null != client) {
            client.onDestroy();
            client = null;
        }
    }
}
