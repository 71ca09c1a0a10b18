/*
 * Turns AMap location results into multi-line log text and millisecond timestamps into date
 * strings. describe picks a success or failure layout and calls formatUTC, which reuses one static
 * SimpleDateFormat. Both methods are synchronized on the class, and the formatter is private and
 * used only inside formatUTC. The shared formatter is therefore never used by two threads at once.
 */
package cn.altelio.uboss.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocationUtils {
    public final static String URL_KEY = "URL";
    public final static String LOCATION_PAGE_URL = "file:///android_asset/location.html";
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;

    /**
     * Created lazily by formatUTC and given a new pattern on later calls, so it keeps the last
     * pattern applied.
     */
    private static SimpleDateFormat sdf = null;

    /**
     * 根据定位结果返回定位信息的字符串
     */
    public synchronized static String describe(AMapLocation loc) {
        // Null input gives null rather than text.
        if (null == loc) {
            return null;
        }
        StringBuffer sb = new StringBuffer();

        // Error code 0 is treated as success, the same test LocationChangeListener uses.
        if (loc.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + loc.getLocationType() + "\n");
            sb.append("经    度: " + loc.getLongitude() + "\n");
            sb.append("纬    度: " + loc.getLatitude() + "\n");
            sb.append("精    度: " + loc.getAccuracy() + "米" + "\n");

            sb.append("提供者: " + loc.getProvider() + "\n");

            // GPS results get speed, bearing and satellite count. Other providers get country,
            // province, city, codes, address, POI and the result time instead.
            if (loc.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                // 以下信息只有提供者是GPS时才会有
                sb.append("速    度: " + loc.getSpeed() + "米/秒" + "\n");
                sb.append("角    度: " + loc.getBearing() + "\n");

                // 获取当前提供定位服务的卫星个数
                sb.append("星    数: "
                        + loc.getSatellites()
                        + "\n");
            } else {
                // 提供者是GPS时是没有以下信息的
                sb.append("国    家: " + loc.getCountry() + "\n");
                sb.append("省      : " + loc.getProvince() + "\n");
                sb.append("市      : " + loc.getCity() + "\n");
                sb.append("城市编码: " + loc.getCityCode() + "\n");
                sb.append("区            : " + loc.getDistrict() + "\n");
                sb.append("区域 码: " + loc.getAdCode() + "\n");
                sb.append("地    址: " + loc.getAddress() + "\n");
                sb.append("兴趣点: " + loc.getPoiName() + "\n");
                // 定位完成的时间
                sb.append("定位时间: " + formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss")
                        + "\n");
            }
        } else {
            // 定位失败
            sb.append("定位失败" + "\n");
            // On failure only the code, error info and location detail are listed, with no
            // coordinates.
            sb.append("错误码:" + loc.getErrorCode() + "\n");
            sb.append("错误信息:" + loc.getErrorInfo() + "\n");
            sb.append("错误描述:" + loc.getLocationDetail() + "\n");
        }
        // The callback time is appended in both branches, taken from the current clock rather than
        // the location.
        sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                + "\n");
        return sb.toString();
    }

    /**
     * 格式化UTC时间
     */
    public synchronized static String formatUTC(long time, String format) {
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // The first call constructs the formatter with the given pattern. Later calls only switch
        // its pattern.
        if (sdf == null) {
            try {
                // If construction throws, sdf stays null, this call returns "NULL", and the next
                // call tries again.
                sdf = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            sdf.applyPattern(format);
        }
        // The long is boxed and passed to format, which takes a Number as epoch milliseconds.
        return sdf == null ? "NULL" : sdf.format(time);
    }
}
