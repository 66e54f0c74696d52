/*
 * Wraps a list of RecipientViewModel in a Serializable holder. The no-argument constructor starts
 * with an empty list, while the other constructor and the setter store the given list reference.
 */
package be.garvevel.mobile.model.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsersHolder implements Serializable {
    private List<RecipientViewModel> users;

    public UsersHolder() {
        users = new ArrayList<>();
    }

    public List<RecipientViewModel> getUsers() {
        return users;
    }

    public void setUsers(List<RecipientViewModel> users) {
        this.users = users;
    }

    public UsersHolder(List<RecipientViewModel> users) {
        this.users = users;
    }
}
