/*
 * Screen that hosts the ticket-creation fragment in the master container, sets the toolbar title
 * and passes activity results on to that fragment.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseActivity;

public class HelpdeskTicketCreateActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_master);
        setSupportActionBar(getActionBarToolbar());
        getSupportActionBar().setTitle(R.string.helpdesk_ticket_create_title);

        setDefaultUpNavigation(false);

        // On recreation the fragment manager restores the existing fragment, so one is created
        // only on a fresh start; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            HelpdeskTicketCreateFragment helpdeskTicketCreateFragment = new HelpdeskTicketCreateFragment();
            // An empty Bundle gives the fragment non-null arguments even though it receives no
            // values.
            helpdeskTicketCreateFragment.setArguments(new Bundle());
            setMasterFragment(helpdeskTicketCreateFragment, false, false);
        }
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever fragment currently sits in the master container receives the result; if none is
        // attached, the result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.master);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
