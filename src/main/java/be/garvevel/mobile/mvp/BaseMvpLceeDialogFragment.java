/*
 * Base for LCEE dialog fragments built on MvpLceeDialogFragment. It stays registered on the
 * application event bus from onCreate until onDestroy. It also keeps one reusable progress dialog,
 * fills the empty-state view, and turns web-service error codes into messages through
 * SMSCResponseHandler. Subclasses supply the content view, model, view and presenter types, plus
 * the loadData that onRefresh calls.
 */
package be.garvevel.mobile.mvp;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.dagger.components.AppComponent;
import be.garvevel.mobile.mvp.lcee.MvpLceeDialogFragment;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public abstract class BaseMvpLceeDialogFragment<CV extends View, M, V extends MvpLceeView<M>, P extends MvpPresenter<V>> extends MvpLceeDialogFragment<CV, M, V, P> {
    /**
     * Null when no dialog is up. showProgressDialog creates it and dismissProgressDialog clears
     * it.
     */
    public ProgressDialog pDialog;

    public AppComponent getApplicationComponent() {
        return Application.getInstance().appComponent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so the bus drops this fragment once it is
        // destroyed.
        Application.getInstance().appComponent.bus().register(this);
    }

    @Override
    public void onDestroy() {
        Application.getInstance().appComponent.bus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showPatienceProgressDialog() {
        String string = Application.getInstance().getString(R.string.patience);
        // Null title, the R.string.patience message, and a dialog the user cannot cancel.
        showProgressDialog(null, string, false);
    }

    @Override
    public void showProgressDialog(String title, String message, boolean cancelable) {
        // If a dialog already exists, only its title and message change. The cancelable argument
        // of a later call is ignored.
        if (this.pDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            this.pDialog = progressDialog;
            progressDialog.setTitle(title);
            this.pDialog.setMessage(message);
            this.pDialog.setIndeterminate(false);
            this.pDialog.setCancelable(cancelable);
            this.pDialog.show();
            return;
        }
        this.pDialog.setTitle(title);
        this.pDialog.setMessage(message);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialog progressDialog = this.pDialog;
        // Dismisses only a dialog that is still showing. The field is reset either way, so the
        // next show builds a fresh dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.pDialog.dismiss();
        }
        this.pDialog = null;
    }

    public void onRefresh() {
        // Passes true to request a pull-to-refresh style load.
        loadData(true);
    }

    public void setEmptyView(Drawable emptyIcon, CharSequence emptyMessage, boolean showRefreshButton, View.OnClickListener refreshClickListener) {
        ImageView imageView = (ImageView) this.emptyView.findViewById(R.id.empty_image);
        TextView textView = (TextView) this.emptyView.findViewById(R.id.empty_message);
        TextView textView2 = (TextView) this.emptyView.findViewById(R.id.empty_refresh);
        // A null icon hides the image. This method never makes it visible again when a later call
        // passes an icon.
        if (emptyIcon == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(emptyIcon);
        }
        textView.setText(emptyMessage);
        // When the button is hidden, the listener is not attached.
        if (showRefreshButton) {
            textView2.setOnClickListener(refreshClickListener);
        } else {
            textView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWebserviceFailure(int errorCode) {
        // Skipped when the fragment has no context, for example after detach, since showing a
        // message needs one.
        if (getContext() != null) {
            SMSCResponseHandler.showErrorMessage(getContext(), errorCode);
        }
    }
}
