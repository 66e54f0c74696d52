package be.garvevel.mobile.databinding;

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

/**
 * Holds the label editing screen: separate empty, no-results and start views, plus user and
 * platform label pills.
 */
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

    @NonNull
    public final SmscPill pillAddLabel;

    @NonNull
    public final SmscPill pillNewLabel;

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

    @NonNull
    public final PlannedElementEditSubtitleView subtitlePlatformLabels;

    @NonNull
    public final PlannedElementEditSubtitleView subtitleUserLabels;

    @NonNull
    public final TextView txtEmptyState;

    @NonNull
    public final TextView txtNoSearchResults;

    /**
     * Many arguments share a type (LinearLayout, SmscPill, PlannedElementEditPillsView,
     * PlannedElementEditSubtitleView, TextView), so argument order must match the field order
     * exactly; the compiler will not catch a swap.
     */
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
}
