/*
 * Carries the modules and the dashboard part of the menu response, and the getters return the
 * stored references as they are. The parcel constructor and writeToParcel must stay in step: each
 * one reads or writes only the typed module list.
 */
package be.garvevel.mobile.modules.home.responses;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.model.Module;

import java.util.List;

/**
 * The "params" object of the menu response (/Homepage/Menurpc/request?method=getItems): the modules the
 * user may open (stored in the session) and the flags of the home dashboard widgets.
 * Parcelable because MenuResponseObject writes it into its parcel; only the module list goes through a
 * parcel, the dashboard flags are read from the response as it arrives.
 */
public class MenuParamsResponseObject implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<MenuParamsResponseObject> CREATOR = new Parcelable.Creator<MenuParamsResponseObject>() {
        @Override
        public MenuParamsResponseObject createFromParcel(Parcel parcel) {
            return new MenuParamsResponseObject(parcel);
        }

        @Override
        public MenuParamsResponseObject[] newArray(int i) {
            return new MenuParamsResponseObject[i];
        }
    };
    private List<Module> modules;
    private HomepageModulesResponse homepageModules;

    /**
     * Leaves both fields null; the class has no setters for them.
     */
    public MenuParamsResponseObject() {
    }

    /**
     * Reads back only what writeToParcel wrote, the typed module list, so homepageModules stays
     * null on an object that was rebuilt from a parcel.
     */
    protected MenuParamsResponseObject(Parcel parcel) {
        this.modules = parcel.createTypedArrayList(Module.CREATOR);
    }

    public List<Module> getModules() {
        return this.modules;
    }

    public HomepageModulesResponse getHomepageModules() {
        return this.homepageModules;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.modules);
    }
}
