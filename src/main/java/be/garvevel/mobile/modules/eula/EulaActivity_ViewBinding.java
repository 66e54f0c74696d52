/*
 * Binds EulaActivity's three view fields from a source view by id, and sets them back to null on
 * unbind. Unbind can succeed only once, because it clears the target and a second call throws.
 */
package be.garvevel.mobile.modules.eula;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;
import be.garvevel.widget.web.VideoEnabledWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EulaActivity_ViewBinding implements Unbinder {
    public EulaActivity target;

    @UiThread
    public EulaActivity_ViewBinding(EulaActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has a different type; the field description is
        // used in that error message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", VideoEnabledWebView.class);
        target.btnDecline = Utils.findRequiredViewAsType(source, R.id.btn_decline, "field 'btnDecline'", Button.class);
        target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EulaActivity target = this.target;
        // The target is cleared before the fields, so any later unbind call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.btnDecline = null;
        target.btnAccept = null;
    }
}
