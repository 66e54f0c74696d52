/*
 * Base for dialog fragments. It keeps an optional progress dialog and a disposable bag that is
 * cleared and replaced on destroy. It shows one-shot network errors through SMSCResponseHandler
 * and gives a toolbar an up arrow.
 */
package be.garvevel.mobile.modules;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import be.garvevel.mobile.R;

import be.garvevel.mobile.common.SingleEvent;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseDialogFragment extends DialogFragment {
    public ProgressDialog pDialog;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // Setting the field to null makes the next showProgressDialog build a fresh dialog instead
        // of reusing the dismissed one.
        pDialog = null;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        // A new bag replaces the cleared one, so subscriptions added after destroy still have a
        // container.
        compositeDisposable = new CompositeDisposable();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showNetworkError(SingleEvent<Throwable> networkErrorResult) {
        // getContentIfNotHandled consumes the event, so each error is shown at most once even if
        // it is observed again.
        Throwable throwable = networkErrorResult.getContentIfNotHandled();
        if(throwable != null) {
            SMSCResponseHandler.showErrorMessage(requireContext(), OkHttpUtils.getStatusCodeFromThrowable(throwable));
        }
    }

    public void showProgressDialog(String title, String body) {
        // The title argument is ignored here, and the dialog is not cancelable.
        showProgressDialog(null, body, false);
    }

    public void showProgressDialog(String title, String body, boolean cancelable) {
        // Only the first call creates and shows the dialog. Later calls just update its title and
        // message and do not call show again.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getContext());
            pDialog.setTitle(title);
            pDialog.setMessage(body);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(cancelable);
            pDialog.show();
        } else {
            pDialog.setTitle(title);
            pDialog.setMessage(body);
        }
    }

    /**
     * The dialog's own toolbar: an up arrow that closes the dialog.
     */
    public void initActionBar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new DismissClickListener(this));
    }
}
