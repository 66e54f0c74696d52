// Part of the school platform stand-in: the user card (REST, usercard/api/v1/...): the signed-in user's card;
// scanning a card's code (or a user's identifier, as the scanner's user search hands it on) tells its owner
// and the lesson hour presences are registered for now; the current hour; searching users with a card.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.BiFunction;

import static schoolserver.DeskJson.body;
import static schoolserver.DeskJson.error;
import static schoolserver.DeskJson.identifier;
import static schoolserver.DeskJson.ok;
import static schoolserver.DeskJson.str;

final class UserCardRoutes {
    private UserCardRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("GET /usercard/api/v1/info", (r, u) -> {
            for (JsonObject card : state.platform(u.platform).userCards) {
                if (card.get("owner").getAsLong() == u.userID) {
                    return ok(card);
                }
            }
            return error(404, "no card");
        });
        // {scanned}
        routes.put("POST /usercard/api/v1/scan", (r, u) -> {
            String scanned = str(body(r), "scanned");
            for (JsonObject card : state.platform(u.platform).userCards) {
                SchoolState.User owner = state.user(u.platform, card.get("owner").getAsLong());
                if (card.get("codeToGenerate").getAsString().equals(scanned) || identifier(owner).equals(scanned)) {
                    JsonObject result = new JsonObject();
                    result.add("userInfo", card);
                    result.add("pupilID", card.get("owner"));
                    result.addProperty("hourID", PresenceRoutes.currentHour(state.platform(u.platform)));
                    return ok(result);
                }
            }
            return error(404, "unknown card");
        });
        routes.put("GET /usercard/api/v1/current-hour", (r, u) -> {
            String time = new SimpleDateFormat("HH:mm").format(new Date());
            String hour = "";
            for (JsonObject h : state.platform(u.platform).hours) {
                if (time.compareTo(h.get("start").getAsString()) >= 0 && time.compareTo(h.get("end").getAsString()) < 0) {
                    hour = h.get("title").getAsString();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("hourTxt", hour);
            return ok(answer);
        });
        // {searchString}: the card owners whose name holds it
        routes.put("POST /usercard/api/v1/search", (r, u) -> {
            String query = String.valueOf(str(body(r), "searchString")).toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject card : state.platform(u.platform).userCards) {
                SchoolState.User owner = state.user(u.platform, card.get("owner").getAsLong());
                if (owner.name.toLowerCase().contains(query)) {
                    JsonObject item = new JsonObject();
                    item.add("origin", HelpdeskRoutes.apiUser(owner));
                    found.add(item);
                }
            }
            return ok(found);
        });
    }
}
