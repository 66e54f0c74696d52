// Part of the school platform stand-in: student support (REST, studentsupport/api/v1/): the school's support
// links (seeded), of which the visible ones are listed.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.BiFunction;

import static schoolserver.DeskJson.ok;

final class StudentSupportRoutes {
    private StudentSupportRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("GET /studentsupport/api/v1/", (r, u) -> {
            JsonArray visible = new JsonArray();
            for (JsonObject link : state.platform(u.platform).studentSupports) {
                if (link.get("isVisible").getAsBoolean()) {
                    visible.add(link);
                }
            }
            return ok(visible);
        });
    }
}
