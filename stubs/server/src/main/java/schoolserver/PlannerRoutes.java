// Part of the school platform stand-in: the planner's side calls (REST): its config, birthdays and the birthday
// message, labels (the platform's per location, the user's own), the course list, mini-db items and locations,
// and the quick search for another user's planner.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

final class PlannerRoutes {
    static final Gson GSON = new Gson();

    private PlannerRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("GET /planner/api/v1/config/", (r, u) -> ok(config(u)));
        // birthdays/{type}/{id}?from&to: those falling in from..to (by day and month); birthdays/messages/{userId}
        routes.put("GET /planner/api/v1/birthdays/*/*", (r, u) -> {
            if (segment(r, 5).equals("messages")) {
                return birthdayMessage(state, u, segment(r, 6));
            }
            return ok(birthdays(state, u, LocalDate.parse(day(r.query.get("from"))), LocalDate.parse(day(r.query.get("to")))));
        });
        // birthdays/?date: those of the week (Monday to Sunday) holding date
        routes.put("GET /planner/api/v1/birthdays/", (r, u) -> {
            LocalDate monday = LocalDate.parse(day(r.query.get("date"))).with(DayOfWeek.MONDAY);
            return ok(birthdays(state, u, monday, monday.plusDays(6)));
        });
        routes.put("POST /planner/api/v1/user-settings/save/show-birthday", (r, u) -> ok(new JsonObject()));
        routes.put("GET /labels/api/v1/locations/*/platform-labels", (r, u) -> {
            JsonArray labels = new JsonArray();
            for (JsonObject label : state.platform(u.platform).platformLabels) {
                if (label.get("location").getAsString().equalsIgnoreCase(segment(r, 5))) {
                    labels.add(label);
                }
            }
            return ok(labels);
        });
        // selection?labelIds[]=..: the labels are looked up by id by the app; every user label is given
        routes.put("GET /labels/api/v1/user-labels/selection", (r, u) -> ok(GSON.toJsonTree(state.platform(u.platform).userLabels)));
        routes.put("GET /labels/api/v1/user-labels/*", (r, u) -> {
            JsonArray labels = new JsonArray();
            for (JsonObject label : state.platform(u.platform).userLabels) {
                if (label.get("userId").getAsString().equals(segment(r, 5))) {
                    labels.add(label);
                }
            }
            return ok(labels);
        });
        routes.put("POST /labels/api/v1/user-labels/*", (r, u) -> {
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            if (!segment(r, 5).equals(uniqueId(u)) || str(body, "text") == null || str(body, "text").isBlank()) {
                return error(400, "a label of one's own with a text");
            }
            JsonObject label = new JsonObject();
            label.addProperty("id", "ulabel-" + state.nextId());
            label.add("text", body.get("text"));
            label.add("color", body.get("color"));
            label.addProperty("isVisible", !body.has("isVisible") || body.get("isVisible").getAsBoolean());
            label.addProperty("userId", uniqueId(u));
            state.platform(u.platform).userLabels.add(label);
            return ok(label);
        });

        routes.put("GET /course-list/api/v1/courses", (r, u) -> ok(GSON.toJsonTree(state.platform(u.platform).plannerCourses)));
        // {miniDBItems: [{id, platformId}]}: their details
        routes.put("POST /planner/api/v1/minidb-items/details", (r, u) ->
                ok(pick(state.platform(u.platform).miniDbItems, JsonParser.parseString(r.bodyText()).getAsJsonObject().getAsJsonArray("miniDBItems"))));
        routes.put("GET /planner/api/v1/locations/all", (r, u) -> ok(GSON.toJsonTree(state.platform(u.platform).plannerLocations)));
        // {locations: [{type, id, platformId, selectable}]}: the details of those that are known locations
        routes.put("POST /planner/api/v1/locations/details", (r, u) ->
                ok(pick(state.platform(u.platform).plannerLocations, JsonParser.parseString(r.bodyText()).getAsJsonObject().getAsJsonArray("locations"))));

        // quick search (absolute URLs): start gives the user's favourites; search finds users and groups by name
        routes.put("POST /planner/api/v1/quick-search/planner/start", (r, u) -> {
            JsonObject start = new JsonObject();
            for (String list : new String[]{"selection", "suggestions", "favourites", "searchOptions"}) {
                start.add(list, new JsonArray());
            }
            return ok(start);
        });
        routes.put("POST /planner/api/v1/quick-search/planner/search", (r, u) -> {
            String query = str(JsonParser.parseString(r.bodyText()).getAsJsonObject(), "searchString");
            JsonArray found = new JsonArray();
            for (SchoolState.User other : state.platform(u.platform).users) {
                if (query != null && !query.isBlank() && other.name.toLowerCase().contains(query.toLowerCase())) {
                    found.add(quickSearchItem(other));
                }
            }
            return ok(found);
        });
    }

    private static JsonObject config(SchoolState.User u) {
        JsonObject goals = new JsonObject();
        for (String location : new String[]{"planner_themes_routines", "planner_lesson_content", "planner_lesson_content_navigator",
                "planner_school_activities", "planner_school_activities_navigator"}) {
            goals.addProperty(location, location);
        }
        JsonObject user = new JsonObject();
        user.addProperty("userIdentifier", uniqueId(u));
        user.addProperty("userPictureUrl", u.avatarUrl);
        user.addProperty("name", u.name);
        user.addProperty("nameReverse", reverse(u.name));
        JsonObject capabilities = new JsonObject();
        capabilities.addProperty("canUserUseZill", false);
        capabilities.addProperty("canUserSeeBirthdays", u.isTeacher);
        JsonObject locations = new JsonObject();
        locations.addProperty("activities", "ACTIVITIES");
        locations.addProperty("routines", "ROUTINES");
        locations.addProperty("lessonContent", "LESSON_CONTENT");
        JsonObject labels = new JsonObject();
        labels.add("locations", locations);
        JsonObject config = new JsonObject();
        config.add("goalSelectorLocations", goals);
        config.add("currentMainUser", user);
        config.add("capabilities", capabilities);
        config.add("labels", labels);
        return config;
    }

    /** The birthdays whose day and month fall in from..to, each with "date" the day it falls on there. */
    private static JsonArray birthdays(SchoolState state, SchoolState.User u, LocalDate from, LocalDate to) {
        JsonArray list = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            for (JsonObject b : state.platform(u.platform).plannerBirthdays) {
                JsonObject birthday = b.getAsJsonObject("birthday");
                if (Integer.parseInt(birthday.get("day").getAsString()) == d.getDayOfMonth()
                        && Integer.parseInt(birthday.get("month").getAsString()) == d.getMonthValue()) {
                    JsonObject copy = b.deepCopy();
                    copy.addProperty("date", d.toString());
                    list.add(copy);
                }
            }
        }
        return list;
    }

    private static Response birthdayMessage(SchoolState state, SchoolState.User u, String userId) {
        for (SchoolState.User other : state.platform(u.platform).users) {
            if (uniqueId(other).equals(userId)) {
                return ok(messageTo(other));
            }
        }
        return error(404, "no such user");
    }

    /** The birthday message the platform proposes for a user (BirthdayMessage shape). */
    private static JsonObject messageTo(SchoolState.User other) {
        JsonObject name = new JsonObject();
        name.addProperty("startingWithFirstName", other.name);
        name.addProperty("startingWithLastName", reverse(other.name));
        JsonObject user = new JsonObject();
        user.addProperty("id", uniqueId(other));
        user.addProperty("pictureUrl", other.avatarUrl);
        user.add("name", name);
        user.addProperty("sort", reverse(other.name));
        JsonObject message = new JsonObject();
        message.add("user", user);
        message.addProperty("title", "Happy birthday, " + other.name.split(" ")[0] + "!");
        message.addProperty("body", "We wish you a very happy birthday.");
        return message;
    }

    private static JsonObject quickSearchItem(SchoolState.User other) {
        JsonObject identifier = new JsonObject();
        identifier.addProperty("id", uniqueId(other));
        identifier.addProperty("type", "user");
        JsonObject graphic = new JsonObject();
        graphic.addProperty("type", "image");
        graphic.addProperty("value", other.avatarUrl);
        JsonObject favourite = new JsonObject();
        favourite.addProperty("isFavourable", false);
        favourite.addProperty("isFavoured", false);
        JsonObject deleted = new JsonObject();
        deleted.addProperty("deletedLabel", "");
        deleted.addProperty("isDeleted", false);
        JsonObject visibility = new JsonObject();
        visibility.addProperty("isVisible", true);
        JsonObject itemState = new JsonObject();
        itemState.add("favourite", favourite);
        itemState.add("deleted", deleted);
        itemState.add("visibility", visibility);
        JsonObject origin = new JsonObject();
        origin.addProperty("name", "users");
        JsonObject item = new JsonObject();
        item.add("identifier", identifier);
        item.add("title", textParts(other.name));
        item.add("description", textParts(other.isTeacher ? "Teacher" : other.isPupil ? "Pupil" : ""));
        item.add("graphic", graphic);
        item.add("state", itemState);
        item.add("origin", origin);
        item.addProperty("sortField", reverse(other.name));
        return item;
    }

    private static JsonArray textParts(String text) {
        JsonObject part = new JsonObject();
        part.addProperty("part", text);
        part.addProperty("isHighlighted", false);
        JsonArray parts = new JsonArray();
        parts.add(part);
        return parts;
    }

    /** The entries of the list named by {id, platformId} in wanted. */
    private static JsonArray pick(List<JsonObject> list, JsonArray wanted) {
        JsonArray picked = new JsonArray();
        for (JsonElement w : wanted == null ? new JsonArray() : wanted) {
            for (JsonObject item : list) {
                if (item.get("id").getAsString().equals(str(w.getAsJsonObject(), "id"))
                        && item.get("platformId").getAsString().equals(str(w.getAsJsonObject(), "platformId"))) {
                    picked.add(item);
                }
            }
        }
        return picked;
    }

    static String uniqueId(SchoolState.User u) {
        return u.ssID + "_" + u.userID + "_" + u.userLT;
    }

    static String reverse(String name) {
        return name.replaceAll("^(\\S+) (.*)$", "$2 $1");
    }

    static Response ok(JsonElement body) {
        return Response.json(200, GSON.toJson(body));
    }

    static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return Response.json(status, GSON.toJson(o));
    }

    /** The RPC calls' `params` form field (a JSON array or object). */
    static JsonElement params(Request r) {
        String params = r.form().get("params");
        return JsonParser.parseString(params == null || params.isEmpty() ? "[]" : params);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The n-th segment of the path: for "/planner/api/v1/x" segment 1 is "planner". */
    static String segment(Request r, int n) {
        String[] parts = r.path.split("/");
        return parts.length > n ? parts[n] : "";
    }

    /** The yyyy-MM-dd day of a date, date-time or the planner's yyyyMMdd day code. */
    static String day(String dateTime) {
        return dateTime.matches("\\d{8}") ? dateTime.replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3")
                : dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }
}
