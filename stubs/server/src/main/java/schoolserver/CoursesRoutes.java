// Part of the school platform stand-in: uploading a file to a course's upload zone (RPC /Courses/Rpc/request?method=m).
// The app asks for a destination, uploads the file there (multipart: `params` [{fileDestination}] and the file
// part "name"), and hands the file in with submitPresentedFile (in Routes), naming the url it got back.
package schoolserver;

import com.google.gson.JsonObject;

import java.util.Map;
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
            state.platform(u.platform).courseUploads.add(upload);
            JsonObject result = new JsonObject();
            result.add("url", upload.get("url"));
            return ok(result);
        });
    }
}
