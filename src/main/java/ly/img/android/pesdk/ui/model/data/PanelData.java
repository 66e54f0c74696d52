/*
 * Pairs an asset identifier with the tool panel class it opens, and carries both through a Parcel:
 * the superclass fields go first, then the class object as a Serializable.
 */
package ly.img.android.pesdk.ui.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

public class PanelData extends AbstractAsset {

  @NonNull
  public Class<? extends AbstractToolPanel> panelClass;

  public PanelData(@NonNull String identifer, @NonNull Class<? extends AbstractToolPanel> panelClass) {
    super(identifer);
    this.panelClass = panelClass;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after the superclass data, so the Parcel constructor must call super(in) before
    // reading this value back, or the reads fall out of step.
    dest.writeSerializable(this.panelClass);
  }

  @SuppressWarnings("unchecked")
  public PanelData(Parcel in) {
    super(in);
    // The unchecked cast holds only because writeToParcel wrote a panel class at this position.
    this.panelClass = (Class<? extends AbstractToolPanel>) in.readSerializable();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PanelData> CREATOR = new Parcelable.Creator<PanelData>() {
    @Override
    public PanelData createFromParcel(Parcel source) {
      return new PanelData(source);
    }

    @Override
    public PanelData[] newArray(int size) {
      return new PanelData[size];
    }
  };
}
