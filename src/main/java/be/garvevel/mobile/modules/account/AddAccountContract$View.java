package be.garvevel.mobile.modules.account;

import android.net.Uri;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * View side of the add-account screen; the three icon methods show the loading, valid and invalid
 * states.
 */
public interface AddAccountContract$View extends MvpView {
    void showLoadingIcon();
    void showValidIcon();
    void showInvalidIcon();
    void dismissProgressDialog();
    void startLoginWithURL(Uri uri);
}
