/*
 * Pairs an asset identifier with a string resource id and the text looked up for it when
 * constructed, parcelling both after the superclass fields.
 */
package ly.img.android.pesdk.ui.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ly.img.android.e;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;

public class TitleData extends AbstractAsset {

  @StringRes
  public int titleResId;
  public String name;

  public TitleData(@NonNull String identifier, @StringRes int titleResId) {
    super(identifier);
    this.titleResId = titleResId;
    // The text is looked up once here; parcelling copies it as is, so a restored copy keeps this
    // text instead of looking it up again.
    this.name = e.c().getString(titleResId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.titleResId);
    dest.writeString(this.name);
  }

  public TitleData(Parcel in) {
    super(in);
    this.titleResId = in.readInt();
    // Read in the same order as written: superclass fields, then the int, then the string.
    this.name = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<TitleData> CREATOR = new Parcelable.Creator<TitleData>() {
    @Override
    public TitleData createFromParcel(Parcel source) {
      return new TitleData(source);
    }

    @Override
    public TitleData[] newArray(int size) {
      return new TitleData[size];
    }
  };
}
