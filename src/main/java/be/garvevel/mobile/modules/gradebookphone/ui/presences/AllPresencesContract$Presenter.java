/*
 * Declares the calls the all-presences fragment makes on its presenter: loading a pupil's
 * presences for a date, and opening the hours of a chosen day part.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import be.garvevel.mobile.model.gradebook.GradePresenceDayPart;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public abstract interface AllPresencesContract$Presenter
  extends MvpPresenter<AllPresencesContract$View>
{
  public abstract void loadPresenceDayPart(GradePresenceDayPart presenceDayPart);
  
  public abstract void loadPresences(boolean pullToRefresh, Long pupilId, String date);
}
