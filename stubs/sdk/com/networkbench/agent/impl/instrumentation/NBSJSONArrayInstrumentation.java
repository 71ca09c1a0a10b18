// Stand-in for the networkbench JSONArray wrapper, which is not served: returns what the plain JSONArray call returns.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {

    private NBSJSONArrayInstrumentation() {
    }

    public static String toString(JSONArray jsonArray) {
        return jsonArray.toString();
    }
}
