/*
 * Shows the details of one agenda item on its own screen, for layouts that have no room for a
 * detail pane beside the list. newIntent parks the item in the shared DataHelper singleton and
 * puts only the date in the Intent extras. onCreate reads both back and hands them to an
 * AgendaDetailsFragment as the master fragment. The action bar title is the session's agenda
 * module title when there is one.
 */
package be.garvevel.mobile.modules.agenda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.Module;
import be.garvevel.mobile.model.Session;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.agenda.helpers.DataHelper;

public class AgendaDetailsActivity extends BaseNavigationActivity {

    public static Intent newIntent(Context context, AgendaItem agendaItem, long date) {
        Intent intent = new Intent(context, AgendaDetailsActivity.class);

        // The item is passed through the DataHelper singleton rather than the Intent, so it must
        // be set before the activity reaches onCreate; a later newIntent call replaces it.
        DataHelper.INSTANCE.setAgendaItem(agendaItem);
        intent.putExtra("date", date);

        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);

        String label = getString(R.string.agenda);
        // When the session has no agenda module, the title stays the plain agenda string resource.
        Session session = Application.getInstance().appComponent.sessionManager().getSession();
        if (session.getModule(Module.Type.AGENDA) != null) {
            label = Application.getInstance().appComponent.sessionManager().getSession().getModule(Module.Type.AGENDA).getTitle();
        }

        getSupportActionBar().setTitle(label);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // A missing "date" extra gives 0L.
            final AgendaDetailsFragment fragment = AgendaDetailsFragment.newInstance(DataHelper.INSTANCE.getAgendaItem(), getIntent()
                    .getLongExtra("date", 0L));
            setMasterFragment(fragment, false, false);
        }
    }

    @Override
    public String infoBarModule() {
        return "Agenda";
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }
}
