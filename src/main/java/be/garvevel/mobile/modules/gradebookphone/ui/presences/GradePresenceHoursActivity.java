/*
 * Opens the presence hours screen for one pupil on one date. newIntent packs the name, id and date
 * as extras, and onCreate reads them back, titles the toolbar and shows a
 * GradePresenceHoursFragment built from them.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseNavigationActivity;

public class GradePresenceHoursActivity
  extends BaseNavigationActivity
{
  public static Intent newIntent(Context context, String pupilName, Long pupilId, String date)
  {
    Intent intent = new Intent(context, GradePresenceHoursActivity.class);
    intent.putExtra("ARG_PUPIL_NAME", pupilName);
    // getLongExtra in onCreate reads this back and returns 0 if the extra is missing.
    intent.putExtra("ARG_PUPIL_ID", pupilId);
    intent.putExtra("ARG_DATE", date);
    
    return intent;
  }
  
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
    Long pupilId = Long.valueOf(getIntent().getLongExtra("ARG_PUPIL_ID", 0L));
    String date = getIntent().getStringExtra("ARG_DATE");
    // The title is the raw date string, a space, then the pupil name; a missing name shows as the
    // text null.
    getActionBarToolbar().setTitle(date + " " + pupilName);
    GradePresenceHoursFragmentBuilder builder = new GradePresenceHoursFragmentBuilder(date, pupilId, pupilName);
    Fragment fragment = new GradePresenceHoursFragment();
    fragment.setArguments(builder.mArguments);
    setMasterFragment(fragment, false, false);
  }
}
