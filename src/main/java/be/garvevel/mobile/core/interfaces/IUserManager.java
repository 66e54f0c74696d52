/*
 * Declares storage and lookup of User records, by identifier or by account, platform and role ids,
 * plus tracking of the logged-in user.
 */
package be.garvevel.mobile.core.interfaces;

import be.garvevel.mobile.model.User;

import com.annimon.stream.Optional;

import io.reactivex.Observable;

import java.util.List;

public interface IUserManager {

    void saveUser(User user);

    User getUser(String identifierName);

    User getUser(Long accountId, Long platformId, Long roleId);

    void deleteUser(User user);

    User getLoggedInUser();

    List<User> getAllUsers();

    void setLoggedInUser(User user);

    int getTotalUnreadMessagesForUser();

    /**
     * Delivers the list through an RxJava Observable instead of returning it directly.
     */
    Observable<List<User>> getUsersSortedByLastLoggedInDate();

    Optional<User> getUserWithIdentifier(String identifier);
}
