/*
 * Captures Map<String,String> as a Gson type so JSON objects parse into string maps.
 */
package cn.altelio.uboss.analytics.dispatch;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String,String>> {


    MapTypeToken(TrackReporter owner) {

    }

}
