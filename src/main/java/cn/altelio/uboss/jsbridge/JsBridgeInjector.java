/*
 * Builds a JavaScript bridge from the public static methods of a class and dispatches the calls
 * that come back from the page. The constructor records each eligible method under a signature
 * key: the name plus one type letter per argument after the WebView. It also builds a javascript:
 * URL that defines window.<injectName>. In the page, each exported function serializes its name,
 * the typeof of each argument and the arguments themselves, sends them through prompt() and parses
 * the reply. callMethod rebuilds the same key from those typeof names, converts the arguments,
 * invokes the method statically and returns the envelope built by wrapResult.
 */
package cn.altelio.uboss.jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 注入js对象，js调用该方法，参数方法对象
 */
@NBSInstrumented
public class JsBridgeInjector {

    private static final String TAG = "JsCallJava";

    /**
     * Reply read by the injected script. Code 200 returns result to the JS caller, and any other
     * code makes the script throw. result is inserted unquoted, so it must already be JSON text.
     */
    private static final String RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";

    private String injectName;

    private String script;

    private com.google.gson.Gson gson;

    /**
     * Keys like "show_S_N" mapped to methods. Two Java methods with the same name and the same JS
     * type pattern share a key, and the later put wins; int and double in one slot, both "_N", are
     * an example.
     */
    private HashMap<String, Method> methods;

    public JsBridgeInjector(String name, Class clazz) {
        try {
            if (TextUtils.isEmpty(name)) {
                throw new Exception("injected name can not be null");
            } else {
                this.injectName = name;
                this.methods = new HashMap<>();
                Method[] methodArray = clazz.getDeclaredMethods();
                StringBuilder script = new StringBuilder();
                // Object a holds queue, the list of JS functions passed to Java. It also holds
                // callback(index, keep, ...args), which runs queue[index] with the remaining args
                // and deletes it unless keep is truthy.
                script.append("javascript:(function(b){console.log(\"")
                        .append(injectName)
                        .append(" initialization begin\");")
                        .append("var a={queue:[],callback:function(){")
                        .append("var d=Array.prototype.slice.call(arguments,0);")
                        .append("var c=d.shift();")
                        .append("var e=d.shift();")
                        .append("this.queue[c].apply(this,d);")
                        .append("if(!e){delete this.queue[c]}")
                        .append("}};");

                for (Method method : methodArray) {
                    // Exact comparison: only methods whose modifiers are exactly public and static
                    // qualify, so a final or synchronized method is skipped. Each accepted name is
                    // appended as a chained "a.name=" assignment, so all of them hold the one
                    // generic function appended next.
                    if (method.getModifiers() == (Modifier.STATIC | Modifier.PUBLIC)) {
                        String sign = methodSignature(method);
                        if (sign != null) {
                            this.methods.put(sign, method);
                            script.append(String.format("a.%s=", method.getName()));
                        }
                    }
                }

                // Generic caller. Its first argument is the method name. For each later argument
                // it records the typeof, and it stores each function argument in a.queue,
                // replacing it with its index so Java receives a number it can hand to JsCallback.
                // The prompt() reply is parsed, then either thrown or returned. Afterwards every
                // exported function except callback is wrapped, so a.show(x) calls it as ("show",
                // x).
                script.append("function(){")
                        .append("var f=Array.prototype.slice.call(arguments,0);")
                        .append("if(f.length<1){")
                        .append("throw\"")
                        .append(injectName)
                        .append(" call error, message:miss method name\"")
                        .append("}")
                        .append("var e=[];")
                        .append("for(var h=1;h<f.length;h++){")
                        .append("var c=f[h];")
                        .append("var j=typeof c;")
                        .append("e[e.length]=j;")
                        .append("if(j==\"function\"){")
                        .append("var d=a.queue.length;")
                        .append("a.queue[d]=c;")
                        .append("f[h]=d")
                        .append("}}")
                        .append("var g=JSON.parse(prompt(JSON.stringify({")
                        .append("method:f.shift(),")
                        .append("types:e,")
                        .append("args:f")
                        .append("})));")
                        .append("if(g.code!=200){")
                        .append("throw\"")
                        .append(injectName)
                        .append(" call error, code:\"+g.code+\", message:\"+g.result")
                        .append("}")
                        .append("return g.result")
                        .append("};")
                        .append("Object.getOwnPropertyNames(a).forEach(function(d){")
                        .append("var c=a[d];")
                        .append("if(typeof c===\"function\"&&d!==\"callback\"){")
                        .append("a[d]=function(){return c.apply(a,[d].concat(Array.prototype.slice.call(arguments,0)))}")
                        .append("}")
                        .append("});")
                        .append("b.")
                        .append(injectName)
                        .append("=a;")
                        .append("console.log(\"")
                        .append(injectName)
                        .append(" initialization end\")")
                        .append("})(window);");

                this.script = script.toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "init js error:" + e.getMessage());
        }
    }

    /**
     * Builds the lookup key. For example, show(WebView, String, int, JsCallback) gives
     * "show_S_N_F". Any int, long, float or double becomes "_N", and any unlisted type becomes
     * "_P". Returns null, excluding the method, when it has no parameters or the first is not
     * WebView.
     */
    private String methodSignature(Method method) {
        String signature = method.getName();
        Class[] types = method.getParameterTypes();
        int lenght = types.length;
        if (lenght >= 1 && types[0] == WebView.class) {
            for (int i = 1; i < lenght; i++) {
                signature += types[i] == String.class ? "_S" : (types[i] == int.class || types[i] == long.class || types[i] == float.class || types[i] == double.class) ? "_N" : types[i] == boolean.class ? "_B" : types[i] == JSONObject.class ? "_O" : types[i] == JsCallback.class ? "_F" : "_P";
            }
        } else {
            Log.w(TAG, "method(" + signature + ") must use webview to be first parameter, will be pass");
            signature = null;
        }
        return signature;
    }

    public String getScript() {
        return script;
    }

    /**
     * Takes the JSON the script passed to prompt(), shaped {method, types, args}. Returns a 500
     * envelope for empty input, an unknown key, bad arguments or an exception from the method.
     * Otherwise it returns 200 with the method's return value.
     */
    public String callMethod(WebView view, String jsonStr) {
        String result;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
                String method = jsonObject.getString("method");
                JSONArray types = jsonObject.getJSONArray("types");
                JSONArray args = jsonObject.getJSONArray("args");
                int len = types.length();
                Object[] values = new Object[len + 1];
                values[0] = view;
                int numbers = 0;
                for (int i = 0; i < len; i++) {
                    String type = types.optString(i);
                    if ("string".equals(type)) {
                        method += "_S";
                        values[i + 1] = args.isNull(i) ? null : args.getString(i);
                    } else if ("number".equals(type)) {
                        method += "_N";
                        // Numbers can't be converted yet, because the Java type is known only
                        // after lookup. Their 1-based slot is pushed as a decimal digit instead:
                        // for types ["number","string","number"], numbers goes 1, then 13.
                        numbers = numbers * 10 + i + 1;
                    } else if ("boolean".equals(type)) {
                        method += "_B";
                        values[i + 1] = args.getBoolean(i);
                    } else if ("object".equals(type)) {
                        method += "_O";
                        values[i + 1] = args.isNull(i) ? null : args.getJSONObject(i);
                    } else if ("function".equals(type)) {
                        method += "_F";
                        values[i + 1] = new JsCallback(view, injectName, args.getInt(i));
                    } else {
                        method += "_P";
                    }
                }
                Method methodMirror = this.methods.get(method);
                if (methodMirror == null) {
                    result = wrapResult(jsonStr, 500, "not found method(" + method + ") with valid parameters");
                } else {
                    if (numbers > 0) {
                        Class[] cc = methodMirror.getParameterTypes();
                        // Pops digits from the right: with numbers 13, n is 3 and then 1. cc[n] is
                        // the parameter at that slot (cc[0] is the WebView) and args[n - 1] is its
                        // JSON value.
                        while (numbers > 0) {
                            int n = numbers - (numbers / 10) * 10;
                            Class c = cc[n];
                            if (c == int.class) {
                                values[n] = args.getInt(n - 1);
                            } else if (c == long.class) {
                                // A long is read as a string and parsed, so a JS number with a
                                // fraction makes parseLong throw and the call ends with a 500.
                                values[n] = Long.parseLong(args.getString(n - 1));
                            } else if (c == float.class) {
                                values[n] = (float) args.getDouble(n - 1);
                            } else {
                                values[n] = args.getDouble(n - 1);
                            }

                            numbers /= 10;
                        }
                    }
                    Object object = methodMirror.invoke(null, values);
                    result = wrapResult(jsonStr, 200, object);

                }
            } catch (Exception e) {
                // An exception thrown inside the invoked method arrives wrapped, with the original
                // as its cause, so the original's message is reported.
                if (e.getCause() != null) {
                    result = wrapResult(jsonStr, 500, "method execute error:" + e.getCause().getMessage());
                } else {
                    result = wrapResult(jsonStr, 500, "method execute error:" + e.getMessage());
                }
            }
        } else {
            result = wrapResult(jsonStr, 500, "call data empty");
        }
        return result;
    }

    /**
     * Renders object as JSON text. null becomes null and strings are quoted and escaped. Boxed
     * numbers, booleans and JSONObject go through toString, and anything else goes through a Gson
     * instance created on first need.
     */
    private String wrapResult(String json, int code, Object object) {
        String result = null;
        if (object == null) {
            result = "null";
        } else if (object instanceof String) {
            result = JSONObject.quote((String) object);
        } else if (object instanceof Integer || object instanceof Long || object instanceof Boolean || object instanceof Float || object instanceof Double || object instanceof JSONObject) {
            result = String.valueOf(object);
        } else { // Special type processing
            if (gson == null) {
                gson = new com.google.gson.Gson();
            }
            result = gson.toJson(object);
        }

        String returnStr = String.format(RESULT_FORMAT, code, result);
        Log.d(TAG, injectName + " call json: " + json + " result:" + returnStr);
        return returnStr;
    }

}
