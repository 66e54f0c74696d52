// Part of the school platform stand-in: uploading a file to a course's upload zone (RPC /Courses/Rpc/request?method=m).
// The app asks for a destination, uploads the file there (multipart: `params` [{fileDestination}] and the file
// part "name"), and hands the file in with submitPresentedFile, naming the destination it uploaded to and the pupil's entry
// in the upload folder (userRef). A course document's url is served by GET /Courses/Download/<itemID>, an uploaded
// file's by GET /Courses/Uploads/<fileDestination>/<filename>.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;

import static schoolserver.PlannerRoutes.error;
import static schoolserver.PlannerRoutes.ok;
import static schoolserver.PlannerRoutes.params;
import static schoolserver.PlannerRoutes.str;

final class CoursesRoutes {
    private CoursesRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("/Courses/Rpc/request#requestFileDestination", (r, u) -> {
            JsonObject destination = new JsonObject();
            destination.addProperty("fileDestination", "upload-" + u.userID + "-" + state.nextId());
            return ok(destination);
        });
        routes.put("/Courses/Rpc/request#uploadFile", (r, u) -> {
            String destination = str(params(r).getAsJsonArray().get(0).getAsJsonObject(), "fileDestination");
            String filename = r.form().get("name");
            if (destination == null || !destination.startsWith("upload-" + u.userID + "-") || filename == null || filename.isEmpty()) {
                return error(400, "a file for one's own destination");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("fileDestination", destination);
            upload.addProperty("filename", filename);
            upload.addProperty("url", "https://" + r.host + "/Courses/Uploads/" + destination + "/" + filename);
            // the file part's bytes, one char a byte
            for (Map.Entry<String, byte[]> part : r.files()) {
                upload.addProperty("content", new String(part.getValue(), StandardCharsets.ISO_8859_1));
            }
            state.platform(u.platform).courseUploads.add(upload);
            JsonObject result = new JsonObject();
            result.add("url", upload.get("url"));
            return ok(result);
        });
        routes.put("/Courses/Rpc/request#submitPresentedFile", (r, u) -> {
            JsonObject args = params(r).getAsJsonArray().get(0).getAsJsonObject();
            // a hand-in goes under the pupil's entry that userRef names, a correction under the file it corrects
            String parentID = str(args, "parentID");
            if ("uploadfile".equals(str(args, "uploadzone_type"))) {
                parentID = null;
                for (JsonObject entry : state.platform(u.platform).courseItems) {
                    if (str(args, "userRef") != null && str(args, "userRef").equals(str(entry, "upload_userRef"))
                            && Objects.equals(str(entry, "parentID"), str(args, "parentID"))) {
                        parentID = str(entry, "itemID");
                    }
                }
            }
            if (parentID == null) {
                return error(404, "no such upload zone entry");
            }
            // filed items carry the name of the pupil whose entry they lie in
            JsonObject entry = entryOf(state, u, parentID);
            // a text note (a correction with a comment only) is filed without a file: no name, no url
            JsonArray names = args.has("filenames") ? args.getAsJsonArray("filenames") : new JsonArray();
            if (names.isEmpty() && "uploadcorrection".equals(str(args, "uploadzone_type"))) {
                names.add("");
            }
            for (JsonElement name : names) {
                JsonObject file = new JsonObject();
                file.addProperty("type", "uploadzone");
                file.add("uploadzone_type", args.get("uploadzone_type"));
                file.add("courseID", args.get("courseID"));
                file.add("courseSsID", args.get("courseSsID"));
                file.addProperty("isCollection", 0);
                file.addProperty("itemID", String.valueOf(state.nextId()));
                file.addProperty("parentID", parentID);
                file.add("title", name);
                file.add("filename", name);
                // the app names the upload by the destination it was sent to
                for (JsonObject upload : state.platform(u.platform).courseUploads) {
                    if (upload.get("fileDestination").getAsString().equals(str(args, "sourceUrl"))) {
                        file.add("url", upload.get("url"));
                    }
                }
                file.add("subtitle", args.get("comment"));
                file.addProperty("uploadername", u.name);
                file.add("userFullName", entry == null ? null : entry.get("userFullName"));
                file.addProperty("uploaderUserID", u.userID);
                file.addProperty("uploaderSsID", u.ssID);
                file.addProperty("uploaderUserLT", u.userLT);
                file.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                file.addProperty("isnewfile", 1);
                state.platform(u.platform).courseItems.add(file);
            }
            JsonObject result = new JsonObject();
            result.addProperty("success", true);
            return ok(result);
        });
        routes.put("GET /Courses/Uploads/*/*", (r, u) -> {
            for (JsonObject upload : state.platform(u.platform).courseUploads) {
                if (r.path.startsWith("/Courses/Uploads/" + str(upload, "fileDestination") + "/") && upload.has("content")) {
                    String type = java.net.URLConnection.guessContentTypeFromName(str(upload, "filename"));
                    return new Response(200, type == null ? "application/octet-stream" : type, str(upload, "content").getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            return error(404, "no such upload");
        });
        routes.put("GET /Courses/Download/*", (r, u) -> {
            for (JsonObject item : state.platform(u.platform).courseItems) {
                if (item.has("mime") && r.path.endsWith("/Courses/Download/" + str(item, "itemID"))) {
                    return new Response(200, str(item, "mime"), item.has("content") ? str(item, "content") : "");
                }
            }
            return error(404, "no such course document");
        });
    }

    /**
     * An upload zone item as the user sees it: a pupil's entry with the number of its hand-ins; a hand-in with what
     * the user may do with it (open it if it has a file, delete it if it is theirs, correct it as a teacher) and its
     * corrections under children.
     */
    static JsonObject asSeenBy(SchoolState state, SchoolState.User u, JsonObject item) {
        if (!"uploadzone".equals(str(item, "type")) || !(item.has("upload_userRef") || item.has("uploaderUserID"))) {
            return item;
        }
        JsonObject seen = item.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonObject child : state.platform(u.platform).courseItems) {
            if (Objects.equals(str(item, "itemID"), str(child, "parentID"))) {
                children.add(asSeenBy(state, u, child));
            }
        }
        if (item.has("upload_userRef")) {
            seen.addProperty("numberOfChildren", children.size());
        } else {
            seen.addProperty("downloadAllowed", item.has("url") ? 1 : 0);
            seen.addProperty("allowdelete", item.get("uploaderUserID").getAsLong() == u.userID ? 1 : 0);
            seen.addProperty("allowCorrection", u.isTeacher && "uploadfile".equals(str(item, "uploadzone_type")) ? 1 : 0);
            seen.add("children", children);
        }
        return seen;
    }

    /** The pupil's entry in an upload folder that the item with this itemID is or lies in; null outside one. */
    static JsonObject entryOf(SchoolState state, SchoolState.User u, String itemID) {
        for (JsonObject item : state.platform(u.platform).courseItems) {
            if ("uploadzone".equals(str(item, "type")) && Objects.equals(itemID, str(item, "itemID"))) {
                return item.has("upload_userRef") ? item : entryOf(state, u, str(item, "parentID"));
            }
        }
        return null;
    }

    /** Whether the item is, or lies in, another pupil's entry, which a pupil is not shown (nor, so, offered to open). */
    static boolean othersEntry(SchoolState state, SchoolState.User u, JsonObject item) {
        JsonObject entry = entryOf(state, u, str(item, "itemID"));
        return u.isPupil && entry != null && entry.get("userID").getAsLong() != u.userID;
    }
}
