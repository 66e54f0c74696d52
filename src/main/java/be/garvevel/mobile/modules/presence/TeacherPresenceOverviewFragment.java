/*
 * Hosts the teacher presence list. On creation it passes a screen label to
 * sendDataToGoogleAnalytics; on view creation it inflates a master container and places either a
 * tablet or a phone presence fragment into it, chosen by whether the application reports a wide
 * screen.
 */
package be.garvevel.mobile.modules.presence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.presence.presentation.PresenceFragment;
import be.garvevel.mobile.modules.presence.presentation.PresencePhoneFragment;
import be.garvevel.mobile.modules.presence.presentation.PresenceTabletFragment;

public class TeacherPresenceOverviewFragment extends BaseFragment {
    
    /**
     * Reassigned on every onCreateView, so it always points at the child for the current view.
     */
    public PresenceFragment presenceBaseFragment;

    public static TeacherPresenceOverviewFragment newInstance() {
        return new TeacherPresenceOverviewFragment();
    }
    
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Enables options-menu callbacks for this fragment.
        setHasOptionsMenu(true);
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        sendDataToGoogleAnalytics("Presence presences list");
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Adds no items of its own; only defers to the parent.
        super.onCreateOptionsMenu(menu, menuInflater);
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_master, viewGroup, false);
        if (Application.getInstance().isWide()) {
            this.presenceBaseFragment = new PresenceTabletFragment();
        } else {
            this.presenceBaseFragment = new PresencePhoneFragment();
        }
        // Replace, not add, so a recreated view swaps out any earlier child in the master
        // container instead of stacking them; commit runs asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.master, presenceBaseFragment).commit();
        return view;
    }
}
