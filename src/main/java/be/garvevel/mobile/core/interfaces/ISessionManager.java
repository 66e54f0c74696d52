/*
 * Declares the session contract: setters load modules, the account and info bars, while the
 * getters and boolean checks answer platform, receiver-limit and permission questions for the
 * current session.
 */
package be.garvevel.mobile.core.interfaces;

import androidx.annotation.Nullable;

import be.garvevel.mobile.model.InfoBar;
import be.garvevel.mobile.model.Session;
import be.garvevel.mobile.model.User;

import java.util.List;

public interface ISessionManager {

    void setModules(List<be.garvevel.mobile.model.Module> modules);

    Session getSession();

    void setAccount(User account);

    void setInfoBars(List<InfoBar> infoBars);

    @Nullable
    InfoBar getInfoBar(String code);

    int getOwnPlatformId();

    int getLimitReceivers();

    boolean canSendMessages();

    boolean canReplyMessages();

    boolean userCanSeeTrashOfOwnPlatform();

    boolean canAddTasksAndTestInPast();

    boolean allowCreateReservations();

    boolean allowStudentCardScan();

    boolean isHelpdeskItemReporter();

    void endSession();

    String ownPlatformName();
}
