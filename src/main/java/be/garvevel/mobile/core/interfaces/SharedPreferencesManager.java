/*
 * Declares the app's persisted-settings store as setter and getter pairs. It covers strings kept
 * across process death, the captured-photo file Uri and the session. It also holds per-screen view
 * modes, dashboard item order, notification sound, vibration and LED, the last successful login
 * time, and planner display options. Some getters return an Optional, so callers must handle an
 * absent value. Others take a caller-supplied default, or a username or User argument.
 */
package be.garvevel.mobile.core.interfaces;

import android.net.Uri;

import be.garvevel.mobile.model.DashboardItem;
import be.garvevel.mobile.model.NotificationLedOption;
import be.garvevel.mobile.model.Session;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.ViewMode;
import be.garvevel.mobile.model.planner.Mode;

import com.annimon.stream.Optional;

public interface SharedPreferencesManager {

    /**
     * The four process-death pairs each store one item as a plain String; how the item is encoded
     * is up to the implementation.
     */
    void setProcessDeathCourseItem(String s);

    String getProcessDeathCourseItem();

    void setProcessDeathMessage(String s);

    String getProcessDeathMessage();

    void setProcessDeathAgendaItem(String s);

    String getProcessDeathAgendaItem();

    void setProcessDeathUploadzoneItem(String s);

    String getProcessDeathUploadzoneItem();

    void setTakePictureFileUri(Uri uri);

    Uri getTakePictureFileUri();

    /**
     * Together with the next two methods this is the write, read and clear cycle for the persisted
     * Session.
     */
    void sessionToPreferences(Session session);

    Session getSessionFromPreferences();

    void removeSessionFromPreferences();

    /**
     * Sets the message list view mode.
     *
     * @param viewMode The view mode to save.
     */
    void setViewMode(ViewMode viewMode);

    /**
     * Gets the message list view mode.
     *
     * @return the saved view mode.
     */
    Optional<ViewMode> getViewMode();


    /**
     * Returning Optional lets a caller tell an item with no saved position apart from one saved at
     * position zero, which a bare int could not.
     */
    Optional<Integer> getOrderForDashBoardItem(DashboardItem dashboardItem);

    void saveDashboardItem(DashboardItem dashboardItem, int newPosition);


    void setNotificationRingtoneUri(Uri uri);

    /**
     * Get the notification sound Uri from shared prefs.
     *
     * @return The notification Uri.
     */
    Uri getNotificationRingtoneUri();

    /**
     * Unlike the no-argument form, this overload names the user whose setting is read; the sound
     * check also takes a username, while vibrate takes a User.
     */
    Uri getNotificationRingtoneUri(String username);


    void setNotificationSound(boolean isSound);

    boolean isNotificationSound();

    boolean isNotificationSound(String username);


    void setNotificationVibrate(boolean isVibrate);

    boolean isNotificationVibrate();

    boolean isNotificationVibrate(User user);

    void setNotificationLed(NotificationLedOption ledHex);

    NotificationLedOption getNotificationLedOption();

    NotificationLedOption getNotificationLedOption(String loggedInUser);

    /**
     * The date is a long, and saveSuccessfulLoginDate takes no argument, so the implementation
     * supplies the value being saved.
     */
    long getSuccessfulLoginDate();

    void saveSuccessfulLoginDate();

    float getWeeklyViewItemHeightMultiplier();

    void setWeeklyViewItemHeightMultiplier(float weeklyViewItemHeightMultiplier);

    ViewMode getViewModeTimetables();

    void setViewModeTimetables(ViewMode viewModeTimetables);

    Optional<ViewMode> getViewModeMyCourses();

    void setViewModeMyCourses(ViewMode viewModeMyCourses);

    Optional<ViewMode> getViewModeIntradesk();

    void setViewModeIntradesk(ViewMode viewModeIntradesk);

    ViewMode getViewModeMyTeachers();

    void setViewModeMyTeachers(ViewMode viewModeMyTeachers);

    /**
     * Unlike the Optional-returning getters, this one and getPlannerMode receive their fallback
     * value from the caller.
     */
    ViewMode getViewModeParentContact(ViewMode defaultViewMode);

    void setViewModeParentContact(ViewMode viewModeParentContact);

    Mode getPlannerMode(Mode defaultMode);

    void setPlannerMode(Mode mode);

    boolean getPlannerHideHours();

    void setPlannerHideHours(boolean hideHours);

    boolean getPlannerIncludeWeekend();

    void setPlannerIncludeWeekend(boolean includeWeekend);

    int getPlannerHideHoursBefore();

    void setPlannerHideHoursBefore(int hideHoursBefore);

    int getPlannerHideHoursAfter();

    void setPlannerHideHoursAfter(int hideHoursAfter);

}
