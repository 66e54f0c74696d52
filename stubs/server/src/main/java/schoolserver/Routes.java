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

    private final SchoolState state;
    private final Gson gson = new Gson();
    private final Map<String, Function<Request, Response>> open = new HashMap<>();
    private final Map<String, BiFunction<Request, SchoolState.User, Response>> signedIn = new HashMap<>();

    Routes(SchoolState state) {
        this.state = state;
        open.put("GET /OAuth/verifyplatform", r -> ok(obj("isValid", state.platform(r.platform()) != null)));
        open.put("GET /OAuth/mobile", r -> loginPage(r.query, null));
        open.put("POST /OAuth/mobile", this::login);
        open.put("POST /OAuth/mobile/token", this::token);
        open.put("POST /OAuth/mobile/register", this::register);

        signedIn.put("GET /mobile/accountinfo", (r, u) -> ok(accountInfo(u)));
        signedIn.put("POST /mobile/registration", this::updateDevice);
        signedIn.put("GET /mobile/otp/", (r, u) -> ok(obj("link", "https://" + r.host + "/auth/otp/" + state.randomString()
                + (r.query.containsKey("redirectUrl") ? "?redirect=" + r.query.get("redirectUrl") : ""))));
        signedIn.put("GET /mobile/api/v1/homepage/module-counter", (r, u) -> ok(obj("Messages", u.unreadMessages)));
        signedIn.put("/Homepage/Menurpc/request#getItems", (r, u) -> ok(menu(u)));
        signedIn.put("/Messages/Rpc/request#totalmessagesforusers", this::totalMessages);
        signedIn.put("/Mobile/Rpc/request#geteula", (r, u) -> ok(eula()));
        signedIn.put("/Mobile/Rpc/request#seteula", (r, u) -> {
            u.eula = true;
            return ok(obj("success", true));
        });
        signedIn.put("/Mobile/Rpc/request#updateEmailAddressAndSendConfirmation", this::updateEmail);
    }

    Response handle(Request r) {
        String path = r.path.startsWith("/") ? r.path : "/" + r.path;
        String key = r.query.containsKey("method") ? path + "#" + r.query.get("method") : r.method + " " + path;
        Function<Request, Response> openRoute = open.get(key);
        if (openRoute != null) {
            return openRoute.apply(r);
        }
        BiFunction<Request, SchoolState.User, Response> route = signedIn.get(key);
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
                refresh.revoked = true;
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
                    count.addProperty("totalMessages", u.unreadMessages);
                    result.add(count);
                }
            }
        }
        return ok(result);
    }

    private Response updateEmail(Request r, SchoolState.User user) {
        JsonElement params = params(r);
        String email = params.isJsonArray() ? params.getAsJsonArray().get(0).getAsString()
                : params.getAsJsonObject().get("email").getAsString();
        boolean valid = email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (valid) {
            user.email = email;
            user.mailAddressValid = true;
        }
        return ok(obj("success", valid));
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
        info.add("config", new JsonObject());
        info.addProperty("eula", u.eula);
        info.addProperty("askUserInput", false);
        info.addProperty("notification", u.notification);
        info.add("versionWarnings", new JsonArray());
        info.addProperty("avatarUrl", u.avatarUrl);
        return info;
    }

    private JsonObject menu(SchoolState.User u) {
        JsonArray modules = new JsonArray();
        for (String key : u.modules) {
            JsonObject m = new JsonObject();
            m.addProperty("moduleKey", key);
            m.addProperty("title", key);
            modules.add(m);
        }
        JsonObject params = new JsonObject();
        params.add("modules", modules);
        params.add("homepageModules", homepageModules(u));
        JsonObject menu = new JsonObject();
        menu.addProperty("userName", u.name);
        menu.addProperty("userPictureUrl", u.avatarUrl);
        menu.add("infoBars", new JsonArray());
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
