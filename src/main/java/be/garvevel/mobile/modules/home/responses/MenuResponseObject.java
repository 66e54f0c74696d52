/*
 * Menu data passed between Android components as a Parcelable: params, user name, picture URL and
 * optional info bars. CREATOR rebuilds instances through the Parcel constructor. Because a Parcel
 * is read by position, writeToParcel and that constructor must keep the same field order.
 */
package be.garvevel.mobile.modules.home.responses;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.model.InfoBar;

import java.util.ArrayList;
import java.util.List;

public class MenuResponseObject implements Parcelable {
    public static final Parcelable.Creator<MenuResponseObject> CREATOR = new Parcelable.Creator<MenuResponseObject>() {
        @Override // android.os.Parcelable.Creator
        public MenuResponseObject createFromParcel(Parcel parcel) {
            return new MenuResponseObject(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public MenuResponseObject[] newArray(int i) {
            return new MenuResponseObject[i];
        }
    };
    private List<InfoBar> infoBars;
    private MenuParamsResponseObject params;
    private String userName;
    private String userPictureUrl;

    public MenuResponseObject() {
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    public List<InfoBar> getInfoBars() {
        return this.infoBars;
    }

    public MenuParamsResponseObject getParams() {
        return this.params;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPictureUrl() {
        return this.userPictureUrl;
    }

    public void setParams(MenuParamsResponseObject menuParamsResponseObject) {
        this.params = menuParamsResponseObject;
    }

    public void setUserName(String str) {
        this.userName = str;
    }

    public void setUserPictureUrl(String str) {
        this.userPictureUrl = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // params goes through writeValue, so its type must be one Parcel can write.
        parcel.writeValue(this.params);
        parcel.writeString(this.userName);
        parcel.writeString(this.userPictureUrl);
        // A flag byte comes before the list so null can be told from an empty list: null writes 0
        // and nothing more, and a list writes 1 and then its items.
        if (this.infoBars == null) {
            parcel.writeByte((byte) 0);
            return;
        }
        parcel.writeByte((byte) 1);
        parcel.writeList(this.infoBars);
    }

    public MenuResponseObject(Parcel parcel) {
        // The class loader of MenuParamsResponseObject is passed so readValue can recreate that
        // type.
        this.params = (MenuParamsResponseObject) parcel.readValue(MenuParamsResponseObject.class.getClassLoader());
        this.userName = parcel.readString();
        this.userPictureUrl = parcel.readString();
        // Reads the flag written above: 1 fills a new ArrayList from the parcel, and any other
        // value leaves infoBars null.
        if (parcel.readByte() == 1) {
            ArrayList arrayList = new ArrayList();
            this.infoBars = arrayList;
            parcel.readList(arrayList, InfoBar.class.getClassLoader());
            return;
        }
        this.infoBars = null;
    }
}
