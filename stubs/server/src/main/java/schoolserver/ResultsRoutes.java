// Part of the school platform stand-in: the pupil's results beyond the REST lists in Routes: the report files
// the download addresses point at, and the curricula (leerplannen) a project result's goals are looked up in.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

final class ResultsRoutes {
    private ResultsRoutes() {
    }

    static void add(SchoolState state, Map<String, BiFunction<Request, SchoolState.User, Response>> signedIn) {
        // The file behind a report's download address (reports/{id}/download answers /files/reports/{id}.pdf)
        signedIn.put("GET /files/reports/*", (r, u) -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".pdf", "");
            for (JsonObject report : state.platform(u.platform).reports) {
                if (report.get("owner").getAsLong() == u.userID && report.get("id").getAsString().equals(id)
                        && !report.has("inCalculation")) {
                    Response file = new Response(200, "application/pdf", "%PDF-1.4\n% " + report.get("name").getAsString() + "\n%%EOF\n");
                    file.headers.put("Content-Disposition", "attachment; filename=\"" + id + ".pdf\"");
                    return file;
                }
            }
            return Response.json(404, "{\"error\":\"no such report\"}");
        });

        // Curricula by the goals selected in them: body {selection: [{leerplanId, goalId}], isView}
        signedIn.put("POST /goal/selector/api/v1/leerplannen/*/*", (r, u) -> {
            Set<String> goals = new HashSet<>();
            for (JsonElement s : JsonParser.parseString(r.bodyText()).getAsJsonObject().getAsJsonArray("selection")) {
                goals.add(s.getAsJsonObject().get("leerplanId").getAsString() + "/" + s.getAsJsonObject().get("goalId").getAsString());
            }
            JsonArray found = new JsonArray();
            for (JsonObject structure : state.platform(u.platform).leerplanStructures) {
                if (holdsGoal(structure.get("id").getAsString(), structure.getAsJsonArray("children"), goals)) {
                    found.add(structure);
                }
            }
            return Response.json(200, new Gson().toJson(found));
        });
    }

    private static boolean holdsGoal(String leerplanId, JsonArray levels, Set<String> goals) {
        for (JsonElement level : levels) {
            JsonObject l = level.getAsJsonObject();
            if (goals.contains(leerplanId + "/" + l.get("id").getAsString()) || holdsGoal(leerplanId, l.getAsJsonArray("children"), goals)) {
                return true;
            }
        }
        return false;
    }
}
