/*
 * Holds the option lists and flags behind the extra codes view, and draws them once when it is
 * built.
 */
package be.garvevel.mobile.modules.gradebook.extracodes;

import be.garvevel.mobile.model.gradebook.projects.MetaOption;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ExtraCodesPresenter extends MvpBasePresenter<ExtraCodesContract$View> implements ExtraCodesContract$Presenter {

  public List<MetaOption> mEntries;
  public List<MetaOption> mSelectedOptions;
  public boolean mIsEnabled;
  public boolean mMetaOptionsChanged;

  /**
   * Copies both lists so that toggles change the presenter's own lists, not the caller's.
   * ExtraCodesView reads and writes these public fields directly.
   */
  public ExtraCodesPresenter(ExtraCodesContract$View view, List<MetaOption> entries, List<MetaOption> selectedEntries, boolean isEnabled) {
    mEntries = new ArrayList<>();
    mSelectedOptions = new ArrayList<>();
    mMetaOptionsChanged = false;

    mEntries.addAll(entries);
    mSelectedOptions.addAll(selectedEntries);
    mIsEnabled = isEnabled;
    // Must come before getView(), which Mosby returns as null while no view is attached. An empty
    // entry list hides the view instead of drawing it.
    attachView(view);

    if (mEntries.isEmpty()) {
      getView().hideView();
    } else {
      getView().showMetaOptions(mIsEnabled, mEntries, mSelectedOptions);
    }
  }
}
