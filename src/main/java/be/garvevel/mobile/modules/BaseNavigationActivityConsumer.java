/*
 * Routes an Rx value to one of four actions on the given activity, chosen by the mode fixed at
 * construction. Modes 0 and 2 open the received URL, mode 1 ignores the value and opens the
 * session's domain URL, and any other mode shows the value as an error.
 */
package be.garvevel.mobile.modules;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.mobile.utils.BrowserUtils;

import io.reactivex.functions.Consumer;

public final class BaseNavigationActivityConsumer implements Consumer {
    // Selects which action accept() performs.
    public final int mode;
    public final BaseNavigationActivity activity;

    public BaseNavigationActivityConsumer(BaseNavigationActivity baseNavigationActivity, int mode) {
        this.mode = mode;
        this.activity = baseNavigationActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The cast means obj must be a String for modes 0 and 2 and a Throwable for every mode
        // other than 0, 1 or 2.
        switch (this.mode) {
            case 0:
                String url = (String) obj;
                BrowserUtils.open(this.activity, url, false);
                return;
            case 1:
                BrowserUtils.open(this.activity, Application.getInstance().appComponent.sessionManager().getSession().getDomainUrl(), false);
                return;
            case 2:
                String url2 = (String) obj;
                BrowserUtils.openWebPage(this.activity, url2);
                return;
            default:
                Throwable it2 = (Throwable) obj;
                SMSCResponseHandler.showErrorMessage(this.activity, it2);
                return;
        }
    }
}
