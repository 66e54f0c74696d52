// Part of the school platform stand-in: the agenda's assignments (RPC /Agenda/Rpc/request?method=m): saving and
// changing one (it lands on its end lesson moment), the month view's days with tasks or tests, the coming tasks
// and tests by day and course, and the work load of classes.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

import static schoolserver.PlannerRoutes.ok;
import static schoolserver.PlannerRoutes.params;
import static schoolserver.PlannerRoutes.str;

final class AgendaRoutes {
    private AgendaRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        // [{description, atID, endMomentID, endMomentTS, students, startMomentID, classID}]
        routes.put("/Agenda/Rpc/request#saveAssignmentNative", (r, u) -> {
            JsonObject args = params(r).getAsJsonArray().get(0).getAsJsonObject();
            JsonObject moment = moment(state, u, str(args, "endMomentID"));
            JsonObject type = assignmentType(state, u, str(args, "atID"));
            if (moment == null || type == null || str(args, "description") == null || str(args, "description").isBlank()) {
                return ok(saved(false, null, "a description, a known type and end moment are required"));
            }
            JsonObject assignment = new JsonObject();
            long id = state.nextId();
            assignment.addProperty("assignmentID", id);
            assignment.add("startMomentID", args.get("startMomentID"));
            assignment.add("classID", args.get("classID"));
            fill(assignment, args, moment, type, moment(state, u, str(assignment, "startMomentID")));
            moment.getAsJsonArray("assignments").add(assignment);
            return ok(saved(true, id, null));
        });
        // [assignmentID, {description, atID, endMomentID, endMomentTS, students}]
        routes.put("/Agenda/Rpc/request#updateAssignmentNative", (r, u) -> {
            JsonArray args = params(r).getAsJsonArray();
            JsonObject changes = args.get(1).getAsJsonObject();
            for (JsonObject item : state.platform(u.platform).agenda) {
                JsonArray assignments = item.getAsJsonArray("assignments");
                for (int i = 0; i < assignments.size(); i++) {
                    JsonObject assignment = assignments.get(i).getAsJsonObject();
                    if (assignment.get("assignmentID").getAsString().equals(args.get(0).getAsString())) {
                        JsonObject moment = moment(state, u, str(changes, "endMomentID"));
                        JsonObject type = assignmentType(state, u, str(changes, "atID"));
                        if (moment == null || type == null) {
                            return ok(saved(false, null, "a known type and end moment are required"));
                        }
                        fill(assignment, changes, moment, type, moment(state, u, str(assignment, "startMomentID")));
                        assignments.remove(i);
                        moment.getAsJsonArray("assignments").add(assignment);
                        return ok(saved(true, assignment.get("assignmentID").getAsLong(), null));
                    }
                }
            }
            return ok(saved(false, null, "no such assignment"));
        });
        // [{date}]: the days of that month with assignments due, typed task, test or mixed
        routes.put("/Agenda/Rpc/request#month", (r, u) -> {
            String month = PlannerRoutes.day(str(params(r).getAsJsonArray().get(0).getAsJsonObject(), "date")).substring(0, 7);
            Map<String, String> days = new TreeMap<>();
            for (JsonObject item : state.platform(u.platform).agenda) {
                String date = item.get("date").getAsString();
                for (JsonElement a : date.startsWith(month) ? item.getAsJsonArray("assignments") : new JsonArray()) {
                    String type = a.getAsJsonObject().get("type").getAsString().equals("test") ? "test" : "task";
                    days.merge(date, type, (old, add) -> old.equals(add) ? old : "mixed");
                }
            }
            JsonArray list = new JsonArray();
            days.forEach((date, type) -> {
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.addProperty("type", type);
                list.add(day);
            });
            return ok(list);
        });
        // [{}]: the assignments due from today on, by day and then by course
        routes.put("/Agenda/Rpc/request#futureTasks", (r, u) -> {
            Map<String, Map<String, JsonArray>> byDay = new TreeMap<>();
            String today = LocalDate.now().toString();
            for (JsonObject item : state.platform(u.platform).agenda) {
                String date = item.get("date").getAsString();
                for (JsonElement a : date.compareTo(today) >= 0 ? item.getAsJsonArray("assignments") : new JsonArray()) {
                    JsonObject task = new JsonObject();
                    task.addProperty("date", date);
                    task.add("label", a.getAsJsonObject().get("atdesc"));
                    task.add("description", a.getAsJsonObject().get("description"));
                    task.add("type", a.getAsJsonObject().get("type"));
                    task.add("assignmentId", a.getAsJsonObject().get("assignmentID"));
                    byDay.computeIfAbsent(date, d -> new TreeMap<>())
                            .computeIfAbsent(item.get("courses").getAsString(), c -> new JsonArray()).add(task);
                }
            }
            JsonArray days = new JsonArray();
            byDay.forEach((date, courses) -> {
                JsonArray courseList = new JsonArray();
                courses.forEach((title, tasks) -> {
                    JsonObject items = new JsonObject();
                    items.add("tasks", tasks);
                    JsonObject course = new JsonObject();
                    course.addProperty("courseTitle", title);
                    course.add("items", items);
                    courseList.add(course);
                });
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.add("courses", courseList);
                days.add(day);
            });
            JsonObject result = new JsonObject();
            result.add("days", days);
            return ok(result);
        });
        // [periodId, [classIds]]: per day, the assignments due for those classes
        routes.put("/Agenda/Rpc/request#getAssignmentWeight", (r, u) -> {
            JsonArray classIds = params(r).getAsJsonArray().get(1).getAsJsonArray();
            JsonObject weight = new JsonObject();
            for (JsonObject item : state.platform(u.platform).agenda) {
                for (JsonElement a : item.getAsJsonArray("assignments")) {
                    if (classIds.contains(a.getAsJsonObject().get("classID"))) {
                        JsonObject load = new JsonObject();
                        load.add("klas", a.getAsJsonObject().get("klas"));
                        load.add("type", a.getAsJsonObject().get("type"));
                        load.add("description", a.getAsJsonObject().get("description"));
                        if (!weight.has(item.get("date").getAsString())) {
                            weight.add(item.get("date").getAsString(), new JsonArray());
                        }
                        weight.getAsJsonArray(item.get("date").getAsString()).add(load);
                    }
                }
            }
            return ok(weight);
        });
    }

    /** The agenda item holding the lesson moment with that id. */
    private static JsonObject moment(SchoolState state, SchoolState.User u, String momentId) {
        for (JsonObject item : state.platform(u.platform).agenda) {
            for (JsonElement clazz : item.getAsJsonArray("klassen")) {
                if (clazz.getAsJsonObject().get("momentID").getAsString().equals(momentId)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static JsonObject assignmentType(SchoolState state, SchoolState.User u, String atId) {
        for (JsonObject type : state.platform(u.platform).agendaAssignmentTypes) {
            if (type.get("id").getAsString().equals(atId)) {
                return type;
            }
        }
        return null;
    }

    /** moment: the item of the end moment (the lesson it is due in); start: the item of the start moment, or null. */
    private static void fill(JsonObject assignment, JsonObject args, JsonObject moment, JsonObject type, JsonObject start) {
        assignment.add("description", args.get("description"));
        assignment.add("atID", type.get("id"));
        assignment.add("type", type.get("type"));
        assignment.add("atdesc", type.get("description"));
        assignment.add("endMomentID", args.get("endMomentID"));
        assignment.add("endMomentTS", args.get("endMomentTS"));
        assignment.add("klas", moment.get("classes"));
        assignment.add("course", moment.get("courses"));
        assignment.add("classroom", moment.get("classrooms"));
        // "given on": the day of the lesson it was given in
        if (start != null) {
            assignment.add("startDate", start.get("date"));
        }
        assignment.add("startHour", moment.get("startHour"));
        assignment.add("agendaItemId", moment.get("id"));
        // the lesson it is due in, as the app's own new assignment names its deadline
        assignment.add("deadlineText", moment.get("activeDateHour"));
        if (!assignment.has("classID") || assignment.get("classID").isJsonNull()) {
            assignment.add("classID", moment.getAsJsonArray("klassen").get(0).getAsJsonObject().get("classID"));
        }
    }

    private static JsonObject saved(boolean success, Long id, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("assignmentID", id);
        result.addProperty("msg", msg);
        return result;
    }
}
