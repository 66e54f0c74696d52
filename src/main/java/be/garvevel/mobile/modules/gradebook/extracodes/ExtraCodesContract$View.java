/*
 * View contract for the extra codes list: either draw the options with their selection and enabled
 * state, or hide.
 */
package be.garvevel.mobile.modules.gradebook.extracodes;

import be.garvevel.mobile.model.gradebook.projects.MetaOption;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface ExtraCodesContract$View extends MvpView {
  void showMetaOptions(boolean isEnabled, List<MetaOption> metaOptions, List<MetaOption> selectedMetaOptions);

  void hideView();
}
