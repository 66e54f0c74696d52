// Part of the school platform stand-in: the helpdesk's agent side (REST, helpdesk/api/v1/tickets/{id}/...):
// the agents a ticket can be given to (the platform's teachers), assigning and unassigning it, moving it to
// another item, watching it, and its history (its creation, then each of those changes).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import static schoolserver.DeskJson.body;
import static schoolserver.DeskJson.error;
import static schoolserver.DeskJson.identifier;
import static schoolserver.DeskJson.ok;
import static schoolserver.DeskJson.segment;
import static schoolserver.DeskJson.str;

final class HelpdeskRoutes {
    private HelpdeskRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("GET /helpdesk/api/v1/tickets/*/list-possible-agents", (r, u) -> withTicket(state, r, u, entry -> {
            JsonArray agents = new JsonArray();
            for (SchoolState.User other : state.platform(u.platform).users) {
                if (other.isTeacher) {
                    agents.add(apiUser(other));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("containsCurrentUser", u.isTeacher);
            answer.add("currentUser", apiUser(u));
            answer.add("users", agents);
            return ok(answer);
        }));
        // {agentId}
        routes.put("POST /helpdesk/api/v1/tickets/*/assign", (r, u) -> withTicket(state, r, u, entry -> {
            SchoolState.User agent = null;
            for (SchoolState.User other : state.platform(u.platform).users) {
                agent = other.isTeacher && identifier(other).equals(str(body(r), "agentId")) ? other : agent;
            }
            if (agent == null) {
                return error(400, "not an agent");
            }
            ticket(entry).add("agent", apiUser(agent));
            return changed(entry, u, "Assigned to " + agent.name);
        }));
        routes.put("POST /helpdesk/api/v1/tickets/*/unassign", (r, u) -> withTicket(state, r, u, entry -> {
            ticket(entry).remove("agent");
            return changed(entry, u, "Unassigned");
        }));
        // {itemId}
        routes.put("POST /helpdesk/api/v1/tickets/*/change-item", (r, u) -> withTicket(state, r, u, entry -> {
            JsonObject item = find(state.platform(u.platform).helpdeskItems, str(body(r), "itemId"));
            if (item == null) {
                return error(400, "no such item");
            }
            ticket(entry).add("item", item);
            return changed(entry, u, "Item changed to " + str(item, "name"));
        }));
        routes.put("POST /helpdesk/api/v1/tickets/*/watch", (r, u) -> withTicket(state, r, u, entry -> watch(entry, u, true)));
        routes.put("DELETE /helpdesk/api/v1/tickets/*/watch", (r, u) -> withTicket(state, r, u, entry -> watch(entry, u, false)));
        routes.put("GET /helpdesk/api/v1/tickets/*/history", (r, u) -> withTicket(state, r, u, entry -> {
            JsonArray history = new JsonArray();
            history.add(historyItem(ticket(entry).getAsJsonObject("reporter"), str(ticket(entry), "dateCreated"), "Ticket created"));
            history.addAll(entry.has("history") ? entry.getAsJsonArray("history") : new JsonArray());
            return ok(history);
        }));
    }

    /** The watchers are kept by identifier beside the ticket; the ticket tells their number and whether the user is one. */
    private static Response watch(JsonObject entry, SchoolState.User u, boolean on) {
        if (!entry.has("watchers")) {
            entry.add("watchers", new JsonArray());
        }
        JsonArray watchers = entry.getAsJsonArray("watchers");
        watchers.remove(new com.google.gson.JsonPrimitive(identifier(u)));
        if (on) {
            watchers.add(identifier(u));
        }
        JsonObject properties = ticket(entry).getAsJsonObject("watchProperties");
        int others = properties.get("nrOfWatchers").getAsInt() - (properties.get("iAmWatcher").getAsBoolean() ? 1 : 0);
        properties.addProperty("nrOfWatchers", others + (on ? 1 : 0));
        properties.addProperty("iAmWatcher", on);
        return ok(ticket(entry));
    }

    private static Response changed(JsonObject entry, SchoolState.User u, String text) {
        if (!entry.has("history")) {
            entry.add("history", new JsonArray());
        }
        entry.getAsJsonArray("history").add(historyItem(apiUser(u), Routes.now(), text));
        ticket(entry).addProperty("dateChanged", Routes.now());
        return ok(ticket(entry));
    }

    private static JsonObject historyItem(JsonObject user, String date, String text) {
        JsonObject item = new JsonObject();
        item.add("user", user);
        item.addProperty("date", date);
        item.addProperty("text", text);
        return item;
    }

    private static JsonObject ticket(JsonObject entry) {
        return entry.getAsJsonObject("ticket");
    }

    /** An item of the item tree, by id. */
    private static JsonObject find(Iterable<? extends JsonElement> items, String id) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("itemId").getAsString().equals(id)) {
                return item;
            }
            JsonObject child = item.has("children") ? find(item.getAsJsonArray("children"), id) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static JsonObject apiUser(SchoolState.User u) {
        JsonObject user = new JsonObject();
        user.addProperty("name", u.name);
        user.addProperty("userIdentifier", identifier(u));
        user.addProperty("userPictureUrl", u.avatarUrl);
        return user;
    }

    private static Response withTicket(SchoolState state, Request r, SchoolState.User u, Function<JsonObject, Response> action) {
        for (JsonObject entry : state.platform(u.platform).helpdeskTickets) {
            if (ticket(entry).get("id").getAsString().equals(segment(r, 5))) {
                return action.apply(entry);
            }
        }
        return error(404, "no such ticket");
    }
}
