/*
 * Builds the requests for course items and upload-zone files and sends them through
 * CoursesService. Most calls send a one-element JSON array holding a single object, and return a
 * Single that the caller subscribes to; submit and delete results are reduced to the response's
 * success flag. uploadFile is different: it builds multipart parts, subscribes by itself, and
 * reports the result through a ServiceCallback. The destination it embeds in the upload params is
 * the kind of string that requestFileDestination returns. Both findAll wrappers feed one JSON
 * builder.
 */
package be.garvevel.mobile.services;

import android.annotation.SuppressLint;
import android.net.Uri;

import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.utils.FileUtils;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.model.courses.ItemType;
import be.garvevel.mobile.model.courses.UploadZoneType;
import be.garvevel.mobile.network.BaseApiRepository;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.network.utils.InputStreamRequestBody;
import be.garvevel.mobile.services.interfaces.CoursesRepository;
import be.garvevel.mobile.services.responses.ServiceCallback;
import be.garvevel.mobile.services.retrofit.CoursesService;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class CoursesRepositoryImpl extends BaseApiRepository implements CoursesRepository {

  /**
   * Retrofit-style interface. Every method here passes a URL from getUrl plus a serialized body to
   * it.
   */
  public final CoursesService service;
  public final SchedulerProvider schedulerProvider;

  @Inject
  public CoursesRepositoryImpl(
      SessionManager sessionManager,
      CoursesService service,
      SchedulerProvider schedulerProvider,
      SharedPreferencesManager sharedPreferencesManager) {
    super(sessionManager, sharedPreferencesManager);
    this.service = service;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Single<List<Item>> findAll(Item item, boolean includeMyDocs) {
    // The item's ItemID is sent as parentID and its ParentID as parentName. includeMyDocs becomes
    // the forUpload flag, and children are always requested.
    return findAll(
        item.getType(),
        item.getCourseID(),
        item.getItemID(),
        item.getCourseSsID(),
        includeMyDocs,
        item.getParentID(),
        false);
  }

  @Override
  public Single<List<Item>> findAll(
      final ItemType type,
      final Long courseID,
      final String parentID,
      final Long courseSsID,
      boolean forUpload,
      final String parentName,
      boolean withoutChildren) {

    // The server receives a one-element array, e.g. [{"type":…,"courseID":…,"forUpload":0}].
    final JSONArray jsonArray = new JSONArray();
    final JSONObject jsonObject = new JSONObject();
    try {

      // With org.json, putting a null value removes the key, so null IDs are left out of the body
      // rather than sent as null.
      jsonObject.put("type", type);
      jsonObject.put("courseID", courseID);
      jsonObject.put("parentID", parentID);
      jsonObject.put("courseSsID", courseSsID);
      jsonObject.put("forUpload", forUpload ? 1 : 0);
      if (withoutChildren) jsonObject.put("skipChildren", 1);
      // Only for upload zones is the parentName argument sent, and it goes under the key itemID.
      if (type.equals(ItemType.uploadzone)) jsonObject.put("itemID", parentName);

    } catch (JSONException e) {

      // A JSONException is only logged; the request is still sent with whatever keys were added
      // before the failure.
      Timber.e(e);
    }
    jsonArray.put(jsonObject);

    return service.findAll(getUrl("Courses", "findAll"), jsonArray.toString());
  }

  @Override
  public Single<Boolean> submitPresentedFile(
      Item item, String comment, String fileName, UploadZoneType uploadZoneType, String sourceUrl, boolean resubmit, String mydocID) {

    String postData;

    // Without a mydocID the file is described by name, sourceUrl and userRef. With a mydocID the
    // existing document is referenced instead, with no sourceUrl or userRef.
    if (StringUtils.isEmptyOrNull(mydocID)) {

      final JSONArray jsonArray = new JSONArray();
      final JSONObject jsonObject = new JSONObject();
      try {

        // Course
        jsonObject.put("courseID", item.getCourseID());
        jsonObject.put("courseSsID", item.getCourseSsID());
        jsonObject.put("type", item.getType().toString());

        // uploadfile sends the item's parent as parentID. uploadcorrection sends the item's own ID
        // and the resubmit flag as allowNewUpload (1 or 0). Any other zone type sends no parentID.
        if (uploadZoneType == UploadZoneType.uploadfile) {
          jsonObject.put("parentID", item.getParentID());
        } else if (uploadZoneType == UploadZoneType.uploadcorrection) {
          jsonObject.put("parentID", item.getItemID());
          jsonObject.put("allowNewUpload", resubmit ? 1 : 0);
        }

        jsonObject.put("uploadzone_type", uploadZoneType.toString());
        jsonObject.put("comment", comment);

        // Filenames and sourceUrl are only added together, and only when both are non-null;
        // filenames is always a single-element array.
        if (fileName != null && sourceUrl != null) {
          JSONArray filenames = new JSONArray();
          filenames.put(fileName);

          jsonObject.put("filenames", filenames);
          jsonObject.put("sourceUrl", sourceUrl);
        }

        jsonObject.put("userRef", item.getUpload_userRef());

      } catch (JSONException e) {
        Timber.e(e);
      }
      jsonArray.put(jsonObject);
      postData = jsonArray.toString();
    } else {
      final JSONArray jsonArray = new JSONArray();
      final JSONObject jsonObject = new JSONObject();

      try {

        // Course
        jsonObject.put("courseID", item.getCourseID());
        jsonObject.put("courseSsID", item.getCourseSsID());
        jsonObject.put("type", item.getType().toString());

        if (uploadZoneType == UploadZoneType.uploadfile) {
          jsonObject.put("parentID", item.getParentID());
        } else if (uploadZoneType == UploadZoneType.uploadcorrection) {
          jsonObject.put("parentID", item.getItemID());
          jsonObject.put("allowNewUpload", resubmit ? 1 : 0);
        }

        jsonObject.put("uploadzone_type", uploadZoneType.toString());
        jsonObject.put("comment", comment);
        // Here a filename is optional and is added on its own, without a sourceUrl.
        jsonObject.put("mydocID", mydocID);
        if (fileName != null) {
          JSONArray filenames = new JSONArray();
          filenames.put(fileName);
          jsonObject.put("filenames", filenames);
        }
      } catch (JSONException e) {
        Timber.e(e);
      }

      jsonArray.put(jsonObject);
      postData = jsonArray.toString();
    }

    // Only the success flag of the response is kept, so callers see true or false.
    return service
        .submitPresentedFile(getUrl("Courses", "submitPresentedFile"), postData)
        .map(response -> response.isSuccessful());
  }

  @Override
  public Single<String> requestFileDestination() {
    // The body "[{}]" is an empty parameter object; only the fileDestination field of the response
    // is returned.
    return service.requestFileDestination(getUrl("Courses", "requestFileDestination"), "[{}]")
        .map(response -> response.getFileDestination());
  }

  @SuppressLint("CheckResult")
  @Override
  public void uploadFile(
      Uri fileUri,
      String fileName,
      File fileUrl,
      String fileDestination,
      ServiceCallback<String> callback) {
    // The params part is built by concatenation, e.g. destination abc gives
    // [{"fileDestination":"abc"}].
    MultipartBody.Part params =
        MultipartBody.Part.createFormData(
            "params", "[" + "{\"fileDestination\":" + '"' + fileDestination + '"' + "}" + "]");

    // A content Uri is streamed through the content resolver, with its MIME type taken from the
    // file name. Otherwise the local File is sent with its MIME type taken from the file, and the
    // File is passed on so it can be deleted afterwards.
    if (fileUri != null) {
      uploadFileToUploadzone(
          callback,
          params,
          MultipartBody.Part.createFormData(
              "name",
              fileName,
              new InputStreamRequestBody(
                  MediaType.parse(FileUtils.getMimeType(fileName)),
                  Application.getInstance().getContentResolver(),
                  fileUri)),
          null);

    } else {
      uploadFileToUploadzone(
          callback,
          params,
          MultipartBody.Part.createFormData(
              "name",
              fileName,
              RequestBody.create(MediaType.parse(DownloadUtils.getMimeType(fileUrl)), fileUrl)),
          fileUrl);
    }
  }

  /**
   * Subscribes internally on the schedulers from schedulerProvider and turns the response into a
   * callback: onSuccess with a URL, or onFailure with a code.
   */
  @SuppressLint("CheckResult")
  public final void uploadFileToUploadzone(
      ServiceCallback<String> callback,
      MultipartBody.Part params,
      MultipartBody.Part data,
      @Nullable File fileUrl) {
    service
        .uploadFile(getUrl("Courses", "uploadFile"), params, data)
        // Remove the local file once the upload has finished
        .doFinally(
            () -> {
              // doFinally runs after success, error or disposal. It deletes only a File handed in
              // explicitly; Uri uploads pass null, so their source is never touched.
              if (fileUrl != null) {
                //noinspection ResultOfMethodCallIgnored
                fileUrl.delete();
              }
            })
        .compose(schedulerProvider.singleTransformIoToUi())
        .subscribe(
            response -> {
              // Success needs a non-null body that parses as JSON and has a "url" key. For
              // example, a body {"error":"x"} or non-JSON text leads to onFailure with the HTTP
              // status code.
              try {
                String responseBody = response.body();
                if (responseBody == null)
                  callback.onFailure(response.code());
                else {
                  JSONObject jsonObject = new JSONObject(responseBody);
                  if (jsonObject.has("url"))
                    callback.onSuccess(jsonObject.getString("url"));
                  else
                    callback.onFailure(response.code());
                }
              } catch (JSONException e) {
                callback.onFailure(response.code());
              }
            },
            throwable -> {
              Timber.e(throwable, "onFailure(): ");
              // Transport or stream errors report -1, which sets them apart from real HTTP status
              // codes.
              callback.onFailure(-1);
            });
  }

  @Override
  public Single<List<Item>> findAllUploadzone(Item item, boolean includeMyDocs) {
    // Unlike the other findAll wrapper, forUpload is always false here, and includeMyDocs is
    // passed on as the withoutChildren flag (skipChildren).
    return findAll(
        item.getType(),
        item.getCourseID(),
        item.getItemID(),
        item.getCourseSsID(),
        false,
        item.getParentID(),
        includeMyDocs);
  }

  @Override
  public Single<Boolean> deleteFile(Item item) {
    return service
        .deleteFile(getUrl("Courses", "deleteFile"), getDeleteFileJSON(item).toString())
        .map(response -> response.isSuccessful());
  }

  /**
   * Identifies the file by zone type, course, course session and the item's ItemID sent as fileID;
   * null IDs are left out by org.json.
   */
  private JSONArray getDeleteFileJSON(Item item) {
    final JSONArray jsonArray = new JSONArray();
    final JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("uploadzone_type", item.getUploadZoneType().toString());
      jsonObject.put("courseSsID", item.getCourseSsID());
      jsonObject.put("courseID", item.getCourseID());
      jsonObject.put("fileID", item.getItemID());
    } catch (JSONException e) {
      Timber.e(e);
    }

    jsonArray.put(jsonObject);

    return jsonArray;
  }
}
