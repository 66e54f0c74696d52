/*
 * Holds a watcher count and a boolean watcher flag and carries both across Android Parcels; the
 * class is also marked Serializable. writeToParcel and the Parcel constructor must keep the same
 * field order, flag first and count second, because a Parcel is read by position.
 */
package be.garvevel.mobile.model.helpdesk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

class WatchProperties implements Parcelable, Serializable
{
    private int nrOfWatchers;
    private boolean iAmWatcher;

    public WatchProperties()
    {
    }

    public int getNrOfWatchers()
    {
        return nrOfWatchers;
    }

    public boolean isWatcher()
    {
        return iAmWatcher;
    }

    public void setiAmWatcher(boolean iAmWatcher)
    {
        this.iAmWatcher = iAmWatcher;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The boolean travels as an int, 1 or 0, because the Parcel constructor reads it back with
        // readInt and treats only 1 as true.
        dest.writeInt(this.iAmWatcher ? 1 : 0);
        dest.writeInt(this.nrOfWatchers);
    }

    public static final Creator<WatchProperties> CREATOR = new Creator<WatchProperties>()
    {
        public WatchProperties createFromParcel(Parcel source)
        {
            return new WatchProperties(source);
        }

        public WatchProperties[] newArray(int size)
        {
            return new WatchProperties[size];
        }
    };

    public WatchProperties(Parcel in)
    {
        this.iAmWatcher = in.readInt() == 1;
        this.nrOfWatchers = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
