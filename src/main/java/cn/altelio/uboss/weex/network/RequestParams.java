/*
 * Serializable request description used by ApiClient.request, which reads method, url and data and
 * sends data as query or form fields.
 */
package cn.altelio.uboss.weex.network;

import android.support.v4.util.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestParams implements Serializable{

    public String method;
    public String url;
    public ArrayList<String> signSort;
    public ArrayMap<String,String> data;
    public String timeout;
    public boolean closed;

}
