package be.garvevel.mobile.managers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.model.User;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Each account's JSON is stored in the "accounts" preferences under its unique id. "accountList"
 * holds the ids, each followed by a comma, for example "a,b,".
 */
@Singleton
public class UserManagerImpl implements UserManager {
    public User currentUser;
    public final Gson mGson;
    public final SharedPreferences mSharedPreferences;
    public final BehaviorSubject<List<User>> behaviorSubject;

    @Inject
    public UserManagerImpl(Context context, Gson gson) {
        this.mGson = gson;
        this.mSharedPreferences = context.getSharedPreferences("accounts", 0);
        // The preferences field must be assigned before this read. Subscribers first receive the
        // stored accounts.
        List<User> allUsers = getAllUsers();
        BehaviorSubject<List<User>> subject = BehaviorSubject.createDefault(allUsers);
        this.behaviorSubject = subject;
    }

    public final String getList() {
        return this.mSharedPreferences.getString("accountList", "");
    }

    @Override
    public void deleteUser(User user) {
        User user2 = this.currentUser;
        // Logging out the deleted account first keeps lastLoggedInID from pointing at a removed
        // entry.
        if (user2 != null && user != null && user2.getGarvevelUniqueID().equals(user.getGarvevelUniqueID())) {
            setLoggedInUser(null);
        }
        // Putting null removes the key. commit() writes synchronously before the list is changed.
        this.mSharedPreferences.edit().putString(user.getGarvevelUniqueID(), null).commit();
        String garvevelUniqueID = user.getGarvevelUniqueID();
        String list = getList();
        // Only the whole ",id," entry is removed, which matches how saveUser appends entries.
        if (("," + list).contains("," + garvevelUniqueID + ",")) {
            String strReplace = ("," + list).replace("," + garvevelUniqueID + ",", ",").substring(1);
            this.mSharedPreferences.edit().putString("accountList", strReplace).commit();
        }
        // Emits a fresh list that is re-read from storage.
        this.behaviorSubject.onNext(getAllUsers());
    }

    @Override
    public List<User> getAllUsers() {
        ArrayList arrayList = new ArrayList();
        // Ids with no stored JSON are skipped, so a stale list entry never yields a null user.
        for (String str : getList().split(",")) {
            User user = getUser(str);
            if (user != null) {
                arrayList.add(user);
            }
        }
        // Every call re-parses all accounts, then orders them with
        // User.COMPARE_LAST_LOGGED_IN_DATE.
        Collections.sort(arrayList, User.COMPARE_LAST_LOGGED_IN_DATE);
        return arrayList;
    }

    @Override
    public User getLoggedInUser() {
        // Once loaded, the cached object is returned as is, and saveUser does not refresh it.
        User user = this.currentUser;
        if (user != null) {
            return user;
        }
        String string = this.mSharedPreferences.getString("lastLoggedInID", null);
        if (string == null) {
            return null;
        }
        this.currentUser = getUser(string);
        return this.currentUser;
    }

    @Override // be.garvevel.mobile.core.interfaces.UserManager
    public int getTotalUnreadMessagesForUser() {
        int unReadMessageCount = 0;
        for (User user : getAllUsers()) {
            // Sums unread counts across all stored accounts, not just the logged-in one.
            unReadMessageCount += user.getUnReadMessageCount();
        }
        return unReadMessageCount;
    }

    @Override
    public User getUser(Long l, Long l2, Long l3) {
        // Builds the key from three parts. For example, 1, 2 and 3 look up "1_2_3".
        return getUser(l + "_" + l2 + "_" + l3);
    }

    @Override
    public User getUserWithIdentifier(String str) {
        // Linear scan that returns the first match in last-login order.
        for (User user : getAllUsers()) {
            if (str.equals(user.getIdentifier())) {
                return user;
            }
        }
        return null;
    }

    @Override
    public Observable<List<User>> getUsersSortedByLastLoggedInDate() {
        return this.behaviorSubject;
    }

    @Override
    public void saveUser(User user) {
        // Accounts without a positive ssID and userID are silently ignored and nothing is stored.
        if (user.getSsID() <= 0 || user.getUserID() <= 0) {
            return;
        }
        this.mSharedPreferences.edit().putString(user.getGarvevelUniqueID(), this.mGson.toJson(user)).commit();
        String garvevelUniqueID = user.getGarvevelUniqueID();
        String list = getList();
        // The JSON is always overwritten, but the id is appended only when the list does not
        // already hold it as a whole entry.
        if (!("," + list).contains("," + garvevelUniqueID + ",")) {
            list = list + garvevelUniqueID + ",";
            this.mSharedPreferences.edit().putString("accountList", list).commit();
        }
        this.behaviorSubject.onNext(getAllUsers());
    }

    @Override
    public void setLoggedInUser(@Nullable User user) {
        this.currentUser = user;
        if (user == null) {
            // Clearing the persisted id means the next getLoggedInUser also returns null.
            this.mSharedPreferences.edit().putString("lastLoggedInID", null).commit();
        } else {
            String garvevelUniqueID = user.getGarvevelUniqueID();
            this.mSharedPreferences.edit().putString("lastLoggedInID", garvevelUniqueID).commit();
        }
    }

    @Override
    public User getUser(String str) {
        String string = this.mSharedPreferences.getString(str, null);
        if (string != null) {
            return this.mGson.fromJson(string, User.class);
        }
        return null;
    }
}
