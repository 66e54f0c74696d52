/*
 * Keeps one Session in memory. It is loaded lazily from shared preferences on first access and
 * written back in full after each setter. Permission and limit queries read typed values from a
 * module's params map. Any failure there, such as a missing module, a missing key or a wrong type,
 * is caught and turned into false, 0 or an empty string. The own-platform queries turn the raw
 * params entry into an SMSCPlatform through a Gson JSON round trip. getInfoBar prefers a bar tied
 * to the module over a general one.
 */
package be.garvevel.mobile.network;

import androidx.annotation.Nullable;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.model.InfoBar;
import be.garvevel.mobile.model.Module;
import be.garvevel.mobile.model.Session;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SessionManagerImpl implements SessionManager {
    public final SharedPreferencesManager sharedPreferencesHelper;
    public Session mSession;

    @Inject
    public SessionManagerImpl(final SharedPreferencesManager sharedPreferencesHelper) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    @Override
    public boolean allowCreateReservations() {
        try {
            @SuppressWarnings("ConstantConditions")
            boolean value = (boolean) getSession().getModule(Module.Type.RESERVATION).getParams().get("allowCreateReservations");
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean allowStudentCardScan() {
        try {
            @SuppressWarnings("ConstantConditions")
            boolean value = (boolean) getSession().getModule(Module.Type.PRESENCE).getParams().get("allowStudentCardScan");
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canAddTasksAndTestInPast() {
        try {
            @SuppressWarnings("ConstantConditions")
            boolean value = (boolean) getSession().getModule(Module.Type.AGENDA).getParams().get("canAddTasksAndTestInPast");
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canReplyMessages() {
        try {
            @SuppressWarnings("ConstantConditions")
            boolean value = (boolean) getSession().getModule(Module.Type.MESSAGES).getParams().get("canReplyMsg");
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canSendMessages() {
        try {
            @SuppressWarnings("ConstantConditions")
            boolean value = (boolean) getSession().getModule(Module.Type.MESSAGES).getParams().get("canSendMsg");
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void endSession() {
        // Only a session already held in memory is ended and removed from preferences. When
        // mSession is null, nothing is read or removed.
        if (mSession != null) {
            mSession.end();
            sharedPreferencesHelper.removeSessionFromPreferences();
        }
        mSession = null;
    }

    @Nullable
    @Override
    public InfoBar getInfoBar(String moduleName) {
        // Uses two passes. The first takes a case-insensitive match on the module name. The second
        // takes the first bar with a null or empty module, which then serves every module. If
        // neither pass finds a bar, the result is null.
        List<InfoBar> infoBars = getSession().getInfoBars();
        for (InfoBar info : infoBars) {
            String module = info.getModule();
            if (module != null && module.equalsIgnoreCase(moduleName)) {
                return info;
            }
        }

        for (InfoBar info : infoBars) {
            String module = info.getModule();
            if (module == null || module.isEmpty()) {
                return info;
            }
        }

        return null;
    }

    @Override
    public int getLimitReceivers() {
        try {
            @SuppressWarnings("ConstantConditions")
            double value = (double) (getSession().getModule(Module.Type.MESSAGES).getParams().get("limitReceivers"));
            int iValue = (int) value;
            return iValue;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getOwnPlatformId() {
        try {
            Module module = getSession().getModule(Module.Type.INTRADESK);
            Gson gson = new Gson();
            // Serializing the raw map value back to JSON and parsing it again turns the untyped
            // entry into a typed SMSCPlatform. An id "1234xy" becomes "1234" and then 1234.
            SMSCPlatform smscPlatform = gson.fromJson(gson.toJson(module.getParams().get("ownPlatform")), SMSCPlatform.class);
            // the platform id carries a two-character suffix after the numeric part
            return Integer.parseInt(smscPlatform.getId().substring(0, smscPlatform.getId().length() - 2));

        } catch (Exception e) {
            // This path is also taken when the id is shorter than two characters or its leading
            // part is not an integer.
            return 0;
        }
    }

    @Override
    public Session getSession() {
        // After this block callers never receive null. When preferences hold nothing, a fresh
        // empty Session is used, and it is stored only once a setter runs.
        if (mSession == null) {
            mSession = sharedPreferencesHelper.getSessionFromPreferences();
            if (mSession == null) {
                mSession = new Session();
            }
        }
        return mSession;
    }

    @Override
    public boolean isHelpdeskItemReporter() {
        try {
            @SuppressWarnings("ConstantConditions")
            boolean value = (boolean) getSession().getModule(Module.Type.HELPDESK).getParams().get("userCanCreateTickets");
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String ownPlatformName() {
        try {
            Module module = getSession().getModule(Module.Type.INTRADESK);
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(module.getParams().get("ownPlatform")), SMSCPlatform.class).getName();
        } catch (Exception e) {
            // The empty string stands for every failure, including a missing module, a missing
            // entry or a null name.
            return "";
        }
    }

    @Override
    public void setAccount(final User account) {
        getSession().setAccount(account);
        // getSession on the line above has filled mSession, so the full updated session is written
        // here.
        sharedPreferencesHelper.sessionToPreferences(mSession);
    }

    @Override
    public void setInfoBars(final List<InfoBar> infoBars) {
        getSession().setInfoBars(infoBars);
        sharedPreferencesHelper.sessionToPreferences(mSession);
    }

    @Override
    public void setModules(final List<Module> modules) {
        getSession().setModules(modules);
        sharedPreferencesHelper.sessionToPreferences(mSession);
    }

    @Override
    public boolean userCanSeeTrashOfOwnPlatform() {
        try {
            Module module = getSession().getModule(Module.Type.INTRADESK);
            Gson gson = new Gson();
            // The value is turned into JSON text and then parsed. A stored boolean true becomes
            // "true" and returns true. Anything else, including a missing key that serializes to
            // "null", returns false.
            return Boolean.parseBoolean(gson.toJson(module.getParams().get("userCanSeeTrashOfOwnPlatform")));
        } catch (Exception e) {
            return false;
        }
    }
}
