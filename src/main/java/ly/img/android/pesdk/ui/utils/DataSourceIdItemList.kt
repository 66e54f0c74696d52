/*
 * Keeps a list of id items together with a HashMap from id to item, so findById can answer without
 * scanning the list. Every add, set and remove override updates the map alongside the list, and
 * set(list) rebuilds the map from the new contents. findById checks the map first and, when asked,
 * looks one level into folder items' own lists. The map is also written to a Parcel after the list
 * data and read back in the same order.
 */
package ly.img.android.pesdk.ui.utils

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.pesdk.ui.panels.item.ToggleableItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * A [DataSourceArrayList] of [AbstractIdItem]s which keeps an id lookup table for [findById].
 *
 * @see FilteredDataSourceIdItemList
 */
open class DataSourceIdItemList<TYPE : AbstractIdItem?> : DataSourceArrayList<TYPE> {
    /**
     * Maps an id to the item registered for it. An id keeps the first item that claimed it, and
     * folder items are never entered.
     */
    private val hashMap = HashMap<String?, TYPE>()

    /**
     * Default constructor for empty DataSourceArrayList
     */
    constructor() : super()

    /**
     * Same as [ArrayList.ArrayList]
     *
     * @param collection The collection where the data come from
     */
    constructor(collection: Collection<TYPE>) : super(collection)

    /**
     * Same as [ArrayList.ArrayList]
     *
     * @param initialCapacity How big should be the internal array
     */
    constructor(initialCapacity: Int) : super(initialCapacity)

    /** @suppress */
    override fun add(index: Int, element: TYPE) {
        putIdOf(element)
        super.add(index, element)
    }

    /** @suppress */
    override fun removeRange(fromIndex: Int, toIndex: Int) {
        // Reads each item in [fromIndex, toIndex) while it is still in the list and drops its id,
        // then removes the range. For example, removeRange(1, 3) clears the ids of the items at 1
        // and 2.
        var i = fromIndex
        while (i < toIndex) {
            val item = get(i)
            hashMap.remove(item?.id)
            i++
        }
        super.removeRange(fromIndex, toIndex)
    }

    /** @suppress */
    override fun remove(element: TYPE): Boolean {
        hashMap.remove(element!!.id)
        return super.remove(element)
    }

    /** @suppress */
    override fun removeAt(index: Int): TYPE {
        val item = super.removeAt(index)
        hashMap.remove(item?.id)
        return item
    }

    /** @suppress */
    override fun addAll(index: Int, elements: Collection<TYPE>): Boolean {
        // Ids are registered after the insert, in iteration order, so the first element of the
        // collection with a given id wins in the map.
        val addAll = super.addAll(index, elements)
        for (item in elements) {
            putIdOf(item)
        }
        return addAll
    }

    /** @suppress */
    override fun set(index: Int, element: TYPE): TYPE {
        // The replaced item's id is dropped before the new element is registered. Without that
        // removal, the containsKey check in putIdOf would keep the old item whenever both share an
        // id.
        val item = super.set(index, element)
        hashMap.remove(item?.id)
        putIdOf(element)

        return item
    }

    /** @suppress */
    override fun addAll(elements: Collection<TYPE>): Boolean {
        val addAll = super.addAll(elements)
        for (item in elements) {
            putIdOf(item)
        }
        return addAll
    }


    /** @suppress */
    override fun clear() {
        hashMap.clear()
        super.clear()
    }

    /** @suppress */
    override fun removeAll(elements: Collection<TYPE>): Boolean {
        val removeAll = super.removeAll(elements)
        for (item in elements) {
            if (item is AbstractIdItem) {
                hashMap.remove(item.id)
            }
        }
        return removeAll
    }

    /**
     * After super.set replaces the contents, the map is cleared and rebuilt in list order, so
     * earlier items win for duplicate ids.
     */
    override fun set(list: List<TYPE>) {
        super.set(list)
        hashMap.clear()

        for (item in this) {
            putIdOf(item)
        }
    }

    /** @suppress */
    fun putIdOf(element: TYPE) {
        // Folder items return without being indexed, so only the deep search in findById reaches
        // them. A toggleable item is stored under each of its ids, and any other item under its
        // single id, which may be null. Existing keys are never overwritten.
        if (element is FolderItem<*>) return
        if (element is ToggleableItem) {
            for (id in element.ids) {
                if (!hashMap.containsKey(id)) {
                    hashMap[id] = element
                }
            }
        } else if (!hashMap.containsKey(element?.id)) {
            hashMap[element?.id] = element
        }
    }

    /**
     * Return the first overriding [AbstractIdItem] in this list
     *
     * @param id the id to search for.
     * @param deepSearch if true and the item is not found directly it uses a slow algorithm to search for the item.
     * @return the found item or null
     */
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun findById(id: String?, deepSearch: Boolean = false): TYPE? {
        // A null from the map means no indexed item has this id. With deepSearch, each folder item
        // is asked in list order through its own findById with deep search off, so only one folder
        // level is searched and the first match wins.
        var item: TYPE? = hashMap[id]

        if (item == null && deepSearch) {
            for (element in this) {
                if (element is FolderItem<*>) {
                    item = element.itemList.findById(id, false) as TYPE?
                    if (item != null) {
                        break
                    }
                }
            }
        }
        return item
    }

    override fun contains(element: TYPE): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TYPE): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TYPE): Int {
        return super.lastIndexOf(element)
    }

    /** @suppress */
    override fun add(element: TYPE): Boolean {
        putIdOf(element)
        return super.add(element)
    }

    /** @suppress */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(parcel) {
        // Reads what writeToParcel appends after the list data: a count, then for each entry the
        // key, the item's class, and the item loaded with that class's loader. An entry written
        // with a null class carries no value and is not put back.
        val size = parcel.readInt()
        for (i in 0 until size) {
            val key = parcel.readString()
            val type = parcel.readSerializable() as Class<*>?
            if (type != null) {
                hashMap[key] = parcel.readValue(type.classLoader) as TYPE
            }
        }
    }

    /** @suppress */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Writes the count and entries in the order the Parcel constructor reads them. A null item
        // is written as a null class with no value.
        dest.writeInt(hashMap.size)
        for ((key, value) in hashMap) {
            dest.writeString(key)
            if (value != null) {
                dest.writeSerializable(value.javaClass)
                dest.writeValue(value)
            } else {
                dest.writeSerializable(null)
            }
        }
    }

    companion object {
        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<DataSourceIdItemList<*>> = object : Parcelable.Creator<DataSourceIdItemList<*>> {
            override fun createFromParcel(source: Parcel): DataSourceIdItemList<*> {
                return DataSourceIdItemList<AbstractIdItem>(source)
            }

            override fun newArray(size: Int): Array<DataSourceIdItemList<*>?> {
                return kotlin.arrayOfNulls(size)
            }
        }

        /** @suppress */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : AbstractIdItem?> createTypedDataSourceIdItemList(parcel: Parcel,
                                                      creator: Parcelable.Creator<T>): DataSourceIdItemList<T>? {
            // A negative size means a null list. Each item is preceded by an int flag, and a zero
            // flag adds a null entry, so a parcel of 2, 1, item, 0 yields the item followed by
            // null.
            val size = parcel.readInt()
            if (size < 0) {
                return null
            } else {
                val list = DataSourceIdItemList<T>(size)
                for (i in size downTo 1) {
                    val hasValue = parcel.readInt() != 0

                    if (hasValue) {
                        list.add(creator.createFromParcel(parcel))
                    } else {
                        list.add(null as T)
                    }
                }
                return list
            }
        }

        /** @suppress */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : AbstractIdItem?> createTypedDataSourceIdItemList(parcel: Parcel, loader: ClassLoader?): DataSourceIdItemList<T> {
            // Uses the same size prefix, but a negative size throws instead of returning null.
            // Each item is read with readValue and the given loader, with no flag before it.
            val size = parcel.readInt()
            return if (size < 0) {
                throw RuntimeException("Is required to be not null")
            } else {
                val list = DataSourceIdItemList<T>(size)

                for (i in size downTo 1) {
                    list.add(parcel.readValue(loader) as T)
                }

                list
            }
        }
    }
}
