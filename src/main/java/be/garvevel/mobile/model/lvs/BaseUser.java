/*
 * A user record with an id, name parts, a full name, a gender and an avatar URL. It is reachable
 * both through public fields and through getters and setters, and it passes between Android
 * components as a Parcelable. writeToParcel and BaseUser(Parcel) must keep the same field order.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.model.Gender;

public class BaseUser implements Parcelable
{
    public int id;
    public String name;
    public String surname;
    public String fullname;
    /**
     * Starts as Gender.unknown rather than null, but setSex and the Parcel constructor can still
     * store null.
     */
    public Gender sex = Gender.unknown;
    public String avatarUrl;

    public BaseUser()
    {
    }

    public String getAvatarUrl()
    {
        return avatarUrl;
    }

    public String getFirstLastName()
    {
        // Puts surname first, then one space, then name; for example name "A" and surname "B" give
        // "B A". A null part is printed as "null" by string concatenation.
        return surname + " " + name;
    }

    public String getFullname()
    {
        return fullname;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public Gender getSex()
    {
        return sex;
    }

    public String getSurname()
    {
        return surname;
    }

    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public void setFullname(String fullname)
    {
        this.fullname = fullname;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSex(Gender sex)
    {
        this.sex = sex;
    }

    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.fullname);
        // writeValue stores a type tag with the value and allows null, which is why the
        // constructor reads it back with readValue and the Gender class loader rather than with a
        // typed read.
        dest.writeValue(this.sex);
        dest.writeString(this.avatarUrl);
    }

    public BaseUser(Parcel in)
    {
        this.id = in.readInt();
        this.name = in.readString();
        this.surname = in.readString();
        this.fullname = in.readString();
        this.sex = (Gender) in.readValue(Gender.class.getClassLoader());
        this.avatarUrl = in.readString();
    }

    public static final Parcelable.Creator<BaseUser> CREATOR = new Parcelable.Creator<BaseUser>()
    {
        @Override
        public BaseUser createFromParcel(Parcel source)
        {
            return new BaseUser(source);
        }

        @Override
        public BaseUser[] newArray(int size)
        {
            return new BaseUser[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}
