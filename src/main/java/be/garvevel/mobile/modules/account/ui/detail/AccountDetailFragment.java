/*
 * Fragment for one stored account, taken from its arguments. It shows the name, school and domain,
 * and its buttons log in, create a PIN code or remove the account. Removal goes through the
 * presenter, which calls accountRemoved back; that call is passed on to the host listener. The
 * presenter is attached in onCreateView and detached in onDestroyView.
 */
package be.garvevel.mobile.modules.account.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.services.interfaces.LoginUseCase;
import be.garvevel.widget.newPin.PinCodeDialog;
import be.garvevel.widget.newPin.PinCodeUtilDialogListener;
import be.garvevel.widget.newPin.PinMode;

/**
 * One account of this device (the "account" argument): log in with it, set its PIN code, or remove it.
 */
public class AccountDetailFragment extends BaseFragment implements AccountDetailContract.View {

    public interface Listener {
        void removeAccount();
    }

    private AccountDetailContract.Presenter presenter;
    private Listener listener;
    private User account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = setListener();
        // A missing bundle or a missing account leaves account null; the view then stays empty and
        // has no click handlers.
        account = getArguments() != null ? getArguments().getParcelable("account") : null;
        presenter = getApplicationComponent().accountDetailPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_detail, container, false);
        // Attached before the null check, so the detach in onDestroyView matches it on both paths.
        presenter.attachView(this);
        if (account == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.account_detail_name)).setText(account.getName());
        ((TextView) view.findViewById(R.id.account_detail_school)).setText(account.getSchoolName());
        ((TextView) view.findViewById(R.id.account_detail_domain)).setText(account.getDomain());
        view.findViewById(R.id.account_detail_login).setOnClickListener(v -> logIn());
        view.findViewById(R.id.account_detail_pin).setOnClickListener(v -> setPinCode());
        view.findViewById(R.id.account_detail_remove).setOnClickListener(v -> presenter.removeAccount(account));
        return view;
    }

    private void logIn() {
        // Login needs a live BaseActivity, both for the progress dialog and as the callback's
        // host; otherwise the tap does nothing.
        if (isActivityDead() || !(getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showProgressPatienceDialog();
        Application.getInstance().appComponent.loginUseCase()
                .login(account, new LoginUseCase.LoginCallbacksDefault(activity), activity);
    }

    private void setPinCode() {
        // The dialog runs in CREATE mode for this account, with its two boolean flags fixed for
        // this screen.
        PinCodeDialog dialog = new PinCodeDialog(requireContext(), PinMode.CREATE, account, false, true);
        dialog.setListener(new PinCodeUtilDialogListener() {
            @Override
            public void onSuccess(String code, boolean longCode) {
                presenter.savePinCode(account, code);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void accountRemoved() {
        // With no host listener, nothing else happens here once the removal is done.
        if (listener != null) {
            listener.removeAccount();
        }
    }
}
