/*
 * Stores accounts in a private "accounts" preferences file. Each user is kept as JSON under its
 * unique ID, and "accountList" holds those IDs, each followed by a comma. Every save or delete
 * pushes the refreshed, date-sorted list into a BehaviorSubject. The logged-in user is cached in
 * memory and backed by a stored "lastLoggedInID" key.
 */
package be.garvevel.mobile.managers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import be.garvevel.mobile.core.interfaces.IUserManager;
import be.garvevel.mobile.model.User;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class UserManager implements IUserManager {
    public final Gson mGson;
    public final SharedPreferences mSharedPreferences;
    /**
     * Cache of the logged-in user, filled lazily by getLoggedInUser and replaced by
     * setLoggedInUser.
     */
    public User currentUser;
    /**
     * Holds the latest sorted list, so a new subscriber receives it at once.
     */
    public final BehaviorSubject<List<User>> behaviorSubject;


    @Inject
    public UserManager(Context context, Gson gson) {
        this.mGson = gson;
        this.mSharedPreferences = context.getSharedPreferences("accounts", Context.MODE_PRIVATE);

        BehaviorSubject<List<User>> behaviorSubject = BehaviorSubject.create();
        this.behaviorSubject = behaviorSubject;
        // mSharedPreferences must be assigned before this call, because getAllUsers reads it to
        // seed the subject.
        behaviorSubject.onNext(this.getAllUsers());
    }

    public final String getList() {
        return mSharedPreferences.getString("accountList", "");
    }


    @Override
    public User getUser(String garvevelId) {
        String userString = mSharedPreferences.getString(garvevelId,  null);
        if(userString != null) {
            return mGson.fromJson(userString, User.class);
        }
        return null;
    }

    @Override
    public List<User> getAllUsers() {
        List<User> userList = new ArrayList<>();
        // split drops the trailing empty piece, so "a,b," yields "a" and "b"; listed IDs with no
        // stored record are skipped.
        for(String accountString : this.getList().split(",")) {
            User u = this.getUser(accountString);
            if(u != null) {
                userList.add(u);
            }
        }
        Collections.sort(userList, User.COMPARE_LAST_LOGGED_IN_DATE);
        return userList;
    }

    @Override
    public User getUser(Long ssId, Long parentID, Long studentID) {
        // Builds the key from the three parts joined by underscores, e.g. 12, 3 and 45 give
        // "12_3_45".
        return this.getUser(ssId+"_"+parentID+"_"+studentID);
    }

    @Override
    public Optional<User> getUserWithIdentifier(final String identifier) {
        // The first match in date-sorted order wins; users with a null identifier never match, and
        // no match gives an empty Optional.
        return Stream.of(getAllUsers()).filter(new Predicate<User>() {
            @Override
            public boolean test(User value) {
                return value.getIdentifier() != null && value.getIdentifier().equals(identifier);
            }
        }).findFirst();
    }

    @Override
    public Observable<List<User>> getUsersSortedByLastLoggedInDate() {
        return this.behaviorSubject;
    }

    @Override
    public void saveUser(User user) {
        // A user without a positive ssID and userID is neither stored nor emitted.
        if(user.getSsID() > 0 && user.getUserID() > 0) {
            this.mSharedPreferences.edit().putString(user.getGarvevelUniqueID(), mGson.toJson(user)).commit();
            String uniqueIdToAdd = user.getGarvevelUniqueID();
            String list = this.getList();
            // Entries are matched whole between commas, so an ID is appended only if it is not
            // already listed.
            if(!("," + list).contains("," + uniqueIdToAdd + ",")) {
                list = list + uniqueIdToAdd + ",";
                this.mSharedPreferences.edit().putString("accountList", list).commit();
            }
            // Emits even when the ID was already listed, so observers see the updated details.
            behaviorSubject.onNext(getAllUsers());
        }
    }

    @Override
    public void deleteUser(User user) {
        boolean deletingCurrentUser = this.currentUser != null && user != null && this.currentUser.getGarvevelUniqueID().equals(user.getGarvevelUniqueID());
        // sets the logged in user to null if removing that account.
        if(deletingCurrentUser) {
            this.setLoggedInUser(null);
        }
        String uniqueIdToRemove = user.getGarvevelUniqueID();

        // Putting null removes the stored JSON for that ID.
        this.mSharedPreferences.edit().putString(uniqueIdToRemove, null).commit();
        String listOfAccounts = this.getList();
        // Matching with the surrounding commas removes one whole list entry rather than a bare
        // substring.
        String wrappedAccounts = "," + listOfAccounts;
        if(wrappedAccounts.contains("," + uniqueIdToRemove + ",")) {
            // E.g. removing "b" from "a,b,c,": ",a,b,c," becomes ",a,c,", and substring(1) leaves
            // "a,c,".
            listOfAccounts = wrappedAccounts.replace("," + uniqueIdToRemove + ",", ",").substring(1);
            this.mSharedPreferences.edit().putString("accountList", listOfAccounts).commit();
        }
        behaviorSubject.onNext(getAllUsers());
    }

    @Override
    public User getLoggedInUser() {
        if(currentUser != null) {
            return currentUser;
        }

        String sharedPrefString = this.mSharedPreferences.getString("lastLoggedInID", null);

        if(sharedPrefString == null) {
            return null;
        }

        // If the stored ID has no record, the cache stays null and the next call looks it up
        // again.
        currentUser = this.getUser(sharedPrefString);
        return currentUser;
    }

    @Override
    public void setLoggedInUser(@Nullable User user) {
        this.currentUser = user;
        if(user == null) {
            // Storing null removes the key, so a later getLoggedInUser finds no saved login.
            this.mSharedPreferences.edit().putString("lastLoggedInID", null).commit();
        } else {
            String uniqueId = user.getGarvevelUniqueID();
            this.mSharedPreferences.edit().putString("lastLoggedInID", uniqueId).commit();
        }
    }

    @Override
    public int getTotalUnreadMessagesForUser() {
        // Sums unread counts over every stored account, not just the logged-in one; with no
        // accounts the total is 0.
        int total = 0;
        for(User u : this.getAllUsers()) {
            total += u.getUnReadMessageCount();
        }
        return total;
    }
}
