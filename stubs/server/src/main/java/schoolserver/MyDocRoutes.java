// Part of the school platform stand-in: my documents (REST, mydoc/api/v1/...) and the upload directories
// (upload/api/v1/...) that files reach it through. Each user has folders and files of their own, each with a
// parentId (null at the root); trashing marks an item "trashed", restoring puts it back in a folder. Uploading:
// the app asks an upload directory, sends the files into it (or has my documents' files copied in), then links the
// directory to a folder or an attachment list.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;

import static schoolserver.DeskJson.body;
import static schoolserver.DeskJson.error;
import static schoolserver.DeskJson.ok;
import static schoolserver.DeskJson.segment;
import static schoolserver.DeskJson.str;

final class MyDocRoutes {
    private MyDocRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("GET /mydoc/api/v1/directory-listing", (r, u) -> ok(listing(state, u, null, "active")));
        routes.put("GET /mydoc/api/v1/directory-listing/*", (r, u) -> ok(listing(state, u, segment(r, 5), "active")));
        routes.put("GET /mydoc/api/v1/directory-listing/trashed", (r, u) -> ok(listing(state, u, null, "trashed")));
        routes.put("GET /mydoc/api/v1/directory-listing/trashed/*", (r, u) -> ok(listing(state, u, segment(r, 6), "trashed")));
        routes.put("GET /mydoc/api/v1/directory-listing/favourites", (r, u) -> {
            JsonObject answer = new JsonObject();
            answer.add("folders", mine(state, u, "myDocFolders", o -> o.get("isFavourite").getAsBoolean() && active(o)));
            answer.add("files", mine(state, u, "myDocFiles", o -> o.get("isFavourite").getAsBoolean() && active(o)));
            return ok(answer);
        });
        // ?limit: the files acted on last, newest first
        routes.put("GET /mydoc/api/v1/files/recent", (r, u) -> {
            JsonArray files = mine(state, u, "myDocFiles", MyDocRoutes::active);
            List<JsonElement> sorted = new java.util.ArrayList<>();
            files.forEach(sorted::add);
            sorted.sort((a, b) -> str(b.getAsJsonObject(), "dateRecentAction").compareTo(str(a.getAsJsonObject(), "dateRecentAction")));
            JsonArray recent = new JsonArray();
            int limit = Integer.parseInt(r.query.getOrDefault("limit", "20"));
            sorted.stream().limit(limit).forEach(recent::add);
            return ok(recent);
        });
        // {name, color, parentId}
        routes.put("POST /mydoc/api/v1/folders/", (r, u) -> {
            JsonObject request = body(r);
            if (str(request, "name") == null || str(request, "name").isBlank()) {
                return error(400, "a folder needs a name");
            }
            JsonObject folder = item(state, u, request.get("name").getAsString(), str(request, "parentId"));
            folder.add("color", request.get("color"));
            state.platform(u.platform).myDocFolders.add(folder);
            return ok(folder);
        });
        // rename {newName}, trash, restore {parentId}, mark-as-favourite, unmark-as-favourite, change-color {newColor}
        routes.put("POST /mydoc/api/v1/folders/*/*", (r, u) -> change(state, r, u, "myDocFolders"));
        routes.put("POST /mydoc/api/v1/files/*/*", (r, u) -> change(state, r, u, "myDocFiles"));
        // {parentId, uploadDir}: the files sent to the upload directory become files of the folder
        routes.put("POST /mydoc/api/v1/files/upload", (r, u) -> {
            JsonObject request = body(r);
            JsonObject upload = upload(state, u, str(request, "uploadDir"));
            if (upload == null) {
                return error(404, "no such upload directory");
            }
            for (JsonElement sent : upload.getAsJsonArray("files")) {
                JsonObject file = item(state, u, str(sent.getAsJsonObject(), "name"), str(request, "parentId"));
                JsonObject revision = new JsonObject();
                revision.addProperty("id", String.valueOf(state.nextId()));
                revision.add("label", sent.getAsJsonObject().get("name"));
                revision.add("fileId", file.get("id"));
                revision.add("fileSize", sent.getAsJsonObject().get("fileSize"));
                revision.addProperty("dateCreated", Routes.now());
                revision.addProperty("location", "");
                revision.add("mimeType", sent.getAsJsonObject().get("mimeType"));
                file.add("currentRevision", revision);
                file.add("content", sent.getAsJsonObject().get("content"));
                state.platform(u.platform).myDocFiles.add(file);
            }
            return ok(new JsonObject());
        });
        routes.put("GET /mydoc/api/v1/files/*/download", (r, u) -> {
            JsonObject file = find(state, u, "myDocFiles", segment(r, 5));
            return file == null ? error(404, "no such file")
                    : new Response(200, file.getAsJsonObject("currentRevision").get("mimeType").getAsString(), str(file, "content").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        });

        routes.put("GET /upload/api/v1/get-upload-directory", (r, u) -> {
            JsonObject upload = new JsonObject();
            upload.addProperty("uploadDir", "upload-" + state.nextId());
            upload.addProperty("owner", u.userID);
            upload.add("files", new JsonArray());
            state.platform(u.platform).uploads.add(upload);
            JsonObject answer = new JsonObject();
            answer.add("uploadDir", upload.get("uploadDir"));
            return ok(answer);
        });
        // multipart: each file part is kept with its name and bytes
        routes.put("POST /upload/api/v1/files/*", (r, u) -> {
            JsonObject upload = upload(state, u, segment(r, 5));
            if (upload == null) {
                return error(404, "no such upload directory");
            }
            for (Map.Entry<String, byte[]> part : r.files()) {
                upload.getAsJsonArray("files").add(sent(part.getKey(), part.getValue()));
            }
            return ok(new JsonObject());
        });
        // The upload chooser's view of my documents (form: item, or item[id] for a folder): a folder's folders and files
        routes.put("POST /Upload/Mydoc/getFiles", (r, u) -> {
            String folderId = r.form().getOrDefault("item[id]", "");
            JsonArray files = new JsonArray();
            for (String list : new String[]{"myDocFolders", "myDocFiles"}) {
                for (JsonElement o : mine(state, u, list, i -> active(i) && Objects.equals(str(i, "parentId"), folderId.isEmpty() ? null : folderId))) {
                    JsonObject item = o.getAsJsonObject();
                    boolean isFile = list.equals("myDocFiles");
                    JsonObject file = new JsonObject();
                    file.add("text", item.get("name"));
                    file.add("id", item.get("id"));
                    file.addProperty("path", "/" + str(item, "name"));
                    file.addProperty("classes", isFile ? "file" : "folder");
                    file.addProperty("isItem", isFile);
                    file.addProperty("hasChildren", !isFile);
                    file.add("sort", item.get("name"));
                    file.addProperty("mimetype", isFile ? item.getAsJsonObject("currentRevision").get("mimeType").getAsString() : "");
                    files.add(file);
                }
            }
            return ok(files);
        });
        // form: selection (the picked files, as getFiles gave them) and uploadDir: copies those files into the upload directory
        routes.put("POST /Upload/Mydoc/startUpload", (r, u) -> {
            Map<String, String> form = r.form();
            JsonObject upload = upload(state, u, form.get("uploadDir"));
            if (upload == null) {
                return error(404, "no such upload directory");
            }
            for (JsonElement picked : com.google.gson.JsonParser.parseString(form.getOrDefault("selection", "[]")).getAsJsonArray()) {
                JsonObject file = find(state, u, "myDocFiles", str(picked.getAsJsonObject(), "id"));
                if (file == null) {
                    return error(404, "no such file");
                }
                upload.getAsJsonArray("files").add(sent(str(file, "name"), str(file, "content").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
            }
            return ok(new com.google.gson.JsonPrimitive(true));
        });
    }

    private static Response change(SchoolState state, Request r, SchoolState.User u, String list) {
        JsonObject item = find(state, u, list, segment(r, 5));
        if (item == null) {
            return error(404, "not found");
        }
        JsonObject request = body(r);
        switch (segment(r, 6)) {
            case "rename":
                item.add("name", request.get("newName"));
                break;
            case "trash":
                item.addProperty("state", "trashed");
                break;
            case "restore":
                item.addProperty("state", "active");
                String parentId = str(request, "parentId");
                item.addProperty("parentId", parentId == null || parentId.isEmpty() ? null : parentId);
                break;
            case "mark-as-favourite":
            case "unmark-as-favourite":
                item.addProperty("isFavourite", segment(r, 6).startsWith("mark"));
                break;
            case "change-color":
                item.add("color", request.get("newColor"));
                break;
            default:
                return error(404, "no such change");
        }
        item.addProperty("dateStateChanged", Routes.now());
        item.addProperty("dateChanged", Routes.now());
        item.addProperty("dateRecentAction", Routes.now());
        return ok(new JsonObject());
    }

    /** A folder's (or the root's) folders and files in one state. */
    private static JsonObject listing(SchoolState state, SchoolState.User u, String folderId, String itemState) {
        JsonObject answer = new JsonObject();
        answer.add("folders", mine(state, u, "myDocFolders", o -> in(o, folderId, itemState)));
        answer.add("files", mine(state, u, "myDocFiles", o -> in(o, folderId, itemState)));
        return answer;
    }

    /** In the trash everything trashed shows at the top; elsewhere an item shows in its own folder. */
    private static boolean in(JsonObject o, String folderId, String itemState) {
        return itemState.equals(str(o, "state"))
                && (itemState.equals("trashed") && folderId == null || Objects.equals(str(o, "parentId"), folderId));
    }

    private static boolean active(JsonObject o) {
        return "active".equals(str(o, "state"));
    }

    private static JsonArray mine(SchoolState state, SchoolState.User u, String list, java.util.function.Predicate<JsonObject> shown) {
        JsonArray items = new JsonArray();
        for (JsonObject o : list(state, u, list)) {
            if (o.get("owner").getAsLong() == u.userID && shown.test(o)) {
                items.add(o);
            }
        }
        return items;
    }

    private static JsonObject find(SchoolState state, SchoolState.User u, String list, String id) {
        for (JsonObject o : list(state, u, list)) {
            if (o.get("owner").getAsLong() == u.userID && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> list(SchoolState state, SchoolState.User u, String list) {
        SchoolState.Platform p = state.platform(u.platform);
        return list.equals("myDocFolders") ? p.myDocFolders : p.myDocFiles;
    }

    private static JsonObject item(SchoolState state, SchoolState.User u, String name, String parentId) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(state.nextId()));
        item.addProperty("owner", u.userID);
        item.addProperty("name", name);
        item.addProperty("parentId", parentId == null || parentId.isEmpty() ? null : parentId);
        item.addProperty("state", "active");
        item.addProperty("isFavourite", false);
        for (String date : new String[]{"dateStateChanged", "dateCreated", "dateChanged", "dateRecentAction"}) {
            item.addProperty(date, Routes.now());
        }
        return item;
    }

    /** A file in an upload directory: its name, size, type and content (one char a byte, as my documents keep theirs). */
    private static JsonObject sent(String name, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("fileSize", bytes.length);
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        file.addProperty("mimeType", type == null ? "application/octet-stream" : type);
        file.addProperty("content", new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1));
        return file;
    }

    static JsonObject upload(SchoolState state, SchoolState.User u, String uploadDir) {
        for (JsonObject upload : state.platform(u.platform).uploads) {
            if (upload.get("uploadDir").getAsString().equals(uploadDir) && upload.get("owner").getAsLong() == u.userID) {
                return upload;
            }
        }
        return null;
    }
}
