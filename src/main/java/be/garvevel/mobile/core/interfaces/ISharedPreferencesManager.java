/*
 * Declares typed read and write pairs for stored preferences: view modes, planner hour settings,
 * dashboard item order, notification sound, vibration, ringtone and LED choices, the last
 * successful login time and a stored session.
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

public interface ISharedPreferencesManager {
    float getWeeklyViewItemHeightMultiplier();

    void setWeeklyViewItemHeightMultiplier(float multiplier);

    void setViewModeParentContact(ViewMode viewMode);

    /**
     * Unlike the Optional-returning view-mode getters, this one takes a ViewMode argument and
     * returns a plain ViewMode, as getPlannerMode does with Mode.
     */
    ViewMode getViewModeParentContact(ViewMode defaultValue);

    void setViewModeTimetables(ViewMode mode);

    ViewMode getViewModeTimetables();

    void setPlannerHideHours(boolean value);

    boolean getPlannerHideHours();

    void setPlannerHideHoursAfter(int value);

    int getPlannerHideHoursAfter();

    void setPlannerHideHoursBefore(int value);

    int getPlannerHideHoursBefore();

    void setPlannerIncludeWeekend(boolean value);

    boolean getPlannerIncludeWeekend();

    void setPlannerMode(Mode mode);

    Mode getPlannerMode(Mode mode);

    void setViewModeMyCourses(ViewMode viewMode);

    /**
     * Returns an annimon Optional, so callers handle the empty case through its own methods such
     * as isPresent or orElse rather than a null check.
     */
    Optional<ViewMode> getViewModeMyCourses();

    void setViewModeIntradesk(ViewMode viewMode);

    Optional<ViewMode> getViewModeIntradesk();

    void setViewMode(ViewMode viewMode);

    Optional<ViewMode> getViewMode();

    void setViewModeMyTeachers(ViewMode viewMode);

    ViewMode getViewModeMyTeachers();

    void saveSuccessfulLoginDate();

    long getSuccessfulLoginDate();

    /**
     * The order comes back as an Optional Integer, so the result can be empty instead of a number;
     * saveDashboardItem is the matching write.
     */
    Optional<Integer> getOrderForDashBoardItem(DashboardItem item);

    void saveDashboardItem(DashboardItem item, int order);

    void setNotificationSound(boolean playSound);

    void setNotificationVibrate(boolean vibrate);

    void setNotificationRingtoneUri(Uri ringtoneUri);

    /**
     * The notification getters come in pairs: one overload takes a String, a User or a user name,
     * and the other takes no argument.
     */
    boolean isNotificationSound(String data);

    boolean isNotificationVibrate(User user);

    Uri getNotificationRingtoneUri(String data);

    boolean isNotificationSound();

    boolean isNotificationVibrate();

    Uri getNotificationRingtoneUri();

    void setNotificationLed(NotificationLedOption selectedColor);

    NotificationLedOption getNotificationLedOption(String userName);

    NotificationLedOption getNotificationLedOption();

    /**
     * sessionToPreferences, getSessionFromPreferences and removeSessionFromPreferences are the
     * write, read and delete steps for one stored Session.
     */
    void sessionToPreferences(Session session);

    Session getSessionFromPreferences();

    void removeSessionFromPreferences();
}
