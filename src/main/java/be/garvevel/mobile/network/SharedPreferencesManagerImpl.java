/*
 * Reads and writes app settings in Android SharedPreferences across several files: a shared
 * "session" file holding the Gson-serialized Session, a "general" file for the last login time, a
 * "PROCESS_DEATH" file for values kept across process restarts, one notification file whose keys
 * carry the account ID as a prefix, and per-account files (planner, view modes, dashboard order)
 * whose names end with that ID. Nearly every per-account call first runs
 * getSessionFromPreferences, which parses the stored session again each time. The stored session
 * therefore decides which account's settings are touched. When no session is stored, the
 * UserManager's logged-in user supplies the ID.
 */
package be.garvevel.mobile.network;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.model.DashboardItem;
import be.garvevel.mobile.model.NotificationLedOption;
import be.garvevel.mobile.model.Session;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.ViewMode;
import be.garvevel.mobile.model.planner.Mode;

import com.annimon.stream.Optional;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps app settings in SharedPreferences. Most files are per account: the file name ends with the
 * session account's Garvevel unique ID, so settings read here follow whichever session is
 * currently stored.
 */
@Singleton
public class SharedPreferencesManagerImpl implements SharedPreferencesManager {

    /**
     * Source of every SharedPreferences file used here; the mode argument 0 passed in many calls
     * is the same value as Context.MODE_PRIVATE.
     */
    public Application application;
    /**
     * Turns the Session into JSON for the "session" key and parses it back.
     */
    public Gson gson;
    /**
     * Consulted only when no session JSON is stored, to fill the account of the fallback session.
     */
    public UserManager userManager;

    @Inject
    public SharedPreferencesManagerImpl(Application application, Gson gson, UserManager userManager) {
        this.application = application;
        this.gson = gson;
        this.userManager = userManager;
    }

    @Override
    public boolean getPlannerHideHours() {
        return getPlannerPreferences().getBoolean("hideHours", false);
    }

    @Override
    public int getPlannerHideHoursAfter() {
        return getPlannerPreferences().getInt("hideHoursAfter", 1140);
    }

    @Override
    public int getPlannerHideHoursBefore() {
        return getPlannerPreferences().getInt("hideHoursBefore", 420);
    }

    @Override
    public boolean getPlannerIncludeWeekend() {
        return getPlannerPreferences().getBoolean("includeWeekend", false);
    }

    @Override
    public Mode getPlannerMode(final Mode defaultValue) {
        // Written by setPlannerMode via toString; Mode.valueOf throws IllegalArgumentException if
        // the stored text is not a Mode constant name.
        final String modeString = getPlannerPreferences().getString("mode", null);
        if (modeString == null) {
            return defaultValue;
        } else {
            return Mode.valueOf(modeString);
        }
    }

    @Override
    public String getProcessDeathAgendaItem() {
        // The PROCESS_DEATH file is shared by all accounts; each of these getters returns null
        // until its matching setter has stored a value.
        return application.getSharedPreferences("PROCESS_DEATH", 0)
                .getString("AGENDA_ITEM", null);
    }

    @Override
    public String getProcessDeathCourseItem() {
        return application.getSharedPreferences("PROCESS_DEATH", 0)
                .getString("COURSE_ITEM", null);
    }

    @Override
    public String getProcessDeathMessage() {
        return application.getSharedPreferences("PROCESS_DEATH", 0).getString("MESSAGE", null);
    }

    @Override
    public String getProcessDeathUploadzoneItem() {
        return application.getSharedPreferences("PROCESS_DEATH", 0)
                .getString("UPLOADZONE_ITEM", null);
    }

    @Override
    public Session getSessionFromPreferences() {
        final String sessionStr = getSessionSharedPreferences().getString("session", null);
        final Session session;
        // With nothing stored, a fresh Session is built from the logged-in user with empty module
        // and info-bar lists; it is not saved, so every call rebuilds it.
        if (sessionStr == null) {
            session = new Session();
            session.setAccount(userManager.getLoggedInUser());
            session.setModules(new ArrayList<>());
            session.setInfoBars(new ArrayList<>());
        } else {
            session = gson.fromJson(sessionStr, Session.class);
        }
        // Guards against Gson returning null from fromJson by handing back a bare Session.
        return session != null ? session : new Session();
    }

    @Override
    public long getSuccessfulLoginDate() {
        // Epoch milliseconds written by saveSuccessfulLoginDate, or 0 if no login was ever
        // recorded.
        return application.getSharedPreferences("general", 0).getLong("lastLogin", 0);
    }

    @Override
    public Uri getTakePictureFileUri() {
        // The stored string goes straight into Uri.parse, so call this only after
        // setTakePictureFileUri has stored a URI.
        return Uri.parse(
                application.getSharedPreferences("PROCESS_DEATH", 0).getString("PICTURE_URI", null));
    }

    @Override
    public Optional<ViewMode> getViewMode() {
        // Missing key reads as -1. Because only 0 maps to GRID and everything else to LIST, this
        // Optional is never empty: an unset "mydoc" mode yields LIST.
        final int viewModeInt = application.getSharedPreferences("mydoc" + getSessionFromPreferences().getAccount()
                .getGarvevelUniqueID(), 0).getInt("VIEW_MODE", -1);
        if (viewModeInt == 0) return Optional.of(ViewMode.GRID);
        else return Optional.of(ViewMode.LIST);
    }

    @Override
    public Optional<ViewMode> getViewModeIntradesk() {
        // Unlike getViewMode, a missing (-1) or unknown value gives an empty Optional, so the
        // caller picks the default.
        final int viewModeInt = application.getSharedPreferences("intradesk" + getSessionFromPreferences().getAccount()
                .getGarvevelUniqueID(), 0).getInt("VIEW_MODE", -1);
        switch (viewModeInt) {
            case 0:
                return Optional.of(ViewMode.GRID);
            case 1:
                return Optional.of(ViewMode.LIST);
            default:
                return Optional.empty();
        }
    }

    @Override
    public Optional<ViewMode> getViewModeMyCourses() {
        final int viewModeInt = application.getSharedPreferences("mycourses" + getSessionFromPreferences().getAccount()
                .getGarvevelUniqueID(), 0).getInt("VIEW_MODE", -1);
        switch (viewModeInt) {
            case 0:
                return Optional.of(ViewMode.GRID);
            case 1:
                return Optional.of(ViewMode.LIST);
            default:
                return Optional.empty();
        }
    }

    @Override
    public ViewMode getViewModeMyTeachers() {
        // As in getViewMode, an unset value (-1) falls through to LIST.
        final int viewModeInt = application.getSharedPreferences("myteachers" + getSessionFromPreferences().getAccount()
                .getGarvevelUniqueID(), 0).getInt("VIEW_MODE", -1);
        return viewModeInt == 0 ? ViewMode.GRID : ViewMode.LIST;
    }

    @Override
    public ViewMode getViewModeParentContact(ViewMode defaultValue) {
        final int viewModeInt = application.getSharedPreferences("parentcontact" + getSessionFromPreferences().getAccount()
                .getGarvevelUniqueID(), 0).getInt("VIEW_MODE", -1);
        // -1 means nothing stored and returns the caller's default; 0 gives GRID; any other stored
        // value, such as 1, gives LIST.
        switch (viewModeInt) {
            case -1:
                return defaultValue;
            case 0:
                return ViewMode.GRID;
            default:
                return ViewMode.LIST;
        }
    }

    @Override
    public ViewMode getViewModeTimetables() {
        // The default here is 0 rather than -1, so an unset timetables mode reads as GRID.
        final int viewModeInt = application.getSharedPreferences("timetables" + getSessionFromPreferences().getAccount()
                .getGarvevelUniqueID(), 0).getInt("VIEW_MODE", 0);
        return viewModeInt == 0 ? ViewMode.GRID : ViewMode.LIST;
    }

    @Override
    public float getWeeklyViewItemHeightMultiplier() {
        return getPlannerPreferences().getFloat("itemHeightMultiplier", 1f);
    }

    @Override
    public boolean isNotificationSound() {
        // Looks up the current session account's ID and delegates to the ID-based overload.
        final String uniqueId = getGarvevelUniqueID();
        return isNotificationSound(uniqueId);
    }

    @Override
    public boolean isNotificationVibrate(final User user) {
        // Uses the given user's ID instead of the session account's; vibration defaults to on.
        final String uniqueId = user.getGarvevelUniqueID();
        return getNotificationPreferences().getBoolean(uniqueId + "_vibrate", true);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void removeSessionFromPreferences() {
        // commit writes synchronously, so the next getSessionFromPreferences already falls back to
        // the logged-in user.
        getSessionSharedPreferences().edit().remove("session").commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveDashboardItem(final DashboardItem dashboardItem, final int order) {
        // Order is keyed by the item's name inside the per-account dashboard file and read back by
        // getOrderForDashBoardItem.
        application.getSharedPreferences("DASHBOARD_ITEM_ORDER"+ getGarvevelUniqueID(), 0).edit().putInt(dashboardItem.getName(), order).commit();
    }

    @Override
    public void saveSuccessfulLoginDate() {
        // Stores the current time in epoch milliseconds, returned by getSuccessfulLoginDate.
        application.getSharedPreferences("general", 0)
                .edit()
                .putLong("lastLogin", new Date().getTime())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void sessionToPreferences(final Session session) {
        // Replacing the stored session also changes the account ID that every per-account file
        // name and notification key is built from.
        getSessionSharedPreferences().edit().putString("session", gson.toJson(session)).commit();
    }

    @Override
    public void setNotificationLed(final NotificationLedOption ledOption) {
        // Stored as toString text and read back with NotificationLedOption.valueOf in
        // getNotificationLedOption.
        getNotificationPreferences().edit().putString(getGarvevelUniqueID()+"_led_option", ledOption.toString()).commit();
    }

    @Override
    public void setNotificationRingtoneUri(final Uri uri) {
        final String uriString = uri != null ? uri.toString() : null;
        // putString with null removes the key, so clearing the URI makes
        // getNotificationRingtoneUri return null.
        getNotificationPreferences().edit().putString(getGarvevelUniqueID()+"_ringtone_uri", uriString).commit();
    }

    @Override
    public void setNotificationSound(final boolean notificationSound) {
        // Keys in the shared notification file are the account ID plus a suffix; for ID "abc" this
        // writes "abc_sound".
        getNotificationPreferences().edit().putBoolean(getGarvevelUniqueID()+"_sound", notificationSound).commit();
    }

    @Override
    public void setNotificationVibrate(final boolean vibrate) {
        getNotificationPreferences().edit().putBoolean(getGarvevelUniqueID()+"_vibrate", vibrate).commit();
    }

    @Override
    public void setPlannerHideHours(final boolean hide) {
        // Planner setters commit synchronously into the planner file of the current session's
        // account.
        getPlannerPreferences().edit().putBoolean("hideHours", hide).commit();
    }

    @Override
    public void setPlannerHideHoursAfter(final int hideHoursAfter) {
        getPlannerPreferences().edit().putInt("hideHoursAfter", hideHoursAfter).commit();
    }

    @Override
    public void setPlannerHideHoursBefore(final int hideHoursBefore) {
        getPlannerPreferences().edit().putInt("hideHoursBefore", hideHoursBefore).commit();
    }

    @Override
    public void setPlannerIncludeWeekend(final boolean includeWeekend) {
        getPlannerPreferences().edit().putBoolean("includeWeekend", includeWeekend).commit();
    }

    @Override
    public void setPlannerMode(final Mode mode) {
        // Read back with Mode.valueOf in getPlannerMode.
        getPlannerPreferences().edit().putString("mode", mode.toString()).commit();
    }

    @Override
    public void setProcessDeathAgendaItem(final String agendaItem) {
        // apply updates memory at once and writes to disk in the background, whereas the MESSAGE
        // and PICTURE_URI setters use commit and block until written.
        application.getSharedPreferences("PROCESS_DEATH", 0)
                .edit()
                .putString("AGENDA_ITEM", agendaItem)
                .apply();
    }

    @Override
    public void setProcessDeathCourseItem(final String courseItem) {
        application.getSharedPreferences("PROCESS_DEATH", 0)
                .edit()
                .putString("COURSE_ITEM", courseItem)
                .apply();
    }

    @Override
    public void setProcessDeathMessage(final String messageSend) {
        application.getSharedPreferences("PROCESS_DEATH", 0).edit().putString("MESSAGE", messageSend).commit();
    }

    @Override
    public void setProcessDeathUploadzoneItem(final String uploadzoneItem) {
        application.getSharedPreferences("PROCESS_DEATH", 0)
                .edit()
                .putString("UPLOADZONE_ITEM", uploadzoneItem)
                .apply();
    }

    @Override
    public void setTakePictureFileUri(final Uri outputFileUri) {
        // outputFileUri must be non-null because toString is called on it.
        application.getSharedPreferences("PROCESS_DEATH", 0)
                .edit()
                .putString("PICTURE_URI", outputFileUri.toString())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void setViewMode(final ViewMode viewMode) {
        // Each view-mode setter stores the raw value under VIEW_MODE in the file named by its
        // prefix plus the account ID; the getters read 0 as GRID.
        application.getSharedPreferences("mydoc" + getGarvevelUniqueID(), 0)
                .edit()
                .putInt("VIEW_MODE", viewMode.getRawValue())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void setViewModeIntradesk(final ViewMode viewMode) {
        application.getSharedPreferences("intradesk" + getGarvevelUniqueID(), 0)
                .edit()
                .putInt("VIEW_MODE", viewMode.getRawValue())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void setViewModeMyCourses(final ViewMode viewMode) {
        application.getSharedPreferences("mycourses" + getGarvevelUniqueID(), 0)
                .edit()
                .putInt("VIEW_MODE", viewMode.getRawValue())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void setViewModeMyTeachers(final ViewMode viewMode) {
        application.getSharedPreferences("myteachers" + getGarvevelUniqueID(), 0)
                .edit()
                .putInt("VIEW_MODE", viewMode.getRawValue())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void setViewModeParentContact(final ViewMode viewMode) {
        application.getSharedPreferences("parentcontact" + getGarvevelUniqueID(), 0)
                .edit()
                .putInt("VIEW_MODE", viewMode.getRawValue())
                .commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void setViewModeTimetables(final ViewMode viewMode) {
        application.getSharedPreferences("timetables" + getGarvevelUniqueID(), 0)
                .edit()
                .putInt("VIEW_MODE", viewMode.getRawValue())
                .commit();
    }

    @Override
    public void setWeeklyViewItemHeightMultiplier(final float multiplier) {
        getPlannerPreferences().edit().putFloat("itemHeightMultiplier", multiplier).commit();
    }

    /**
     * Each call parses the stored session again, so the ID follows the latest sessionToPreferences
     * or removeSessionFromPreferences.
     */
    public final String getGarvevelUniqueID() {
        final Session session = getSessionFromPreferences();
        return session.getAccount().getGarvevelUniqueID();
    }

    public final SharedPreferences getNotificationPreferences() {
        // One file for all accounts; per-account separation comes from the ID prefix on each key.
        return application.getSharedPreferences("notification_preferences", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPlannerPreferences() {
        // File name is "planner_preferences" joined directly to the account ID, so each account
        // has its own planner settings.
        return application.getSharedPreferences("planner_preferences" + getGarvevelUniqueID(), Context.MODE_PRIVATE);
    }

    public final SharedPreferences getSessionSharedPreferences() {
        // The session file has a fixed name, so only one session is stored at a time.
        return application.getSharedPreferences("session", 0);
    }

    @Override
    public NotificationLedOption getNotificationLedOption() {
        return getNotificationLedOption(getGarvevelUniqueID());
    }

    @Override
    public NotificationLedOption getNotificationLedOption(final String uniqueId) {
        // A missing key gives NotificationLedOption.DEFAULT; text that is not a constant name
        // makes valueOf throw IllegalArgumentException.
        final String ledOption = getNotificationPreferences().getString(uniqueId + "_led_option", null);
        if (ledOption == null) {
            return NotificationLedOption.DEFAULT;
        } else {
            return NotificationLedOption.valueOf(ledOption);
        }
    }

    @Override
    public Uri getNotificationRingtoneUri() {
        final String uniqueId = getGarvevelUniqueID();
        return getNotificationRingtoneUri(uniqueId);
    }

    @Override
    public Uri getNotificationRingtoneUri(final String uniqueId) {
        final String ringtoneUri = getNotificationPreferences().getString(uniqueId + "_ringtone_uri", null);
        // Returns null both when no ringtone was ever set and after
        // setNotificationRingtoneUri(null) removed it.
        return ringtoneUri == null ? null : Uri.parse(ringtoneUri);
    }

    @Override
    public boolean isNotificationSound(final String uniqueId) {
        // Sound defaults to on for an ID with no stored value.
        return getNotificationPreferences().getBoolean(uniqueId + "_sound", true);
    }

    @Override
    public boolean isNotificationVibrate() {
        final String uniqueId = getGarvevelUniqueID();
        // Same lookup as isNotificationVibrate(User), but with the ID taken from the stored
        // session.
        return getNotificationPreferences().getBoolean(uniqueId + "_vibrate", true);
    }

    @Override
    public Optional<Integer> getOrderForDashBoardItem(DashboardItem item) {
        // Integer.MAX_VALUE marks a missing key and becomes an empty Optional; an order saved as
        // exactly MAX_VALUE would also read back as empty.
        int order = application.getSharedPreferences("DASHBOARD_ITEM_ORDER"+ getGarvevelUniqueID(), 0).getInt(item.getName(), Integer.MAX_VALUE);
        return order == Integer.MAX_VALUE ? Optional.empty() : Optional.of(order);
    }
}
