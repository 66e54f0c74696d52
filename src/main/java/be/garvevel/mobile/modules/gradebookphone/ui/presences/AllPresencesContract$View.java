/*
 * Declares the all-presences view as an MvpLceeView of the school-year presences response, plus a
 * call that opens the hours for a date.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.modules.gradebook.responses.GetPresencesSchoolyearObject;

public abstract interface AllPresencesContract$View
  extends MvpLceeView<GetPresencesSchoolyearObject>
{
  public abstract void showPresenceHours(String date);
}
