/*
 * Inflates fragment_planner_edit_labels and exposes its views: a search input, a start view, empty
 * and no-search-results states, pill views and subtitles for platform and user labels, and two
 * pills. inflate creates the tree and delegates to bind, which resolves sixteen child ids in a
 * fixed order and stops at the first missing one with a NullPointerException naming it. Only when
 * all are found is the root cast to LinearLayout and the constructor called, so every public field
 * of a returned binding is non-null.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPillsView;
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditSubtitleView;
import be.garvevel.mobile.ui.component.SmscPill;
import be.garvevel.mobile.ui.components.search.SmscSearchInputView;

public final class FragmentPlannerEditLabelsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView imgEmptyState;

    @NonNull
    public final LinearLayout linearAddUserLabel;

    @NonNull
    public final LinearLayout noSearchResultsView;

    /**
     * Both pills are SmscPill instances, told apart only by the ids pill_add_label and
     * pill_new_label.
     */
    @NonNull
    public final SmscPill pillAddLabel;

    @NonNull
    public final SmscPill pillNewLabel;

    /**
     * The two PlannedElementEditPillsView fields share a type and differ only by id,
     * pills_view_platform_labels versus pills_view_user_labels; swapping the ids in bind would
     * swap the views the fields refer to, and no exception would reveal it because both lookups
     * still succeed.
     */
    @NonNull
    public final PlannedElementEditPillsView pillsViewPlatformLabels;

    @NonNull
    public final PlannedElementEditPillsView pillsViewUserLabels;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SmscSearchInputView searchInputView;

    @NonNull
    public final LinearLayout startView;

    /**
     * Same for the two subtitle views: their type alone cannot tell them apart, only their ids.
     */
    @NonNull
    public final PlannedElementEditSubtitleView subtitlePlatformLabels;

    @NonNull
    public final PlannedElementEditSubtitleView subtitleUserLabels;

    @NonNull
    public final TextView txtEmptyState;

    @NonNull
    public final TextView txtNoSearchResults;

    public FragmentPlannerEditLabelsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyView, @NonNull ImageView imgEmptyState,
            @NonNull LinearLayout linearAddUserLabel, @NonNull LinearLayout noSearchResultsView,
            @NonNull SmscPill pillAddLabel, @NonNull SmscPill pillNewLabel,
            @NonNull PlannedElementEditPillsView pillsViewPlatformLabels,
            @NonNull PlannedElementEditPillsView pillsViewUserLabels, @NonNull ScrollView scrollView,
            @NonNull SmscSearchInputView searchInputView, @NonNull LinearLayout startView,
            @NonNull PlannedElementEditSubtitleView subtitlePlatformLabels,
            @NonNull PlannedElementEditSubtitleView subtitleUserLabels,
            @NonNull TextView txtEmptyState, @NonNull TextView txtNoSearchResults,
            @NonNull LinearLayout labelsLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.imgEmptyState = imgEmptyState;
        this.linearAddUserLabel = linearAddUserLabel;
        this.noSearchResultsView = noSearchResultsView;
        this.pillAddLabel = pillAddLabel;
        this.pillNewLabel = pillNewLabel;
        this.pillsViewPlatformLabels = pillsViewPlatformLabels;
        this.pillsViewUserLabels = pillsViewUserLabels;
        this.scrollView = scrollView;
        this.searchInputView = searchInputView;
        this.startView = startView;
        this.subtitlePlatformLabels = subtitlePlatformLabels;
        this.subtitleUserLabels = subtitleUserLabels;
        this.txtEmptyState = txtEmptyState;
        this.txtNoSearchResults = txtNoSearchResults;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlannerEditLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerEditLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true; parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_planner_edit_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerEditLabelsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: if both empty_view and labels_layout were missing, the
    // exception names empty_view, because the block is left at the first failure and the later
    // lookups never run.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img_empty_state;
      ImageView imgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyState == null) {
        break missingId;
      }

      id = R.id.linear_add_user_label;
      LinearLayout linearAddUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (linearAddUserLabel == null) {
        break missingId;
      }

      id = R.id.no_search_results_view;
      LinearLayout noSearchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultsView == null) {
        break missingId;
      }

      // findChildViewById returns the type the local variable asks for, so a view with this id but
      // of another class would fail with a ClassCastException here rather than with the
      // missing-view exception.
      id = R.id.pill_add_label;
      SmscPill pillAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (pillAddLabel == null) {
        break missingId;
      }

      id = R.id.pill_new_label;
      SmscPill pillNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (pillNewLabel == null) {
        break missingId;
      }

      id = R.id.pills_view_platform_labels;
      PlannedElementEditPillsView pillsViewPlatformLabels = ViewBindings.findChildViewById(rootView, id);
      if (pillsViewPlatformLabels == null) {
        break missingId;
      }

      id = R.id.pills_view_user_labels;
      PlannedElementEditPillsView pillsViewUserLabels = ViewBindings.findChildViewById(rootView, id);
      if (pillsViewUserLabels == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_input_view;
      SmscSearchInputView searchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      id = R.id.start_view;
      LinearLayout startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.subtitle_platform_labels;
      PlannedElementEditSubtitleView subtitlePlatformLabels = ViewBindings.findChildViewById(rootView, id);
      if (subtitlePlatformLabels == null) {
        break missingId;
      }

      id = R.id.subtitle_user_labels;
      PlannedElementEditSubtitleView subtitleUserLabels = ViewBindings.findChildViewById(rootView, id);
      if (subtitleUserLabels == null) {
        break missingId;
      }

      id = R.id.txt_empty_state;
      TextView txtEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyState == null) {
        break missingId;
      }

      id = R.id.txt_no_search_results;
      TextView txtNoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSearchResults == null) {
        break missingId;
      }

      // labels_layout is looked up and checked last, so a layout lacking it still fails binding
      // even after the other fifteen views were found.
      id = R.id.labels_layout;
      LinearLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; the cast requires a
      // LinearLayout root.
      return new FragmentPlannerEditLabelsBinding((LinearLayout) rootView, emptyView, imgEmptyState, linearAddUserLabel, noSearchResultsView, pillAddLabel, pillNewLabel, pillsViewPlatformLabels, pillsViewUserLabels, scrollView, searchInputView, startView, subtitlePlatformLabels, subtitleUserLabels, txtEmptyState, txtNoSearchResults, labelsLayout);
    }
    // id still holds the failed lookup, e.g. txt_no_search_results when that is the first one
    // absent, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
