/*
 * Row holder for an account list. create inflates the row layout against the parent. bind fills in
 * name and school and sets a click that passes the bound user to the listener.
 */
package be.garvevel.mobile.modules.account.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.User;

/**
 * A row of an account list: the account's name and school; a tap goes to the listener.
 */
public class AccountViewHolder extends RecyclerView.ViewHolder {

    public interface Listener {
        void onAccountClicked(User user);
    }

    public final TextView name;
    public final TextView school;

    public AccountViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.account_name);
        school = itemView.findViewById(R.id.account_school);
    }

    public static AccountViewHolder create(ViewGroup parent) {
        return new AccountViewHolder(ViewInflater.inflateLayout(parent, R.layout.listitem_account, parent, false));
    }

    public void bind(User user, Listener listener) {
        name.setText(user.getName());
        // An account without a school name shows its domain instead.
        school.setText(user.getSchoolName() != null ? user.getSchoolName() : user.getDomain());
        // The click listener is replaced on each bind, so a recycled row reports the user it was
        // last bound to.
        itemView.setOnClickListener(v -> listener.onAccountClicked(user));
    }
}
