package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentErrorStateBinding
public final class FragmentErrorStateBinding implements ViewBinding {
  /**
   * maintenanceText is accepted by the constructor but not kept, so only its child text and icon
   * views can be reached.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView emptyRefresh;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageIconMaintenance;

  @NonNull
  public final TextView maintenancePeriodText;

  @NonNull
  public final TextView unauthorizedTitle;

  /**
   * The two AppCompatImageView arguments are adjacent and of the same type, so passing them in the
   * wrong order would compile silently.
   */
  public FragmentErrorStateBinding(@NonNull ScrollView rootView, @NonNull TextView emptyRefresh,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatImageView imageIconMaintenance,
      @NonNull LinearLayout maintenanceText, @NonNull TextView maintenancePeriodText,
      @NonNull TextView unauthorizedTitle) {
    this.rootView = rootView;
    this.emptyRefresh = emptyRefresh;
    this.imageIcon = imageIcon;
    this.imageIconMaintenance = imageIconMaintenance;
    this.maintenancePeriodText = maintenancePeriodText;
    this.unauthorizedTitle = unauthorizedTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
