// Part of the school platform stand-in: Skore, the pupil's grades RPC (/Grades/Service/request?method=m, `params`
// a JSON array of positional arguments): the first period to open and the permissions, the school year's periods,
// the report cards with their download addresses and files, and a period's courses with their grades.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

final class GradesRoutes {
    private static final String RPC = "/Grades/Service/request#";

    private GradesRoutes() {
    }

    static void add(SchoolState state, Map<String, BiFunction<Request, SchoolState.User, Response>> signedIn) {
        signedIn.put(RPC + "getInitialPeriod", (r, u) -> {
            JsonArray initial = owned(state.platform(u.platform).skoreInitial, u.userID);
            return initial.size() == 0 ? json(404, error("no grades")) : json(200, initial.get(0));
        });
        // The dashboard's recent grades: {evals: [...]}
        signedIn.put("/Grades/Rpc/request#getRecentResults", (r, u) -> {
            JsonObject recent = new JsonObject();
            recent.add("evals", owned(state.platform(u.platform).skoreRecent, u.userID));
            return json(200, recent);
        });
        signedIn.put(RPC + "periods", (r, u) -> json(200, owned(state.platform(u.platform).skorePeriods, u.userID)));
        signedIn.put(RPC + "reports", (r, u) -> json(200, owned(state.platform(u.platform).skoreReports, u.userID)));
        // [reportID, classID, pupilID]: a pupil id of 0 is the signed-in pupil, another a pupil in LVS
        signedIn.put(RPC + "getDownloadUrl", (r, u) -> {
            JsonArray p = params(r);
            for (JsonObject report : reports(state, u, p.get(2).getAsLong())) {
                if (report.get("id").getAsInt() == p.get(0).getAsInt() && report.get("skoreClassID").getAsInt() == p.get(1).getAsInt()) {
                    JsonObject url = new JsonObject();
                    url.addProperty("downloadUrl", "https://" + r.host + "/files/skore/" + p.get(2).getAsLong() + "/" + report.get("id").getAsString() + ".pdf");
                    return json(200, url);
                }
            }
            return json(404, error("no such report"));
        });
        // /files/skore/<pupilID>/<reportID>.pdf
        signedIn.put("GET /files/skore/*/*", (r, u) -> {
            String[] path = r.path.split("/");
            String id = path[4].replace(".pdf", "");
            for (JsonObject report : reports(state, u, Long.parseLong(path[3]))) {
                if (report.get("id").getAsString().equals(id)) {
                    // The body is a bare PDF header and end marker around a comment line that
                    // holds the report's name, with no pages, unlike the real service, which
                    // returns the rendered report card.
                    return new Response(200, "application/pdf", "%PDF-1.4\n% " + report.get("name").getAsString() + "\n%%EOF\n");
                }
            }
            return json(404, error("no such report"));
        });
        // [userID, periodID, classID]: the courses of one period with a pupil's grades (the pupil's own, or any pupil's for a teacher)
        signedIn.put(RPC + "evaluationGrades", (r, u) -> {
            JsonArray p = params(r);
            JsonArray courses = new JsonArray();
            for (JsonObject course : list(owned(state.platform(u.platform).skoreCourses, p.get(0).getAsLong()))) {
                if (course.get("periodID").getAsInt() == p.get(1).getAsInt() && course.get("classID").getAsInt() == p.get(2).getAsInt()
                        && (p.get(0).getAsLong() == u.userID || u.isTeacher)) {
                    courses.add(course);
                }
            }
            return json(200, courses);
        });
    }

    /** A pupil id of 0: the signed-in user's report cards; another: that pupil's reports among its Skore entries in LVS. */
    private static List<JsonObject> reports(SchoolState state, SchoolState.User u, long pupilID) {
        if (pupilID == 0) {
            return list(owned(state.platform(u.platform).skoreReports, u.userID));
        }
        List<JsonObject> reports = new java.util.ArrayList<>();
        for (JsonObject entry : state.platform(u.platform).lvsSkore) {
            if (entry.get("pupilID").getAsLong() == pupilID && entry.get("type").getAsString().equals("report")) {
                reports.add(entry);
            }
        }
        return reports;
    }

    private static JsonArray owned(List<JsonObject> all, long userID) {
        JsonArray mine = new JsonArray();
        for (JsonObject o : all) {
            if (o.get("owner").getAsLong() == userID) {
                mine.add(o);
            }
        }
        return mine;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new java.util.ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonArray params(Request r) {
        return JsonParser.parseString(r.form().getOrDefault("params", "[]")).getAsJsonArray();
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static Response json(int status, Object body) {
        return Response.json(status, new Gson().toJson(body));
    }
}
