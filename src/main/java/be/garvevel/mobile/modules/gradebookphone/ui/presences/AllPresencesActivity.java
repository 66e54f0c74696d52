/*
 * Hosts the all-presences screen for one pupil: it reads the pupil name, id and date from its
 * launch intent, titles the toolbar with the name, and shows an AllPresencesFragment whose
 * arguments come from AllPresencesFragmentBuilder.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseNavigationActivity;

public class AllPresencesActivity
  extends BaseNavigationActivity
{
  public int getLayoutId()
  {
    return R.layout.activity_navigation_master;
  }
  
  public String infoBarModule()
  {
    return "SkoreGradebook";
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (this.restartingAfterProcessDeath) {
      return;
    }
    setSupportActionBar(getActionBarToolbar());
    setDefaultUpNavigation(false);
    String pupilName = getIntent().getStringExtra("ARG_PUPIL_NAME");
    // A missing id extra reads as 0.
    Long pupilId = Long.valueOf(getIntent().getLongExtra("ARG_PUPIL_ID", 0L));
    String date = getIntent().getStringExtra("ARG_DATE");
    getActionBarToolbar().setTitle(pupilName);
    // Name, id and date go to the builder, whose constructor requires all three to be non-null.
    AllPresencesFragmentBuilder builder = new AllPresencesFragmentBuilder(date, pupilId, pupilName);
    Fragment fragment = new AllPresencesFragment();
    fragment.setArguments(builder.mArguments);
    setMasterFragment(fragment, false, false);
  }
}
