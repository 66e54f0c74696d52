/*
 * Abstract BaseItem subtype that adds a class id, a class name and a BaseSkoreItemType, and
 * parcels these three fields for its subclasses.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;

public abstract class BaseSkoreItem extends BaseItem
{
    private int skoreClassID;
    private String skoreClassName;
    private BaseSkoreItemType type;

    public BaseSkoreItem()
    {

    }

    public int getSkoreClassID()
    {
        return skoreClassID;
    }

    public String getSkoreClassName()
    {
        return skoreClassName;
    }

    public BaseSkoreItemType getType()
    {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.skoreClassID);
        dest.writeString(this.skoreClassName);
        // The enum is sent by its name, or as null when missing, and BaseSkoreItemType.valueOf
        // restores it on read; renaming a constant breaks any parcel written under the old name.
        dest.writeString(this.type == null ? null : this.type.name());
    }

    public BaseSkoreItem(Parcel in)
    {
        this.skoreClassID = in.readInt();
        this.skoreClassName = in.readString();
        String type = in.readString();
        this.type = type == null ? null : BaseSkoreItemType.valueOf(type);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
