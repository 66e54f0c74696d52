// Part of the school platform stand-in: the routes of the app's communication modules that Routes itself
// doesn't hold — timetables, live sessions, parent contact, course conferences and
// the birthday message — answered from SchoolState.Platform's lists and the request.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

final class CommsRoutes {
    private static final Gson GSON = new Gson();

    private CommsRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> signedIn, SchoolState state) {
        // Timetables: the school's timetable pages (TimetableItem shape)
        signedIn.put("GET /timetable/api/v1/", (r, u) -> ok(array(state.platform(u.platform).timetables)));
        // a timetable's page redirects to its attachment's file
        signedIn.put("GET /timetable/view/*", (r, u) -> {
            JsonObject t = byId(state.platform(u.platform).timetables, "id", segment(r, 3));
            if (t == null || !t.has("attachment") || t.get("attachment").isJsonNull()) {
                return notFound("no such timetable");
            }
            return Response.redirect("https://" + r.host + "/files/timetables/" + t.getAsJsonObject("attachment").get("name").getAsString());
        });

        // Live sessions and parent-contact sessions: lists, one session, its info, and starting it (owner only)
        sessions(signedIn, state, "/live/api/v1/session", p -> p.liveSessions, 5);
        sessions(signedIn, state, "/parent-contact/live/api/v1/session", p -> p.parentContactSessions, 6);

        // Course conferences: one per course; the info says whether the user may create one
        signedIn.put("GET /conference/api/v1/course/course/*/*", (r, u) -> {
            for (JsonObject c : state.platform(u.platform).conferences) {
                if (c.get("platformId").getAsString().equals(segment(r, 6)) && c.get("courseId").getAsString().equals(segment(r, 7))) {
                    return ok(c);
                }
            }
            return notFound("no conference for this course");
        });
        signedIn.put("GET /conference/api/v1/course/info/*/*", (r, u) -> {
            JsonObject info = sessionInfo(state, u, state.platform(u.platform).conferences.size());
            info.addProperty("canCreateConference", u.isTeacher);
            return ok(info);
        });
        signedIn.put("POST /conference/api/v1/course/", (r, u) -> {
            if (!u.isTeacher) {
                return Response.json(403, GSON.toJson(error("only teachers create conferences")));
            }
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            JsonObject conference = new JsonObject();
            conference.addProperty("id", String.valueOf(state.nextId()));
            conference.add("platformId", body.get("platformId"));
            conference.add("courseId", body.get("courseId"));
            state.platform(u.platform).conferences.add(conference);
            return ok(conference);
        });

        // Birthday message (planner): params [userId] (the planner's ssID_userID_userLT); the platform sends that user the birthday message it proposes
        signedIn.put("/Messages/Rpc/request#sendchristmastask", (r, u) -> {
            JsonArray args = JsonParser.parseString(r.form().getOrDefault("params", "[]")).getAsJsonArray();
            SchoolState.User to = null;
            for (SchoolState.User other : state.platform(u.platform).users) {
                to = args.size() > 0 && PlannerRoutes.uniqueId(other).equals(args.get(0).getAsString()) ? other : to;
            }
            if (to == null) {
                return Response.json(400, GSON.toJson(error("unknown user")));
            }
            JsonObject message = PlannerRoutes.messageTo(to); // the one the screen previewed
            state.send(u, List.of(to.userID), message.get("title").getAsString(), message.get("body").getAsString(), List.of(), List.of(), Routes.now());
            return ok(new com.google.gson.JsonPrimitive(true));
        });
    }

    /** The routes that need no sign-in: a timetable's file (the web view that shows it sends no token). */
    static void addOpen(Map<String, java.util.function.Function<Request, Response>> open, SchoolState state) {
        open.put("GET /files/timetables/*", r -> {
            SchoolState.Platform platform = state.platform(r.platform());
            for (JsonObject t : platform == null ? List.<JsonObject>of() : platform.timetables) {
                JsonElement file = t.get("attachment");
                if (file != null && file.isJsonObject() && file.getAsJsonObject().get("name").getAsString().equals(segment(r, 3))) {
                    return new Response(200, file.getAsJsonObject().get("mimeType").getAsString(), file.getAsJsonObject().get("content").getAsString());
                }
            }
            return notFound("no such timetable file");
        });
    }

    /** The account's module settings (UserConfig in the account info): teachers follow LVS items and edit their history; messages take attachments. */
    static JsonObject config(SchoolState.User u) {
        JsonObject lvs = new JsonObject();
        lvs.addProperty("followingAllowed", u.isTeacher);
        lvs.addProperty("editHistoryAllowed", u.isTeacher);
        JsonObject messages = new JsonObject();
        messages.addProperty("allowAttachments", u.modules.contains("Messages"));
        JsonObject config = new JsonObject();
        config.add("LVS", lvs);
        config.add("messages", messages);
        return config;
    }

    /** The REST routes of a session list at base; idSegment is the session id's place in the path. */
    private static void sessions(Map<String, BiFunction<Request, SchoolState.User, Response>> signedIn, SchoolState state,
                                 String base, java.util.function.Function<SchoolState.Platform, List<JsonObject>> list, int idSegment) {
        signedIn.put("GET " + base + "/", (r, u) -> {
            JsonArray mine = new JsonArray();
            for (JsonObject s : list.apply(state.platform(u.platform))) {
                if (takesPart(s, u)) {
                    mine.add(s);
                }
            }
            return ok(mine);
        });
        signedIn.put("GET " + base + "/*", (r, u) -> {
            JsonObject s = byId(list.apply(state.platform(u.platform)), "id", segment(r, idSegment));
            return s == null || !takesPart(s, u) ? notFound("no such session") : ok(s);
        });
        signedIn.put("GET " + base + "/*/info", (r, u) -> {
            JsonObject s = byId(list.apply(state.platform(u.platform)), "id", segment(r, idSegment));
            if (s == null || !takesPart(s, u)) {
                return notFound("no such session");
            }
            JsonObject info = sessionInfo(state, u, s.has("participants") ? s.getAsJsonArray("participants").size() : 0);
            info.addProperty("canManageSession", isOwner(s, u));
            // the parent-contact info names the same things its own way
            info.addProperty("serversAvailable", true);
            info.addProperty("isUserOwnerOfSession", isOwner(s, u));
            info.addProperty("introlutionLink", "");
            return ok(info);
        });
        signedIn.put("POST " + base + "/*/start", (r, u) -> {
            JsonObject s = byId(list.apply(state.platform(u.platform)), "id", segment(r, idSegment));
            if (s == null || !takesPart(s, u)) {
                return notFound("no such session");
            }
            if (!isOwner(s, u)) {
                return Response.json(403, GSON.toJson(error("only the owner starts a session")));
            }
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            if (body.has("settings")) {
                s.add("settings", body.get("settings"));
            }
            s.addProperty("state", "started");
            return ok(s);
        });
    }

    /** What a session or conference info holds besides its own flags. */
    private static JsonObject sessionInfo(SchoolState state, SchoolState.User u, int participants) {
        JsonObject setting = new JsonObject();
        setting.addProperty("value", true);
        JsonObject defaults = new JsonObject();
        for (String option : new String[]{"participantsCamOption", "participantsChatOption", "participantsMicOption"}) {
            defaults.add(option, setting);
        }
        JsonObject own = new JsonObject();
        own.addProperty("id", u.ssID);
        own.addProperty("name", state.platform(u.platform).schoolName);
        JsonObject rooms = new JsonObject();
        rooms.addProperty("maximum", 10);
        rooms.addProperty("maximumNumberOfParticipants", 50);
        int used = 0; // a started live or parent-contact session holds a room
        for (List<JsonObject> sessions : List.of(state.platform(u.platform).liveSessions, state.platform(u.platform).parentContactSessions)) {
            for (JsonObject s : sessions) {
                used += s.has("state") && s.get("state").getAsString().equals("started") ? 1 : 0;
            }
        }
        rooms.addProperty("used", used);
        JsonObject info = new JsonObject();
        info.addProperty("conferenceServersAvailable", true);
        info.add("defaultSettings", defaults);
        info.addProperty("numberOfParticipants", participants);
        info.add("ownPlatform", own);
        info.add("rooms", rooms);
        return info;
    }

    private static String identifier(SchoolState.User u) {
        return u.ssID + "_" + u.userID + "_" + u.userLT;
    }

    private static boolean isOwner(JsonObject session, SchoolState.User u) {
        return session.getAsJsonObject("owner").get("userIdentifier").getAsString().equals(identifier(u));
    }

    /** The owner and the participants (when the session names them) see a session. */
    private static boolean takesPart(JsonObject session, SchoolState.User u) {
        if (isOwner(session, u) || !session.has("participants")) {
            return true;
        }
        for (JsonElement p : session.getAsJsonArray("participants")) {
            if (p.getAsJsonObject().get("userIdentifier").getAsString().equals(identifier(u))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject byId(List<JsonObject> list, String field, String id) {
        for (JsonObject o : list) {
            if (id != null && o.has(field) && o.get(field).getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static String segment(Request r, int n) {
        String[] parts = r.path.split("/");
        return parts.length > n ? parts[n] : "";
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static Response notFound(String message) {
        return Response.json(404, GSON.toJson(error(message)));
    }

    private static Response ok(JsonElement body) {
        return Response.json(200, GSON.toJson(body));
    }
}
