/*
 * Holds process-wide messaging state in the single enum instance: the user list and the selected
 * post box. The selection is never null, because both the constructor and a call with null store a
 * new PostBox(true) instead.
 */
package be.garvevel.mobile.modules.messages.helpers;

import be.garvevel.mobile.model.messages.PostBox;
import be.garvevel.mobile.model.messages.User;

import java.util.List;

public enum MessagesDataHelper {

    INSTANCE;

    /**
     * Stays null until setUsers runs, and is stored exactly as given.
     */
    private List<User> users;
    private PostBox    mSelectedPostBox;

    MessagesDataHelper() {
        mSelectedPostBox = new PostBox(true);
    }

    public PostBox getSelectedPostBox() {
        return mSelectedPostBox;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setSelectedPostBox(PostBox selectedPostBox) {
        if(selectedPostBox == null){
            mSelectedPostBox = new PostBox(true);
        }else{
            mSelectedPostBox = selectedPostBox;
        }
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
