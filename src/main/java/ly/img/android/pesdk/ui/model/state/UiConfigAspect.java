package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.CropResetItem;
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * <strong>[UI] Model, Setting, State; for the AspectPanel </strong><br>
 * This class holds list for all UI resources to select aspect ratio in crop tool
 * .
 */
public class UiConfigAspect extends Settings<UiConfigAspect.Event> {
  /**
   * The enum Event. <br>
   */
  public enum Event {
    /**
     * Fired when the configuration updates.
     */
    CONFIG_DIRTY
  }
  public DataSourceIdItemList<CropAspectItem> aspectList;

  /**
   * The enum Force crop. <br>
   */
  public enum ForceCrop {
    /**
     * Show crop tool never.
     */
    SHOW_TOOL_NEVER,
    /**
     * Show crop tool when crop unmatched.
     */
    SHOW_TOOL_WHEN_CROP_UNMATCHED,
    /**
     * Show crop tool always.
     */
    SHOW_TOOL_ALWAYS,
  }

  /**
   * The Force crop mode. <br>
   * Use this config value to force the user to use the crop tool when open an image to edit.
   */
  @NonNull
  public ForceCrop forceCropMode = ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED;

  @SuppressWarnings("unchecked")
  public UiConfigAspect() {
    super(Event.class);
    aspectList = new DataSourceIdItemList<CropAspectItem>();

    // Entries appear in insertion order: reset first, then free crop, square, and three
    // portrait/landscape toggle pairs.
    aspectList.add(new CropResetItem());


    aspectList.add(new CropAspectItem("imgly_crop_free",
        R.string.pesdk_transform_button_freeCrop,
        ImageSource.create(R.drawable.imgly_icon_custom_crop)));
    aspectList.add(new CropAspectItem("imgly_crop_1_1",
        R.string.pesdk_transform_button_squareCrop));

    // Each toggle holds two mutually inverse ratios, for example 16:9 and 9:16, in one list slot.
    aspectList.add(new ToggleAspectItem(
        new CropAspectItem("imgly_crop_16_9"),
        new CropAspectItem("imgly_crop_9_16")
    ));

    aspectList.add(new ToggleAspectItem(
        new CropAspectItem("imgly_crop_4_3"),
        new CropAspectItem("imgly_crop_3_4")
    ));

    aspectList.add(new ToggleAspectItem(
        new CropAspectItem("imgly_crop_3_2"),
        new CropAspectItem("imgly_crop_2_3")
    ));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(this.aspectList);
    dest.writeInt(this.forceCropMode.ordinal());
  }

  public UiConfigAspect(Parcel in) {
    super(in);
    this.aspectList = new DataSourceIdItemList<CropAspectItem>();
    // The empty list built on the line above is filled from the parcel, as writeList wrote it.
    in.readList(this.aspectList, CropAspectItem.class.getClassLoader());
    int tmpForceCropMode = in.readInt();
    // The crop mode is parcelled by ordinal, so reordering or inserting ForceCrop constants breaks
    // parcels written earlier; an ordinal outside the enum throws here.
    this.forceCropMode = ForceCrop.values()[tmpForceCropMode];
  }

  public static final Parcelable.Creator<UiConfigAspect> CREATOR = new Parcelable.Creator<UiConfigAspect>() {
    @Override
    public UiConfigAspect createFromParcel(Parcel source) {
      return new UiConfigAspect(source);
    }

    @Override
    public UiConfigAspect[] newArray(int size) {
      return new UiConfigAspect[size];
    }
  };

  @Override
  public boolean hasNonDefaults() {
    // Always reports no non-default values, whatever the list or crop mode hold.
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
