/*
 * Shows one message in an LvsMessageDetailFragment and titles the action bar with the message
 * subject. The message arrives as the "message" intent extra and is passed to the fragment under
 * the same key.
 */
package be.garvevel.mobile.modules.lvs.activities;

import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Message;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.lvs.LvsMessageDetailFragment;

public class LvsMessageActivity extends BaseNavigationActivity {
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.restartingAfterProcessDeath) {
            return;
        }
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);
        // Requires the "message" extra; without it getSubject() throws NullPointerException.
        Message message = (Message) getIntent().getParcelableExtra("message");
        getSupportActionBar().setTitle(message.getSubject());
        LvsMessageDetailFragment lvsMessageDetailFragment = new LvsMessageDetailFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("message", message);
        lvsMessageDetailFragment.setArguments(bundle2);
        setMasterFragment(lvsMessageDetailFragment, false, false);
    }

    public String infoBarModule() {
        return "LVS";
    }
}
