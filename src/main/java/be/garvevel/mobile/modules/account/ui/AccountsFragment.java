/*
 * Fragment showing the stored accounts in a RecyclerView. The presenter comes from the application
 * component in onCreate. It is attached and asked for accounts each time the view is created, and
 * detached when the view is destroyed. Each list that arrives replaces the adapter's contents. A
 * tap goes to the host listener, if there is one.
 */
package be.garvevel.mobile.modules.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.modules.account.adapters.AccountViewHolder;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.widget.dialogs.DialogHelper;

/**
 * The accounts stored on this device; a tap hands the account to the host (the parent fragment or
 * the activity), which shows its detail.
 */
public class AccountsFragment extends BaseFragment implements AccountsContract.View {

    public interface Listener {
        void onAccountClicked(User account);
    }

    private AccountsContract.Presenter presenter;
    private Listener listener;
    /**
     * Created once per fragment, so it outlives the view; a recreated RecyclerView gets the same
     * adapter with its last accounts.
     */
    private final AccountAdapter adapter = new AccountAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tap handler checks for null, so a host without a listener simply ignores taps.
        listener = setListener();
        presenter = getApplicationComponent().accountsPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounts, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.accounts_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Attached before loadAccounts, so a result delivered at once already finds a view.
        presenter.attachView(this);
        // The stored accounts are followed: an account added or removed later shows up here.
        presenter.loadAccounts();
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showAccounts(List<User> accounts) {
        adapter.setAccounts(accounts);
    }

    @Override
    public void showError(Throwable throwable) {
        // An error arriving after the activity is gone is dropped instead of shown.
        if (!isActivityDead()) {
            DialogHelper.showBasicDialog(getActivity(), throwable);
        }
    }

    private final class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder> {
        private final List<User> accounts = new ArrayList<>();

        void setAccounts(List<User> newAccounts) {
            // The accounts are copied into the adapter's own list, so later changes to the
            // caller's list do not reach the adapter unannounced.
            accounts.clear();
            accounts.addAll(newAccounts);
            // Whole-list refresh: any add, removal or reorder redraws every row.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return AccountViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
            // The listener field is read at tap time, not at bind time.
            holder.bind(accounts.get(position), account -> {
                if (listener != null) {
                    listener.onAccountClicked(account);
                }
            });
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }
    }
}
