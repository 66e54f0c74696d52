/*
 * Base for MVVM fragments: shows a one-shot network error event as a status-code message.
 */
package be.garvevel.mobile.modules;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.common.SingleEvent;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

public abstract class BaseMvvmFragment extends Fragment {

    public final void showNetworkError(SingleEvent<? extends Throwable> networkErrorResult) {
        // Consuming the event means a repeated observation shows nothing.
        Throwable throwable = networkErrorResult.getContentIfNotHandled();
        if(throwable != null) {
            SMSCResponseHandler.showErrorMessage(getContext(), OkHttpUtils.getStatusCodeFromThrowable(throwable));
        }
    }
}
