package be.garvevel.mobile.core.interfaces;

import androidx.annotation.Nullable;

import be.garvevel.mobile.model.InfoBar;
import be.garvevel.mobile.model.Session;
import be.garvevel.mobile.model.User;

import java.util.List;

/**
 * Holds the active session and exposes what the current account is allowed to do.
 */
public interface SessionManager {

    void setAccount(User user);

    void endSession();

    Session getSession();

    int getOwnPlatformId();

    /**
     * Get the platform name of the user's account.
     *
     * @return The name of the platform.
     */
    String ownPlatformName();

    boolean allowStudentCardScan();

    boolean isHelpdeskItemReporter();

    /**
     * @return message limit of receivers for current user.
     */
    int getLimitReceivers();

    void setModules(List<be.garvevel.mobile.model.Module> modules);

    boolean userCanSeeTrashOfOwnPlatform();

    boolean canAddTasksAndTestInPast();

    boolean canSendMessages();

    boolean canReplyMessages();

    boolean allowCreateReservations();

    void setInfoBars(List<InfoBar> infoBars);

    /**
     * May return null, so callers must handle the case where no info bar is found for the given
     * text.
     */
    @Nullable
    InfoBar getInfoBar(String partOfText);

}
