/*
 * Declares the contract the planner screens use to read and edit planned items (assignments,
 * lessons, activities, routines, placeholders, lesson-free days and school activities) and the
 * user's planner display settings. Methods with a trailing Continuation are Kotlin suspend
 * functions seen from Java. They return Object because the value is either the result or the
 * coroutine suspension marker. Each edit method takes an element id and resumes with the updated
 * element, while the AppScope variants take an already loaded element and return nothing. Detail
 * screens share state through the MutableStateFlow getters, which callers can both read and write.
 */
package be.garvevel.mobile.modules.planner.data;

import androidx.lifecycle.LiveData;

import be.garvevel.mobile.model.planner.Mode;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * From Kotlin, each Object-plus-Continuation method is an ordinary suspend call. Java callers must
 * pass a Continuation and check whether the returned Object is the suspension marker before
 * treating it as the type named in that Continuation.
 */
public interface PlannerRepository {
    Object getPlatformLabelsPlannerRoutines(@NotNull Continuation<? super List<PlatformLabel>> continuation);
    Object getPlatformLabelsPlannerActivities(@NotNull Continuation<? super List<PlatformLabel>> continuation);
    Object getPlatformLabelsLessonContent(@NotNull Continuation<? super List<PlatformLabel>> continuation);
    /**
     * The caller must pass a non-null fallback Mode, and the result is declared non-null, so
     * callers need no null check on the return.
     */
    @NotNull
    Mode getMode(@NotNull Mode fallback);
    void setMode(@NotNull Mode mode);
    /**
     * Typed as LiveData rather than a mutable holder, so observers can watch planner actions but
     * cannot post new ones through this return type.
     */
    @NotNull
    LiveData<PlannerAction> getActions();
    /**
     * The weekend flag and the hide-hours settings below are plain synchronous getter and setter
     * pairs, so they can be read or written without a coroutine.
     */
    void setIncludeWeekend(boolean includeWeekend);
    boolean getIncludeWeekend();
    void setPlannerHideHours(boolean hidePlannerHours);
    boolean getPlannerHideHours();
    /**
     * The before and after hour values are plain ints with no range enforced by these signatures,
     * so any check on them rests outside this interface.
     */
    void setPlannerHideHoursBefore(int hours);
    int getPlannerHideHoursBefore();
    void setPlannerHideHoursAfter(int hours);
    int getPlannerHideHoursAfter();
    /**
     * The height multiplier is a bare float, and the signature places no bound on it, so zero or
     * negative values are not rejected at this level.
     */
    float getWeeklyViewItemHeightMultiplier();
    void setWeeklyViewItemHeightMultiplier(float multiplier);
    /**
     * Sends the given course list for the assignment with this id and resumes with the updated
     * PlannedAssignment. The same pattern (id plus new value, resume with the updated element)
     * repeats for every change, rename and reschedule method below.
     */
    @Nullable
    Object plannedAssignmentChangeCourses(@NotNull String id, @NotNull List<CourseIdentifier> courses, @NotNull Continuation<? super PlannedAssignment> continuation);
    @Nullable
    Object plannedAssignmentChangeInfo(@NotNull String id, @NotNull String info, @NotNull Continuation<? super PlannedAssignment> continuation);
    /**
     * Unlike plannedAssignmentChangeInfo, this takes the loaded PlannedAssignment rather than its
     * id, does not suspend and returns nothing. The caller therefore gets no updated element back
     * and learns nothing from the return.
     */
    void plannedAssignmentChangeInfoAppScope(@NotNull PlannedAssignment planned, @NotNull String info);
    @Nullable
    Object plannedAssignmentChangeLabels(@NotNull String id, @NotNull List<PlannedLabel> labels, @NotNull Continuation<? super PlannedAssignment> continuation);
    @Nullable
    Object plannedAssignmentChangeParticipants(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedAssignment> continuation);
    @Nullable
    Object plannedAssignmentChangeOrganisers(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedAssignment> continuation);
    /**
     * Of all the element kinds in this interface, only assignments take a PlannedAssignmentType.
     */
    @Nullable
    Object plannedAssignmentChangeAssignmentType(@NotNull String id, @NotNull PlannedAssignmentType assignmentType, @NotNull Continuation<? super PlannedAssignment> continuation);
    @Nullable
    Object plannedAssignmentRename(@NotNull String id, @NotNull String name, @NotNull Continuation<? super PlannedAssignment> continuation);
    void plannedAssignmentRenameAppScope(@NotNull PlannedAssignment planned, @NotNull String name);
    @Nullable
    Object plannedAssignmentReschedule(@NotNull String id, @NotNull Period period, @NotNull Continuation<? super PlannedAssignment> continuation);
    @Nullable
    Object plannedAssignmentChangeIcon(@NotNull String id, @NotNull String icon, @NotNull Continuation<? super PlannedAssignment> continuation);
    /**
     * The participants parameter here holds MiniDbItemIdentifier values, not the String ids taken
     * by the participant and organiser methods.
     */
    @Nullable
    Object plannedAssignmentChangeMiniDbItems(@NotNull String id, @NotNull List<MiniDbItemIdentifier> participants, @NotNull Continuation<? super PlannedAssignment> continuation);
    /**
     * The delete takes the loaded PlannedAssignment and the MiniDbItemDetails to remove, not their
     * ids, and resumes with the updated assignment.
     */
    @Nullable
    Object plannedAssignmentDeleteMiniDbItem(@NotNull PlannedAssignment planned, @NotNull MiniDbItemDetails miniDbItem, @NotNull Continuation<? super PlannedAssignment> continuation);
    @Nullable
    Object plannedLessonChangeCourses(@NotNull String id, @NotNull List<CourseIdentifier> courses, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object plannedLessonChangeInfo(@NotNull String id, @NotNull String info, @NotNull Continuation<? super PlannedLesson> continuation);
    void plannedLessonChangeInfoAppScope(@NotNull PlannedLesson planned, @NotNull String info);
    @Nullable
    Object plannedLessonChangeLabels(@NotNull String id, @NotNull List<PlannedLabel> labels, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object plannedLessonChangeParticipants(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object plannedLessonChangeOrganisers(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object plannedLessonChangeIcon(@NotNull String id, @NotNull String icon, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object plannedLessonChangeMiniDbItems(@NotNull String id, @NotNull List<MiniDbItemIdentifier> participants, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object plannedLessonDeleteMiniDbItem(@NotNull PlannedLesson planned, @NotNull MiniDbItemDetails miniDbItem, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object plannedLessonRename(@NotNull String id, @NotNull String name, @NotNull Continuation<? super PlannedLesson> continuation);
    void plannedLessonRenameAppScope(@NotNull PlannedLesson plannedLesson, @NotNull String name);
    @Nullable
    Object plannedLessonReschedule(@NotNull String id, @NotNull Period period, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object plannedActivityChangeColor(@NotNull String id, @NotNull String color, @NotNull Continuation<? super PlannedActivity> continuation);
    @Nullable
    Object plannedActivityChangeCourses(@NotNull String id, @NotNull List<CourseIdentifier> courses, @NotNull Continuation<? super PlannedActivity> continuation);
    @Nullable
    Object plannedActivityChangeInfo(@NotNull String id, @NotNull String info, @NotNull Continuation<? super PlannedActivity> continuation);
    void plannedActivityChangeInfoAppScope(@NotNull PlannedActivity planned, @NotNull String info);
    @Nullable
    Object plannedActivityChangeLabels(@NotNull String id, @NotNull List<PlannedLabel> labels, @NotNull Continuation<? super PlannedActivity> continuation);
    @Nullable
    Object plannedActivityChangeParticipants(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedActivity> continuation);
    @Nullable
    Object plannedActivityChangeOrganisers(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedActivity> continuation);
    @Nullable
    Object plannedActivityRename(@NotNull String id, @NotNull String name, @NotNull Continuation<? super PlannedActivity> continuation);
    void plannedActivityRenameAppScope(@NotNull PlannedActivity planned, @NotNull String name);
    @Nullable
    Object plannedActivityReschedule(@NotNull String id, @NotNull Period period, @NotNull Continuation<? super PlannedActivity> continuation);
    @Nullable
    Object plannedRoutineChangeCourses(@NotNull String id, @NotNull List<CourseIdentifier> courses, @NotNull Continuation<? super PlannedRoutine> continuation);
    @Nullable
    Object plannedRoutineChangeInfo(@NotNull String id, @NotNull String info, @NotNull Continuation<? super PlannedRoutine> continuation);
    @Nullable
    Object plannedRoutineChangeLabels(@NotNull String id, @NotNull List<PlannedLabel> labels, @NotNull Continuation<? super PlannedRoutine> continuation);
    void plannedRoutineChangeInfoAppScope(@NotNull PlannedRoutine planned, @NotNull String info);
    @Nullable
    Object plannedRoutineChangeParticipants(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedRoutine> continuation);
    @Nullable
    Object plannedRoutineChangeOrganisers(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedRoutine> continuation);
    @Nullable
    Object plannedRoutineRename(@NotNull String id, @NotNull String name, @NotNull Continuation<? super PlannedRoutine> continuation);
    void plannedRoutineRenameAppScope(@NotNull PlannedRoutine planned, @NotNull String name);
    @Nullable
    Object plannedRoutineReschedule(@NotNull String id, @NotNull Period period, @NotNull Continuation<? super PlannedRoutine> continuation);
    /**
     * Placeholders expose only reschedule, courses, participants and organisers. There is no
     * rename, info, label, icon or AppScope method for them.
     */
    @Nullable
    Object plannedPlaceholderReschedule(@NotNull String id, @NotNull Period period, @NotNull Continuation<? super PlannedPlaceholder> continuation);
    @Nullable
    Object plannedPlaceholderChangeCourses(@NotNull String id, @NotNull List<CourseIdentifier> courses, @NotNull Continuation<? super PlannedPlaceholder> continuation);
    @Nullable
    Object plannedPlaceholderChangeParticipants(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedPlaceholder> continuation);
    @Nullable
    Object plannedPlaceholderChangeOrganisers(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedPlaceholder> continuation);
    /**
     * Lesson-free days support rename, reschedule, icon, info and participants, but have no
     * organiser, course or label method.
     */
    @Nullable
    Object plannedLessonFreeDayRename(@NotNull String id, @NotNull String name, @NotNull Continuation<? super PlannedLessonFreeDay> continuation);
    void plannedLessonFreeDayRenameAppScope(@NotNull PlannedLessonFreeDay plannedLessonFreeDay, @NotNull String name);
    @Nullable
    Object plannedLessonFreeDayReschedule(@NotNull String id, @NotNull Period period, @NotNull Continuation<? super PlannedLessonFreeDay> continuation);
    @Nullable
    Object plannedLessonFreeDayChangeIcon(@NotNull String id, @NotNull String icon, @NotNull Continuation<? super PlannedLessonFreeDay> continuation);
    @Nullable
    Object plannedLessonFreeDayChangeInfo(@NotNull String id, @NotNull String info, @NotNull Continuation<? super PlannedLessonFreeDay> continuation);
    void plannedLessonFreeDayChangeInfoAppScope(@NotNull PlannedLessonFreeDay plannedLessonFreeDay, @NotNull String info);
    @Nullable
    Object plannedLessonFreeDayChangeParticipants(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedLessonFreeDay> continuation);
    @Nullable
    Object plannedSchoolActivityChangeIcon(@NotNull String id, @NotNull String iconPath, @NotNull Continuation<? super PlannedSchoolActivity> continuation);
    @Nullable
    Object plannedSchoolActivityChangeInfo(@NotNull String id, @NotNull String info, @NotNull Continuation<? super PlannedSchoolActivity> continuation);
    void plannedSchoolActivityChangeInfoAppScope(@NotNull PlannedSchoolActivity planned, @NotNull String info);
    @Nullable
    Object plannedSchoolActivityChangeParticipants(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedSchoolActivity> continuation);
    @Nullable
    Object plannedSchoolActivityChangeOrganisers(@NotNull String id, @NotNull List<String> participants, @NotNull List<String> participantsToAdd, @NotNull List<String> participantsToDelete, @NotNull Continuation<? super PlannedSchoolActivity> continuation);
    @Nullable
    Object plannedSchoolActivityRename(@NotNull String id, @NotNull String name, @NotNull Continuation<? super PlannedSchoolActivity> continuation);
    void plannedSchoolActivityRenameAppScope(@NotNull PlannedSchoolActivity planned, @NotNull String name);
    @Nullable
    Object plannedSchoolActivityReschedule(@NotNull String id, @NotNull Period period, @NotNull Continuation<? super PlannedSchoolActivity> continuation);
    /**
     * Sets the location identifiers, a free-text description and an isOnline flag in one call.
     * Changing any one of them therefore means passing the current values of the other two as
     * well.
     */
    @Nullable
    Object plannedSchoolActivityChangeLocations(@NotNull String id, @NotNull List<MiniDbItemIdentifier> locations, @NotNull String locationDescription, boolean isOnline, @NotNull Continuation<? super PlannedSchoolActivity> continuation);
    /**
     * The plannedElement methods are not split per kind like the methods above; the id and type
     * strings together select the element. The userId is passed explicitly here rather than taken
     * from elsewhere by the signature.
     */
    @Nullable
    Object plannedElementAddWeblink(@NotNull String id, @NotNull String type, @NotNull String userId, @NotNull String title, @NotNull String url, @NotNull Continuation<? super Weblink> continuation);
    @Nullable
    Object plannedElementChangeWeblink(@NotNull String id, @NotNull String type, @NotNull String userId, @NotNull String weblinkId, @NotNull String title, @NotNull String url, @NotNull Continuation<? super Weblink> continuation);
    /**
     * No file content passes through this signature; it resumes with a list of Attachment values.
     */
    @Nullable
    Object plannedElementAddAttachments(@NotNull String id, @NotNull String type, @NotNull String userId, @NotNull Continuation<? super List<Attachment>> continuation);
    /**
     * Both delete methods resume with a Boolean rather than the updated element, so callers get no
     * refreshed element from them.
     */
    @Nullable
    Object plannedElementDeleteWeblink(@NotNull String id, @NotNull String type, @NotNull String weblinkId, @NotNull Continuation<? super Boolean> continuation);
    @Nullable
    Object plannedElementDeleteAttachment(@NotNull String id, @NotNull String type, @NotNull String fileId, @NotNull Continuation<? super Boolean> continuation);
    /**
     * Each single-element getter takes only the id, with the kind fixed by the method itself
     * rather than by a type string.
     */
    @Nullable
    Object getPlannedAssignment(@NotNull String id, @NotNull Continuation<? super PlannedAssignment> continuation);
    @Nullable
    Object getPlannedLesson(@NotNull String id, @NotNull Continuation<? super PlannedLesson> continuation);
    @Nullable
    Object getPlannedActivity(@NotNull String id, @NotNull Continuation<? super PlannedActivity> continuation);
    @Nullable
    Object getPlannedSchoolActivity(@NotNull String id, @NotNull Continuation<? super PlannedSchoolActivity> continuation);
    @Nullable
    Object getPlannedRoutine(@NotNull String id, @NotNull Continuation<? super PlannedRoutine> continuation);
    @Nullable
    Object getPlannedLessonFreeDay(@NotNull String id, @NotNull Continuation<? super PlannedLessonFreeDay> continuation);
    /**
     * Fetches summaries between start and end for the given quick-search identifier. Start and end
     * are plain Strings, so their format is fixed by the implementation rather than by this
     * signature.
     */
    @Nullable
    Object getPlannedElements(@NotNull QuickSearchIdentifier quickSearchIdentifier, @NotNull String start, @NotNull String end, @NotNull Continuation<? super List<? extends PlannedElementSummary>> continuation);
    /**
     * The download URL methods are synchronous and return a String directly. Unlike the attachment
     * edits above, building a URL needs no coroutine.
     */
    @NotNull
    String getPlannedActivityAttachmentDownloadUrl(@NotNull String id, @NotNull String type);
    @NotNull
    String getPlannedAssignmentAttachmentDownloadUrl(@NotNull String id, @NotNull String type);
    @NotNull
    String getPlannedLessonAttachmentDownloadUrl(@NotNull String id, @NotNull String type);
    @NotNull
    String getPlannedRoutineAttachmentDownloadUrl(@NotNull String id, @NotNull String type);
    @NotNull
    String getPlannedLessonFreeDayAttachmentDownloadUrl(@NotNull String id, @NotNull String type);
    @NotNull
    String getPlannedSchoolActivityAttachmentDownloadUrl(@NotNull String id, @NotNull String type);
    /**
     * There are two getBirthdays overloads. This one keys on a String identifier alone, while the
     * other takes a QuickSearchIdentifier plus a start and end range.
     */
    @Nullable
    Object getBirthdays(@NotNull String qsIdentifier, @NotNull Continuation<? super List<BirthdayUser>> continuation);
    @Nullable
    Object getBirthdayMessage(@NotNull String qsIdentifier, @NotNull Continuation<? super BirthdayMessage> continuation);
    @Nullable
    Object getBirthdays(@NotNull QuickSearchIdentifier id, @NotNull String start, @NotNull String end, @NotNull Continuation<? super List<BirthdayUser>> continuation);
    /**
     * DetailGoalsData is held through a plain synchronous getter and setter, and both sides are
     * non-null by signature.
     */
    @NotNull
    DetailGoalsData getDetailGoalsData();
    void setDetailGoalsData(@NotNull DetailGoalsData detailGoalsData);
    @Nullable
    Object getUserLabels(@NotNull Continuation<? super List<UserLabel>> continuation);
    @Nullable
    Object createUserLabel(@NotNull String color, @NotNull String text, @NotNull Continuation<? super UserLabel> continuation);
    @Nullable
    Object getAssignmentTypes(@NotNull Continuation<? super List<PlannedAssignmentType>> continuation);
    @Nullable
    Object getMiniDbItemsTree(@NotNull String configKey, @NotNull Continuation<? super List<MiniDBTree>> continuation);
    @Nullable
    Object getConfig(@NotNull Continuation<? super Config> continuation);
    /**
     * Resumes with a Map from String keys to Boolean flags, using the same identifier and
     * start-end shape as getPlannedElements.
     */
    @Nullable
    Object getDeprecatedGoalsFlag(@NotNull QuickSearchIdentifier id, @NotNull String start, @NotNull String end, @NotNull Continuation<? super Map<String, Boolean>> continuation);
    /**
     * Each detail-state getter returns a MutableStateFlow, so any holder of the repository can set
     * the value as well as collect it. A value written through the flow reaches every collector of
     * that flow.
     */
    @NotNull
    MutableStateFlow<PlannedActivityDetailState> getDetailsPlannedActivity();
    @NotNull
    MutableStateFlow<PlannedAssignmentDetailState> getDetailsPlannedAssignment();
    @NotNull
    MutableStateFlow<PlannedLessonDetailState> getDetailsPlannedLesson();
    @NotNull
    MutableStateFlow<PlannedRoutineDetailState> getDetailsPlannedRoutine();
    @NotNull
    MutableStateFlow<PlannedLessonFreeDayDetailState> getDetailsPlannedLessonFreeDay();
    @NotNull
    MutableStateFlow<PlannedPlaceholderDetailState> getDetailsPlannedPlaceholder();
    @NotNull
    MutableStateFlow<PlannedSchoolActivityDetailState> getDetailsPlannedSchoolActivity();
    /**
     * Holds the element selected in the time grid, and any caller can write to it in the same way.
     */
    @NotNull
    MutableStateFlow<SelectedPlannedElementState> getTimeGridSelectedPlannedElement();
    /**
     * Both calls take the date as a long rather than a date type, and neither suspends.
     */
    void setHiddenEventsText(long date);
    void hideHiddenEventsText(long date);
    /**
     * Takes no arguments, returns nothing and does not suspend, so it can be called from
     * non-coroutine code.
     */
    void reset();
    /**
     * Resumes with a Boolean result for the given user id.
     */
    @Nullable
    Object saveShowBirthday(@NotNull String userId, @NotNull Continuation<? super Boolean> continuation);
}
