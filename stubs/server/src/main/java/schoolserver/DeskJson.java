// Part of the school platform stand-in: small JSON helpers shared by the desk modules' routes
// (LVS, reservation, presence, my documents, intradesk, student support, user card search, helpdesk agents).
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class DeskJson {
    static final Gson GSON = new Gson();

    private DeskJson() {
    }

    static Response ok(JsonElement body) {
        return Response.json(200, GSON.toJson(body));
    }

    static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return Response.json(status, GSON.toJson(o));
    }

    /** The request's JSON body (an empty object when it has none). */
    static JsonObject body(Request r) {
        String text = r.bodyText();
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** The RPC style's `params` form field, parsed. */
    static JsonElement params(Request r) {
        return JsonParser.parseString(r.form().getOrDefault("params", "null"));
    }

    /** Path segment n, counting the empty one before the first slash as 0. */
    static String segment(Request r, int n) {
        String[] parts = r.path.split("/");
        return parts.length > n ? parts[n] : "";
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The user's identifier as the REST modules write it: ssID_userID_userLT. */
    static String identifier(SchoolState.User u) {
        return u.ssID + "_" + u.userID + "_" + u.userLT;
    }
}
