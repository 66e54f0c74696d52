/*
 * Hosts the ticket detail screen. newIntent packs a ticket into the launch intent under
 * HelpdeskTicket.TAG. onCreate unpacks it into a HelpdeskTicketDetailFragment, which it sets as
 * the master fragment in the navigation layout.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.modules.BaseNavigationActivity;

public class HelpdeskDetailActivity extends BaseNavigationActivity {

    public static Intent newIntent(Context context, HelpdeskTicket ticket) {
        Intent intent = new Intent(context, HelpdeskDetailActivity.class);
        // The cast selects the Parcelable overload of putExtra, so the ticket travels as a parcel
        // that getParcelableExtra reads back.
        intent.putExtra(HelpdeskTicket.TAG, (Parcelable) ticket);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getActionBarToolbar());

        setDefaultUpNavigation(false);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            HelpdeskTicket helpdeskTicket = getIntent().getParcelableExtra(HelpdeskTicket.TAG);
            final HelpdeskTicketDetailFragment fragment = HelpdeskTicketDetailFragment.newInstance(helpdeskTicket);
            setMasterFragment(fragment, false, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }

    @Override
    @Nullable
    public String infoBarModule() {
        return "helpdesk";
    }
}
