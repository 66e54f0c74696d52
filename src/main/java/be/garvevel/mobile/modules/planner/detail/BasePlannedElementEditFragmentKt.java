package be.garvevel.mobile.modules.planner.detail;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.SingleEvent;
import be.garvevel.widget.dialogs.DialogHelper;

import java.util.List;

public final class BasePlannedElementEditFragmentKt {
    /**
     * Shows pending validation messages in one dialog, each message on its own line. Once the
     * event has been read, later calls see null and show nothing.
     */
    public static final void showValidationError(Fragment fragment, SingleEvent<? extends List<String>> singleEvent) {
        Iterable messages = (List) singleEvent.getContentIfNotHandled();
        if (messages != null) {
            StringBuilder builder = new StringBuilder();
            // Every message gets a trailing newline. For example, ["Title", "Date"] becomes
            // "Title\nDate\n". An empty list still opens a dialog with an empty body.
            for (Object message : messages) {
                builder.append((String) message);
                builder.append('\n');
            }
            DialogHelper.showPositiveDialog(fragment.getContext(), 0, fragment.getString(R.string.VALIDATION_ERROR), builder.toString(), fragment.getString(android.R.string.ok), true, null);
        }
    }
}
