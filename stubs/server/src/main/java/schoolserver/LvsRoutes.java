// Part of the school platform stand-in: pupil tracking (LVS, REST under /LVS/) — the class tree, pupils and
// their profiles, categories, a pupil's items, class notes, absences, LVS messages, Skore periods and reports, class presences, search
// and following — answered from SchoolState.Platform's lvs* lists and the request.
package schoolserver;

import static schoolserver.DeskJson.error;
import static schoolserver.DeskJson.ok;
import static schoolserver.DeskJson.segment;
import static schoolserver.DeskJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Predicate;

final class LvsRoutes {
    private LvsRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> signedIn, SchoolState state) {
        // classes, their pupils (each with "classID"), a pupil's profile and categories
        signedIn.put("GET /LVS/ClassTree", (r, u) -> ok(array(state.platform(u.platform).lvsClasses, o -> true)));
        signedIn.put("GET /LVS/Pupil", (r, u) -> {
            JsonObject body = new JsonObject();
            // a pupil sees only their own record
            body.add("pupils", array(state.platform(u.platform).lvsPupils, p -> is(p, "classID", r.query.get("classID"))
                    && (!u.isPupil || is(p, "id", String.valueOf(u.userID)))));
            body.addProperty("classPresencesAllowed", u.isTeacher);
            return ok(body);
        });
        signedIn.put("GET /LVS/Pupil/*", (r, u) -> {
            JsonObject p = byId(state.platform(u.platform).lvsPupils, "id", segment(r, 3));
            return p == null ? error(404, "no such pupil") : ok(p);
        });
        signedIn.put("GET /LVS/Categorytree", (r, u) -> byId(state.platform(u.platform).lvsPupils, "id", r.query.get("pupilID")) == null
                ? error(404, "no such pupil") : ok(array(state.platform(u.platform).lvsCategories, o -> true)));
        // a category's subcategories and the pupil's items in it; the app names the category schoolyearID (none: the top)
        signedIn.put("GET /LVS/CategoryAndItem", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            String category = r.query.getOrDefault("schoolyearID", "0");
            JsonObject body = new JsonObject();
            body.add("category", array(p.lvsCategories, c -> is(c, "parentID", category)));
            body.add("item", array(p.lvsItems, i -> is(i, "pupilID", r.query.get("pupilID")) && is(i, "catID", category)));
            return ok(body);
        });
        // class notes about pupils (Item shape, with "classID"; sortID names the class)
        signedIn.put("GET /LVS/Pupilclassnote", (r, u) -> ok(array(state.platform(u.platform).lvsClassNotes, n -> is(n, "classID", r.query.get("sortID")))));
        // a class's notes (periodID names the class), or a pupil's items of a category (schoolyearID names the pupil)
        signedIn.put("GET /LVS/Item", (r, u) -> r.query.containsKey("periodID")
                ? ok(array(state.platform(u.platform).lvsClassNotes, n -> is(n, "classID", r.query.get("periodID"))))
                : ok(array(state.platform(u.platform).lvsItems, i -> is(i, "pupilID", r.query.get("schoolyearID")) && is(i, "catID", r.query.get("catID")))));
        signedIn.put("GET /LVS/Item/*", (r, u) -> {
            JsonObject item = item(state.platform(u.platform), segment(r, 3));
            return item == null ? error(404, "no such item") : ok(item);
        });
        // the dashboard's pupil notes: the items the user may see (a pupil: their own), newest first
        signedIn.put("/LVS/Rpc/request#getPupilNotes", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            List<JsonObject> items = new ArrayList<>(p.lvsItems);
            items.removeIf(i -> u.isPupil && !is(i, "pupilID", String.valueOf(u.userID)));
            items.sort((a, b) -> String.valueOf(str(b, "date_created")).compareTo(String.valueOf(str(a, "date_created"))));
            JsonArray notes = new JsonArray();
            for (JsonObject i : items) {
                JsonObject note = renamed(i, "catID", "catID", "itemID", "id", "title", "name", "date_created", "date_created");
                note.add("catname", byId(p.lvsCategories, "id", str(i, "catID")).get("name"));
                notes.add(note);
            }
            JsonObject body = new JsonObject();
            body.add("pupilNotes", notes);
            return ok(body);
        });
        signedIn.put("GET /LVS/Absences", (r, u) -> ok(array(state.platform(u.platform).lvsAbsences, a -> is(a, "classID", r.query.get("classID")))));
        // a pupil's career: itemID names the class, from the kinds of entry (items, absents, messages), to the school year
        signedIn.put("GET /LVS/Career", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            String kinds = r.query.getOrDefault("from", "");
            Predicate<JsonObject> asked = o -> is(o, "pupilID", r.query.get("pupilID")) && is(o, "schoolyear", r.query.get("to"));
            JsonArray results = new JsonArray();
            if (kinds.contains("items")) {
                typed(results, array(p.lvsItems, asked), "item");
            }
            if (kinds.contains("absents")) {
                typed(results, array(p.lvsAbsences, asked), "absent");
            }
            if (kinds.contains("messages")) {
                typed(results, array(p.lvsMessages, asked), "message");
            }
            JsonObject body = new JsonObject();
            body.add("schoolyears", array(p.lvsSchoolYears, o -> true));
            body.add("results", results);
            return ok(body);
        });
        // a pupil's Skore entries per school year (keyed by its label): evalPeriods, projectPeriods and reports, by the entry's type
        signedIn.put("GET /LVS/Periodsandreports", (r, u) -> {
            JsonObject body = new JsonObject();
            for (JsonObject entry : state.platform(u.platform).lvsSkore) {
                if (is(entry, "pupilID", r.query.get("pupilID"))) {
                    String label = str(entry, "schoolyear");
                    if (!body.has(label)) {
                        JsonObject year = new JsonObject();
                        year.add("evalPeriods", new JsonArray());
                        year.add("projectPeriods", new JsonArray());
                        year.add("reports", new JsonArray());
                        body.add(label, year);
                    }
                    body.getAsJsonObject(label).getAsJsonArray(str(entry, "type") + "s").add(entry);
                }
            }
            return ok(body);
        });
        // a class's absences of one month (date, yyyy-MM-dd, in that month; none: the latest), per pupil and day
        signedIn.put("GET /LVS/Classpresences/mobile", (r, u) -> {
            TreeMap<String, List<JsonObject>> months = new TreeMap<>();
            for (JsonObject a : state.platform(u.platform).lvsAbsences) {
                if (is(a, "classID", r.query.get("periodID"))) {
                    months.computeIfAbsent(a.get("date").getAsString().substring(0, 7), m -> new ArrayList<>()).add(a);
                }
            }
            String shown = r.query.containsKey("date") ? r.query.get("date").substring(0, 7) : months.isEmpty() ? "" : months.lastKey();
            JsonArray monthList = new JsonArray();
            for (String m : months.descendingKeySet()) {
                JsonObject month = new JsonObject();
                month.addProperty("name", YearMonth.parse(m).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
                month.addProperty("date", m + "-01");
                month.addProperty("current", m.equals(shown));
                monthList.add(month);
            }
            Map<String, JsonObject> rows = new TreeMap<>();
            for (JsonObject a : months.getOrDefault(shown, List.of())) {
                JsonObject row = rows.computeIfAbsent(a.get("date").getAsString() + a.get("info").getAsString(), k -> {
                    JsonObject o = renamed(a, "date", "date", "pupil", "info");
                    o.add("presences", new JsonArray());
                    return o;
                });
                row.getAsJsonArray("presences").add(renamed(a, "code", "code", "codeDescr", "description", "partOfDay", "pod", "codeColor", "color"));
            }
            JsonObject body = new JsonObject();
            body.add("presencePupils", array(new ArrayList<>(rows.values()), o -> true));
            body.add("months", monthList);
            return ok(body);
        });
        // search: the classes and pupils whose name holds the query
        signedIn.put("GET /LVS/Spotlight", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            String query = r.query.getOrDefault("query", "").toLowerCase();
            JsonArray classes = new JsonArray();
            for (JsonObject c : p.lvsClasses) {
                if (c.get("name").getAsString().toLowerCase().contains(query)) {
                    JsonObject found = renamed(c, "classID", "id", "groupID", "id", "name", "name", "className", "name",
                            "foundName", "name", "isFollowing", "isFollowing");
                    classes.add(found);
                }
            }
            JsonArray pupils = new JsonArray();
            for (JsonObject pupil : p.lvsPupils) {
                if (pupil.get("fullname").getAsString().toLowerCase().contains(query)) {
                    JsonObject found = renamed(pupil, "userID", "id", "classID", "classID", "name", "name", "surname", "surname",
                            "foundName", "fullname", "avatarUrl", "avatarUrl", "isFollowing", "isFollowing");
                    found.add("className", pupil.getAsJsonObject("classinfo").get("name"));
                    pupils.add(found);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("search", r.query.get("query"));
            body.add("classes", classes);
            body.add("pupils", pupils);
            return ok(body);
        });
        // watch=1 follows the pupil, class, category, item or class note; 0 stops following it
        signedIn.put("POST /LVS/Watch", (r, u) -> {
            Map<String, String> form = r.form();
            SchoolState.Platform p = state.platform(u.platform);
            String id = form.get("itemID");
            JsonObject watched = switch (String.valueOf(form.get("type"))) {
                case "pupil" -> byId(p.lvsPupils, "id", id);
                case "class" -> byId(p.lvsClasses, "id", id);
                case "cat" -> byId(p.lvsCategories, "id", id);
                case "item", "classnote" -> item(p, id);
                default -> null;
            };
            if (watched == null) {
                return error(404, "nothing to watch with id " + id);
            }
            watched.addProperty("isFollowing", "1".equals(form.get("watch")));
            return ok(new JsonObject());
        });
    }

    /** A pupil's item or a class note by its id. */
    private static JsonObject item(SchoolState.Platform p, String id) {
        JsonObject item = byId(p.lvsItems, "id", id);
        return item != null ? item : byId(p.lvsClassNotes, "id", id);
    }

    /** A new object with from's fields under other names: pairs of (name, from's field). */
    private static JsonObject renamed(JsonObject from, String... namesAndFields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndFields.length; i += 2) {
            o.add(namesAndFields[i], from.get(namesAndFields[i + 1]));
        }
        return o;
    }

    /** Adds copies of the entries to results, each with the career entry's "type". */
    private static void typed(JsonArray results, JsonArray entries, String type) {
        entries.forEach(e -> {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("type", type);
            results.add(entry);
        });
    }

    private static boolean is(JsonObject o, String field, String value) {
        return value != null && value.equals(str(o, field));
    }

    private static JsonObject byId(List<JsonObject> list, String field, String id) {
        for (JsonObject o : list) {
            if (is(o, field, id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> list, Predicate<JsonObject> keep) {
        JsonArray a = new JsonArray();
        list.stream().filter(keep).forEach(a::add);
        return a;
    }
}
