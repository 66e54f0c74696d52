/*
 * Master-detail screen for accounts: the master pane holds an AccountsFragment, and the detail
 * pane shows either an empty state or the account that was clicked. The list and detail fragments
 * call back into it through their Listener interfaces, so the detail pane changes with each click
 * and goes back to empty after a removal.
 */
package be.garvevel.mobile.modules.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.EmptyStateFragment;
import be.garvevel.mobile.modules.account.ui.AccountsFragment;
import be.garvevel.mobile.modules.account.ui.detail.AccountDetailFragment;

public class AccountFragment
        extends BaseFragment
        implements AccountsFragment.Listener, AccountDetailFragment.Listener {
    public AccountsFragment mAccountsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_detail, container, false);

        // Child transactions are committed asynchronously, so they run after the inflated view
        // with its master and detail containers is in place.
        showEmptyDetailFragment();

        // Each call to onCreateView makes a new list fragment and an empty args bundle, replacing
        // whatever was in the master pane.
        mAccountsFragment = new AccountsFragment();
        Bundle args = new Bundle();

        mAccountsFragment.setArguments(args);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.master, mAccountsFragment)
                .commit();

        return view;
    }

    @Override
    public void onAccountClicked(User account) {
        Fragment f = new AccountDetailFragment();
        Bundle args = new Bundle();
        // The detail fragment reads the clicked account from the "account" argument; each click
        // replaces the previous detail.
        args.putParcelable("account", account);
        f.setArguments(args);

        getChildFragmentManager().beginTransaction()
                .replace(R.id.detail, f)
                .commit();
    }

    @Override
    public void removeAccount() {
        // After an account is removed, the detail pane goes back to the no-account-selected state.
        showEmptyDetailFragment();
    }

    public final void showEmptyDetailFragment() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.detail,
                        EmptyStateFragment.newInstance(R.drawable.grey_absents,
                                getString(R.string.no_account_selected)))
                .commit();
    }
}
