// Part of the school platform stand-in: the planner's side calls (REST): its config, birthdays, the birthday
// message and the show-birthday setting, labels (the platform's per location, the user's own), the course list,
// mini-db items and locations (also as trees), and the quick search (another user's planner, an element's
// courses, participants and organisers) with the user's favourites.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

final class PlannerRoutes {
    static final Gson GSON = new Gson();

    private PlannerRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("GET /planner/api/v1/config/", (r, u) -> ok(config(u)));
        // birthdays/{type}/{id}?from&to: those of that user's planner (as that user's setting shows them) or of that
        // group's members, falling in from..to (by day and month); birthdays/messages/{userId}
        routes.put("GET /planner/api/v1/birthdays/*/*", (r, u) -> {
            if (segment(r, 5).equals("messages")) {
                return birthdayMessage(state, u, segment(r, 6));
            }
            Predicate<JsonObject> whose = b -> false;
            for (SchoolState.User owner : segment(r, 5).equals("user") ? state.platform(u.platform).users : List.<SchoolState.User>of()) {
                whose = uniqueId(owner).equals(segment(r, 6)) ? b -> shown(state, owner, b) : whose;
            }
            for (JsonObject g : segment(r, 5).equals("group") ? state.platform(u.platform).plannerGroups : List.<JsonObject>of()) {
                whose = str(g, "id").equals(segment(r, 6)) ? b -> g.getAsJsonArray("members").contains(b.get("userId")) : whose;
            }
            return ok(birthdays(state, u.platform, whose, LocalDate.parse(day(r.query.get("from"))), LocalDate.parse(day(r.query.get("to")))));
        });
        // birthdays/?date: those of the week (Monday to Sunday) holding date that the user's setting shows
        routes.put("GET /planner/api/v1/birthdays/", (r, u) -> {
            LocalDate monday = LocalDate.parse(day(r.query.get("date"))).with(DayOfWeek.MONDAY);
            return ok(birthdays(state, u.platform, b -> shown(state, u, b), monday, monday.plusDays(6)));
        });
        // {showBirthday}: whose birthdays the user sees (kept per user; the lists above follow it)
        routes.put("POST /planner/api/v1/user-settings/save/show-birthday", (r, u) -> {
            String setting = str(JsonParser.parseString(r.bodyText()).getAsJsonObject(), "showBirthday");
            if (!List.of("all", "staff", "students", "my-students", "staff-and-my-students").contains(setting)) {
                return error(400, "an unknown show-birthday setting");
            }
            state.platform(u.platform).showBirthday.put(uniqueId(u), setting);
            return ok(new JsonObject());
        });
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
        routes.put("GET /lesson-content/api/v1/minidb/tree", (r, u) -> ok(tree(state.platform(u.platform).miniDbItems)));
        routes.put("GET /planner/api/v1/locations/tree", (r, u) -> ok(tree(state.platform(u.platform).plannerLocations)));
        routes.put("GET /planner/api/v1/locations/all", (r, u) -> ok(GSON.toJsonTree(state.platform(u.platform).plannerLocations)));
        // {locations: [{type, id, platformId, selectable}]}: the details of those that are known locations
        routes.put("POST /planner/api/v1/locations/details", (r, u) ->
                ok(pick(state.platform(u.platform).plannerLocations, JsonParser.parseString(r.bodyText()).getAsJsonObject().getAsJsonArray("locations"))));

        // quick search (absolute URLs): quick-search/planner (another user's planner) and quick-search/<type>/<kind>
        // (an element's courses, participants and organisers pickers); the kind is the segment before the call
        for (String base : new String[]{"POST /planner/api/v1/quick-search/*/", "POST /planner/api/v1/quick-search/*/*/"}) {
            // {groups, users, userRoles, courseIds}: those as the selection, the suggestions and the user's favourites
            routes.put(base + "start", (r, u) -> {
                JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
                List<String> wanted = new ArrayList<>();
                for (String list : new String[]{"groups", "users", "courseIds"}) {
                    body.getAsJsonArray(list).forEach(id -> wanted.add(id.getAsString()));
                }
                JsonObject start = new JsonObject();
                start.add("selection", found(state, u, kind(r), item -> wanted.contains(id(item))));
                start.add("suggestions", suggestions(state, u, kind(r)));
                start.add("favourites", found(state, u, kind(r), item -> isFavoured(item)));
                start.add("searchOptions", new JsonArray());
                return ok(start);
            });
            // {searchString}: those whose name holds it
            routes.put(base + "search", (r, u) -> {
                String query = str(JsonParser.parseString(r.bodyText()).getAsJsonObject(), "searchString");
                return ok(found(state, u, kind(r), item -> query != null && !query.isBlank()
                        && str(item.getAsJsonObject("origin"), "name").toLowerCase().contains(query.toLowerCase())));
            });
            // {id, type}
            routes.put(base + "mark-as-favourite", (r, u) -> {
                JsonObject favourite = JsonParser.parseString(r.bodyText()).getAsJsonObject();
                favourite.addProperty("owner", uniqueId(u));
                state.platform(u.platform).quickSearchFavourites.remove(favourite);
                state.platform(u.platform).quickSearchFavourites.add(favourite);
                return ok(new JsonObject());
            });
            routes.put(base + "discard-as-favourite", (r, u) -> {
                JsonObject favourite = JsonParser.parseString(r.bodyText()).getAsJsonObject();
                favourite.addProperty("owner", uniqueId(u));
                state.platform(u.platform).quickSearchFavourites.remove(favourite);
                return ok(new JsonObject());
            });
        }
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

    /** The platform's birthdays that pass whose and fall in from..to by day and month, each with "date" the day it falls on there. */
    private static JsonArray birthdays(SchoolState state, String platform, Predicate<JsonObject> whose, LocalDate from, LocalDate to) {
        JsonArray list = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            for (JsonObject b : state.platform(platform).plannerBirthdays) {
                JsonObject birthday = b.getAsJsonObject("birthday");
                if (whose.test(b) && Integer.parseInt(birthday.get("day").getAsString()) == d.getDayOfMonth()
                        && Integer.parseInt(birthday.get("month").getAsString()) == d.getMonthValue()) {
                    JsonObject copy = b.deepCopy();
                    copy.addProperty("date", d.toString());
                    list.add(copy);
                }
            }
        }
        return list;
    }

    /** Whether the user's show-birthday setting shows this birthday: staff, students, the students of the user's groups, or all. */
    private static boolean shown(SchoolState state, SchoolState.User u, JsonObject birthday) {
        boolean staff = "staff".equals(str(birthday, "type"));
        boolean mine = !staff && state.platform(u.platform).plannerGroups.stream().anyMatch(g -> g.getAsJsonArray("members").contains(
                new JsonPrimitive(uniqueId(u))) && g.getAsJsonArray("members").contains(birthday.get("userId")));
        switch (state.platform(u.platform).showBirthday.getOrDefault(uniqueId(u), "all")) {
            case "staff":
                return staff;
            case "students":
                return !staff;
            case "my-students":
                return mine;
            case "staff-and-my-students":
                return staff || mine;
            default:
                return true;
        }
    }

    /** The items as a tree (MiniDBTree shape): a root folder (ids 1, 2, ...) per "folder" the selectable items name, holding them. */
    private static JsonArray tree(List<JsonObject> items) {
        Map<String, JsonObject> folders = new LinkedHashMap<>();
        for (JsonObject item : items) {
            if (item.has("selectable") && !item.get("selectable").getAsBoolean()) {
                continue;
            }
            JsonObject folder = folders.computeIfAbsent(str(item, "folder"), title -> {
                JsonObject f = new JsonObject();
                f.addProperty("id", folders.size() + 1);
                f.add("platformId", item.get("platformId"));
                f.addProperty("title", title);
                f.add("children", new JsonArray());
                return f;
            });
            JsonObject child = new JsonObject();
            for (String field : new String[]{"id", "platformId", "title", "icon"}) {
                child.add(field, item.get(field));
            }
            child.add("children", new JsonArray());
            folder.getAsJsonArray("children").add(child);
        }
        JsonArray tree = new JsonArray();
        folders.values().forEach(tree::add);
        return tree;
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
    static JsonObject messageTo(SchoolState.User other) {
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

    /** The segment before the last: planner, courses, participants or organisers. */
    private static String kind(Request r) {
        return r.path.replaceAll(".*/([^/]+)/[^/]+$", "$1");
    }

    private static String id(JsonObject item) {
        return item.getAsJsonObject("identifier").get("id").getAsString();
    }

    private static boolean isFavoured(JsonObject item) {
        return item.getAsJsonObject("state").getAsJsonObject("favourite").get("isFavoured").getAsBoolean();
    }

    /** What the quick search of that kind finds (courses; else users and groups) that passes the test. */
    private static JsonArray found(SchoolState state, SchoolState.User u, String kind, Predicate<JsonObject> test) {
        SchoolState.Platform p = state.platform(u.platform);
        List<JsonObject> items = new ArrayList<>();
        if (kind.equals("courses")) {
            for (JsonObject c : p.plannerCourses) {
                items.add(quickSearchItem(p, u, c.get("platformId").getAsString() + "_" + str(c, "id"), "course", str(c, "name"), "Course", "icon", str(c, "icon")));
            }
        } else {
            for (SchoolState.User other : p.users) {
                items.add(quickSearchItem(p, u, uniqueId(other), "user", other.name,
                        other.isTeacher ? "Teacher" : other.isPupil ? "Pupil" : "", "image", other.avatarUrl));
            }
            for (JsonObject g : p.plannerGroups) {
                items.add(quickSearchItem(p, u, str(g, "id"), "group", str(g, "name"), "Group", "icon", str(g, "icon")));
            }
        }
        JsonArray found = new JsonArray();
        items.stream().filter(test).forEach(found::add);
        return found;
    }

    /** The courses for the course picker; else the user (as "me") and the groups the user is in. */
    private static JsonArray suggestions(SchoolState state, SchoolState.User u, String kind) {
        JsonArray suggestions = found(state, u, kind, item -> kind.equals("courses") || id(item).equals(uniqueId(u))
                || state.platform(u.platform).plannerGroups.stream().anyMatch(g -> str(g, "id").equals(id(item))
                && g.getAsJsonArray("members").contains(new JsonPrimitive(uniqueId(u)))));
        suggestions.forEach(item -> {
            if (id(item.getAsJsonObject()).equals(uniqueId(u))) {
                item.getAsJsonObject().add("title", textParts("%quicksearch.me%"));
            }
        });
        return suggestions;
    }

    private static JsonObject quickSearchItem(SchoolState.Platform p, SchoolState.User u, String id, String type, String name,
                                              String description, String graphicType, String graphicValue) {
        JsonObject identifier = new JsonObject();
        identifier.addProperty("id", id);
        identifier.addProperty("type", type);
        JsonObject graphic = new JsonObject();
        graphic.addProperty("type", graphicType);
        graphic.addProperty("value", graphicValue);
        JsonObject favourite = new JsonObject();
        favourite.addProperty("isFavourable", true);
        favourite.addProperty("isFavoured", p.quickSearchFavourites.stream().anyMatch(f -> uniqueId(u).equals(str(f, "owner"))
                && id.equals(str(f, "id")) && type.equals(str(f, "type"))));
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
        origin.addProperty("name", name);
        JsonObject item = new JsonObject();
        item.add("identifier", identifier);
        item.add("title", textParts(name));
        item.add("description", textParts(description));
        item.add("graphic", graphic);
        item.add("state", itemState);
        item.add("origin", origin);
        item.addProperty("sortField", name);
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
