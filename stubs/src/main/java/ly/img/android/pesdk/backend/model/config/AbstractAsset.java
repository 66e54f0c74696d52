// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/** An editor asset (colour, font, crop aspect, ...) known by its id. */
public abstract class AbstractAsset implements Parcelable {
    protected final String id;
    /** The id without a version suffix (ids here carry none). */
    public final String idWithoutVersion;

    public AbstractAsset(String id) {
        this.id = id;
        this.idWithoutVersion = id;
    }

    protected AbstractAsset(Parcel in) {
        this.id = in.readString();
        this.idWithoutVersion = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbstractAsset that = (AbstractAsset) o;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
