/*
 * Wraps the courses endpoints: listing course items, deleting files, asking for an upload
 * destination, submitting files to upload zones and uploading multipart file content. Request
 * bodies are JSON arrays holding one hand-built object, sent to URLs from the inherited getUrl
 * under the "Courses" area. Most calls return a Single mapped from the reply's "success" or
 * "uploadUrl" field. uploadFile instead builds multipart parts and hands them to
 * uploadFileToUploadzone, which reports the resulting URL or an error code to a callback.
 */
package be.garvevel.mobile.services;

import android.annotation.SuppressLint;
import android.net.Uri;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.utils.FileUtils;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.model.courses.ItemType;
import be.garvevel.mobile.model.courses.UploadZoneType;
import be.garvevel.mobile.network.BaseApiService;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.network.utils.InputStreamRequestBody;
import be.garvevel.mobile.services.interfaces.ICoursesService;
import be.garvevel.mobile.services.responses.ServiceCallback;
import be.garvevel.mobile.services.retrofit.RetrofitCoursesService;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CoursesService extends BaseApiService implements ICoursesService {

    public final RetrofitCoursesService service;
    /**
     * Supplies the transformer applied to the upload request before its result reaches the
     * callback.
     */
    public SchedulerProvider schedulerProvider;

    @Inject
    public CoursesService(final ISessionManager sessionManager, final RetrofitCoursesService service, SchedulerProvider schedulerProvider, ISharedPreferencesManager sharedPreferencesManager) {
        super(sessionManager, sharedPreferencesManager);
        this.service = service;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The body is [{uploadzone_type, courseSsID, courseID, fileID}], where fileID is the item's
     * own itemID; the reply's "success" field becomes the result.
     */
    @Override
    public Single<Boolean> deleteFile(Item item) {
        JSONArray params = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("uploadzone_type", item.getUploadZoneType().toString());
            obj.put("courseSsID", item.getCourseSsID());
            obj.put("courseID", item.getCourseID());
            obj.put("fileID", item.getItemID());
        } catch (JSONException e) {
            Timber.e(e);
        }
        params.put(obj);
        return service.deleteFile(getUrl("Courses", "deleteFile"), params.toString())
                .map(b -> b.get("success").getAsBoolean());
    }

    /**
     * Every listing request funnels through here, with the body built by _itemObject.
     */
    @Override
    public Single<List<Item>> findAll(ItemType itemType, Long courseID, String parentID, Long courseSsID, boolean forUpload, String itemID, boolean skipChildren) {
        return service.findAll(getUrl("Courses", "findAll"),
                _itemObject(itemType, courseID, parentID, courseSsID, forUpload, itemID, skipChildren));
    }

    /**
     * The item's own ID is passed in the parentID slot and its parentID in the itemID slot, and
     * skipChildren is always false.
     */
    @Override
    public Single<List<Item>> findAll(Item item, boolean forUpload) {
        return findAll(item.getType(), item.getCourseID(), item.getItemID(), item.getCourseSsID(), forUpload, item.getParentID(), false);
    }

    /**
     * Same slot mapping as findAll(Item, boolean), but forUpload is always false and skipChildren
     * is left to the caller.
     */
    @Override
    public Single<List<Item>> findAllUploadzone(Item item, boolean skipChildren) {
        return findAll(item.getType(), item.getCourseID(), item.getItemID(), item.getCourseSsID(), false, item.getParentID(), skipChildren);
    }

    /**
     * Sends an empty filter "[{}]" and returns the reply's "uploadUrl" string; a reply without
     * that field fails the Single because get returns null.
     */
    @Override
    public Single<String> requestFileDestination() {
        return service.requestFileDestination(getUrl("Courses", "requestFileDestination"), "[{}]")
                .map(j -> j.get("uploadUrl").getAsString());
    }

    /**
     * Builds one of two bodies. With an empty or null mydocID, the file is described by filename
     * and sourceURL and userRef is sent. With a mydocID, that ID is sent instead, sourceUrl and
     * userRef are not, and a filename alone fills "filenames".
     */
    @Override
    public Single<Boolean> submitPresentedFile(Item item, String comment, String filename, UploadZoneType uploadZoneType, String sourceURL, boolean allowNewUpload, String mydocID) {
        JSONArray params;
        String reqParams = null;
        if (StringUtils.isEmptyOrNull(mydocID)) {
            params = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put("courseID", item.getCourseID());
                obj.put("courseSsID", item.getCourseSsID());
                obj.put("type", item.getType().toString());
                // The parent depends on the zone type: uploadfile uses the item's parentID,
                // uploadcorrection uses the item's own ID plus allowNewUpload as 1 or 0, and any
                // other type sends no parentID.
                if (uploadZoneType == UploadZoneType.uploadfile) {
                    obj.put("parentID", item.getParentID());
                } else if (uploadZoneType == UploadZoneType.uploadcorrection) {
                    obj.put("parentID", item.getItemID());
                    obj.put("allowNewUpload", allowNewUpload ? 1 : 0);
                }
                obj.put("uploadzone_type", uploadZoneType.toString());
                obj.put("comment", comment);
                // filenames and sourceUrl are sent only as a pair; if either is null, both are
                // left out.
                if (filename != null && sourceURL != null) {
                    JSONArray arr = new JSONArray();
                    arr.put(filename);
                    obj.put("filenames", arr);
                    obj.put("sourceUrl", sourceURL);
                }
                obj.put("userRef", item.getUpload_userRef());
            } catch (JSONException e) {
                Timber.e(e);
            }
            params.put(obj);
            reqParams = params.toString();
        } else {
            params = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put("courseID", item.getCourseID());
                obj.put("courseSsID", item.getCourseSsID());
                obj.put("type", item.getType().toString());
                if (uploadZoneType == UploadZoneType.uploadfile) {
                    obj.put("parentID", item.getParentID());
                } else if (uploadZoneType == UploadZoneType.uploadcorrection) {
                    obj.put("parentID", item.getItemID());
                    obj.put("allowNewUpload", allowNewUpload ? 1 : 0);
                }
                obj.put("uploadzone_type", uploadZoneType.toString());
                obj.put("comment", comment);
                obj.put("mydocID", mydocID);
                if (filename != null) {
                    JSONArray arr = new JSONArray();
                    arr.put(filename);
                    obj.put("filenames", arr);
                }
            } catch (JSONException e) {
                Timber.e(e);
            }
            params.put(obj);
            reqParams = params.toString();
        }

        return service.submitPresentedFile(getUrl("Courses", "submitPresentedFile"), reqParams).map(j -> j.get("success").getAsBoolean());
    }

    @Override
    @SuppressLint("CheckResult")
    public void uploadFile(Uri contentUri, String filename, File file, String fileDestination, ServiceCallback<String> callback) {
        // The params part is JSON text built by concatenation, [{"fileDestination":"..."}], with
        // fileDestination inserted as-is.
        MultipartBody.Part paramsPart = MultipartBody.Part.createFormData("params", "[{" +
                "\"fileDestination\":\"" + fileDestination + "\"}]");
        // A content URI is streamed through the ContentResolver with a MIME type taken from the
        // filename, and null is passed as the file so nothing is deleted afterwards. Otherwise the
        // File itself is the body, typed from the file, and it is passed on so it is deleted when
        // the request ends.
        if (contentUri != null) {
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("name", filename,
                    new InputStreamRequestBody(MediaType.parse(FileUtils.getMimeType(filename)), Application.getInstance().getContentResolver(), contentUri));
            uploadFileToUploadzone(callback, paramsPart, filePart, null);
        } else {
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("name", filename,
                    RequestBody.create(MediaType.parse(DownloadUtils.getMimeType(file)), file));
            uploadFileToUploadzone(callback, paramsPart, filePart, file);
        }
    }

    /**
     * Sends the parts and reports through the callback. A reply whose body parses as JSON with a
     * "url" field gives onSuccess(url), any other reply gives onFailure with the HTTP code, and a
     * transport error gives onFailure(-1).
     */
    @SuppressLint("CheckResult")
    public final void uploadFileToUploadzone(final ServiceCallback<String> callback, MultipartBody.Part paramsPart, MultipartBody.Part filePart, File file) {
        service.uploadFile(getUrl("Courses", "uploadFile"), paramsPart, filePart)
                .doFinally(() -> {
                    if (file != null && file.exists()) {
                        if (file.delete()) {
                            Timber.d("Temp file '%s' deleted.", file.getAbsolutePath());
                        }
                    }
                })
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(response -> {
                    try {
                        String s = response.body();
                        // A null body is parsed as an empty string, which throws and leads to
                        // onFailure with the status code; e.g. a 500 reply with an HTML page ends
                        // as onFailure(500).
                        JSONObject jsonObject = new JSONObject(s != null ? s : "");
                        if (jsonObject.has("url")) {
                            callback.onSuccess(jsonObject.getString("url"));
                        } else {
                            callback.onFailure(response.code());
                        }
                    } catch (JSONException e) {
                        callback.onFailure(response.code());
                    }
                }, throwable -> {
                    Timber.e(throwable, "onFailure(): ");
                    callback.onFailure(-1);
                });
    }

    /**
     * Produces [{type, courseID, parentID, courseSsID, forUpload}], with forUpload as 1 or 0,
     * skipChildren added only when true, and itemID only for upload zones. org.json drops a key
     * whose value is null, so a null parentID is simply absent. type must be non-null because
     * equals is called on it outside the JSONException handler.
     */
    private String _itemObject(ItemType type, Long courseID, String parentID, Long courseSsID, boolean forUpload, String itemID, boolean skipChildren) {
        JSONArray params = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("courseID", courseID);
            obj.put("parentID", parentID);
            obj.put("courseSsID", courseSsID);
            obj.put("forUpload", forUpload ? 1 : 0);
            if (skipChildren) {
                obj.put("skipChildren", 1);
            }
            if (type.equals(ItemType.uploadzone)) {
                obj.put("itemID", itemID);
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        params.put(obj);
        return params.toString();
    }
}
