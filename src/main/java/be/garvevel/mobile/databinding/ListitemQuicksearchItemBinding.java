package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Quick-search item binding with avatar, icon, favourite button, multi-select checkbox, texts and
 * a divider.
 */
public final class ListitemQuicksearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView btnFavourite;

  @NonNull
  public final MaterialCheckBox checkBoxMultiSelect;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * descriptionContainer is accepted but not stored, so only the description text inside it is
   * exposed.
   */
  public ListitemQuicksearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView btnFavourite,
      @NonNull MaterialCheckBox checkBoxMultiSelect, @NonNull LinearLayout descriptionContainer,
      @NonNull TextView description, @NonNull View divider, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFavourite = btnFavourite;
    this.checkBoxMultiSelect = checkBoxMultiSelect;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
