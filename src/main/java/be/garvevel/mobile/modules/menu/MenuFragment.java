/*
 * The drawer fragment builds its adapter and presenter in onCreate, attaches the presenter when
 * the view is created and detaches it when the view goes. notifyDataSetChanged splits the users
 * into the logged-in account and the others and hands them to the adapter. It then asks the
 * presenter for modules, which come back through showModules together with the active module from
 * MenuDataHelper. Adapter callbacks are forwarded to the Listener and are dropped when none is
 * set.
 */
package be.garvevel.mobile.modules.menu;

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
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.model.Module;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.menu.adapters.MenuAdapter;
import be.garvevel.mobile.modules.menu.adapters.NavDrawerAction;
import be.garvevel.mobile.modules.menu.adapters.NavDrawerSetting;

/**
 * The navigation drawer: the logged-in account, the platform's modules and the settings; the
 * header switches to the other accounts. Every choice goes to the host screen (the Listener).
 */
public class MenuFragment extends BaseFragment implements MenuContract.View, MenuAdapter.Listener {

    public interface Listener {
        void loginUser(User user);

        void navigateToAccounts();

        void navigateToNotificationSettings();

        void navigateToNewAccount();

        void navigateToModule(Module module);
    }

    /**
     * Whatever setListener returns in onCreate; it may be null, so every forward checks it first.
     */
    public Listener mListener;
    public MenuAdapter mAdapter;
    private MenuContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListener = setListener();
        // Created in onCreate, before any view exists, so the presenter and the adapter with its
        // data and highlight last across view recreation.
        presenter = getApplicationComponent().menuPresenter();
        mAdapter = new MenuAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        RecyclerView list = view.findViewById(R.id.menu_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        // Attached before notifyDataSetChanged, because loadModules delivers only while a view is
        // attached.
        presenter.attachView(this);
        notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detached before super, so later loadModules calls do not reach a view that is gone.
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Reloads the accounts and modules, and the highlight of the active module.
     */
    public void notifyDataSetChanged() {
        UserManager userManager = getApplicationComponent().userManager();
        User account = userManager.getLoggedInUser();
        // Collects all users except the logged-in one, compared by unique id; with no logged-in
        // user, every user counts as other. For example, users A, B and C with B logged in give
        // header B and others [A, C].
        List<User> otherAccounts = new ArrayList<>();
        for (User user : userManager.getAllUsers()) {
            if (account == null || !user.getGarvevelUniqueID().equals(account.getGarvevelUniqueID())) {
                otherAccounts.add(user);
            }
        }
        // Accounts come first: setAccounts rebuilds the rows with the old modules, then
        // loadModules rebuilds again with the new ones and sets the highlight.
        mAdapter.setAccounts(account, otherAccounts);
        presenter.loadModules();
    }

    @Override
    public void showModules(List<Module> modules) {
        // The active module is read when the modules arrive, so a module opened since the last
        // load is the one highlighted.
        mAdapter.setModules(modules, MenuDataHelper.getActiveModule());
    }

    @Override
    public void onModuleClicked(Module module) {
        if (mListener != null) {
            mListener.navigateToModule(module);
        }
    }

    @Override
    public void onSettingClicked(NavDrawerSetting setting) {
        if (mListener == null) {
            return;
        }
        // Only the two settings shown in the drawer are handled; any other value is ignored.
        switch (setting) {
            case MANAGE_ACCOUNTS:
                mListener.navigateToAccounts();
                break;
            case NOTIFICATIONS:
                mListener.navigateToNotificationSettings();
                break;
            default:
        }
    }

    @Override
    public void onAccountClicked(User account) {
        if (mListener != null) {
            mListener.loginUser(account);
        }
    }

    @Override
    public void onActionClicked(NavDrawerAction action) {
        // Only ADD_ACCOUNT leads anywhere; other actions are ignored.
        if (mListener != null && action == NavDrawerAction.ADD_ACCOUNT) {
            mListener.navigateToNewAccount();
        }
    }
}
