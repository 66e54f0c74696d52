// Part of the school platform stand-in: presence registration (REST, presence/api/v1/...). A teacher registers a
// code (present, absent, ...; a code may have aliases) for each pupil of a class per lesson hour of a day; the
// hours are the platform's lesson hours, numbered from 1. Registrations are kept per pupil, day and hour.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.BiFunction;

import static schoolserver.DeskJson.body;
import static schoolserver.DeskJson.error;
import static schoolserver.DeskJson.ok;
import static schoolserver.DeskJson.segment;
import static schoolserver.DeskJson.str;

final class PresenceRoutes {
    private PresenceRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("GET /presence/api/v1/classes/", (r, u) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("usesMyClasses", true);
            JsonArray classes = new JsonArray();
            for (JsonObject c : state.platform(u.platform).presenceClasses) {
                classes.add(presenceClass(c));
            }
            answer.add("classes", classes);
            return ok(answer);
        });
        // {classID (-1: the teacher's first class), date, hourID, partOfDay, filters}
        routes.put("POST /presence/api/v1/pupils/", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            JsonObject request = body(r);
            JsonObject clazz = null;
            for (JsonObject c : p.presenceClasses) {
                String id = str(request, "classID");
                if (id == null || id.equals("-1") ? clazz == null : c.get("groupID").getAsString().equals(id)) {
                    clazz = c;
                }
            }
            if (clazz == null) {
                return error(404, "no such class");
            }
            String date = str(request, "date") != null ? str(request, "date") : today();
            int hourID = str(request, "hourID") != null ? request.get("hourID").getAsInt() : currentHour(p);
            JsonObject status = new JsonObject();
            status.addProperty("errors", false);
            status.add("errorMsg", new JsonArray());
            status.add("activeClass", presenceClass(clazz));
            status.addProperty("date", date);
            status.addProperty("hourID", hourID);
            status.addProperty("hourDescription", p.hours.get(hourID - 1).get("title").getAsString());
            JsonArray pupils = new JsonArray();
            JsonObject last = null;
            for (JsonElement id : clazz.getAsJsonArray("pupils")) {
                SchoolState.User pupil = state.user(u.platform, id.getAsLong());
                JsonObject registration = registration(p, pupil.userID, date, hourID);
                last = registration != null && (last == null || registration.get("at").getAsString().compareTo(last.get("at").getAsString()) > 0) ? registration : last;
                JsonObject row = new JsonObject();
                row.addProperty("userID", pupil.userID);
                row.addProperty("name", pupil.name);
                row.addProperty("nameBIN", pupil.name);
                row.add("code", registration == null ? unregistered() : pupilCode(p, registration));
                row.addProperty("avatarUrl", pupil.avatarUrl);
                pupils.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("status", status);
            answer.add("pupils", pupils);
            answer.add("codes", codes(p));
            if (last != null) {
                JsonObject history = new JsonObject();
                history.add("author", last.get("author"));
                history.add("date", last.get("at"));
                history.addProperty("savedAll", true);
                answer.add("history", history);
            }
            return ok(answer);
        });
        // {date, hourID, partOfDay, pupils: [{pupilID, codeID, aliasID, motivation}]}
        routes.put("POST /presence/api/v1/pupils/save", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            JsonObject request = body(r);
            JsonObject answer = new JsonObject();
            JsonArray errors = new JsonArray();
            if (str(request, "hourID") == null && str(request, "partOfDay") == null) {
                errors.add(formattedError("Choose an hour or a part of the day.", new JsonArray()));
            }
            JsonArray unknown = new JsonArray();
            for (JsonElement e : request.getAsJsonArray("pupils")) {
                JsonObject pupil = e.getAsJsonObject();
                if (code(p, pupil.get("codeID").getAsInt()) == null) {
                    unknown.add(state.user(u.platform, pupil.get("pupilID").getAsLong()).name);
                }
            }
            if (unknown.size() > 0) {
                errors.add(formattedError("Unknown code for:", unknown));
            }
            if (errors.size() == 0) {
                String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                for (JsonElement e : request.getAsJsonArray("pupils")) {
                    JsonObject pupil = e.getAsJsonObject();
                    int hourID = str(request, "hourID") != null ? request.get("hourID").getAsInt() : 0;
                    p.presences.removeIf(old -> old.get("pupilID").getAsLong() == pupil.get("pupilID").getAsLong()
                            && old.get("date").getAsString().equals(str(request, "date")) && old.get("hourID").getAsInt() == hourID);
                    JsonObject registration = pupil.deepCopy();
                    registration.add("date", request.get("date"));
                    registration.addProperty("hourID", hourID);
                    registration.addProperty("author", u.name);
                    registration.addProperty("at", at);
                    p.presences.add(registration);
                }
            }
            answer.addProperty("status", errors.size() == 0);
            answer.add("formattedErrors", errors);
            return ok(answer);
        });
        routes.put("GET /presence/api/v1/filters/*", (r, u) -> {
            JsonObject answer = new JsonObject();
            answer.add("filters", new JsonArray());
            answer.addProperty("isSaved", 0);
            return ok(answer);
        });
        routes.put("POST /presence/api/v1/filters/*", (r, u) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("check", 1);
            answer.addProperty("message", "");
            return ok(answer);
        });
        routes.put("GET /presence/api/v1/codes/*", (r, u) -> ok(DeskJson.GSON.toJsonTree(state.platform(u.platform).presenceCodes)));
        // ?from&to: the school's hours (no free days are seeded)
        routes.put("GET /presence/api/v1/free-days/*", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            JsonObject answer = new JsonObject();
            JsonArray ampm = new JsonArray();
            ampm.add("am");
            ampm.add("pm");
            answer.add("ampm", ampm);
            answer.add("freedays", new JsonArray());
            JsonArray hours = new JsonArray();
            for (int i = 0; i < p.hours.size(); i++) {
                JsonObject h = p.hours.get(i);
                JsonObject hour = new JsonObject();
                hour.addProperty("ampm", h.get("start").getAsString().compareTo("12:00") < 0 ? "am" : "pm");
                hour.add("startHour", h.get("start"));
                hour.add("endHour", h.get("end"));
                hour.addProperty("hourID", i + 1);
                hour.addProperty("shortdesc", i + 1);
                hour.add("title", h.get("title"));
                hour.add("schoolYearReference", DeskJson.GSON.toJsonTree(p.schoolYearStart));
                hour.addProperty("useInMod", 1);
                hours.add(hour);
            }
            answer.add("hours", hours);
            return ok(answer);
        });
        // ?hourID&partOfDay: the codes, and the code registered for the pupil today at that hour
        routes.put("GET /presence/api/v1/scan/codes/*", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            String hour = r.query.get("hourID");
            JsonObject registration = registration(p, Long.parseLong(segment(r, 6)), today(),
                    hour == null || hour.isEmpty() ? currentHour(p) : Integer.parseInt(hour));
            JsonObject selected = new JsonObject();
            selected.addProperty("codeID", registration == null ? 0 : registration.get("codeID").getAsInt());
            boolean alias = registration != null && str(registration, "aliasID") != null;
            selected.addProperty("aliasID", alias ? registration.get("aliasID").getAsInt() : 0);
            selected.addProperty("isAlias", alias);
            selected.addProperty("motivation", registration == null || str(registration, "motivation") == null ? "" : str(registration, "motivation"));
            JsonObject answer = new JsonObject();
            answer.add("codes", DeskJson.GSON.toJsonTree(p.presenceCodes));
            answer.addProperty("lvsAccess", u.isTeacher);
            answer.add("selectedCode", selected);
            return ok(answer);
        });
    }

    /** The lesson hour (numbered from 1) the clock is in now; the first hour outside them. */
    static int currentHour(SchoolState.Platform p) {
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        for (int i = 0; i < p.hours.size(); i++) {
            if (time.compareTo(p.hours.get(i).get("start").getAsString()) >= 0 && time.compareTo(p.hours.get(i).get("end").getAsString()) < 0) {
                return i + 1;
            }
        }
        return 1;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JsonObject presenceClass(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.remove("pupils");
        return copy;
    }

    private static JsonObject registration(SchoolState.Platform p, long pupilID, String date, int hourID) {
        for (JsonObject reg : p.presences) {
            if (reg.get("pupilID").getAsLong() == pupilID && reg.get("date").getAsString().equals(date) && reg.get("hourID").getAsInt() == hourID) {
                return reg;
            }
        }
        return null;
    }

    private static JsonObject code(SchoolState.Platform p, int codeID) {
        for (JsonObject c : p.presenceCodes) {
            if (c.get("codeID").getAsInt() == codeID) {
                return c;
            }
        }
        return null;
    }

    /** The codes as pupil codes: each code, then its aliases (an alias's codeID is its aliasID). */
    private static JsonArray codes(SchoolState.Platform p) {
        JsonArray list = new JsonArray();
        for (JsonObject c : p.presenceCodes) {
            JsonObject main = mainCode(c);
            list.add(main);
            for (JsonElement a : c.getAsJsonArray("alias")) {
                list.add(aliasCode(main, a.getAsJsonObject()));
            }
        }
        return list;
    }

    private static JsonObject mainCode(JsonObject c) {
        JsonObject code = new JsonObject();
        code.add("codeID", c.get("codeID"));
        code.add("code", c.get("code"));
        code.add("name", c.get("name"));
        code.add("color", c.get("color"));
        code.add("icon", c.get("icon"));
        code.addProperty("isAlias", false);
        code.addProperty("saved", false);
        return code;
    }

    private static JsonObject aliasCode(JsonObject main, JsonObject alias) {
        JsonObject code = main.deepCopy();
        code.add("codeID", alias.get("aliasID"));
        code.add("aliasID", alias.get("aliasID"));
        code.add("code", alias.get("code"));
        code.add("name", alias.get("name"));
        code.addProperty("isAlias", true);
        code.add("parentCode", main);
        return code;
    }

    /** A registered pupil's code, saved. */
    private static JsonObject pupilCode(SchoolState.Platform p, JsonObject registration) {
        JsonObject c = code(p, registration.get("codeID").getAsInt());
        JsonObject code = mainCode(c);
        if (str(registration, "aliasID") != null) {
            for (JsonElement a : c.getAsJsonArray("alias")) {
                if (a.getAsJsonObject().get("aliasID").getAsInt() == registration.get("aliasID").getAsInt()) {
                    code = aliasCode(code, a.getAsJsonObject());
                }
            }
        }
        code.add("motivation", registration.get("motivation"));
        code.addProperty("saved", true);
        return code;
    }

    private static JsonObject unregistered() {
        JsonObject code = new JsonObject();
        code.addProperty("codeID", 0);
        code.addProperty("code", "-");
        code.addProperty("name", "Not registered");
        code.addProperty("color", "grey");
        code.addProperty("isAlias", false);
        code.addProperty("saved", false);
        return code;
    }

    private static JsonObject formattedError(String message, JsonArray items) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.add("items", items);
        return e;
    }
}
