/*
 * Shows meta options as rows in a linear layout bound through ButterKnife, and keeps no selection
 * state of its own. hasChanged and getSelectedOptions read the ExtraCodesPresenter's public
 * fields. Each row click edits those fields and redraws through the presenter's view.
 */
package be.garvevel.mobile.modules.gradebook.extracodes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.MetaOption;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectMetaOptionAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExtraCodesView extends FrameLayout implements ExtraCodesContract$View {
  @BindView(R.id.extra_codes) public View extraCodes;
  @BindView(R.id.linear_extra_codes) public LinearLayout linearMetaOptions;

  public ExtraCodesContract$Presenter mPresenter;

  public ExtraCodesView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflates with no parent, then adds the tree as this FrameLayout's child. Binding must come
    // after, since the bound views live in that tree.
    final View view = inflate(getContext(), R.layout.linear_gradebook_projects_meta_options, null);
    addView(view);
    ButterKnife.bind(this, view);
  }

  public ExtraCodesView(Context context, AttributeSet attrs, int i) {
    super(context, attrs, i);

    final View view = inflate(getContext(), R.layout.linear_gradebook_projects_meta_options, null);
    addView(view);
    ButterKnife.bind(this, view);
  }

  /**
   * Both getters need mPresenter to hold an ExtraCodesPresenter, or the cast fails.
   */
  public boolean hasChanged() {
    return ((ExtraCodesPresenter) mPresenter).mMetaOptionsChanged;
  }

  public List<MetaOption> getSelectedOptions() {
    return ((ExtraCodesPresenter) mPresenter).mSelectedOptions;
  }

  @Override public void showMetaOptions(boolean isEnabled, List<MetaOption> metaOptions, List<MetaOption> selectedMetaOptions) {
    extraCodes.setVisibility(VISIBLE);
    // Every call rebuilds all rows, so a redraw after a click never stacks rows from earlier
    // calls.
    linearMetaOptions.removeAllViews();
    ProjectMetaOptionAdapter metaOptionAdapter = new ProjectMetaOptionAdapter(getContext(), metaOptions, selectedMetaOptions);
    // Counts by the adapter but reads metaOptions at the same index, so both must have equal size.
    for (int i = 0, s = metaOptionAdapter.getCount(); i < s; i++) {
      final MetaOption metaOption = metaOptions.get(i);
      View view = metaOptionAdapter.getView(i, null, null);

      if (isEnabled) {
        view.setEnabled(true);
        view.setOnClickListener(new OnClickListener() {
          @Override public void onClick(View view) {
            // Toggle the option in the presenter's selection and redraw the list
            ExtraCodesPresenter presenter = (ExtraCodesPresenter) mPresenter;
            if (MetaOption.hasOption(presenter.mSelectedOptions, metaOption)) {
              // removeOption's return value replaces the list, while adding changes it in place.
              presenter.mSelectedOptions = MetaOption.removeOption(presenter.mSelectedOptions, metaOption);
            } else {
              presenter.mSelectedOptions.add(metaOption);
            }
            presenter.mMetaOptionsChanged = true;
            // Redraws from mEntries, the full list, with the updated selection.
            presenter.getView().showMetaOptions(presenter.mIsEnabled, presenter.mEntries, presenter.mSelectedOptions);
          }
        });
      } else {
        // Disabled rows get no click listener, so the selection can't change.
        view.setEnabled(false);
      }

      linearMetaOptions.addView(view);
    }
  }

  @Override public void hideView() {
    extraCodes.setVisibility(GONE);
  }
}
