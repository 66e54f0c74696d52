/*
 * Bottom sheet offering to start or stop following, depending on the watch status given at
 * construction, and reporting the chosen status to a listener. onCreate inflates and binds the
 * layout, then shows only the option that changes the current status. Each tap passes the opposite
 * status to tapListener, which must be set before the user taps.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.WatchStatus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FollowDialog extends BottomSheetDialog {

    @BindView(R.id.follow_start)
    public TextView followStartTextView;

    @BindView(R.id.follow_stop)
    public TextView followStopTextView;

    public TapListener tapListener;
    public WatchStatus currentWatchStatus;

    public FollowDialog(@NonNull Context context, WatchStatus status) {
        super(context);
        currentWatchStatus = status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.layout_helpdesk_follow_ticket, null);
        // Binds before the visibility calls, because both text view fields are null until this
        // runs.
        ButterKnife.bind(this, view);
        setContentView(view);

        // NOT_WATCHING shows only start and WATCHING shows only stop; any other value hides both.
        followStartTextView.setVisibility(currentWatchStatus == WatchStatus.NOT_WATCHING ? View.VISIBLE : View.GONE);
        followStopTextView.setVisibility(currentWatchStatus == WatchStatus.WATCHING ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.follow_start)
    public void startSelected(){
        tapListener.onWatchStatusChanged(WatchStatus.WATCHING);
    }

    @OnClick(R.id.follow_stop)
    public void stopSelected(){
        tapListener.onWatchStatusChanged(WatchStatus.NOT_WATCHING);
    }

    public interface TapListener {
        void onWatchStatusChanged(WatchStatus watching);
    }
}
