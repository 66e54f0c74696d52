// Part of the school platform stand-in: the user's profile form (Form RPC: getform, submitform; params
// [{form, fields}]) and notification settings (/Profile/Notify: events per module, actions, saveSetting;
// /mobile/toggle-notifications), each kept on the user.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.BiFunction;

import static schoolserver.DeskJson.ok;
import static schoolserver.DeskJson.params;
import static schoolserver.DeskJson.str;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("/Form/Rpc/request#getform", (r, u) -> {
            JsonObject form = new JsonObject();
            form.addProperty("title", "Profile");
            form.addProperty("description", "Complete your profile.");
            form.add("fields", DeskJson.GSON.toJsonTree(u.profileForm));
            return ok(form);
        });
        routes.put("/Form/Rpc/request#submitform", (r, u) -> submit(u, params(r).getAsJsonArray().get(0).getAsJsonObject()));

        routes.put("POST /Profile/Notify/getEventSettings", (r, u) -> ok(DeskJson.GSON.toJsonTree(u.notifyEvents)));
        routes.put("POST /Profile/Notify/getActionSettings", (r, u) -> ok(DeskJson.GSON.toJsonTree(u.notifyActions)));
        routes.put("POST /Profile/Notify/saveSetting", (r, u) -> {
            Map<String, String> form = r.form();
            boolean value = Boolean.parseBoolean(form.get("value"));
            return "event".equals(form.get("type")) ? saveEvent(u, form.get("name"), value)
                    : ok(saveAction(u, form.get("name"), value, form.get("extra[startTime]"), form.get("extra[endTime]")));
        });
        routes.put("POST /mobile/toggle-notifications", (r, u) -> {
            u.notification = !u.notification;
            return ok(setting("notification", u.notification));
        });
    }

    /** Stores the submitted values; a required field left empty or an invalid e-mail address is refused. */
    private static Response submit(SchoolState.User u, JsonObject request) {
        JsonObject values = request.has("fields") ? request.getAsJsonObject("fields") : new JsonObject();
        JsonArray errors = new JsonArray();
        for (JsonObject field : u.profileForm) {
            String id = str(field, "id");
            String value = values.has(id) ? str(values, id) : str(field, "value");
            boolean empty = value == null || value.isBlank();
            if (field.get("required").getAsBoolean() && empty) {
                errors.add(error(id, "This field is required."));
            } else if ("email".equals(str(field, "type")) && !empty && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                errors.add(error(id, "This is not a valid e-mail address."));
            }
        }
        if (errors.isEmpty()) {
            for (JsonObject field : u.profileForm) {
                String id = str(field, "id");
                if (values.has(id)) {
                    field.addProperty("value", str(values, id));
                    if ("email".equals(str(field, "type"))) {
                        u.email = str(values, id);
                    }
                }
            }
            u.askUserInput = false;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", errors.isEmpty());
        answer.add("errors", errors);
        return ok(answer);
    }

    private static JsonObject error(String id, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("id", id);
        error.addProperty("message", message);
        return error;
    }

    /** An event setting is named module_event_actionType. */
    private static Response saveEvent(SchoolState.User u, String name, boolean value) {
        for (JsonObject module : u.notifyEvents) {
            for (JsonElement event : module.getAsJsonArray("events")) {
                for (JsonElement action : event.getAsJsonObject().getAsJsonArray("actionTypes")) {
                    JsonObject type = action.getAsJsonObject();
                    if (name.equals(str(module, "module") + "_" + str(event.getAsJsonObject(), "name") + "_" + str(type, "type"))
                            && type.get("isEnabled").getAsBoolean()) {
                        type.addProperty("value", value ? 1 : 0);
                        return ok(setting(name, value));
                    }
                }
            }
        }
        return DeskJson.error(404, "no such setting");
    }

    private static JsonObject saveAction(SchoolState.User u, String name, boolean value, String start, String end) {
        JsonObject setting = setting(name, value);
        if (start != null || end != null) {
            JsonObject extra = new JsonObject();
            extra.addProperty("startTime", start);
            extra.addProperty("endTime", end);
            setting.add("extra", extra);
        }
        u.notifyActions.removeIf(s -> name.equals(str(s, "name")));
        u.notifyActions.add(setting);
        return setting;
    }

    private static JsonObject setting(String name, boolean value) {
        JsonObject setting = new JsonObject();
        setting.addProperty("name", name);
        setting.addProperty("value", value);
        return setting;
    }
}
