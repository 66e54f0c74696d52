// Part of the school platform stand-in: the teacher's gradebook (RPC /Gradebook/Rpc/request?method=m, params a
// JSON array of positional arguments). A gradebook context {modelID, groupID, classID?} names a class, or a whole
// group when classID is missing; its classes come from the teacher's navigation, its pupils and courses from
// those classes. Evaluations belong to a course and a period, grades to an evaluation (refID) and a pupil; a formula
// column's grades are worked out from the columns its formula names. Saving a grade, an evaluation, a report comment
// or a project changes the state. Projects hang under templates.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import static schoolserver.PlannerRoutes.str;

final class GradebookRoutes {
    private static final String RPC = "/Gradebook/Rpc/request#";
    private static final Gson GSON = new Gson();

    private GradebookRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        // [userID]: the teacher's models, each with its groups and their classes and courses
        routes.put(RPC + "getNavigation", (r, u) -> ok(owned(state.platform(u.platform).gradebookModels, u)));
        // [userID]: gradebooks other teachers shared with this one
        routes.put(RPC + "getGradebookShared", (r, u) -> ok(owned(state.platform(u.platform).gradebookShared, u)));
        // [context, courses, sharedGradebook?]
        routes.put(RPC + "getPeriods", (r, u) -> {
            JsonObject answer = new JsonObject();
            answer.add("periods", list(state.platform(u.platform).gradebookPeriods));
            answer.addProperty("activeN", 0);
            return ok(answer);
        });
        // [context, [], sharedGradebook?]
        routes.put(RPC + "getReports", (r, u) -> {
            JsonObject answer = new JsonObject();
            answer.add("reports", list(state.platform(u.platform).gradebookReports));
            answer.addProperty("activeN", 0);
            return ok(answer);
        });
        // [teacherId, [courseIds], context]: whose grades the gradebook shows and the grade info codes
        routes.put(RPC + "initGradebook", (r, u) -> {
            JsonArray args = params(r);
            JsonObject answer = new JsonObject();
            JsonArray owners = new JsonArray();
            owners.add(args.get(0));
            answer.add("owners", owners);
            JsonObject options = new JsonObject();
            for (JsonObject option : state.platform(u.platform).gradebookInfoOptions) {
                options.add(option.get("option").getAsString(), option);
            }
            answer.add("gradeInfoOptions", options);
            JsonObject handshake = args.get(2).getAsJsonObject().deepCopy();
            handshake.addProperty("teacherID", args.get(0).getAsLong());
            answer.add("contextHandshake", handshake);
            return ok(answer);
        });
        // [context, owners, [courseIds]]: the pupils of the context's classes
        routes.put(RPC + "getPupilsInContext", (r, u) -> ok(pupils(state, u, params(r).get(0).getAsJsonObject())));
        // [context, owners, periodId]
        routes.put(RPC + "getEvaluationsInContext", (r, u) -> ok(evaluationsAndGrades(state, u, params(r), null, false)));
        routes.put(RPC + "getEvaluationsAndGradesInContext", (r, u) -> ok(evaluationsAndGrades(state, u, params(r), null, true)));
        // [context, owners, periodId, evaluationId]
        routes.put(RPC + "getGradesInContext", (r, u) -> {
            JsonArray args = params(r);
            return ok(evaluationsAndGrades(state, u, args, args.get(3).getAsLong(), true));
        });
        // [[grade], teacherId, context]: a grade of a closed period is refused with 202
        routes.put(RPC + "saveGrades", (r, u) -> saveGrades(state, u, params(r)));
        // [owners, context, periodId]: a blank evaluation of that period with the context's courses and components
        routes.put(RPC + "requestNewEvaluation", (r, u) -> {
            JsonArray args = params(r);
            SchoolState.Platform p = state.platform(u.platform);
            JsonArray courses = courses(p, u, args.get(1).getAsJsonObject());
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            evaluation.addProperty("max", 10);
            evaluation.addProperty("evaltype", 1);
            evaluation.addProperty("count", 1);
            evaluation.add("periodID", args.get(2));
            if (courses.size() > 0) {
                evaluation.add("courseID", courses.get(0).getAsJsonObject().get("id"));
                evaluation.add("coursename", courses.get(0).getAsJsonObject().get("name"));
            }
            JsonObject answer = new JsonObject();
            answer.add("evaluation", evaluation);
            answer.add("courses", courses);
            answer.add("components", components(p));
            answer.add("columns", columns(p, courses));
            return ok(answer);
        });
        // [{context, evaluation, periodID, columns?}]: the evaluation keeps the period requestNewEvaluation gave it (the
        // phone editor fills the outer periodID with the teacher's id); no formula reads as an empty one. The formula
        // is kept both ways: formulaString names columns by letter (the request's columns), formula by [refID]
        routes.put(RPC + "saveNewEvaluation", (r, u) -> {
            JsonObject props = params(r).get(0).getAsJsonObject();
            JsonObject evaluation = props.getAsJsonObject("evaluation").deepCopy();
            long id = state.nextId();
            evaluation.addProperty("refID", id);
            evaluation.addProperty("owner", u.userID);
            if (!evaluation.has("formulaString")) {
                evaluation.addProperty("formulaString", "");
            }
            evaluation.addProperty("formula", formula(props.getAsJsonArray("columns"), str(evaluation, "formulaString")));
            state.platform(u.platform).gradebookEvaluations.add(evaluation);
            JsonObject answer = new JsonObject();
            answer.addProperty("state", 1);
            answer.addProperty("evaluationID", id);
            return ok(answer);
        });
        // [{context, evaluation, columns, ...}]: the evaluation's new properties; columns are the letters of its formula
        routes.put(RPC + "saveEvalProperties", (r, u) -> {
            JsonObject props = params(r).get(0).getAsJsonObject();
            JsonObject evaluation = props.getAsJsonObject("evaluation");
            JsonObject stored = evaluation(state.platform(u.platform), evaluation.get("refID").getAsLong());
            if (stored != null) {
                for (String key : evaluation.keySet()) {
                    stored.add(key, evaluation.get(key));
                }
                if (evaluation.has("formulaString")) {
                    stored.addProperty("formula", formula(props.getAsJsonArray("columns"), str(evaluation, "formulaString")));
                }
            }
            return ok(obj("saved", stored != null ? 1 : 0));
        });
        // [periodId, evaluationId, context]: the evaluation and its grades go
        routes.put(RPC + "deleteEvaluation", (r, u) -> {
            long id = params(r).get(1).getAsLong();
            SchoolState.Platform p = state.platform(u.platform);
            boolean removed = p.gradebookEvaluations.removeIf(e -> e.get("refID").getAsLong() == id);
            p.gradebookGrades.removeIf(g -> g.get("refID").getAsLong() == id);
            JsonObject answer = obj("state", removed ? 1 : 0);
            answer.add("meta", new JsonArray());
            return ok(answer);
        });
        // [evaluationId, newMax]: the highest grade given, which a lower maximum must not go under
        routes.put(RPC + "checkMax", (r, u) -> {
            JsonArray args = params(r);
            long id = args.get(0).getAsLong();
            float lowest = 0;
            for (JsonObject g : state.platform(u.platform).gradebookGrades) {
                if (g.get("refID").getAsLong() == id && g.has("grade") && !g.get("grade").isJsonNull()) {
                    lowest = Math.max(lowest, g.get("grade").getAsFloat());
                }
            }
            JsonObject answer = obj("valid", lowest <= args.get(1).getAsFloat() ? 1 : 0);
            answer.addProperty("lowestMax", lowest);
            return ok(answer);
        });
        routes.put(RPC + "checkSubEvaluations", (r, u) -> ok(obj("vinkjes", 0)));
        routes.put(RPC + "checkCumulationForCount", (r, u) -> ok(new JsonPrimitive(false)));
        routes.put(RPC + "getCumulColumns", (r, u) -> ok(new JsonArray()));
        routes.put(RPC + "connectToCumulColumns", (r, u) -> ok(new JsonPrimitive(true)));
        routes.put(RPC + "hasGrades", (r, u) -> {
            long id = params(r).get(0).getAsLong();
            boolean has = state.platform(u.platform).gradebookGrades.stream().anyMatch(g -> g.get("refID").getAsLong() == id);
            return ok(obj("hasGrades", has ? 1 : 0));
        });
        // [context, owners, reportId]: each pupil's results per course, the comments, and whether it is open
        routes.put(RPC + "getReportResultsInContext", (r, u) -> reportResults(state, u, params(r)));
        // [[{classID, pupilID, courseID, reportID, prop: info|rating, value}]]
        routes.put(RPC + "saveReportInfo", (r, u) -> {
            SchoolState.Platform p = state.platform(u.platform);
            for (JsonElement e : params(r).get(0).getAsJsonArray()) {
                JsonObject change = e.getAsJsonObject();
                JsonObject report = report(p, change.get("reportID").getAsLong());
                if (report == null || report.get("open").getAsInt() != 1) {
                    return Response.json(202, "{}");
                }
                JsonObject info = null;
                for (JsonObject i : p.gradebookReportInfos) {
                    if (same(i, change, "reportID") && same(i, change, "pupilID") && same(i, change, "courseID")) {
                        info = i;
                    }
                }
                if (info == null) {
                    info = new JsonObject();
                    for (String key : new String[]{"reportID", "pupilID", "classID", "courseID"}) {
                        info.add(key, change.get(key));
                    }
                    info.add("sourceClassID", change.get("classID"));
                    p.gradebookReportInfos.add(info);
                }
                info.add(change.get("prop").getAsString(), change.get("value"));
            }
            return ok(obj("state", 1));
        });
        // [pupilId, date]: the lesson hours of that day, each with the pupil's presence
        routes.put(RPC + "getPresenceHourBlocksByPupilAndDate", (r, u) -> ok(list(state.platform(u.platform).gradebookPresenceHours)));
        // [pupilId or pupil, date]: the pupil's presences of the school year and of that day
        routes.put(RPC + "getPresencesDetailsByPupilAndDate", (r, u) -> {
            JsonArray args = params(r);
            long pupilId = args.get(0).isJsonObject() ? args.get(0).getAsJsonObject().get("userId").getAsLong() : args.get(0).getAsLong();
            JsonObject answer = new JsonObject();
            JsonArray schoolyear = new JsonArray();
            for (JsonObject presence : state.platform(u.platform).gradebookPresences) {
                if (presence.get("pupilID").getAsLong() == pupilId) {
                    schoolyear.add(presence);
                    if (args.get(1).getAsString().startsWith(presence.get("date").getAsString())) {
                        answer.add("today", presence);
                    }
                }
            }
            answer.add("schoolyear", schoolyear);
            return ok(answer);
        });
        // [pupilId, classId, periodId, [courseIds], "evaluations"]: the pupil's grades archived in an earlier class
        routes.put(RPC + "getArchivedGrades", (r, u) -> {
            JsonArray args = params(r);
            JsonArray grades = new JsonArray();
            for (JsonObject grade : state.platform(u.platform).gradebookArchivedGrades) {
                if (grade.get("pupilID").getAsLong() == args.get(0).getAsLong() && grade.get("periodID").getAsLong() == args.get(2).getAsLong()
                        && args.get(3).getAsJsonArray().contains(grade.get("courseID"))) {
                    grades.add(grade);
                }
            }
            return ok(grades);
        });
        // [classID, courseID, filter, context, periodID, round]: the course's evaluations of the period as columns
        routes.put(RPC + "getChildColumns", (r, u) -> {
            JsonArray args = params(r);
            JsonArray columns = new JsonArray();
            for (JsonObject e : state.platform(u.platform).gradebookEvaluations) {
                if (e.get("courseID").getAsLong() == args.get(1).getAsLong() && e.get("periodID").getAsLong() == args.get(4).getAsLong()) {
                    JsonObject column = obj("id", e.get("refID").getAsLong());
                    column.add("title", e.get("title"));
                    columns.add(column);
                }
            }
            return ok(columns);
        });
        // [{id: templateId}]: the rubric text of each category and rating ("categoryId_ratingId")
        routes.put(RPC + "getRubricsMap", (r, u) -> {
            long templateId = params(r).get(0).getAsJsonObject().get("id").getAsLong();
            for (JsonObject template : state.platform(u.platform).gradebookTemplates) {
                if (template.get("id").getAsLong() == templateId && template.has("rubrics")) {
                    return ok(template.get("rubrics"));
                }
            }
            return ok(new JsonObject());
        });

        // Projects: [projectContext, template?...]
        routes.put(RPC + "getTemplateAndProjectList", (r, u) -> ok(templates(state.platform(u.platform), true)));
        routes.put(RPC + "getTemplateList", (r, u) -> ok(templates(state.platform(u.platform), false)));
        routes.put(RPC + "getProjectList", (r, u) -> {
            long templateId = params(r).get(1).getAsJsonObject().get("id").getAsLong();
            return ok(projects(state.platform(u.platform), templateId));
        });
        // [projectContext, template]
        routes.put(RPC + "getGradebookConfig", (r, u) -> ok(state.platform(u.platform).gradebookProjectConfig));
        routes.put(RPC + "getCategoriesList", (r, u) -> ok(list(state.platform(u.platform).gradebookCategories)));
        routes.put(RPC + "registerUsedFilter", (r, u) -> ok(obj("success", true)));
        // [projectContext, date?]: the pupils of the context's classes, grouped per group and class
        // [projectContext, true, date] asks for the presences too: {grouplist, presences}
        routes.put(RPC + "getPupilTree", (r, u) -> {
            JsonArray args = params(r);
            JsonArray groups = pupilTree(state, u, args.get(0).getAsJsonObject());
            if (args.size() > 1 && args.get(1).isJsonPrimitive() && args.get(1).getAsBoolean()) {
                JsonObject answer = new JsonObject();
                answer.add("grouplist", groups);
                answer.add("presences", presencesOn(state.platform(u.platform), args.get(2).getAsString()));
                return ok(answer);
            }
            return ok(groups);
        });
        // [projectContext, template, pupil]: the pupil's grade per category of each project
        routes.put(RPC + "getCategoryGradesByPupil", (r, u) -> {
            JsonArray args = params(r);
            long pupilId = args.get(2).getAsJsonObject().get("userId").getAsLong();
            JsonArray grades = new JsonArray();
            for (JsonObject g : state.platform(u.platform).gradebookProjectGrades) {
                if (g.get("pupilId").getAsLong() == pupilId) {
                    grades.add(g);
                }
            }
            return ok(grades);
        });
        // [projectContext, template, pupil]: the pupil's presence on the day of each of the template's projects
        routes.put(RPC + "getPresencesByPupil", (r, u) -> {
            JsonArray args = params(r);
            SchoolState.Platform p = state.platform(u.platform);
            long pupilId = args.get(2).getAsJsonObject().get("userId").getAsLong();
            JsonArray presences = new JsonArray();
            for (JsonElement project : projects(p, args.get(1).getAsJsonObject().get("id").getAsLong())) {
                for (JsonElement presence : presencesOn(p, project.getAsJsonObject().get("date").getAsString())) {
                    if (presence.getAsJsonObject().get("pupilID").getAsLong() == pupilId) {
                        JsonObject projectPresence = obj("projectId", project.getAsJsonObject().get("id").getAsLong());
                        projectPresence.add("presence", presence);
                        presences.add(projectPresence);
                    }
                }
            }
            return ok(presences);
        });
        // [projectContext, project, [grades]]: each grade replaces the stored one of its project, pupil and category
        routes.put(RPC + "saveCategoryGrades", (r, u) -> {
            JsonArray args = params(r);
            SchoolState.Platform p = state.platform(u.platform);
            JsonArray saved = new JsonArray();
            for (JsonElement e : args.get(2).getAsJsonArray()) {
                JsonObject grade = e.getAsJsonObject().deepCopy();
                p.gradebookProjectGrades.removeIf(g -> same(g, grade, "projectId") && same(g, grade, "pupilId") && same(g, grade, "categoryId"));
                if (!grade.has("id") || grade.get("id").isJsonNull()) {
                    grade.addProperty("id", state.nextId());
                }
                p.gradebookProjectGrades.add(grade);
                saved.add(grade);
            }
            return ok(saved);
        });
        // [projectContext, project, template]: a project without id is new
        routes.put(RPC + "saveProject", (r, u) -> {
            JsonArray args = params(r);
            SchoolState.Platform p = state.platform(u.platform);
            JsonObject project = args.get(1).getAsJsonObject().deepCopy();
            long templateId = args.get(2).getAsJsonObject().get("id").getAsLong();
            if (project.has("id") && !project.get("id").isJsonNull()) {
                long id = project.get("id").getAsLong();
                p.gradebookProjects.removeIf(pr -> pr.get("id").getAsLong() == id);
            } else {
                project.addProperty("id", state.nextId());
            }
            project.addProperty("templateId", templateId);
            p.gradebookProjects.add(project);
            return ok(obj("id", project.get("id").getAsLong()));
        });
        // [projectContext, project]
        routes.put(RPC + "removeProject", (r, u) -> {
            long id = params(r).get(1).getAsJsonObject().get("id").getAsLong();
            SchoolState.Platform p = state.platform(u.platform);
            p.gradebookProjects.removeIf(pr -> pr.get("id").getAsLong() == id);
            p.gradebookProjectGrades.removeIf(g -> g.get("projectId").getAsLong() == id);
            return ok(obj("success", true));
        });
    }

    /** The classes a context names: the one class, or every class of the group. */
    static List<JsonObject> classes(SchoolState.Platform p, SchoolState.User u, JsonObject context) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject model : p.gradebookModels) {
            if (model.get("owner").getAsLong() != u.userID || !same(model, context, "id", "modelID")) {
                continue;
            }
            for (JsonElement g : model.getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                if (!same(group, context, "id", "groupID")) {
                    continue;
                }
                for (JsonElement c : group.getAsJsonArray("classes")) {
                    if (!context.has("classID") || same(c.getAsJsonObject(), context, "id", "classID")) {
                        found.add(c.getAsJsonObject());
                    }
                }
            }
        }
        return found;
    }

    static JsonArray courses(SchoolState.Platform p, SchoolState.User u, JsonObject context) {
        JsonArray courses = new JsonArray();
        Set<Long> seen = new HashSet<>();
        for (JsonObject clazz : classes(p, u, context)) {
            for (JsonElement c : clazz.getAsJsonArray("courses")) {
                if (seen.add(c.getAsJsonObject().get("id").getAsLong())) {
                    courses.add(c);
                }
            }
        }
        return courses;
    }

    static JsonArray pupils(SchoolState state, SchoolState.User u, JsonObject context) {
        SchoolState.Platform p = state.platform(u.platform);
        Set<Long> classIds = new HashSet<>();
        for (JsonObject clazz : classes(p, u, context)) {
            classIds.add(clazz.get("id").getAsLong());
        }
        JsonArray pupils = new JsonArray();
        for (JsonObject pupil : p.gradebookPupils) {
            if (classIds.contains(pupil.get("classId").getAsLong())) {
                pupils.add(pupil);
            }
        }
        return pupils;
    }

    /**
     * The context's evaluations of the period (courses of its classes) and, with grades, their grades for the
     * context's pupils (only those of one evaluation when evaluationId is given); a formula column's grades are
     * worked out, not the ones stored.
     */
    static JsonObject evaluationsAndGrades(SchoolState state, SchoolState.User u, JsonArray args, Long evaluationId, boolean withGrades) {
        SchoolState.Platform p = state.platform(u.platform);
        JsonObject context = args.get(0).getAsJsonObject();
        long periodId = args.get(2).getAsLong();
        Set<Long> courseIds = new HashSet<>();
        for (JsonElement c : courses(p, u, context)) {
            courseIds.add(c.getAsJsonObject().get("id").getAsLong());
        }
        JsonArray evaluations = new JsonArray();
        Set<Long> refIds = new HashSet<>(); // the columns whose stored grades are sent: a formula column's are worked out
        for (JsonObject e : p.gradebookEvaluations) {
            if (e.get("periodID").getAsLong() == periodId && courseIds.contains(e.get("courseID").getAsLong())) {
                evaluations.add(e);
                if (!hasFormula(e)) {
                    refIds.add(e.get("refID").getAsLong());
                }
            }
        }
        Set<Long> pupilIds = new HashSet<>();
        JsonArray pupils = pupils(state, u, context);
        for (JsonElement pupil : pupils) {
            pupilIds.add(pupil.getAsJsonObject().get("pupilId").getAsLong());
        }
        JsonArray grades = new JsonArray();
        if (withGrades) {
            for (JsonObject g : p.gradebookGrades) {
                long ref = g.get("refID").getAsLong();
                if (refIds.contains(ref) && (evaluationId == null || evaluationId == ref) && pupilIds.contains(g.get("pupilID").getAsLong())) {
                    grades.add(g);
                }
            }
            // a formula column's grade for each pupil who has one in every column it names
            for (JsonElement e : evaluations) {
                JsonObject evaluation = e.getAsJsonObject();
                long ref = evaluation.get("refID").getAsLong();
                if (!hasFormula(evaluation) || evaluationId != null && evaluationId != ref) {
                    continue;
                }
                for (JsonElement pupil : pupils) {
                    JsonObject pp = pupil.getAsJsonObject();
                    Double value = gradeOf(p, ref, pp.get("pupilId").getAsLong(), new HashSet<>());
                    if (value == null) {
                        continue;
                    }
                    JsonObject grade = new JsonObject();
                    grade.addProperty("refID", ref);
                    grade.addProperty("evaluationID", ref);
                    grade.add("classID", pp.get("classId"));
                    grade.add("sourceClassID", pp.get("sourceClass"));
                    grade.add("pupilID", pp.get("pupilId"));
                    grade.addProperty("locked", false);
                    grade.add("max", evaluation.get("max"));
                    grade.addProperty("grade", value);
                    grade.add("info", JsonNull.INSTANCE);
                    grade.add("items", new JsonArray());
                    grade.add("rating", JsonNull.INSTANCE);
                    grades.add(grade);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("evaluations", evaluations);
        answer.add("grades", grades);
        JsonArray archive = new JsonArray();
        for (JsonObject a : p.gradebookArchive) {
            if (pupilIds.contains(a.get("pupilId").getAsLong())) {
                archive.add(a);
            }
        }
        answer.add("archive", archive);
        // each pupil's presence on the day of each evaluation
        JsonArray presence = new JsonArray();
        for (JsonElement e : evaluations) {
            for (JsonElement day : presencesOn(p, e.getAsJsonObject().get("date").getAsString())) {
                if (pupilIds.contains(day.getAsJsonObject().get("pupilID").getAsLong())) {
                    JsonObject copy = day.getAsJsonObject().deepCopy();
                    copy.add("refID", e.getAsJsonObject().get("refID"));
                    presence.add(copy);
                }
            }
        }
        answer.add("presence", presence);
        answer.add("posComps", components(p));
        answer.addProperty("cumulEnabled", 0);
        return answer;
    }

    static Response saveGrades(SchoolState state, SchoolState.User u, JsonArray args) {
        SchoolState.Platform p = state.platform(u.platform);
        JsonArray saved = new JsonArray();
        for (JsonElement e : args.get(0).getAsJsonArray()) {
            JsonObject grade = e.getAsJsonObject();
            JsonObject evaluation = evaluation(p, grade.get("refID").getAsLong());
            if (evaluation == null) {
                return Response.json(404, GSON.toJson(obj("error", "no such evaluation")));
            }
            JsonObject period = period(p, evaluation.get("periodID").getAsLong());
            if (period == null || period.get("evaluationOpen").getAsInt() != 1) {
                return Response.json(202, "{}");
            }
            p.gradebookGrades.removeIf(g -> same(g, grade, "refID") && same(g, grade, "pupilID"));
            JsonObject stored = new JsonObject();
            for (String key : new String[]{"refID", "classID", "sourceClassID", "pupilID", "max", "grade", "info", "items", "rating"}) {
                stored.add(key, grade.has(key) ? grade.get(key) : JsonNull.INSTANCE);
            }
            stored.addProperty("evaluationID", evaluation.get("refID").getAsLong());
            stored.addProperty("gradeID", state.nextId());
            stored.addProperty("locked", false);
            boolean empty = isNull(stored, "grade") && isNull(stored, "rating") && isNull(stored, "info")
                    && (isNull(stored, "items") || stored.getAsJsonArray("items").size() == 0);
            if (!empty) {
                p.gradebookGrades.add(stored);
            }
            saved.add(stored);
        }
        JsonObject answer = new JsonObject();
        answer.add("grades", saved);
        answer.add("slotGrades", new JsonArray());
        return ok(answer);
    }

    static Response reportResults(SchoolState state, SchoolState.User u, JsonArray args) {
        SchoolState.Platform p = state.platform(u.platform);
        long reportId = args.get(2).getAsLong();
        JsonObject report = report(p, reportId);
        Set<Long> pupilIds = new HashSet<>();
        for (JsonElement pupil : pupils(state, u, args.get(0).getAsJsonObject())) {
            pupilIds.add(pupil.getAsJsonObject().get("pupilId").getAsLong());
        }
        JsonArray results = new JsonArray();
        for (JsonObject result : p.gradebookReportResults) {
            if (result.get("reportId").getAsLong() == reportId && pupilIds.contains(result.get("pupilId").getAsLong())) {
                results.add(result);
            }
        }
        JsonArray infos = new JsonArray();
        for (JsonObject info : p.gradebookReportInfos) {
            if (info.get("reportID").getAsLong() == reportId && pupilIds.contains(info.get("pupilID").getAsLong())) {
                infos.add(info);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.add("averages", new JsonArray());
        answer.add("infos", infos);
        answer.addProperty("openReport", report != null ? report.get("open").getAsInt() : 0);
        answer.add("labels", new JsonObject());
        answer.addProperty("infoMaxlength", report != null ? report.get("maxLength").getAsLong() : 0);
        return ok(answer);
    }

    /** Templates, each with its projects when asked. */
    static JsonArray templates(SchoolState.Platform p, boolean withProjects) {
        JsonArray templates = new JsonArray();
        for (JsonObject t : p.gradebookTemplates) {
            JsonObject template = t.deepCopy();
            if (withProjects) {
                template.add("projects", projects(p, template.get("id").getAsLong()));
            }
            templates.add(template);
        }
        return templates;
    }

    /** The pupils' presences of the day that date (or date and time) falls on. */
    static JsonArray presencesOn(SchoolState.Platform p, String date) {
        JsonArray presences = new JsonArray();
        for (JsonObject presence : p.gradebookPresences) {
            if (date.startsWith(presence.get("date").getAsString())) {
                presences.add(presence);
            }
        }
        return presences;
    }

    static JsonArray projects(SchoolState.Platform p, long templateId) {
        JsonArray projects = new JsonArray();
        for (JsonObject project : p.gradebookProjects) {
            if (project.get("templateId").getAsLong() == templateId) {
                projects.add(project);
            }
        }
        return projects;
    }

    /** The context's pupils as the project screens read them: groups, their classes, the classes' pupils. */
    static JsonArray pupilTree(SchoolState state, SchoolState.User u, JsonObject projectContext) {
        SchoolState.Platform p = state.platform(u.platform);
        JsonObject context = new JsonObject();
        context.add("modelID", projectContext.get("modelID"));
        context.add("groupID", projectContext.get("groupID"));
        if (projectContext.has("classID") && !projectContext.get("classID").isJsonNull()) {
            context.add("classID", projectContext.get("classID"));
        }
        JsonArray classes = new JsonArray();
        for (JsonObject clazz : classes(p, u, context)) {
            JsonObject c = new JsonObject();
            c.add("id", clazz.get("id"));
            c.add("name", clazz.get("classname"));
            JsonArray pupils = new JsonArray();
            for (JsonObject pupil : p.gradebookPupils) {
                if (pupil.get("classId").getAsLong() == clazz.get("id").getAsLong()) {
                    JsonObject pp = new JsonObject();
                    pp.add("userId", pupil.get("pupilId"));
                    pp.add("fullname", pupil.get("fullName"));
                    pp.add("avatarUrl", pupil.get("avatarUrl"));
                    pp.add("className", pupil.get("classname"));
                    pp.add("classNumber", pupil.get("classNr"));
                    pupils.add(pp);
                }
            }
            c.add("pupils", pupils);
            classes.add(c);
        }
        JsonObject group = new JsonObject();
        group.add("classes", classes);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** Components per course id, as posComps. */
    static JsonObject components(SchoolState.Platform p) {
        JsonObject byCourse = new JsonObject();
        for (JsonObject component : p.gradebookComponents) {
            String course = component.get("courseID").getAsString();
            if (!byCourse.has(course)) {
                byCourse.add(course, new JsonArray());
            }
            JsonObject c = new JsonObject();
            c.add("id", component.get("id"));
            c.add("name", component.get("name"));
            byCourse.getAsJsonArray(course).add(c);
        }
        return byCourse;
    }

    /** The evaluations of the courses, as formula columns (their column letters). */
    static JsonArray columns(SchoolState.Platform p, JsonArray courses) {
        Set<Long> courseIds = new HashSet<>();
        for (JsonElement c : courses) {
            courseIds.add(c.getAsJsonObject().get("id").getAsLong());
        }
        JsonArray columns = new JsonArray();
        for (JsonObject e : p.gradebookEvaluations) {
            if (courseIds.contains(e.get("courseID").getAsLong()) && e.has("columnName")) {
                JsonObject column = new JsonObject();
                column.add("column", e.get("columnName"));
                column.add("refID", e.get("refID"));
                columns.add(column);
            }
        }
        return columns;
    }

    /** A formula with column letters as the app reads it raw: each letter of the columns sent ({column, refID}) as its [refID]. */
    static String formula(JsonArray columns, String formulaString) {
        java.util.regex.Matcher letters = java.util.regex.Pattern.compile("\\b[A-Z]+\\b").matcher(formulaString == null ? "" : formulaString);
        StringBuilder formula = new StringBuilder();
        while (letters.find()) {
            String column = letters.group();
            for (JsonElement c : columns == null ? new JsonArray() : columns) {
                if (column.equals(str(c.getAsJsonObject(), "column"))) {
                    column = "[" + c.getAsJsonObject().get("refID").getAsString() + "]";
                }
            }
            letters.appendReplacement(formula, java.util.regex.Matcher.quoteReplacement(column));
        }
        return letters.appendTail(formula).toString();
    }

    static boolean hasFormula(JsonObject evaluation) {
        return evaluation != null && str(evaluation, "formula") != null && !str(evaluation, "formula").trim().isEmpty();
    }

    /**
     * A pupil's grade in an evaluation: the one entered, or for a formula column its formula worked out from the
     * pupil's grades in the columns it names ([refID]); null when it has none (a formula naming itself has none).
     */
    static Double gradeOf(SchoolState.Platform p, long refId, long pupilId, Set<Long> working) {
        JsonObject evaluation = evaluation(p, refId);
        if (hasFormula(evaluation)) {
            if (!working.add(refId)) {
                return null;
            }
            Double value = new Formula(str(evaluation, "formula"), ref -> gradeOf(p, ref, pupilId, working)).value();
            working.remove(refId);
            return value;
        }
        for (JsonObject g : p.gradebookGrades) {
            if (g.get("refID").getAsLong() == refId && g.get("pupilID").getAsLong() == pupilId && !isNull(g, "grade")) {
                return g.get("grade").getAsDouble();
            }
        }
        return null;
    }

    /** A formula of numbers and [refID]s with + - * / and parentheses; its value is null when a [refID] has none. */
    private static final class Formula {
        private static final java.util.regex.Pattern OPERAND = java.util.regex.Pattern.compile("\\[(\\d+)]|\\d+(\\.\\d*)?");
        private final String text;
        private final java.util.function.LongFunction<Double> grades;
        private int at;
        private boolean none;

        Formula(String text, java.util.function.LongFunction<Double> grades) {
            this.text = text.replaceAll("\\s", "");
            this.grades = grades;
        }

        Double value() {
            double value = sum();
            return none || at < text.length() || !Double.isFinite(value) ? null : value;
        }

        private double sum() {
            double value = product();
            while (next('+') || next('-')) {
                value = text.charAt(at - 1) == '+' ? value + product() : value - product();
            }
            return value;
        }

        private double product() {
            double value = operand();
            while (next('*') || next('/')) {
                value = text.charAt(at - 1) == '*' ? value * operand() : value / operand();
            }
            return value;
        }

        private double operand() {
            if (next('(')) {
                double value = sum();
                none |= !next(')');
                return value;
            }
            java.util.regex.Matcher m = OPERAND.matcher(text).region(at, text.length());
            Double value = m.lookingAt() ? (m.group(1) != null ? grades.apply(Long.parseLong(m.group(1))) : Double.valueOf(m.group())) : null;
            at = value != null ? m.end() : at;
            none |= value == null;
            return value == null ? 0 : value;
        }

        private boolean next(char c) {
            boolean found = at < text.length() && text.charAt(at) == c;
            at += found ? 1 : 0;
            return found;
        }
    }

    static JsonObject evaluation(SchoolState.Platform p, long refId) {
        for (JsonObject e : p.gradebookEvaluations) {
            if (e.get("refID").getAsLong() == refId) {
                return e;
            }
        }
        return null;
    }

    static JsonObject period(SchoolState.Platform p, long id) {
        for (JsonObject period : p.gradebookPeriods) {
            if (period.get("id").getAsLong() == id) {
                return period;
            }
        }
        return null;
    }

    static JsonObject report(SchoolState.Platform p, long id) {
        for (JsonObject report : p.gradebookReports) {
            if (report.get("id").getAsLong() == id) {
                return report;
            }
        }
        return null;
    }

    private static JsonArray owned(List<JsonObject> items, SchoolState.User u) {
        JsonArray owned = new JsonArray();
        for (JsonObject item : items) {
            if (item.get("owner").getAsLong() == u.userID) {
                owned.add(item);
            }
        }
        return owned;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return same(a, b, key, key);
    }

    private static boolean same(JsonObject a, JsonObject b, String keyA, String keyB) {
        return a.has(keyA) && b.has(keyB) && !a.get(keyA).isJsonNull() && !b.get(keyB).isJsonNull()
                && a.get(keyA).getAsString().equals(b.get(keyB).getAsString());
    }

    private static boolean isNull(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull();
    }

    private static JsonArray params(Request r) {
        return JsonParser.parseString(r.form().getOrDefault("params", "[]")).getAsJsonArray();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static Response ok(JsonElement body) {
        return Response.json(200, GSON.toJson(body));
    }
}
