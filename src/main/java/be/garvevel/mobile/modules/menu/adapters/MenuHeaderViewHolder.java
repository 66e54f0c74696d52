/*
 * Fills the navigation drawer's header row from the current account, up to two other accounts and
 * whether the account list is open. The constructor binds the views with ButterKnife and sends
 * every tap on the row to the Listener. The holder keeps no state of its own, so the caller
 * switches the mode and calls bind again to update the arrow. Small slots are filled by bindSmall,
 * and every avatar goes through loadAvatar, which downloads a URL or falls back to the default
 * avatar.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.User;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import be.garvevel.mobile.R;

/**
 * The drawer's header: the logged-in account with the avatars (and unread badges) of up to two
 * other accounts; a tap switches the menu between its modules and the account list.
 */
public class MenuHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Told about any tap on the header; the implementer decides whether to show the modules or the
     * accounts and then rebinds.
     */
    public interface Listener {
        void onToggleClicked();
    }

    public final Listener listener;

    @BindView(R.id.material_drawer_account_header_name) public TextView name;
    @BindView(R.id.material_drawer_account_header_subtitle) public TextView subtitle;
    @BindView(R.id.material_drawer_account_header_current) public ImageView avatarFirstUser;
    @BindView(R.id.material_drawer_account_header_small_first_avatar) public ImageView avatarFirstSmallElement;
    @BindView(R.id.material_drawer_account_header_small_first_badge) public TextView badgeFirstSmallElement;
    @BindView(R.id.material_drawer_account_header_small_second_avatar) public ImageView avatarSecondSmallElement;
    @BindView(R.id.material_drawer_account_header_small_second_badge) public TextView badgeSecondSmallElement;
    @BindView(R.id.material_drawer_account_header_text_switcher) public ImageView mAccountSwitcherArrow;
    @BindDrawable(R.drawable.ic_arrow_drop_down_black_24dp) public Drawable arrowDown;
    @BindDrawable(R.drawable.ic_arrow_drop_up_black_24dp) public Drawable arrowUp;

    public MenuHeaderViewHolder(View itemView, Listener listener) {
        super(itemView);
        // Fills the annotated views and drawables from itemView; they stay null until this runs,
        // so it must come before any bind.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        itemView.setOnClickListener(v -> this.listener.onToggleClicked());
    }

    public void bind(User account, List<User> otherAccounts, boolean showingAccounts) {
        name.setText(account.getName());
        subtitle.setText(account.getSchoolName());
        loadAvatar(account, avatarFirstUser);
        // Only the first two other accounts get a slot. With an empty list both slots get null and
        // are hidden; with one account only the second slot is hidden.
        bindSmall(otherAccounts.size() > 0 ? otherAccounts.get(0) : null, avatarFirstSmallElement, badgeFirstSmallElement);
        bindSmall(otherAccounts.size() > 1 ? otherAccounts.get(1) : null, avatarSecondSmallElement, badgeSecondSmallElement);
        mAccountSwitcherArrow.setImageDrawable(showingAccounts ? arrowUp : arrowDown);
    }

    private void bindSmall(User user, ImageView avatar, TextView badge) {
        if (user == null) {
            avatar.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
            return;
        }
        avatar.setVisibility(View.VISIBLE);
        loadAvatar(user, avatar);
        int unread = user.getUnReadMessageCount();
        // A count of zero or less hides the badge, though its text is still set; with 3 unread
        // messages the badge is shown and reads "3".
        badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(unread));
    }

    private static void loadAvatar(User user, ImageView view) {
        // A null or empty URL sets the default avatar directly, which also replaces whatever image
        // a recycled row showed before.
        if (user.getAvatarUrl() != null && !user.getAvatarUrl().isEmpty()) {
            Application.getInstance().appComponent.imageDownloader()
                    .downloadURLIntoImageView(user.getAvatarUrl(), view, R.drawable.navdrawer_avatar);
        } else {
            view.setImageResource(R.drawable.navdrawer_avatar);
        }
    }
}
