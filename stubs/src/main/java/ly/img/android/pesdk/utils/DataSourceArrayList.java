// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An ArrayList that tells its callbacks (list adapters, filtered lists) about every change. */
public class DataSourceArrayList<T> extends ArrayList<T> implements Parcelable {

    /** Listener of a DataSourceArrayList. */
    public interface Callback {
        void listInvalid(List<?> data);

        void listItemAdded(List<?> data, int index);

        void listItemsAdded(List<?> data, int fromIndex, int toIndex);

        void listItemChanged(List<?> data, int index);

        void beforeListItemRemoved(List<?> data, int index);

        void beforeListItemsRemoved(List<?> data, int fromIndex, int toIndex);

        void listItemRemoved(List<?> data, int index);

        void listItemsRemoved(List<?> data, int fromIndex, int toIndex);
    }

    private final transient CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();

    public DataSourceArrayList() {
        super();
    }

    public DataSourceArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    public DataSourceArrayList(Collection<? extends T> collection) {
        super(collection);
    }

    @SuppressWarnings("unchecked")
    protected DataSourceArrayList(Parcel in) {
        super();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            super.add((T) in.readValue(getClass().getClassLoader()));
        }
    }

    public void addCallback(Callback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Replaces the whole content. */
    public void set(List<? extends T> list) {
        super.clear();
        super.addAll(list);
        for (Callback c : callbacks) c.listInvalid(this);
    }

    /** Tells the callbacks that an item changed in place. */
    public void invalidateItem(T item) {
        int index = indexOf(item);
        if (index >= 0) for (Callback c : callbacks) c.listItemChanged(this, index);
    }

    @Override
    public boolean add(T t) {
        boolean added = super.add(t);
        int index = size() - 1;
        for (Callback c : callbacks) c.listItemAdded(this, index);
        return added;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        for (Callback c : callbacks) c.listItemAdded(this, index);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        int from = size();
        boolean added = super.addAll(c);
        if (added) for (Callback cb : callbacks) cb.listItemsAdded(this, from, size());
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        boolean added = super.addAll(index, c);
        if (added) for (Callback cb : callbacks) cb.listItemsAdded(this, index, index + c.size());
        return added;
    }

    @Override
    public T set(int index, T element) {
        T old = super.set(index, element);
        for (Callback c : callbacks) c.listItemChanged(this, index);
        return old;
    }

    @Override
    public T remove(int index) {
        for (Callback c : callbacks) c.beforeListItemRemoved(this, index);
        T removed = super.remove(index);
        for (Callback c : callbacks) c.listItemRemoved(this, index);
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        for (Callback c : callbacks) c.beforeListItemsRemoved(this, fromIndex, toIndex);
        super.removeRange(fromIndex, toIndex);
        for (Callback c : callbacks) c.listItemsRemoved(this, fromIndex, toIndex);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean removed = super.removeAll(c);
        if (removed) for (Callback cb : callbacks) cb.listInvalid(this);
        return removed;
    }

    @Override
    public void clear() {
        int size = size();
        if (size > 0) for (Callback c : callbacks) c.beforeListItemsRemoved(this, 0, size);
        super.clear();
        if (size > 0) for (Callback c : callbacks) c.listItemsRemoved(this, 0, size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (T item : this) dest.writeValue(item);
    }

    public static final Creator<DataSourceArrayList> CREATOR = new Creator<DataSourceArrayList>() {
        @Override
        public DataSourceArrayList createFromParcel(Parcel source) {
            return new DataSourceArrayList(source);
        }

        @Override
        public DataSourceArrayList[] newArray(int size) {
            return new DataSourceArrayList[size];
        }
    };
}
