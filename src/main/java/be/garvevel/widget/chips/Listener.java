package be.garvevel.widget.chips;

import be.garvevel.mobile.model.messages.User;

/**
 * Told when the user picks a recipient from a RecipientChipView's suggestion list.
 */
public interface Listener {
    void onFrontalUserSelect(User user);
}
