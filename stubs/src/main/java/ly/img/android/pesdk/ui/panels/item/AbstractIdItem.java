// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;

/** A list entry known by a string id (tools, fonts, folders). */
public abstract class AbstractIdItem extends AbstractItem {
    public String id;

    public AbstractIdItem(String id, int nameRes, ImageSource thumbnailSource) {
        super(Sdk.getResources().getString(nameRes), thumbnailSource);
        this.id = id;
    }

    public AbstractIdItem(String id, String name) {
        super(name, null);
        this.id = id;
    }

    public AbstractIdItem(String id, String name, ImageSource thumbnailSource) {
        super(name, thumbnailSource);
        this.id = id;
    }

    protected AbstractIdItem(Parcel in) {
        super(in);
        this.id = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
    }
}
