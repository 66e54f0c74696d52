/*
 * Keeps the current Session in memory; getSession loads it lazily from shared preferences, and
 * each setter writes it back after a change. Each permission or setting query looks up one module
 * in that session and reads a value from its params map. Any failure there, such as a missing
 * module, a missing key or a wrong type, becomes false, 0 or an empty string. endSession drops the
 * cached copy, so the next getSession reloads from preferences or starts an empty Session.
 */
package be.garvevel.mobile.network;

import androidx.annotation.Nullable;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.model.InfoBar;
import be.garvevel.mobile.model.Module;
import be.garvevel.mobile.model.Session;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class SessionManager implements ISessionManager {
    public Session mSession;
    public ISharedPreferencesManager sharedPreferencesHelper;

    @Inject
    public SessionManager(ISharedPreferencesManager sharedPreferencesHelper) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    @Override
    public boolean allowCreateReservations() {
        try {
            Module module = getSession().getModule(Module.Type.RESERVATION);
            // A null module or a missing key makes the lookup or the unboxing throw, and a
            // non-Boolean value fails the cast; the catch turns each of these into false, as in
            // the other flag methods.
            return ((Boolean) module.getParams().get("allowCreateReservations"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean allowStudentCardScan() {
        try {
            Module module = getSession().getModule(Module.Type.PRESENCE);
            return ((Boolean) module.getParams().get("allowStudentCardScan"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canAddTasksAndTestInPast() {
        try {
            Module module = getSession().getModule(Module.Type.AGENDA);
            return ((Boolean) module.getParams().get("canAddTasksAndTestInPast"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canReplyMessages() {
        try {
            Module module = getSession().getModule(Module.Type.MESSAGES);
            return ((Boolean) module.getParams().get("canReplyMsg"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canSendMessages() {
        try {
            Module module = getSession().getModule(Module.Type.MESSAGES);
            return ((Boolean) module.getParams().get("canSendMsg"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void endSession() {
        // Preferences are cleared only when a session is cached; if none was loaded, the stored
        // session stays and a later getSession loads it back.
        if (mSession != null) {
            mSession.end();
            sharedPreferencesHelper.removeSessionFromPreferences();
        }
        mSession = null;
    }

    @Nullable
    @Override
    public InfoBar getInfoBar(String moduleName) {
        //Search for the right InfoBar based on the module
        InfoBar infoBar = null;
        List<InfoBar> infoBars = getSession().getInfoBars();
        for (InfoBar infoBar1 : infoBars) {

            String mod = infoBar1.getModule();
            if (mod != null && mod.equalsIgnoreCase(moduleName)) {
                infoBar = infoBar1;
                break;
            }
        }
        // The search makes two passes: an exact case-insensitive module match wins, otherwise the
        // first bar with a null or empty module is the fallback; it returns null when neither
        // exists.
        if (infoBar == null) {
            //If infoBar is null (still), use  infobar without module
            for (InfoBar currentInfoBar : infoBars) {
                String mod = currentInfoBar.getModule();
                if (mod == null || mod.isEmpty()) {
                    infoBar = currentInfoBar;
                    break;
                }
            }
        }
        return infoBar;
    }

    @Override
    public int getLimitReceivers() {
        try {
            Module module = getSession().getModule(Module.Type.MESSAGES);
            // The value is cast to Double and truncated, so 25.0 gives 25 and 7.9 gives 7; an
            // absent or non-Double value gives 0.
            return ((Double) module.getParams().get("limitReceivers")).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getOwnPlatformId() {
        try {
            Module module = getSession().getModule(Module.Type.INTRADESK);

            // The ownPlatform param goes through JSON and back to turn the generic map value into
            // a typed SMSCPlatform.
            Gson gson = new Gson();
            String json = gson.toJson(module.getParams().get("ownPlatform"));
            SMSCPlatform smscPlatform = gson.fromJson(json, SMSCPlatform.class);

            // Drops the id's last two characters before parsing, so "1234ab" gives 1234; an id
            // shorter than two characters, or digits-plus-letters left over, falls to the catch
            // and returns 0.
            return Integer.parseInt(smscPlatform.getId().substring(0, smscPlatform.getId().length() - 2));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Session getSession() {
        if (mSession == null) {
            // Falls back to an empty Session when nothing is stored, so callers always get a
            // non-null session.
            mSession = sharedPreferencesHelper.getSessionFromPreferences();
            if (mSession == null) mSession = new Session();
        }
        return mSession;
    }

    @Override
    public boolean isHelpdeskItemReporter() {
        try {
            Module module = getSession().getModule(Module.Type.HELPDESK);
            return ((Boolean) module.getParams().get("userCanCreateTickets"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String ownPlatformName() {
        try {
            Module module = getSession().getModule(Module.Type.INTRADESK);

            Gson gson = new Gson();
            String json = gson.toJson(module.getParams().get("ownPlatform"));
            SMSCPlatform smscPlatform = gson.fromJson(json, SMSCPlatform.class);

            return smscPlatform.getName();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setAccount(User account) {
        Session session = getSession();
        session.setAccount(account);
        // Each setter saves the whole session right after changing it, which keeps the stored copy
        // in step with the cached one.
        sharedPreferencesHelper.sessionToPreferences(session);
    }

    @Override
    public void setInfoBars(List<InfoBar> infoBars) {
        Session session = getSession();
        session.setInfoBars(infoBars);
        sharedPreferencesHelper.sessionToPreferences(session);
    }

    @Override
    public void setModules(List<Module> modules) {
        Session session = getSession();
        session.setModules(modules);
        sharedPreferencesHelper.sessionToPreferences(session);
    }

    @Override
    public boolean userCanSeeTrashOfOwnPlatform() {
        try {
            Module module = getSession().getModule(Module.Type.INTRADESK);

            // The raw param is turned into JSON text and parsed, so a boolean true becomes "true"
            // and returns true, while null, false or a quoted string all return false.
            String json = new Gson().toJson(module.getParams().get("userCanSeeTrashOfOwnPlatform"));
            return Boolean.parseBoolean(json);

        } catch (Exception e) {
            return false;
        }
    }
}
