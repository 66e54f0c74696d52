/*
 * Wraps a JSON object's text in square brackets, so {"a":1} becomes the one-element array text
 * [{"a":1}].
 */
package be.garvevel.mobile.utils;

import org.json.JSONObject;

public class ApiUtils {
    public static String getParamsFromJsonObject(JSONObject jSONObject) {
        StringBuilder sb = new StringBuilder("[");
        sb.append(jSONObject.toString());
        sb.append("]");
        return sb.toString();
    }
}
