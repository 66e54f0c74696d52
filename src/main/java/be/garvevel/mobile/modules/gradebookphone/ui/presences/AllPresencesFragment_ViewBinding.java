/*
 * Binds the five views that AllPresencesFragment marks with @BindView from an inflated layout, and
 * clears them again on unbind.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllPresencesFragment_ViewBinding
  implements Unbinder
{
  public AllPresencesFragment target;
  
  @UiThread
  public AllPresencesFragment_ViewBinding(AllPresencesFragment target, View source)
  {
    this.target = target;
    // Each lookup is required: findRequiredView and findRequiredViewAsType throw if the id is
    // absent from the layout, and the typed form also requires the view to be of the expected
    // class.
    target.emptyViewThisDay = Utils.findRequiredView(source, R.id.empty_presences_this_day, "field 'emptyViewThisDay'");
    target.presencesContainer = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.linear_presences, "field 'presencesContainer'", LinearLayout.class));
    target.presencesThisSchoolyear = ((TextView)Utils.findRequiredViewAsType(source, R.id.presences_this_schoolyear, "field 'presencesThisSchoolyear'", TextView.class));
    target.presencesSchoolyearContainer = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.linear_presences_schoolyear, "field 'presencesSchoolyearContainer'", LinearLayout.class));
    target.emptyViewThisSchoolyear = Utils.findRequiredView(source, R.id.empty_presences_this_schoolyear, "field 'emptyViewThisSchoolyear'");
  }
  
  @CallSuper
  public void unbind()
  {
    AllPresencesFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind fail with the exception above; the fields are
    // then nulled so the fragment holds no views after unbinding.
    this.target = null;
    
    target.emptyViewThisDay = null;
    target.presencesContainer = null;
    target.presencesThisSchoolyear = null;
    target.presencesSchoolyearContainer = null;
    target.emptyViewThisSchoolyear = null;
  }
}
