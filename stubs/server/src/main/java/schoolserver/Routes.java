// Part of the school platform stand-in: answers each request from SchoolState and the request itself.
// Plain endpoints are keyed "METHOD /path"; the platform's RPC style (/<Module>/Rpc/request?method=m with a
// `params` form field holding JSON) is keyed "/<Module>/<Rpc>/request#m". Each module's endpoints are added
// with a put(...) beside these.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

final class Routes {
    /** The error codes the app's RefreshTokenAuthenticator tells apart (its ErrorCode raw values). */
    static final int OAUTH_INVALID_REQUEST = 3;
    static final int OAUTH_INVALID_CLIENT = 4;
    static final int OAUTH_INVALID_CREDENTIALS = 6;
    static final int OAUTH_INVALID_REFRESH_TOKEN = 8;
    static final int INVALID_TOKEN = 100;
    static final int UNKNOWN_DEVICE = 102;
    static final int USER_IS_DISABLED = 104;

    static final int PAGE_SIZE = 25;
    static final int RECENT_NEWS = 5;

    private final SchoolState state;
    private final Gson gson = new Gson();
    private final Map<String, Function<Request, Response>> open = new HashMap<>();
    private final Map<String, BiFunction<Request, SchoolState.User, Response>> signedIn = new HashMap<>();

    Routes(SchoolState state) {
        this.state = state;
        ResultsRoutes.add(state, signedIn);
        GradesRoutes.add(state, signedIn);
        open.put("GET /OAuth/verifyplatform", r -> ok(obj("isValid", state.platform(r.platform()) != null)));
        open.put("GET /OAuth/mobile", r -> loginPage(r.query, null));
        open.put("POST /OAuth/mobile", this::login);
        open.put("POST /OAuth/mobile/token", this::token);
        open.put("POST /OAuth/mobile/register", this::register);

        signedIn.put("GET /mobile/accountinfo", (r, u) -> ok(accountInfo(u)));
        signedIn.put("POST /mobile/registration", this::updateDevice);
        // With a redirectUrl, a link that signs in and goes there; without, the one-time key (the Browser entry signs in with it)
        signedIn.put("GET /mobile/otp/", (r, u) -> ok(obj("link", r.query.containsKey("redirectUrl")
                ? otpLink(r, u, r.query.get("redirectUrl")) : state.newOneTimeKey(u))));
        // Introlution's page for the user (where the parent contact evening is planned too), with a one-time key
        // (the app opens it signed in through /mobile/otp/)
        signedIn.put("GET /mobile/otp/introlution", (r, u) -> ok(obj("link", "https://" + r.host + "/introlution/?key=" + state.newOneTimeKey(u))));
        signedIn.put("GET /mobile/api/v1/homepage/module-counter", (r, u) -> ok(obj("Messages", state.unreadMessages(u))));
        signedIn.put("/Homepage/Menurpc/request#getItems", (r, u) -> ok(menu(u)));
        signedIn.put("/Messages/Rpc/request#totalmessagesforusers", this::totalMessages);
        signedIn.put("/Mobile/Rpc/request#geteula", (r, u) -> ok(eula()));
        signedIn.put("/Mobile/Rpc/request#seteula", (r, u) -> {
            u.eula = true;
            return ok(obj("success", true));
        });
        signedIn.put("/Mobile/Rpc/request#updateEmailAddressAndSendConfirmation", this::updateEmail);
        ProfileRoutes.add(signedIn, state);
        MyTeachersRoutes.add(signedIn, state);
        CommsRoutes.add(signedIn, state);
        LvsRoutes.add(signedIn, state);
        CommsRoutes.addOpen(open, state);
        GradebookRoutes.add(signedIn, state);

        // Messages: params is a JSON array of positional arguments, mostly [messageId, postBoxType, ...]
        signedIn.put("/Messages/Rpc/request#postbox", (r, u) -> ok(postboxes(u)));
        signedIn.put("/Messages/Rpc/request#messages", this::messages);
        signedIn.put("/Messages/Rpc/request#messagedetail", (r, u) -> withMessage(r, u, m -> {
            m.read = true;
            return ok(messageDetail(r, u, m));
        }));
        signedIn.put("/Messages/Rpc/request#markread", (r, u) -> withMessage(r, u, m -> {
            m.read = true;
            return ok(obj("success", true));
        }));
        signedIn.put("/Messages/Rpc/request#markunread", (r, u) -> withMessage(r, u, m -> {
            m.read = false;
            return ok(obj("success", true));
        }));
        signedIn.put("/Messages/Rpc/request#setflag", (r, u) -> withMessage(r, u, m -> {
            String flag = arg(r, 2);
            m.label = flag == null || flag.isEmpty() ? "none" : flag;
            return ok(new JsonPrimitive(true));
        }));
        signedIn.put("/Messages/Rpc/request#deletemsg", (r, u) -> withMessage(r, u, m -> {
            if (m.box.equals("trash")) {
                state.platform(u.platform).messages.remove(m);
            } else {
                m.box = "trash";
            }
            return ok(new JsonPrimitive(true));
        }));
        signedIn.put("/Messages/Rpc/request#movemsg", (r, u) -> withMessage(r, u, m -> {
            boolean known = postBoxes(u).containsKey(arg(r, 2));
            if (known) {
                m.box = arg(r, 2);
            }
            return ok(new JsonPrimitive(known));
        }));
        signedIn.put("/Messages/Rpc/request#searchuser", (r, u) -> {
            JsonArray found = new JsonArray();
            for (SchoolState.User other : state.platform(u.platform).users) {
                if (other.name.toLowerCase().contains(arg(r, 0).toLowerCase())) {
                    found.add(recipient(other));
                }
            }
            return ok(found);
        });
        signedIn.put("/Messages/Rpc/request#findreplyrecipients", (r, u) -> withMessage(r, u, m -> {
            JsonArray users = new JsonArray();
            for (long id : m.box.equals("outbox") ? m.to : java.util.List.of(m.from)) {
                users.add(recipient(state.user(u.platform, id)));
            }
            return ok(users);
        }));
        signedIn.put("/Messages/Rpc/request#getallrecipients", (r, u) -> withMessage(r, u, m -> ok(detailUsers(u, m.to))));
        signedIn.put("/Messages/Rpc/request#getsignature", (r, u) -> ok(obj("signature", u.signature)));
        signedIn.put("/Messages/Rpc/request#downloadUrl", (r, u) -> withMessage(r, u, m ->
                new Response(200, "text/plain; charset=utf-8", "https://" + r.host + "/Messages/Download/" + m.id)));
        // an attachment's file, as the detail's absolute downloadurl names it: /Messages/Download/<messageId>/<its place among the attachments>
        signedIn.put("GET /Messages/Download/*/*", (r, u) -> {
            SchoolState.Message m = state.message(u, Long.parseLong(segment(r, 3)));
            int index = Integer.parseInt(segment(r, 4));
            return m == null || index >= m.files.size() ? Response.json(404, gson.toJson(obj("error", "no such attachment")))
                    : new Response(200, "application/octet-stream", m.files.get(index).getBytes(StandardCharsets.ISO_8859_1));
        });
        signedIn.put("/Messages/Rpc/request#sendmsg", this::sendMessage);
        signedIn.put("/Messages/Rpc/request#sendmessagetotal", this::sendMessage);

        // News: params [{type, limit}] or [{msgID}]; an item's "type" is the app's NewsType name ("clazz" for "class")
        signedIn.put("/News/Rpc/request#getNewsList", (r, u) -> {
            String type = params(r).getAsJsonArray().get(0).getAsJsonObject().get("type").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject n : state.platform(u.platform).news) {
                if (type.equals("all") || n.get("type").getAsString().equals(type.equals("class") ? "clazz" : type)) {
                    list.add(n);
                }
            }
            return ok(list);
        });
        signedIn.put("/News/Rpc/request#getNewsItem", (r, u) -> {
            String id = params(r).getAsJsonArray().get(0).getAsJsonObject().get("msgID").getAsString();
            for (JsonObject n : state.platform(u.platform).news) {
                if (n.get("id").getAsString().equals(id)) {
                    return ok(n);
                }
            }
            return Response.json(404, gson.toJson(obj("error", "no such news item")));
        });
        signedIn.put("/Homepage/Pnsrpc/request#getPnsRecentNews", (r, u) -> {
            JsonArray recent = new JsonArray();
            for (JsonObject n : state.platform(u.platform).news) {
                if (recent.size() < RECENT_NEWS) {
                    recent.add(n);
                }
            }
            return ok(recent);
        });

        // Agenda: lesson moments (AgendaItem) with their subjects, notes and assignments
        signedIn.put("/Agenda/Rpc/request#dayLessonsNativeRange", (r, u) -> {
            JsonObject range = params(r).getAsJsonArray().get(0).getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject item : state.platform(u.platform).agenda) {
                String date = item.get("date").getAsString();
                if (date.compareTo(range.get("startDate").getAsString()) >= 0 && date.compareTo(range.get("endDate").getAsString()) <= 0) {
                    items.add(item);
                }
            }
            return ok(items);
        });
        signedIn.put("/Agenda/Rpc/request#getAssignmentTypes", (r, u) -> ok(gson.toJsonTree(state.platform(u.platform).agendaAssignmentTypes)));
        signedIn.put("/Agenda/Rpc/request#saveNote", (r, u) -> addToMoment(r, u, "notes", "note", "noteID"));
        signedIn.put("/Agenda/Rpc/request#saveSubject", (r, u) -> addToMoment(r, u, "subjects", "subject", "subjectID"));
        signedIn.put("/Agenda/Rpc/request#updateNote", (r, u) -> ok(new JsonPrimitive(updateAgendaEntry(r, u, "notes", "id", "note"))));
        signedIn.put("/Agenda/Rpc/request#updateSubject", (r, u) -> ok(new JsonPrimitive(updateAgendaEntry(r, u, "subjects", "id", "subject"))));
        signedIn.put("/Agenda/Rpc/request#deleteNote", (r, u) -> ok(new JsonPrimitive(updateAgendaEntry(r, u, "notes", "id", null))));
        signedIn.put("/Agenda/Rpc/request#deleteSubject", (r, u) -> ok(new JsonPrimitive(updateAgendaEntry(r, u, "subjects", "id", null))));
        signedIn.put("/Agenda/Rpc/request#deleteAssignment", (r, u) -> ok(new JsonPrimitive(updateAgendaEntry(r, u, "assignments", "assignmentID", null))));

        // Courses: a tree of items (courses, their sections and files), each naming its parent item
        signedIn.put("/Courses/Rpc/request#findAll", (r, u) -> {
            JsonObject args = params(r).getAsJsonArray().get(0).getAsJsonObject();
            JsonArray children = new JsonArray();
            // forUpload (a file shared into the app): only courses and their upload zones
            boolean forUpload = "1".equals(str(args, "forUpload"));
            for (JsonObject item : state.platform(u.platform).courseItems) {
                if (str(item, "parentID").equals(str(args, "parentID"))
                        && (str(args, "courseID") == null || str(args, "courseID").equals(str(item, "courseID")))
                        && (!forUpload || str(item, "type").equals("course") || str(item, "type").equals("uploadzone"))
                        && !CoursesRoutes.othersEntry(state, u, item)) {
                    children.add(CoursesRoutes.asSeenBy(state, u, item));
                }
            }
            return ok(children);
        });
        signedIn.put("/Courses/Rpc/request#deleteFile", (r, u) -> {
            String fileID = str(params(r).getAsJsonArray().get(0).getAsJsonObject(), "fileID");
            boolean removed = state.platform(u.platform).courseItems.removeIf(i -> fileID != null && fileID.equals(str(i, "itemID")));
            return Response.json(removed ? 200 : 404, gson.toJson(obj("success", removed)));
        });

        // Results (REST): the signed-in pupil's evaluations (newest first, pages from 1) and reports
        signedIn.put("GET /results/api/v1/configuration/", (r, u) -> {
            JsonObject range = new JsonObject();
            range.addProperty("start", state.platform(u.platform).schoolYearStart);
            range.addProperty("end", state.platform(u.platform).schoolYearEnd);
            return ok(objOf("defaultDateRange", range));
        });
        signedIn.put("GET /results/api/v1/evaluations/", (r, u) -> {
            int size = Integer.parseInt(r.query.getOrDefault("itemsOnPage", "20"));
            int skip = (Integer.parseInt(r.query.getOrDefault("pageNumber", "1")) - 1) * size;
            JsonArray page = new JsonArray();
            for (JsonObject e : owned(state.platform(u.platform).evaluations, u)) {
                if (skip-- <= 0 && page.size() < size) {
                    page.add(e);
                }
            }
            return ok(page);
        });
        signedIn.put("GET /results/api/v1/evaluations/*", (r, u) -> {
            for (JsonObject e : owned(state.platform(u.platform).evaluations, u)) {
                if (e.get("identifier").getAsString().equals(segment(r, 5))) {
                    return ok(e);
                }
            }
            return Response.json(404, gson.toJson(obj("error", "no such evaluation")));
        });
        signedIn.put("GET /results/api/v1/reports/", (r, u) -> {
            JsonArray reports = new JsonArray();
            for (JsonObject report : owned(state.platform(u.platform).reports, u)) {
                String date = day(report.get("date").getAsString());
                if (date.compareTo(day(r.query.getOrDefault("startDate", "0000-00-00"))) >= 0
                        && date.compareTo(day(r.query.getOrDefault("endDate", "9999-99-99"))) <= 0) {
                    reports.add(report);
                }
            }
            return ok(reports);
        });
        signedIn.put("GET /results/api/v1/reports/*/download", (r, u) -> {
            for (JsonObject report : owned(state.platform(u.platform).reports, u)) {
                if (report.get("id").getAsString().equals(segment(r, 5)) && !report.has("inCalculation")) {
                    return ok(obj("url", "https://" + r.host + "/files/reports/" + segment(r, 5) + ".pdf"));
                }
            }
            return Response.json(404, gson.toJson(obj("error", "no such report")));
        });

        // Helpdesk (REST): tickets on items; a filter picks tickets by status or by the user's part in them
        signedIn.put("GET /helpdesk/api/v1/items/", (r, u) -> ok(gson.toJsonTree(state.platform(u.platform).helpdeskItems)));
        signedIn.put("GET /helpdesk/api/v1/standard-texts/", (r, u) -> ok(new JsonArray()));
        signedIn.put("GET /helpdesk/api/v1/filters/", (r, u) -> {
            JsonArray filters = new JsonArray();
            int order = 0;
            for (String[] f : HELPDESK_FILTERS) {
                JsonObject filter = new JsonObject();
                filter.addProperty("id", f[0]);
                filter.addProperty("title", f[1]);
                filter.addProperty("visible", true);
                filter.addProperty("type", "default");
                filter.addProperty("sortOrder", order++);
                filter.addProperty("nrOfTickets", tickets(u, f[0]).size());
                filter.addProperty("overLimit", false);
                filters.add(filter);
            }
            return ok(filters);
        });
        signedIn.put("GET /helpdesk/api/v1/tickets/filter/*", (r, u) -> ok(objOf("tickets", tickets(u, segment(r, 6)))));
        signedIn.put("GET /helpdesk/api/v1/tickets/*", (r, u) -> withTicket(r, u, t -> ok(t.get("ticket"))));
        signedIn.put("POST /helpdesk/api/v1/tickets/*/mark-read", (r, u) -> withTicket(r, u, t -> {
            t.getAsJsonObject("ticket").addProperty("readByCurrentUser", true);
            return ok(t.get("ticket"));
        }));
        signedIn.put("POST /helpdesk/api/v1/tickets/*/change-status", (r, u) -> withTicket(r, u, t -> changeTicket(r, t, "status")));
        signedIn.put("POST /helpdesk/api/v1/tickets/*/change-priority", (r, u) -> withTicket(r, u, t -> changeTicket(r, t, "priority")));
        signedIn.put("GET /helpdesk/api/v1/tickets/*/conversation/", (r, u) -> withTicket(r, u, t -> ok(t.get("conversation"))));
        signedIn.put("POST /helpdesk/api/v1/tickets/*/replies/", (r, u) -> withTicket(r, u, t -> ok(addComment(r, u, t, "reply"))));
        signedIn.put("POST /helpdesk/api/v1/tickets/*/notes/", (r, u) -> withTicket(r, u, t -> ok(addComment(r, u, t, "note"))));
        signedIn.put("POST /helpdesk/api/v1/tickets/*/replies/close-ticket", (r, u) -> withTicket(r, u, t -> {
            t.getAsJsonObject("ticket").addProperty("status", "closed");
            return ok(addComment(r, u, t, "reply"));
        }));
        signedIn.put("POST /helpdesk/api/v1/tickets/", (r, u) -> {
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            JsonObject item = null;
            for (JsonObject i : state.platform(u.platform).helpdeskItems) {
                item = i.get("itemId").getAsString().equals(str(body, "item")) ? i : item;
            }
            if (item == null || str(body, "title") == null) {
                return Response.json(400, gson.toJson(obj("error", "title and a known item are required")));
            }
            java.util.List<JsonObject> all = state.platform(u.platform).helpdeskTickets;
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", String.valueOf(state.nextId()));
            ticket.addProperty("number", all.size() + 1);
            ticket.add("title", body.get("title"));
            ticket.add("item", item);
            ticket.addProperty("status", "open");
            ticket.add("priority", body.get("priority"));
            ticket.addProperty("dateCreated", now());
            ticket.addProperty("dateChanged", now());
            ticket.add("reporter", apiUser(u));
            ticket.addProperty("readByCurrentUser", true);
            JsonObject watch = new JsonObject();
            watch.addProperty("nrOfWatchers", 0);
            watch.addProperty("iAmWatcher", false);
            ticket.add("watchProperties", watch);
            JsonObject capabilities = new JsonObject();
            for (String c : new String[]{"hasAgentRole", "hasReportRole", "isReplyAllowed", "canChangeAgent", "canDeleteTicket"}) {
                capabilities.addProperty(c, c.equals("hasReportRole") || c.equals("isReplyAllowed") || u.isTeacher && !c.equals("canDeleteTicket"));
            }
            ticket.add("capabilities", capabilities);
            JsonObject entry = objOf("ticket", ticket);
            entry.add("conversation", new JsonArray());
            all.add(entry);
            addComment(r, u, entry, "reply");
            return ok(ticket);
        });

        UserCardRoutes.add(signedIn, state);
        HelpdeskRoutes.add(signedIn, state);
        ReservationRoutes.add(signedIn, state);
        PresenceRoutes.add(signedIn, state);
        MyDocRoutes.add(signedIn, state);
        IntradeskRoutes.add(signedIn, state);
        StudentSupportRoutes.add(signedIn, state);

        // Planner (REST): /planner/api/v1/<type>/<id>[/<change>]; a "*" in a key stands for one path segment
        signedIn.put("GET /planner/api/v1/planned-elements/*/*", (r, u) -> ok(plannedElements(r)));
        signedIn.put("GET /planner/api/v1/planned-elements/*/*/with-deprecated-goals-flag", (r, u) -> {
            JsonObject flags = new JsonObject();
            for (JsonElement e : plannedElements(r)) {
                flags.addProperty(e.getAsJsonObject().get("id").getAsString(), false);
            }
            return ok(flags);
        });
        signedIn.put("GET /lesson-content/api/v1/assignments/applicable-assignment-types", (r, u) ->
                ok(gson.toJsonTree(state.platform(u.platform).assignmentTypes)));
        signedIn.put("GET /planner/api/v1/*/*", (r, u) -> withElement(r, u, e -> ok(e)));
        signedIn.put("POST /planner/api/v1/*/*/*", (r, u) -> withElement(r, u, e -> changeElement(r, u, e)));
        signedIn.put("POST /planner/api/v1/*/*/weblinks/*", (r, u) -> withElement(r, u, e -> {
            JsonObject link = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            link.addProperty("id", segment(r, 7));
            removeById(e.getAsJsonArray("weblinks"), segment(r, 7));
            e.getAsJsonArray("weblinks").add(link);
            return ok(link);
        }));
        signedIn.put("DELETE /planner/api/v1/*/*/*/*", (r, u) -> withElement(r, u, e ->
                removeById(e.getAsJsonArray(segment(r, 6)), segment(r, 7)) ? ok(new JsonObject())
                        : Response.json(404, gson.toJson(obj("error", "not found")))));
        signedIn.put("DELETE /planner/api/v1/*/*/minidb-items/*/*", (r, u) -> withElement(r, u, e -> {
            removeById(e.getAsJsonArray("miniDBItems"), segment(r, 8));
            return ok(e);
        }));
        PlannerRoutes.add(signedIn, state);
        AgendaRoutes.add(signedIn, state);
        CoursesRoutes.add(signedIn, state);
    }

    /** The post boxes every user has, by id (also the PostBoxType name the app sends back). */
    private static final Map<String, String> POSTBOXES = new java.util.LinkedHashMap<>();

    static {
        POSTBOXES.put("inbox", "Inbox");
        POSTBOXES.put("outbox", "Sent");
        POSTBOXES.put("trash", "Trash");
    }

    Response handle(Request r) {
        // the app's results download passes a whole path through one @Path segment, so its slashes come encoded
        String path = (r.path.startsWith("/") ? r.path : "/" + r.path).replace("%2F", "/").replace("%2f", "/");
        String key = r.query.containsKey("method") ? path + "#" + r.query.get("method") : r.method + " " + path;
        Function<Request, Response> openRoute = open.get(key);
        for (String pattern : open.keySet()) {
            openRoute = openRoute == null && pattern.contains("*") && matches(pattern, key) ? open.get(pattern) : openRoute;
        }
        if (openRoute != null) {
            return openRoute.apply(r);
        }
        BiFunction<Request, SchoolState.User, Response> route = signedIn.get(key);
        // with no exact route, the matching pattern with the fewest wildcards (e.g. birthdays/*/* before */*)
        String best = null;
        for (String pattern : signedIn.keySet()) {
            if (route == null && pattern.contains("*") && matches(pattern, key) && (best == null
                    || wildcards(pattern) < wildcards(best) || wildcards(pattern) == wildcards(best) && pattern.compareTo(best) > 0)) {
                best = pattern;
            }
        }
        if (best != null) {
            route = signedIn.get(best);
        }
        if (route == null) {
            return Response.json(404, gson.toJson(obj("error", "not found: " + key)));
        }
        if (state.platform(r.platform()) == null) {
            return Response.json(404, gson.toJson(obj("error", "unknown platform")));
        }
        SchoolState.Token token = state.accessToken(r.bearer());
        if (token == null || token.revoked || token.expiresAt < System.currentTimeMillis()
                || !token.user.platform.equalsIgnoreCase(r.platform())) {
            return unauthorized("invalid_token", INVALID_TOKEN);
        }
        if (token.user.disabled) {
            return unauthorized("user_disabled", USER_IS_DISABLED);
        }
        String deviceId = r.headers.get("smscmobileid");
        if (deviceId != null && !deviceId.isEmpty() && state.device(deviceId) == null) {
            return unauthorized("unknown_device", UNKNOWN_DEVICE);
        }
        return route.apply(r, token.user);
    }

    private Response loginPage(Map<String, String> query, String error) {
        StringBuilder html = new StringBuilder("<html><body><h1>Sign in</h1>");
        if (error != null) {
            html.append("<p id=\"error\">").append(error).append("</p>");
        }
        html.append("<form method=\"post\" action=\"/OAuth/mobile\">");
        for (String field : new String[]{"client_id", "response_type", "scope", "code_challenge_method", "code_challenge", "redirect_uri"}) {
            html.append("<input type=\"hidden\" name=\"").append(field).append("\" value=\"")
                    .append(escape(query.getOrDefault(field, ""))).append("\">");
        }
        html.append("<input name=\"username\" id=\"username\"><input type=\"password\" name=\"password\" id=\"password\">")
                .append("<button type=\"submit\">Sign in</button></form></body></html>");
        return Response.html(html.toString());
    }

    private Response login(Request r) {
        Map<String, String> form = r.form();
        if (!state.clientId.equals(form.get("client_id")) || !"code".equals(form.get("response_type"))
                || !"S256".equals(form.get("code_challenge_method")) || form.getOrDefault("code_challenge", "").isEmpty()) {
            return Response.json(400, gson.toJson(error("invalid_request", OAUTH_INVALID_REQUEST)));
        }
        SchoolState.User user = state.login(r.platform(), form.get("username"), form.get("password"));
        if (user == null) {
            return loginPage(form, "Wrong username or password");
        }
        String code = state.newCode(user, form.get("code_challenge"));
        return Response.redirect(form.getOrDefault("redirect_uri", "smsc://") + "?code=" + code);
    }

    private Response token(Request r) {
        Map<String, String> form = r.form();
        if (!state.clientId.equals(form.get("client_id")) || !state.clientSecret.equals(form.get("client_secret"))) {
            return Response.json(401, gson.toJson(error("invalid_client", OAUTH_INVALID_CLIENT)));
        }
        SchoolState.User user;
        switch (form.getOrDefault("grant_type", "")) {
            case "authorization_code": {
                SchoolState.AuthCode code = state.takeCode(form.get("code"));
                if (code == null || !code.user.platform.equalsIgnoreCase(r.platform())
                        || !code.challenge.equals(s256(form.getOrDefault("code_verifier", "")))) {
                    return Response.json(400, gson.toJson(error("invalid_grant", OAUTH_INVALID_CREDENTIALS)));
                }
                user = code.user;
                break;
            }
            case "refresh_token": {
                SchoolState.Token refresh = state.refreshToken(form.get("refresh_token"));
                if (refresh == null || refresh.revoked || !refresh.user.platform.equalsIgnoreCase(r.platform())) {
                    return Response.json(401, gson.toJson(error("invalid_refresh_token", OAUTH_INVALID_REFRESH_TOKEN)));
                }
                user = refresh.user;
                break;
            }
            default:
                return Response.json(400, gson.toJson(error("unsupported_grant_type", 2)));
        }
        String[] tokens = state.issueTokens(user);
        JsonObject body = new JsonObject();
        body.addProperty("token_type", "Bearer");
        body.addProperty("access_token", tokens[0]);
        body.addProperty("expires_in", state.accessTokenSeconds);
        body.addProperty("refresh_token", tokens[1]);
        return ok(body);
    }

    private Response register(Request r) {
        JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        SchoolState.Token token = state.accessToken(body.get("accessToken").getAsString());
        if (token == null || token.revoked || token.expiresAt < System.currentTimeMillis()) {
            return unauthorized("invalid_token", INVALID_TOKEN);
        }
        SchoolState.Device device = state.registerDevice(token.user, str(body, "deviceTitle"), str(body, "deviceId"),
                str(body, "appVersion"), body.has("pincodeEnabled") && body.get("pincodeEnabled").getAsBoolean());
        JsonObject result = new JsonObject();
        result.addProperty("identifier", device.identifier);
        result.add("accountInfo", accountInfo(token.user));
        return ok(result);
    }

    private Response updateDevice(Request r, SchoolState.User user) {
        JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        SchoolState.Device device = state.device(r.headers.get("smscmobileid"));
        if (device == null) {
            device = state.registerDevice(user, null, null, null, false);
        }
        device.deviceTitle = str(body, "deviceTitle");
        device.deviceId = str(body, "deviceId");
        device.appVersion = str(body, "appVersion");
        device.pincodeEnabled = body.has("pincodeEnabled") && body.get("pincodeEnabled").getAsBoolean();
        return ok(new JsonObject());
    }

    private Response totalMessages(Request r, SchoolState.User caller) {
        // params is [[{ssID, userID, userLT}, ...]]: one positional argument holding the accounts on the device
        JsonArray accounts = params(r).getAsJsonArray().get(0).getAsJsonArray();
        JsonArray result = new JsonArray();
        SchoolState.Platform platform = state.platform(r.platform());
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            for (SchoolState.User u : platform.users) {
                if (u.userID == a.get("userID").getAsLong() && u.ssID == a.get("ssID").getAsLong()) {
                    JsonObject count = new JsonObject();
                    count.addProperty("ssID", u.ssID);
                    count.addProperty("userID", u.userID);
                    count.addProperty("userLT", u.userLT);
                    count.addProperty("totalMessages", state.unreadMessages(u));
                    result.add(count);
                }
            }
        }
        return ok(result);
    }

    private String otpLink(Request r, SchoolState.User u, String redirect) {
        return "https://" + r.host + "/auth/otp/" + state.newOneTimeKey(u) + "?redirect="
                + java.net.URLEncoder.encode(redirect, StandardCharsets.UTF_8);
    }

    private Response updateEmail(Request r, SchoolState.User user) {
        // params: [{"email": ...}]; with no address the app sends [{}]
        String email = str(params(r).getAsJsonArray().get(0).getAsJsonObject(), "email");
        boolean valid = email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (valid) {
            user.email = email;
            user.mailAddressValid = true;
        }
        return ok(obj("success", valid));
    }

    /** The user's post boxes by id: the ones every user has, then the user's own. */
    private static Map<String, String> postBoxes(SchoolState.User u) {
        Map<String, String> boxes = new java.util.LinkedHashMap<>(POSTBOXES);
        for (JsonObject own : u.postBoxes) {
            boxes.put(own.get("id").getAsString(), own.get("label").getAsString());
        }
        return boxes;
    }

    private JsonArray postboxes(SchoolState.User u) {
        JsonArray boxes = new JsonArray();
        for (Map.Entry<String, String> box : postBoxes(u).entrySet()) {
            int unread = 0;
            for (SchoolState.Message m : state.messages(u, box.getKey())) {
                unread += m.read ? 0 : 1;
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", box.getKey());
            b.addProperty("label", box.getValue());
            b.add("hasChild", obj("counter", unread));
            b.addProperty("background", box.getKey());
            b.addProperty("extraclass", "");
            b.addProperty("level", 0);
            boxes.add(b);
        }
        return boxes;
    }

    /** params [postBoxId, fromId] or [postBoxId, fromId, search]: a page of the box, newest first, after the message fromId (0: from the top). */
    private Response messages(Request r, SchoolState.User u) {
        JsonArray args = params(r).getAsJsonArray();
        long after = args.size() > 1 ? args.get(1).getAsLong() : 0;
        JsonArray page = new JsonArray();
        // the app names a box with its folder ("inbox_0": the inbox's root), as the platform does; "unread" is the inbox's unread
        String box = args.get(0).getAsString().replaceAll("_\\d+$", "");
        for (SchoolState.Message m : state.messages(u, box.equals("unread") ? "inbox" : box)) {
            if (after != 0) {
                after = m.id == after ? 0 : after; // the page starts after that message
                continue;
            }
            if (box.equals("unread") && m.read) {
                continue;
            }
            SchoolState.User from = state.user(u.platform, m.from);
            // a search (the box's search field): the messages whose subject, sender or text holds the words
            if (args.size() > 2 && !(m.title + " " + from.name + " " + m.body).toLowerCase().contains(args.get(2).getAsString().toLowerCase())) {
                continue;
            }
            if (page.size() < PAGE_SIZE) {
                JsonObject o = new JsonObject();
                o.addProperty("id", m.id);
                o.addProperty("date", m.dateTime.substring(0, 10));
                o.addProperty("dateTime", m.dateTime);
                // an own post box holds received messages: the app knows it as an inbox
                o.addProperty("boxtype", POSTBOXES.containsKey(m.box) ? m.box : "inbox");
                o.addProperty("sender", from.name);
                o.addProperty("title", m.title);
                o.addProperty("isRead", m.read);
                o.addProperty("label", m.label);
                o.addProperty("replied", m.replied);
                o.addProperty("forwarded", m.forwarded);
                o.addProperty("allowreply", true);
                o.addProperty("attachmentsPresent", !m.attachments.isEmpty());
                o.addProperty("avatarurl", from.avatarUrl);
                page.add(o);
            }
        }
        return ok(page);
    }

    private JsonObject messageDetail(Request r, SchoolState.User u, SchoolState.Message m) {
        SchoolState.User from = state.user(u.platform, m.from);
        JsonObject d = new JsonObject();
        d.addProperty("id", m.id);
        d.add("from", detailUsers(from, java.util.List.of(m.from)));
        d.addProperty("date", m.dateTime);
        d.addProperty("title", m.title);
        d.addProperty("body", m.body);
        JsonArray attachments = new JsonArray();
        for (int i = 0; i < m.attachments.size(); i++) {
            JsonObject a = new JsonObject();
            a.addProperty("name", m.attachments.get(i));
            a.addProperty("downloadurl", "https://" + r.host + "/Messages/Download/" + m.id + "/" + i);
            a.addProperty("downloadable", true);
            attachments.add(a);
        }
        d.add("attachments", attachments);
        d.addProperty("allowreply", true);
        d.addProperty("fromtxt", from.name);
        StringBuilder to = new StringBuilder();
        for (long id : m.to) {
            to.append(to.length() == 0 ? "" : ", ").append(state.user(from.platform, id).name);
        }
        d.addProperty("totxt", to.toString());
        d.addProperty("avatarurl", from.avatarUrl);
        d.addProperty("avatar", from.avatarUrl);
        d.addProperty("isRevoked", false);
        return d;
    }

    private JsonArray detailUsers(SchoolState.User any, java.util.List<Long> ids) {
        JsonArray users = new JsonArray();
        for (long id : ids) {
            SchoolState.User u = state.user(any.platform, id);
            JsonObject o = new JsonObject();
            o.addProperty("ssID", u.ssID);
            o.addProperty("type", 0);
            o.addProperty("userID", u.userID);
            o.addProperty("userLT", u.userLT);
            o.addProperty("name", u.name);
            o.addProperty("sex", u.sex);
            o.addProperty("iconclass", u.isTeacher ? "teacher" : "pupil");
            o.addProperty("avatarurl", u.avatarUrl);
            o.addProperty("recipientMemberCount", 1);
            users.add(o);
        }
        return users;
    }

    /** A user as the recipient search shows one; its id is what a message draft sends as a recipient. */
    private JsonObject recipient(SchoolState.User u) {
        JsonObject o = new JsonObject();
        // the platform's combined id: ssID_type_userID_userLT (type 1: a user)
        o.addProperty("id", u.ssID + "_1_" + u.userID + "_" + u.userLT);
        o.addProperty("label", u.name);
        o.addProperty("schoolname", state.platform(u.platform).schoolName);
        o.addProperty("sex", u.sex);
        o.addProperty("iconclass", u.isTeacher ? "teacher" : "pupil");
        o.addProperty("avatarurl", u.avatarUrl);
        o.addProperty("recipientMemberCount", 1);
        return o;
    }

    /** params [{title, txt, replyId, forwardId, regrecipients, ccrecipients, bccrecipients, ...}], files as parts. */
    private Response sendMessage(Request r, SchoolState.User u) {
        Map<String, String> form = r.form();
        JsonObject msg = JsonParser.parseString(form.getOrDefault("params", "[{}]")).getAsJsonArray().get(0).getAsJsonObject();
        java.util.List<Long> to = new java.util.ArrayList<>();
        for (String field : new String[]{"regrecipients", "ccrecipients", "bccrecipients"}) {
            if (msg.has(field)) {
                for (JsonElement id : msg.getAsJsonArray(field)) {
                    String[] combined = id.getAsString().split("_");
                    SchoolState.User other = state.user(u.platform, Long.parseLong(combined.length == 4 ? combined[2] : id.getAsString().replaceAll("\\D.*", "")));
                    if (other == null) {
                        return Response.json(400, gson.toJson(obj("error", "unknown recipient " + id)));
                    }
                    to.add(other.userID);
                }
            }
        }
        if (to.isEmpty()) {
            return Response.json(400, gson.toJson(obj("error", "no recipients")));
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List<String> files = new java.util.ArrayList<>(); // each file's bytes, one char a byte
        for (Map.Entry<String, byte[]> part : r.files()) {
            names.add(part.getKey());
            files.add(new String(part.getValue(), StandardCharsets.ISO_8859_1));
        }
        // documents picked from My documents go along by their id
        for (JsonElement id : msg.has("myDocumentItemIds") ? msg.getAsJsonArray("myDocumentItemIds") : new JsonArray()) {
            for (JsonObject doc : state.platform(u.platform).myDocFiles) {
                if (doc.get("id").getAsString().equals(id.getAsString()) && doc.get("owner").getAsLong() == u.userID) {
                    names.add(doc.get("name").getAsString());
                    files.add(str(doc, "content"));
                }
            }
        }
        for (String ref : new String[]{"replyId", "forwardId"}) {
            SchoolState.Message original = msg.has(ref) && !msg.get(ref).isJsonNull() ? state.message(u, msg.get(ref).getAsLong()) : null;
            if (original != null) {
                original.replied |= ref.equals("replyId");
                original.forwarded |= ref.equals("forwardId");
                if (ref.equals("forwardId")) {
                    names.addAll(original.attachments); // a forward carries the original's files
                    files.addAll(original.files);
                }
            }
        }
        state.send(u, to, str(msg, "title"), str(msg, "txt"), names, files, now());
        return ok(obj("success", true));
    }

    /** params [{<field>: text, momentID}]: adds a note or subject to the lesson moment; answers {<idName>: newId}. */
    private Response addToMoment(Request r, SchoolState.User u, String list, String field, String idName) {
        JsonObject args = params(r).getAsJsonArray().get(0).getAsJsonObject();
        for (JsonObject item : state.platform(u.platform).agenda) {
            for (JsonElement clazz : item.getAsJsonArray("klassen")) {
                if (args.has("momentID") && clazz.getAsJsonObject().get("momentID").getAsString().equals(args.get("momentID").getAsString())) {
                    JsonObject entry = new JsonObject();
                    long id = state.nextId();
                    entry.addProperty("id", id);
                    entry.addProperty("momentID", args.get("momentID").getAsLong());
                    entry.add("className", clazz.getAsJsonObject().get("className"));
                    entry.add(field, args.get(field));
                    item.getAsJsonArray(list).add(entry);
                    return ok(obj(idName, id));
                }
            }
        }
        return Response.json(404, gson.toJson(obj("error", "no such lesson moment")));
    }

    /** params [id] deletes the entry; [id, {<field>: text}] changes its text. False when no entry has the id. */
    private boolean updateAgendaEntry(Request r, SchoolState.User u, String list, String idField, String field) {
        JsonArray args = params(r).getAsJsonArray();
        for (JsonObject item : state.platform(u.platform).agenda) {
            JsonArray entries = item.getAsJsonArray(list);
            for (int i = 0; i < entries.size(); i++) {
                JsonObject entry = entries.get(i).getAsJsonObject();
                if (entry.get(idField).getAsString().equals(args.get(0).getAsString())) {
                    if (field == null) {
                        entries.remove(i);
                    } else {
                        entry.add(field, args.get(1).getAsJsonObject().get(field));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** The elements of the week grid: those of the user or group (type/id in the path) that overlap from..to. */
    private JsonArray plannedElements(Request r) {
        String who = segment(r, 6);
        String from = day(r.query.getOrDefault("from", "0000-00-00"));
        String to = day(r.query.getOrDefault("to", "9999-99-99"));
        JsonArray list = new JsonArray();
        for (JsonObject e : state.platform(r.platform()).plannedElements) {
            JsonObject period = e.getAsJsonObject("period");
            if (day(period.get("dateTimeFrom").getAsString()).compareTo(to) <= 0
                    && day(period.get("dateTimeTo").getAsString()).compareTo(from) >= 0
                    && (involves(e, "organisers", who) || involves(e, "participants", who))) {
                list.add(e);
            }
        }
        return list;
    }

    private static boolean involves(JsonObject element, String role, String id) {
        if (!element.has(role)) {
            return false;
        }
        for (String kind : new String[]{"users", "groups"}) {
            JsonElement members = element.getAsJsonObject(role).get(kind);
            for (JsonElement m : members == null || members.isJsonNull() ? new JsonArray() : members.getAsJsonArray()) {
                if (m.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The request body's field each change-* call sends, and the element's field it replaces. */
    private static final String[][] PLANNER_CHANGES = {
            {"rename", "newName", "name"}, {"reschedule", "period", "period"}, {"change-info", "newInfo", "info"},
            {"change-color", "newColor", "color"}, {"change-icon", "newIcon", "icon"}, {"change-labels", "labels", "labels"},
            {"change-courses", "courses", "courses"}, {"change-locations", "locations", "locations"},
            {"change-minidb-items", "newMiniDBItems", "miniDBItems"}, {"change-participants", "newParticipants", "participants"},
            {"change-organisers", "newOrganisers", "organisers"}, {"change-type", "newType", "assignmentType"}};

    private Response changeElement(Request r, SchoolState.User u, JsonObject element) {
        JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        String change = segment(r, 6);
        if (!element.getAsJsonObject("capabilities").get("canUserEdit").getAsBoolean()) {
            return Response.json(403, gson.toJson(obj("error", "not allowed")));
        }
        if (change.equals("weblinks")) {
            body.addProperty("id", String.valueOf(state.nextId()));
            element.getAsJsonArray("weblinks").add(body);
            return ok(body);
        }
        if (change.equals("attachments")) {
            // the app uploaded the files to uploadDir first; each becomes an attachment of the element
            JsonObject upload = MyDocRoutes.upload(state, u, body.get("uploadDir").getAsString());
            if (upload == null) {
                return Response.json(404, gson.toJson(obj("error", "no such upload directory")));
            }
            JsonArray added = new JsonArray();
            for (JsonElement sent : upload.getAsJsonArray("files")) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", String.valueOf(state.nextId()));
                attachment.add("fileName", sent.getAsJsonObject().get("name"));
                attachment.add("fileSize", sent.getAsJsonObject().get("fileSize"));
                attachment.add("mimeType", sent.getAsJsonObject().get("mimeType"));
                element.getAsJsonArray("attachments").add(attachment);
                added.add(attachment);
            }
            JsonObject result = new JsonObject();
            result.add("attachments", added);
            return ok(result);
        }
        for (String[] c : PLANNER_CHANGES) {
            if (c[0].equals(change) && body.has(c[1])) {
                JsonElement value = body.get(c[1]);
                if (c[2].equals("participants") || c[2].equals("organisers")) {
                    value = members(u, element.getAsJsonObject(c[2]), value.getAsJsonObject());
                } else if (c[2].equals("assignmentType")) {
                    value = null;
                    for (JsonObject type : state.platform(u.platform).assignmentTypes) {
                        value = type.get("id").getAsString().equals(body.get(c[1]).getAsString()) ? type : value;
                    }
                    if (value == null) {
                        return Response.json(400, gson.toJson(obj("error", "unknown assignment type")));
                    }
                } else if (c[2].equals("period")) {
                    value = period(value.getAsJsonObject(), element.getAsJsonObject("period"));
                    if (value == null) {
                        return Response.json(400, gson.toJson(obj("error", "a period as yyyy-MM-dd HH:mm:ss")));
                    }
                }
                element.add(c[2], value);
                return ok(element);
            }
        }
        return Response.json(400, gson.toJson(obj("error", "unknown change " + change)));
    }

    /** The period as the app sends it (its ends yyyy-MM-dd HH:mm:ss, local time) as the platform keeps and answers it
     *  everywhere: ISO-8601 with an offset, that of the element's old period; null when an end is not in that form. */
    private static JsonObject period(JsonObject sent, JsonObject old) {
        JsonObject period = sent.deepCopy();
        try {
            java.time.ZoneOffset offset = java.time.OffsetDateTime.parse(str(old, "dateTimeFrom")).getOffset();
            for (String end : new String[]{"dateTimeFrom", "dateTimeTo"}) {
                period.addProperty(end, java.time.LocalDateTime.parse(str(sent, end), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .atOffset(offset).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return period;
    }

    /** {users, groups, userRoles} as id lists become the user, group and role objects the element holds. */
    private JsonObject members(SchoolState.User u, JsonObject old, JsonObject ids) {
        JsonObject result = new JsonObject();
        JsonArray users = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray("users")) {
            for (SchoolState.User other : state.platform(u.platform).users) {
                if ((other.ssID + "_" + other.userID + "_" + other.userLT).equals(id.getAsString())) {
                    JsonObject user = new JsonObject();
                    user.addProperty("id", id.getAsString());
                    user.addProperty("pictureUrl", other.avatarUrl);
                    JsonObject name = new JsonObject();
                    name.addProperty("startingWithFirstName", other.name);
                    name.addProperty("startingWithLastName", other.name.replaceAll("^(\\S+) (.*)$", "$2 $1"));
                    user.add("name", name);
                    user.addProperty("sort", other.name);
                    users.add(user);
                }
            }
        }
        result.add("users", users);
        for (String kind : new String[]{"groups", "userRoles"}) {
            JsonArray kept = new JsonArray();
            JsonElement known = old.get(kind);
            for (JsonElement id : ids.has(kind) ? ids.getAsJsonArray(kind) : new JsonArray()) {
                JsonObject member = null;
                for (JsonElement k : known == null || known.isJsonNull() ? new JsonArray() : known.getAsJsonArray()) {
                    member = k.getAsJsonObject().get("id").getAsString().equals(id.getAsString()) ? k.getAsJsonObject() : member;
                }
                // a group the element doesn't hold yet: the platform's group of that id
                for (JsonObject group : kind.equals("groups") ? state.platform(u.platform).plannerGroups : java.util.List.<JsonObject>of()) {
                    if (member == null && group.get("id").equals(id)) {
                        member = new JsonObject();
                        for (String field : new String[]{"id", "name", "icon"}) {
                            member.add(field, group.get(field));
                        }
                        member.add("sort", group.get("name"));
                    }
                }
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("id", id.getAsString());
                    member.addProperty("name", id.getAsString());
                    member.addProperty("icon", "");
                    member.addProperty("sort", id.getAsString());
                }
                kept.add(member);
            }
            result.add(kind, kept);
        }
        return result;
    }

    private Response withElement(Request r, SchoolState.User u, Function<JsonObject, Response> action) {
        for (JsonObject e : state.platform(u.platform).plannedElements) {
            if (e.get("plannedElementType").getAsString().equals(segment(r, 4)) && e.get("id").getAsString().equals(segment(r, 5))) {
                return action.apply(e);
            }
        }
        return Response.json(404, gson.toJson(obj("error", "no such planned element")));
    }

    private static boolean removeById(JsonArray list, String id) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The n-th segment of the path: for "/planner/api/v1/x" segment 1 is "planner". */
    private static String segment(Request r, int n) {
        String[] parts = r.path.replace("%2F", "/").replace("%2f", "/").split("/");
        return parts.length > n ? parts[n] : "";
    }

    /** The entries of a list that belong to the user ("owner" is the user's id), newest "date" first. */
    private static java.util.List<JsonObject> owned(java.util.List<JsonObject> list, SchoolState.User u) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonObject o : list) {
            if (o.get("owner").getAsLong() == u.userID) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return mine;
    }

    private static JsonObject objOf(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Helpdesk filters: id and title. */
    private static final String[][] HELPDESK_FILTERS = {{"all", "All tickets"}, {"open", "Open"}, {"closed", "Closed"},
            {"reported-by-me", "Reported by me"}, {"assigned-to-me", "Assigned to me"}};

    /** The tickets a filter shows; each ticket is stored as {ticket, conversation}. */
    private JsonArray tickets(SchoolState.User u, String filter) {
        String me = u.ssID + "_" + u.userID + "_" + u.userLT;
        JsonArray list = new JsonArray();
        for (JsonObject entry : state.platform(u.platform).helpdeskTickets) {
            JsonObject t = entry.getAsJsonObject("ticket");
            String status = t.get("status").getAsString();
            boolean shown = filter.equals("all") || filter.equals(status)
                    || filter.equals("reported-by-me") && me.equals(userId(t, "reporter"))
                    || filter.equals("assigned-to-me") && me.equals(userId(t, "agent"));
            if (shown) {
                list.add(t);
            }
        }
        return list;
    }

    private static String userId(JsonObject ticket, String role) {
        return ticket.has(role) && !ticket.get(role).isJsonNull() ? str(ticket.getAsJsonObject(role), "userIdentifier") : null;
    }

    private Response withTicket(Request r, SchoolState.User u, Function<JsonObject, Response> action) {
        for (JsonObject entry : state.platform(u.platform).helpdeskTickets) {
            if (entry.getAsJsonObject("ticket").get("id").getAsString().equals(segment(r, 5))) {
                return action.apply(entry);
            }
        }
        return Response.json(404, gson.toJson(obj("error", "no such ticket")));
    }

    private Response changeTicket(Request r, JsonObject entry, String field) {
        JsonObject ticket = entry.getAsJsonObject("ticket");
        ticket.add(field, JsonParser.parseString(r.bodyText()).getAsJsonObject().get(field));
        ticket.addProperty("dateChanged", now());
        return ok(ticket);
    }

    /** Adds a reply or note ({text, uploadDir}) to the ticket's conversation; answers the new comment. */
    private JsonObject addComment(Request r, SchoolState.User u, JsonObject entry, String type) {
        JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(state.nextId()));
        comment.add("ticketId", entry.getAsJsonObject("ticket").get("id"));
        comment.addProperty("type", type);
        comment.add("text", body.has("text") ? body.get("text") : body.get("description"));
        comment.add("author", apiUser(u));
        comment.addProperty("dateCreated", now());
        comment.add("attachments", new JsonArray());
        entry.getAsJsonArray("conversation").add(comment);
        entry.getAsJsonObject("ticket").addProperty("dateChanged", now());
        return comment;
    }

    private JsonObject apiUser(SchoolState.User u) {
        JsonObject user = new JsonObject();
        user.addProperty("name", u.name);
        user.addProperty("userIdentifier", u.ssID + "_" + u.userID + "_" + u.userLT);
        user.addProperty("userPictureUrl", u.avatarUrl);
        return user;
    }

    /** The date part (yyyy-MM-dd) of an ISO date-time. */
    private static String day(String dateTime) {
        // the planner's day codes come as yyyyMMdd
        return dateTime.matches("\\d{8}") ? dateTime.replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3")
                : dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    private static int wildcards(String pattern) {
        return pattern.length() - pattern.replace("*", "").length();
    }

    private static boolean matches(String pattern, String key) {
        String[] p = pattern.split("/");
        String[] k = key.split("/");
        if (p.length != k.length) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (!p[i].equals("*") && !p[i].equals(k[i])) {
                return false;
            }
        }
        return true;
    }

    private Response withMessage(Request r, SchoolState.User u, Function<SchoolState.Message, Response> action) {
        SchoolState.Message m = state.message(u, params(r).getAsJsonArray().get(0).getAsLong());
        return m == null ? Response.json(404, gson.toJson(obj("error", "no such message"))) : action.apply(m);
    }

    /** The n-th positional argument in params, as text. */
    private String arg(Request r, int n) {
        JsonArray args = params(r).getAsJsonArray();
        return args.size() > n && !args.get(n).isJsonNull() ? args.get(n).getAsString() : null;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new java.util.Date());
    }

    JsonObject accountInfo(SchoolState.User u) {
        JsonObject info = new JsonObject();
        info.addProperty("name", u.name);
        info.addProperty("username", u.username);
        info.addProperty("sex", u.sex);
        info.addProperty("schoolName", state.platform(u.platform).schoolName);
        info.addProperty("userID", u.userID);
        info.addProperty("userLT", u.userLT);
        info.addProperty("ssID", u.ssID);
        info.addProperty("email", u.email);
        info.addProperty("isTeacher", u.isTeacher);
        info.addProperty("isPupil", u.isPupil);
        info.addProperty("isMailAddressValid", u.mailAddressValid);
        info.add("config", CommsRoutes.config(u));
        info.addProperty("eula", u.eula);
        info.addProperty("askUserInput", u.askUserInput);
        info.addProperty("notification", u.notification);
        info.add("versionWarnings", gson.toJsonTree(u.versionWarnings));
        info.addProperty("avatarUrl", u.avatarUrl);
        return info;
    }

    private JsonObject menu(SchoolState.User u) {
        JsonArray modules = new JsonArray();
        for (String key : u.modules) {
            JsonObject m = new JsonObject();
            m.addProperty("moduleKey", key);
            m.addProperty("title", state.platform(u.platform).moduleTitles.getOrDefault(key, key));
            if (u.moduleParams.containsKey(key)) m.add("params", u.moduleParams.get(key));
            modules.add(m);
        }
        JsonObject params = new JsonObject();
        params.add("modules", modules);
        params.add("homepageModules", homepageModules(u));
        JsonObject menu = new JsonObject();
        menu.addProperty("userName", u.name);
        menu.addProperty("userPictureUrl", u.avatarUrl);
        menu.add("infoBars", gson.toJsonTree(u.infoBars));
        menu.add("params", params);
        return menu;
    }

    /** The dashboard widgets the user may see follow the modules the user has. */
    private static JsonObject homepageModules(SchoolState.User u) {
        JsonObject home = new JsonObject();
        for (String key : new String[]{"Messages", "News", "Helpdesk", "Reservation", "Results", "Grades"}) {
            home.addProperty(key, u.modules.contains(key));
        }
        home.addProperty("Notifications", u.notification);
        JsonObject agenda = new JsonObject();
        boolean hasAgenda = u.modules.contains("Agenda");
        agenda.addProperty("futureTasksAndTests", hasAgenda);
        agenda.addProperty("todayForMe", hasAgenda);
        home.add("Agenda", agenda);
        JsonObject lvs = new JsonObject();
        lvs.addProperty("presence", u.modules.contains("Presence"));
        lvs.addProperty("pupilNotes", u.modules.contains("LVS"));
        home.add("LVS", lvs);
        return home;
    }

    private JsonObject eula() {
        JsonObject eula = new JsonObject();
        eula.addProperty("html", "<h1>Terms of use</h1><p>Use this platform for school only.</p>");
        eula.addProperty("showLaterButton", false);
        return eula;
    }

    private JsonElement params(Request r) {
        return JsonParser.parseString(r.form().getOrDefault("params", "null"));
    }

    private Response unauthorized(String error, int code) {
        return Response.json(401, gson.toJson(error(error, code)));
    }

    private static JsonObject error(String error, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", error);
        o.addProperty("errorCode", code);
        return o;
    }

    private Response ok(JsonElement body) {
        return Response.json(200, gson.toJson(body));
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
