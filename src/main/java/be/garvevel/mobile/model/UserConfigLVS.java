/*
 * Both flags are primitive, so each starts false and, with no setters, changes only if
 * deserialization sets it; an absent flag means not allowed.
 */
package be.garvevel.mobile.model;

import java.io.Serializable;

/**
 * The account's LVS (pupil tracking) settings: whether items may be followed and their history
 * edited.
 */
public class UserConfigLVS implements Serializable {
    private boolean followingAllowed;
    private boolean editHistoryAllowed;

    public boolean isFollowingAllowed() {
        return followingAllowed;
    }

    public boolean isEditHistoryAllowed() {
        return editHistoryAllowed;
    }
}
