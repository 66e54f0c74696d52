/*
 * Pairs a Material with its AgendaItem so that both travel as one Parcelable argument. Each part
 * is written as a nested parcelable, material first. The Parcel constructor reads them back in
 * that order, using each class's own class loader.
 */
package be.garvevel.mobile.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A material together with the agenda item it belongs to, for the materials list (handed to that
 * list as a parcelable argument).
 */
public class MaterialInfo implements Parcelable {
    private final AgendaItem agendaItem;
    private final Material material;

    /**
     * The arguments run material first, then agenda item, which is the reverse of the field
     * declaration order.
     */
    public MaterialInfo(Material material, AgendaItem agendaItem) {
        this.agendaItem = agendaItem;
        this.material = material;
    }

    protected MaterialInfo(Parcel in) {
        material = in.readParcelable(Material.class.getClassLoader());
        agendaItem = in.readParcelable(AgendaItem.class.getClassLoader());
    }

    public AgendaItem getAgendaItem() {
        return agendaItem;
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Material must be written before agendaItem because the Parcel constructor reads them in
        // that order; swapping them would read each value as the wrong type.
        dest.writeParcelable(material, flags);
        dest.writeParcelable(agendaItem, flags);
    }

    public static final Creator<MaterialInfo> CREATOR = new Creator<MaterialInfo>() {
        @Override
        public MaterialInfo createFromParcel(Parcel in) {
            return new MaterialInfo(in);
        }

        @Override
        public MaterialInfo[] newArray(int size) {
            return new MaterialInfo[size];
        }
    };
}
