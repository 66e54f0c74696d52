// Part of the school platform stand-in: the school's intranet, intradesk (REST, intradesk/api/v1/...). The
// platform is the one community's one platform (id 1); its folders, files and weblinks hang under their
// parentId ("" at the root). Favourites are kept per user; files download, weblinks redirect to their address.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import static schoolserver.DeskJson.error;
import static schoolserver.DeskJson.identifier;
import static schoolserver.DeskJson.ok;
import static schoolserver.DeskJson.segment;
import static schoolserver.DeskJson.str;

final class IntradeskRoutes {
    static final String PLATFORM_ID = "1";

    private IntradeskRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("GET /intradesk/api/v1/config", (r, u) -> {
            JsonObject community = new JsonObject();
            community.addProperty("id", "community-1");
            community.addProperty("name", state.platform(u.platform).schoolName);
            JsonArray platforms = new JsonArray();
            platforms.add(platform(state, u));
            community.add("platforms", platforms);
            JsonArray communities = new JsonArray();
            communities.add(community);
            JsonObject config = new JsonObject();
            config.addProperty("allowOtherPlatforms", false);
            config.add("ownPlatform", platform(state, u));
            config.add("communities", communities);
            return ok(config);
        });
        routes.put("GET /intradesk/api/v1/*/directory-listing", (r, u) -> ok(listing(state, u, i -> "".equals(str(i, "parentId")))));
        // a folder's items; nothing of the school's intranet is in the trash here
        routes.put("GET /intradesk/api/v1/*/directory-listing/*", (r, u) -> ok(listing(state, u, i -> segment(r, 6).equals(str(i, "parentId")))));
        routes.put("GET /intradesk/api/v1/*/directory-listing/trashed/*", (r, u) -> ok(listing(state, u, i -> false)));
        routes.put("GET /intradesk/api/v1/directory-listing/favourites", (r, u) -> ok(listing(state, u, i -> favourite(i, u))));
        routes.put("GET /intradesk/api/v1/recent", (r, u) -> ok(listing(state, u, i -> !"folder".equals(str(i, "kind")))));
        routes.put("POST /intradesk/api/v1/*/*/*/mark-as-favourite", (r, u) -> favour(state, r, u, true));
        routes.put("POST /intradesk/api/v1/*/*/*/discard-as-favourite", (r, u) -> favour(state, r, u, false));
        routes.put("GET /intradesk/api/v1/*/files/*/download", (r, u) -> {
            JsonObject file = find(state, u, segment(r, 6));
            return file == null ? error(404, "no such file") : new Response(200, str(file, "mimeType"), str(file, "content"));
        });
        routes.put("GET /intradesk/api/v1/*/weblinks/*/browse", (r, u) -> {
            JsonObject link = find(state, u, segment(r, 6));
            return link == null ? error(404, "no such weblink") : Response.redirect(str(link, "url"));
        });
    }

    private static Response favour(SchoolState state, Request r, SchoolState.User u, boolean on) {
        JsonObject item = find(state, u, segment(r, 6));
        if (item == null) {
            return error(404, "not found");
        }
        if (!item.has("favouriteOf")) {
            item.add("favouriteOf", new JsonArray());
        }
        item.getAsJsonArray("favouriteOf").remove(new com.google.gson.JsonPrimitive(identifier(u)));
        if (on) {
            item.getAsJsonArray("favouriteOf").add(identifier(u));
        }
        return ok(new JsonObject());
    }

    private static boolean favourite(JsonObject item, SchoolState.User u) {
        return item.has("favouriteOf") && item.getAsJsonArray("favouriteOf").contains(new com.google.gson.JsonPrimitive(identifier(u)));
    }

    private static JsonObject platform(SchoolState state, SchoolState.User u) {
        JsonObject platform = new JsonObject();
        platform.addProperty("isFavourite", false);
        platform.addProperty("id", PLATFORM_ID);
        platform.addProperty("name", state.platform(u.platform).schoolName);
        platform.addProperty("isOwnPlatform", true);
        return platform;
    }

    /** The items a listing shows, split into folders, files and weblinks as the app reads them. */
    private static JsonObject listing(SchoolState state, SchoolState.User u, Predicate<JsonObject> shown) {
        JsonObject answer = new JsonObject();
        for (String kind : new String[]{"folder", "file", "weblink"}) {
            JsonArray items = new JsonArray();
            for (JsonObject item : state.platform(u.platform).intradeskItems) {
                if (kind.equals(str(item, "kind")) && shown.test(item)) {
                    JsonObject copy = item.deepCopy();
                    copy.remove("favouriteOf");
                    copy.remove("content");
                    copy.addProperty("isFavourite", favourite(item, u));
                    copy.add("platform", platform(state, u));
                    items.add(copy);
                }
            }
            answer.add(kind + "s", items);
        }
        return answer;
    }

    private static JsonObject find(SchoolState state, SchoolState.User u, String id) {
        for (JsonObject item : state.platform(u.platform).intradeskItems) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
