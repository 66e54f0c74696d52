// Part of the school platform stand-in: my teachers (Studentcard RPC listmyteachers): the pupil's class mentors
// and teachers with the courses they teach, from the user's seeded lists and the platform's users.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.BiFunction;

import static schoolserver.DeskJson.ok;

final class MyTeachersRoutes {
    private MyTeachersRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("/Studentcard/Rpc/request#listmyteachers", (r, u) -> {
            JsonArray mentors = new JsonArray();
            for (long id : u.classMentors) {
                mentors.add(person(state.user(u.platform, id)));
            }
            JsonArray teachers = new JsonArray();
            for (JsonObject t : u.myTeachers) {
                JsonObject teacher = new JsonObject();
                teacher.add("teacher", person(state.user(u.platform, t.get("teacher").getAsLong())));
                teacher.add("courses", t.get("courses"));
                teachers.add(teacher);
            }
            JsonObject answer = new JsonObject();
            answer.add("classMentors", mentors);
            answer.add("teachers", teachers);
            return ok(answer);
        });
    }

    private static JsonObject person(SchoolState.User t) {
        JsonObject person = new JsonObject();
        person.addProperty("name", t.name);
        String[] parts = t.name.split(" ", 2);
        person.addProperty("nameReverse", parts.length > 1 ? parts[1] + " " + parts[0] : t.name);
        person.addProperty("userIdentifier", DeskJson.identifier(t));
        person.addProperty("userPictureUrl", t.avatarUrl);
        return person;
    }
}
