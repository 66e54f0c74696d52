/*
 * Declares the planner's HTTP API as a Retrofit interface, from whose annotations Retrofit builds
 * a client at runtime. Each method is the Java form of a Kotlin suspend function: the trailing
 * Continuation receives the decoded result, and the Object return is either that result or the
 * coroutine-suspended marker. Reads fetch planned elements over a from/to range, or one element by
 * id. Writes POST a command body to a per-kind action path and get the updated element back. The
 * type constants fill the {type} segment of the generic endpoints, and a few methods reach other
 * services under the same base URL.
 */
package be.garvevel.mobile.modules.planner.data;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlannerService {
    /**
     * Values for the {type} path segment of the range, attachment and weblink endpoints. Each
     * equals the resource segment that the matching per-kind endpoints use, so TYPE_LESSONS with
     * id 7 on the attachment endpoint gives planner/api/v1/planned-lessons/7/attachments.
     */
    String TYPE_ROUTINES = "planned-routines";
    String TYPE_ACTIVITIES = "planned-activities";
    String TYPE_SCHOOL_ACTIVITIES = "planned-school-activities";
    String TYPE_LESSONS = "planned-lessons";
    String TYPE_LESSON_FREE_DAYS = "planned-lesson-free-days";
    String TYPE_PLACEHOLDERS = "planned-placeholders";
    String TYPE_ASSIGNMENTS = "planned-assignments";
    /**
     * Points at the single instance of the nested holder, which repeats these seven constants with
     * identical values. A change to one set has to be made in the other as well, or code reading
     * Companion and code reading the interface will build different paths.
     */
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Fetches the elements of one {type} for {id} between from and to. They are returned as raw
     * Gson JsonObjects, so no model binding happens here and the caller reads each object itself.
     * The from and to strings go into the query exactly as given, with no date formatting here,
     * and Retrofit leaves a null one out of the URL.
     */
    @GET("planner/api/v1/planned-elements/{type}/{id}")
    Object getPlannedElements(
            @Path("type") String type,
            @Path("id") String id,
            @Query("from") String from,
            @Query("to") String to,
            Continuation<? super List<JsonObject>> continuation
    );

    /**
     * Uses the same path, range and query as getPlannedElements plus one suffix segment. The
     * answer is decoded into a String-to-Boolean map instead of elements, so a caller needing both
     * makes two requests.
     */
    @GET("planner/api/v1/planned-elements/{type}/{id}/with-deprecated-goals-flag")
    Object getDeprecatedGoalsFlag(
            @Path("type") String type,
            @Path("id") String id,
            @Query("from") String from,
            @Query("to") String to,
            Continuation<? super Map<String, Boolean>> continuation
    );

    /**
     * One read by id per element kind, each decoding into that kind's model. A non-2xx status
     * makes the suspended call throw Retrofit's HttpException instead of returning. This holds for
     * every method here whose result type is not wrapped in Response.
     */
    @GET("planner/api/v1/planned-assignments/{id}")
    Object getPlannedAssignment(
            @Path("id") String id,
            Continuation<? super PlannedAssignment> continuation
    );

    @GET("planner/api/v1/planned-lessons/{id}")
    Object getPlannedLesson(
            @Path("id") String id,
            Continuation<? super PlannedLesson> continuation
    );

    @GET("planner/api/v1/planned-lesson-free-days/{id}")
    Object getPlannedLessonFreeDay(
            @Path("id") String id,
            Continuation<? super PlannedLessonFreeDay> continuation
    );

    @GET("planner/api/v1/planned-activities/{id}")
    Object getPlannedActivity(
            @Path("id") String id,
            Continuation<? super PlannedActivity> continuation
    );

    @GET("planner/api/v1/planned-school-activities/{id}")
    Object getPlannedSchoolActivity(
            @Path("id") String id,
            Continuation<? super PlannedSchoolActivity> continuation
    );

    @GET("planner/api/v1/planned-routines/{id}")
    Object getPlannedRoutine(
            @Path("id") String id,
            Continuation<? super PlannedRoutine> continuation
    );

    /**
     * Served under the lesson-content prefix instead of planner, but through the same base URL. It
     * takes no element id, so the list is not tied to any one assignment.
     */
    @GET("lesson-content/api/v1/assignments/applicable-assignment-types")
    Object getAssignmentTypes(Continuation<? super List<PlannedAssignmentType>> continuation);

    /**
     * Assignment change commands: each POSTs its body object, serialized by the Retrofit
     * converter, to {id}/<action>. Each decodes the assignment as the server returns it after the
     * change, so a caller can replace its copy with the result instead of patching it locally.
     */
    @POST("planner/api/v1/planned-assignments/{id}/change-type")
    Object plannedAssignmentChangeType(
            @Path("id") String id,
            @Body ChangeTypeRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    @POST("planner/api/v1/planned-assignments/{id}/change-icon")
    Object plannedAssignmentChangeIcon(
            @Path("id") String id,
            @Body ChangeIconRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    /**
     * ChangeInfoRequestBody is also accepted by the change-info action of lessons, lesson-free
     * days, activities, school activities and routines, so a change to that class affects all six
     * kinds.
     */
    @POST("planner/api/v1/planned-assignments/{id}/change-info")
    Object plannedAssignmentChangeInfo(
            @Path("id") String id,
            @Body ChangeInfoRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    @POST("planner/api/v1/planned-assignments/{id}/change-labels")
    Object plannedAssignmentChangeLabels(
            @Path("id") String id,
            @Body ChangeLabelsRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    @POST("planner/api/v1/planned-assignments/{id}/change-participants")
    Object plannedAssignmentChangeParticipants(
            @Path("id") String id,
            @Body ChangeParticipantsRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    @POST("planner/api/v1/planned-assignments/{id}/change-organisers")
    Object plannedAssignmentChangeOrganisers(
            @Path("id") String id,
            @Body ChangeOrganisersRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    @POST("planner/api/v1/planned-assignments/{id}/change-minidb-items")
    Object plannedAssignmentChangeMiniDbItems(
            @Path("id") String id,
            @Body ChangeMiniDbItemsRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    /**
     * Request body types are shared across element kinds. RenameRequestBody, for instance, goes to
     * the rename action of assignments, lessons, lesson-free days, activities, school activities
     * and routines.
     */
    @POST("planner/api/v1/planned-assignments/{id}/rename")
    Object plannedAssignmentRename(
            @Path("id") String id,
            @Body RenameRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    @POST("planner/api/v1/planned-assignments/{id}/change-courses")
    Object plannedAssignmentChangeCourses(
            @Path("id") String id,
            @Body ChangeCoursesRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    /**
     * RescheduleRequestBody is sent by the reschedule action of all seven kinds, placeholders
     * included.
     */
    @POST("planner/api/v1/planned-assignments/{id}/reschedule")
    Object plannedAssignmentReschedule(
            @Path("id") String id,
            @Body RescheduleRequestBody body,
            Continuation<? super PlannedAssignment> continuation
    );

    /**
     * Removes one linked item, with the platform id and item id carried in the path. Retrofit
     * turns the int platformId into its decimal text, so 3 gives
     * .../minidb-items/3/{miniDbItemId}. Unlike the attachment and weblink deletes, this one
     * decodes the updated assignment, so an error status throws.
     */
    @DELETE("planner/api/v1/planned-assignments/{assignmentId}/minidb-items/{platformId}/{miniDbItemId}")
    Object plannedAssignmentDeleteMiniDbItem(
            @Path("assignmentId") String assignmentId,
            @Path("platformId") int platformId,
            @Path("miniDbItemId") String miniDbItemId,
            Continuation<? super PlannedAssignment> continuation
    );

    /**
     * Lesson commands use the same bodies and action names as the assignment ones, except that
     * lessons have no change-type action. Results decode into PlannedLesson.
     */
    @POST("planner/api/v1/planned-lessons/{id}/change-courses")
    Object plannedLessonChangeCourses(
            @Path("id") String id,
            @Body ChangeCoursesRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    @POST("planner/api/v1/planned-lessons/{id}/change-organisers")
    Object plannedLessonChangeOrganisers(
            @Path("id") String id,
            @Body ChangeOrganisersRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    @POST("planner/api/v1/planned-lessons/{id}/change-participants")
    Object plannedLessonChangeParticipants(
            @Path("id") String id,
            @Body ChangeParticipantsRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    @POST("planner/api/v1/planned-lessons/{id}/change-info")
    Object plannedLessonChangeInfo(
            @Path("id") String id,
            @Body ChangeInfoRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    @POST("planner/api/v1/planned-lessons/{id}/change-labels")
    Object plannedLessonChangeLabels(
            @Path("id") String id,
            @Body ChangeLabelsRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    @POST("planner/api/v1/planned-lessons/{id}/change-icon")
    Object plannedLessonChangeIcon(
            @Path("id") String id,
            @Body ChangeIconRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    @POST("planner/api/v1/planned-lessons/{id}/change-minidb-items")
    Object plannedLessonChangeMiniDbItems(
            @Path("id") String id,
            @Body ChangeMiniDbItemsRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    @POST("planner/api/v1/planned-lessons/{id}/rename")
    Object plannedLessonRename(
            @Path("id") String id,
            @Body RenameRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    @POST("planner/api/v1/planned-lessons/{id}/reschedule")
    Object plannedLessonReschedule(
            @Path("id") String id,
            @Body RescheduleRequestBody body,
            Continuation<? super PlannedLesson> continuation
    );

    /**
     * Lesson-free days accept a narrower set of actions: icon, info, participants, rename and
     * reschedule only.
     */
    @POST("planner/api/v1/planned-lesson-free-days/{id}/change-icon")
    Object plannedLessonFreeDayChangeIcon(
            @Path("id") String id,
            @Body ChangeIconRequestBody body,
            Continuation<? super PlannedLessonFreeDay> continuation
    );

    @POST("planner/api/v1/planned-lesson-free-days/{id}/change-info")
    Object plannedLessonFreeDayChangeInfo(
            @Path("id") String id,
            @Body ChangeInfoRequestBody body,
            Continuation<? super PlannedLessonFreeDay> continuation
    );

    @POST("planner/api/v1/planned-lesson-free-days/{id}/change-participants")
    Object plannedLessonFreeDayChangeParticipants(
            @Path("id") String id,
            @Body ChangeParticipantsRequestBody body,
            Continuation<? super PlannedLessonFreeDay> continuation
    );

    @POST("planner/api/v1/planned-lesson-free-days/{id}/rename")
    Object plannedLessonFreeDayRename(
            @Path("id") String id,
            @Body RenameRequestBody body,
            Continuation<? super PlannedLessonFreeDay> continuation
    );

    @POST("planner/api/v1/planned-lesson-free-days/{id}/reschedule")
    Object plannedLessonFreeDayReschedule(
            @Path("id") String id,
            @Body RescheduleRequestBody body,
            Continuation<? super PlannedLessonFreeDay> continuation
    );

    @DELETE("planner/api/v1/planned-lessons/{lessonId}/minidb-items/{platformId}/{miniDbItemId}")
    Object plannedLessonDeleteMiniDbItem(
            @Path("lessonId") String lessonId,
            @Path("platformId") int platformId,
            @Path("miniDbItemId") String miniDbItemId,
            Continuation<? super PlannedLesson> continuation
    );

    /**
     * Activities are the only kind with a change-color action. They have no icon or linked-item
     * actions here.
     */
    @POST("planner/api/v1/planned-activities/{id}/change-color")
    Object plannedActivityChangeColor(
            @Path("id") String id,
            @Body ChangeColorRequestBody body,
            Continuation<? super PlannedActivity> continuation
    );

    @POST("planner/api/v1/planned-activities/{id}/rename")
    Object plannedActivityRename(
            @Path("id") String id,
            @Body RenameRequestBody body,
            Continuation<? super PlannedActivity> continuation
    );

    @POST("planner/api/v1/planned-activities/{id}/change-participants")
    Object plannedActivityChangeParticipants(
            @Path("id") String id,
            @Body ChangeParticipantsRequestBody body,
            Continuation<? super PlannedActivity> continuation
    );

    @POST("planner/api/v1/planned-activities/{id}/change-courses")
    Object plannedActivityChangeCourses(
            @Path("id") String id,
            @Body ChangeCoursesRequestBody body,
            Continuation<? super PlannedActivity> continuation
    );

    @POST("planner/api/v1/planned-activities/{id}/change-organisers")
    Object plannedActivityChangeOrganisers(
            @Path("id") String id,
            @Body ChangeOrganisersRequestBody body,
            Continuation<? super PlannedActivity> continuation
    );

    @POST("planner/api/v1/planned-activities/{id}/change-info")
    Object plannedActivityChangeInfo(
            @Path("id") String id,
            @Body ChangeInfoRequestBody body,
            Continuation<? super PlannedActivity> continuation
    );

    @POST("planner/api/v1/planned-activities/{id}/change-labels")
    Object plannedActivityChangeLabels(
            @Path("id") String id,
            @Body ChangeLabelsRequestBody body,
            Continuation<? super PlannedActivity> continuation
    );

    @POST("planner/api/v1/planned-activities/{id}/reschedule")
    Object plannedActivityReschedule(
            @Path("id") String id,
            @Body RescheduleRequestBody body,
            Continuation<? super PlannedActivity> continuation
    );

    @POST("planner/api/v1/planned-school-activities/{id}/rename")
    Object plannedSchoolActivityRename(
            @Path("id") String id,
            @Body RenameRequestBody body,
            Continuation<? super PlannedSchoolActivity> continuation
    );

    @POST("planner/api/v1/planned-school-activities/{id}/change-participants")
    Object plannedSchoolActivityChangeParticipants(
            @Path("id") String id,
            @Body ChangeParticipantsRequestBody body,
            Continuation<? super PlannedSchoolActivity> continuation
    );

    @POST("planner/api/v1/planned-school-activities/{id}/change-organisers")
    Object plannedSchoolActivityChangeOrganisers(
            @Path("id") String id,
            @Body ChangeOrganisersRequestBody body,
            Continuation<? super PlannedSchoolActivity> continuation
    );

    @POST("planner/api/v1/planned-school-activities/{id}/change-info")
    Object plannedSchoolActivityChangeInfo(
            @Path("id") String id,
            @Body ChangeInfoRequestBody body,
            Continuation<? super PlannedSchoolActivity> continuation
    );

    /**
     * School activities are the only kind with a change-locations action. They have no courses or
     * labels action.
     */
    @POST("planner/api/v1/planned-school-activities/{id}/change-locations")
    Object plannedSchoolActivityChangeLocations(
            @Path("id") String id,
            @Body ChangeLocationsRequestBody body,
            Continuation<? super PlannedSchoolActivity> continuation
    );

    @POST("planner/api/v1/planned-school-activities/{id}/change-icon")
    Object plannedSchoolActivityChangeIcon(
            @Path("id") String id,
            @Body ChangeIconRequestBody body,
            Continuation<? super PlannedSchoolActivity> continuation
    );

    @POST("planner/api/v1/planned-school-activities/{id}/reschedule")
    Object plannedSchoolActivityReschedule(
            @Path("id") String id,
            @Body RescheduleRequestBody body,
            Continuation<? super PlannedSchoolActivity> continuation
    );

    /**
     * Routine actions cover rename, courses, reschedule, labels, info, participants and
     * organisers, with no icon or linked-item action.
     */
    @POST("planner/api/v1/planned-routines/{id}/rename")
    Object plannedRoutineRename(
            @Path("id") String id,
            @Body RenameRequestBody body,
            Continuation<? super PlannedRoutine> continuation
    );

    @POST("planner/api/v1/planned-routines/{id}/change-courses")
    Object plannedRoutineChangeCourses(
            @Path("id") String id,
            @Body ChangeCoursesRequestBody body,
            Continuation<? super PlannedRoutine> continuation
    );

    @POST("planner/api/v1/planned-routines/{id}/reschedule")
    Object plannedRoutineReschedule(
            @Path("id") String id,
            @Body RescheduleRequestBody body,
            Continuation<? super PlannedRoutine> continuation
    );

    @POST("planner/api/v1/planned-routines/{id}/change-labels")
    Object plannedRoutineChangeLabels(
            @Path("id") String id,
            @Body ChangeLabelsRequestBody body,
            Continuation<? super PlannedRoutine> continuation
    );

    @POST("planner/api/v1/planned-routines/{id}/change-info")
    Object plannedRoutineChangeInfo(
            @Path("id") String id,
            @Body ChangeInfoRequestBody body,
            Continuation<? super PlannedRoutine> continuation
    );

    @POST("planner/api/v1/planned-routines/{id}/change-participants")
    Object plannedRoutineChangeParticipants(
            @Path("id") String id,
            @Body ChangeParticipantsRequestBody body,
            Continuation<? super PlannedRoutine> continuation
    );

    @POST("planner/api/v1/planned-routines/{id}/change-organisers")
    Object plannedRoutineChangeOrganisers(
            @Path("id") String id,
            @Body ChangeOrganisersRequestBody body,
            Continuation<? super PlannedRoutine> continuation
    );

    /**
     * Placeholders take only courses, reschedule, participants and organisers changes. Of the read
     * methods here, only getPlannedElements with TYPE_PLACEHOLDERS covers them.
     */
    @POST("planner/api/v1/planned-placeholders/{id}/change-courses")
    Object plannedPlaceholderChangeCourses(
            @Path("id") String id,
            @Body ChangeCoursesRequestBody body,
            Continuation<? super PlannedPlaceholder> continuation
    );

    @POST("planner/api/v1/planned-placeholders/{id}/reschedule")
    Object plannedPlaceholderReschedule(
            @Path("id") String id,
            @Body RescheduleRequestBody body,
            Continuation<? super PlannedPlaceholder> continuation
    );

    @POST("planner/api/v1/planned-placeholders/{id}/change-participants")
    Object plannedPlaceholderChangeParticipants(
            @Path("id") String id,
            @Body ChangeParticipantsRequestBody body,
            Continuation<? super PlannedPlaceholder> continuation
    );

    @POST("planner/api/v1/planned-placeholders/{id}/change-organisers")
    Object plannedPlaceholderChangeOrganisers(
            @Path("id") String id,
            @Body ChangeOrganisersRequestBody body,
            Continuation<? super PlannedPlaceholder> continuation
    );

    /**
     * The generic endpoints take the element kind as the {type} segment, so type should be one of
     * the TYPE_ constants for the path to land on a per-kind resource. Adding an attachment
     * decodes an AddAttachmentResponse, not the element.
     */
    @POST("planner/api/v1/{type}/{id}/attachments")
    Object plannedElementAddAttachment(
            @Path("type") String type,
            @Path("id") String id,
            @Body AddAttachmentRequestBody body,
            Continuation<? super AddAttachmentResponse> continuation
    );

    /**
     * Creates a weblink and returns the created Weblink. The change endpoint below reuses
     * AddWeblinkRequestBody and is also a POST, distinguished only by the extra weblinkId segment.
     */
    @POST("planner/api/v1/{type}/{id}/weblinks")
    Object plannedElementAddWeblink(
            @Path("type") String type,
            @Path("id") String id,
            @Body AddWeblinkRequestBody body,
            Continuation<? super Weblink> continuation
    );

    @POST("planner/api/v1/{type}/{id}/weblinks/{weblinkId}")
    Object plannedElementChangeWeblink(
            @Path("type") String type,
            @Path("id") String id,
            @Path("weblinkId") String weblinkId,
            @Body AddWeblinkRequestBody body,
            Continuation<? super Weblink> continuation
    );

    /**
     * Deletes return Response<Unit>, so Retrofit does not throw on an error status and the caller
     * must check isSuccessful() or code() itself. Unit means any response body is discarded.
     */
    @DELETE("planner/api/v1/{type}/{id}/attachments/{attachmentId}")
    Object plannedElementDeleteAttachment(
            @Path("type") String type,
            @Path("id") String id,
            @Path("attachmentId") String attachmentId,
            Continuation<? super Response<Unit>> continuation
    );

    @DELETE("planner/api/v1/{type}/{id}/weblinks/{weblinkId}")
    Object plannedElementDeleteWeblink(
            @Path("type") String type,
            @Path("id") String id,
            @Path("weblinkId") String weblinkId,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * Label lookups use the labels prefix. The location is a free string placed into the path as
     * given.
     */
    @GET("labels/api/v1/locations/{location}/platform-labels")
    Object getPlatformLabels(
            @Path("location") String location,
            Continuation<? super List<PlatformLabel>> continuation
    );

    /**
     * Both getUserLabels overloads share a name and are told apart by parameter type. This one
     * sends a repeated query parameter, one labelIds[] pair per list element, so an empty list
     * sends no parameter at all.
     */
    @GET("labels/api/v1/user-labels/selection")
    Object getUserLabels(
            @Query("labelIds[]") List<String> labelIds,
            Continuation<? super List<UserLabel>> continuation
    );

    /**
     * Reads one user's labels by id in the path. createUserLabel below POSTs to the same path and
     * returns the created label.
     */
    @GET("labels/api/v1/user-labels/{userId}")
    Object getUserLabels(
            @Path("userId") String userId,
            Continuation<? super List<UserLabel>> continuation
    );

    @POST("labels/api/v1/user-labels/{userId}")
    Object createUserLabel(
            @Path("userId") String userId,
            @Body CreateUserLabelRequestBody body,
            Continuation<? super UserLabel> continuation
    );

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root and drops any
     * path the base URL has, whereas the other endpoints are appended to that path. The two styles
     * reach the same place only when the base URL has no path.
     */
    @POST("/planner/api/v1/minidb-items/details")
    Object getMiniDbItems(
            @Body GetMiniDbItemsRequestBody body,
            Continuation<? super List<MiniDbItemDetails>> continuation
    );

    /**
     * This lookup and the two around it all decode into MiniDbItemDetails lists.
     */
    @GET("planner/api/v1/locations/all")
    Object getAllLocations(Continuation<? super List<MiniDbItemDetails>> continuation);

    /**
     * This one is a POST, so its selection travels in the JSON body instead of the URL.
     */
    @POST("planner/api/v1/locations/details")
    Object getLocationDetails(
            @Body GetLocationDetailsRequestBody body,
            Continuation<? super List<MiniDbItemDetails>> continuation
    );

    /**
     * Saves one user setting. The Response wrapper lets the caller read the status without an
     * exception on failure.
     */
    @POST("planner/api/v1/user-settings/save/show-birthday")
    Object saveShowBirthday(
            @Body SaveShowBirthdayRequestBody body,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * The trailing slash is kept in the request URL, so the path sent is planner/api/v1/config/.
     */
    @GET("planner/api/v1/config/")
    Object getConfig(Continuation<? super Config> continuation);

    /**
     * The two getBirthdays overloads are told apart by parameter list. This one has the same
     * type/id/from/to shape as getPlannedElements. The one below asks for a single date under
     * birthdays/, keeping the trailing slash.
     */
    @GET("planner/api/v1/birthdays/{type}/{id}")
    Object getBirthdays(
            @Path("type") String type,
            @Path("id") String id,
            @Query("from") String from,
            @Query("to") String to,
            Continuation<? super List<BirthdayUser>> continuation
    );

    @GET("planner/api/v1/birthdays/")
    Object getBirthdays(
            @Query("date") String date,
            Continuation<? super List<BirthdayUser>> continuation
    );

    /**
     * language goes into the query string unchanged, and Retrofit omits it when null.
     */
    @GET("planner/api/v1/birthdays/messages/{userId}")
    Object getBirthdayMessage(
            @Path("userId") String userId,
            @Query("language") String language,
            Continuation<? super BirthdayMessage> continuation
    );

    /**
     * Courses come from the course-list prefix on the same base URL. The Zill conversion below
     * likewise sits outside planner/api/v1.
     */
    @GET("course-list/api/v1/courses")
    Object getCourses(Continuation<? super List<Course>> continuation);

    @POST("zill/convert")
    Object convertZillGoals(
            @Body ConvertZillGoalsRequestBody body,
            Continuation<? super ZillGoalsResponse> continuation
    );

    /**
     * The whole relative URL comes from the caller. The value is marked as already encoded, so
     * any slash is kept and an endpoint containing several segments is sent as separate segments.
     */
    @GET("{endpoint}")
    Object getMiniDbItemsTree(
            @Path(value = "endpoint", encoded = true) String endpoint,
            Continuation<? super List<MiniDBTree>> continuation
    );

    /**
     * Static holder of the same seven strings. Its constructor is private, so its only instance is
     * the one it creates itself.
     */
    final class Companion {
        public static final String TYPE_ACTIVITIES = "planned-activities";
        public static final String TYPE_ASSIGNMENTS = "planned-assignments";
        public static final String TYPE_LESSONS = "planned-lessons";
        public static final String TYPE_LESSON_FREE_DAYS = "planned-lesson-free-days";
        public static final String TYPE_PLACEHOLDERS = "planned-placeholders";
        public static final String TYPE_ROUTINES = "planned-routines";
        public static final String TYPE_SCHOOL_ACTIVITIES = "planned-school-activities";
        /**
         * Created once when the class initialises. The interface's COMPANION field reads it, so
         * both names refer to this one object.
         */
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
