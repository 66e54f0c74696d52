package be.garvevel.mobile.core.interfaces;

import androidx.annotation.Nullable;

import be.garvevel.mobile.model.User;

import io.reactivex.Observable;

import java.util.List;

/**
 * Lookup and persistence of every stored account, logged in or not.
 */
public interface UserManager {

    /**
     * Gets all the users.
     *
     * @return All users (logged out and logged in).
     */
    List<User> getAllUsers();

    /**
     * Gets a user based on a username.
     *
     * @param username The username to search for.
     * @return The user or null.
     */
    User getUser(String username);

    /**
     * May return null when no user has this identifier; callers must check.
     */
    @Nullable
    User getUserWithIdentifier(String identifier);

    /**
     * Finds a user by the combination of account, webservice and platform ids.
     */
    User getUser(Long accountId, Long webserviceId, Long platformId);

    /**
     * Saves a user to the database.
     *
     * @param user The user to save.
     */
    void saveUser(User user);

    void setLoggedInUser(User user);

    User getLoggedInUser();

    void deleteUser(User user);

    /**
     * Emits the user list ordered by last login, for pickers that show recent accounts first.
     */
    Observable<List<User>> getUsersSortedByLastLoggedInDate();

    int getTotalUnreadMessagesForUser();

}
