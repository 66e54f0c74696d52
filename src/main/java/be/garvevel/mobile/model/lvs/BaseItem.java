/*
 * Abstract Parcelable base: each subclass supplies its own parcel writing, its own CREATOR and its
 * own isClickable answer.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcelable;

/**
 * One entry of a pupil's LVS career list (item, absence, report, evaluation, message); the
 * concrete type is chosen from the "type" field (BaseItemType) when the list is parsed.
 */
public abstract class BaseItem implements Parcelable {

    /**
     * Public and empty; subclasses hold all state.
     */
    public BaseItem() {
    }

    /**
     * Whether tapping the entry opens a detail.
     */
    public abstract boolean isClickable();
}
