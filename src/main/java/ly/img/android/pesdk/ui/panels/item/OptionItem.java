package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

import ly.img.android.e;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * A simple labeled item with a numeric ID.
 */
public class OptionItem extends AbstractItem {

    /**
     * The id of this option
     */
    public int id;

    /**
     * Create an option item
     *
     * @param id      the option id
     * @param nameRes the name resource
     */
    public OptionItem(int id, @StringRes int nameRes) {
        // The name is looked up as a string when the item is built, so it stays in the language
        // active at that moment.
        super(e.c().getString(nameRes), null);

        this.id = id;
    }

    /**
     * Create an option item
     *
     * @param id      the option id
     * @param nameRes the name resource
     * @param source  the thumbnail source
     */
    public OptionItem(int id, @StringRes int nameRes, @Nullable ImageSource source) {
        super(e.c().getString(nameRes), source);

        this.id = id;
    }

    /**
     * Create an option item
     *
     * @param id the option id
     */
    public OptionItem(int id) {
        this.id = id;
    }

    /**
     * Create an option item
     *
     * @param id     the option id
     * @param name   the name
     * @param source the thumbnail source
     */
    public OptionItem(int id, @Nullable String name, @Nullable ImageSource source) {
        super(name, source);

        this.id = id;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    @NonNull
    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }


    /**
     * @return A flag if the object is the identical instance
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.thumbnailSource, flags);
        dest.writeInt(this.id);
    }

    public OptionItem(Parcel in) {
        super(in);
        this.id = in.readInt();
    }

    public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
        @Override
        public OptionItem createFromParcel(Parcel source) { return new OptionItem(source); }

        @Override
        public OptionItem[] newArray(int size) {return new OptionItem[size];}
    };
}
