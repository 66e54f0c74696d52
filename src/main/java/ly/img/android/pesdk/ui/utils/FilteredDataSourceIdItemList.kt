package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * A variant of the [FilteredDataSourceList] that works with [AbstractIdItem]
 */
class FilteredDataSourceIdItemList<T : AbstractIdItem> : DataSourceIdItemList<T>(), DataSourceArrayList.Callback {
    /**
     * Starts with an empty private source, so before setSource the list stays empty and has no
     * callbacks.
     */
    private var source = DataSourceArrayList<T>()
    private var filter: Filter<T>? = null

    /**
     * Keeps the source order by inserting after the nearest earlier source item already present.
     * For example, with source [a,b,c] and list [a,c], adding b finds a at 0 and inserts at 1.
     */
    fun addItemFromSource(sourceOriginIdx: Int) {
        val addItem = this.source[sourceOriginIdx]
        // search for the left element from source position
        // Thereby we get the position for inserting the item in the wrapped list.
        for (i in sourceOriginIdx - 1 downTo 0) {
            val index = indexOf(this.source[i])
            if (index > -1) {
                // We found the left element of the source position in the wrapper.
                // So we have to add the new element from the source directly to the next position of the wrapper list
                add(index + 1, addItem)
                return
            }
        }

        // we found nothing okay let's add this to the first position
        add(0, addItem)
    }

    /**
     * This is automatically called, if the source list has changed or items of it.
     *
     * @param data the source list
     * @param listItemIndex the index of the changed element in the source list
     */
    /** {@inheritDoc} */
    override fun listItemChanged(data: MutableList<*>, listItemIndex: Int) {
        // Items that have left the source are pruned first, so the contains check below sees an
        // up-to-date list.
        searchAndDestroyUnreferencedItems()

        val filter = filter
        val item = this.source[listItemIndex]

        val isInList = contains(item)
        val shouldBeInList = filter == null || filter.itemShouldBeInList(item) // the default is true without to limit

        // This checks if the item has changed
        if (shouldBeInList) {
            if (!isInList) {
                addItemFromSource(listItemIndex)
            }
        } else if (isInList) {
            remove(item)
        }
    }

    /**
     * This is automatically called, if the source list has changed or items of it.
     *
     * @param data the source list
     * @param i the index of the added element in the source list
     */
    /** {@inheritDoc} */
    override fun listItemAdded(data: MutableList<*>, i: Int) {
        val item = this.source[i]
        val filter = filter
        if (filter == null || filter.itemShouldBeInList(item)) { // the default is true without to limit
            addItemFromSource(i)
        } else {
            // The item is removed in case a rejected item is still present, which keeps the list
            // consistent with the filter.
            remove(item)
        }
    }

    /**
     * This is automatically called, if the source list has changed or items of it.
     *
     * @param data the source list
     * @param i_start the  index of the first added element in the source list
     * @param i_end the index of the last added element in the source list
     */
    /** {@inheritDoc} */
    override fun listItemsAdded(data: MutableList<*>, i_start: Int, i_end: Int) {
        val end = i_end
        // The end index is treated as exclusive here, whereas the removal callback below treats
        // its end as inclusive.
        for (i in i_start until end) {
            listItemAdded(data, i)
        }
    }

    /**
     * This is automatically called, if the source list has changed or items of it.
     *
     * @param data the source list
     * @param i the index of the removed element in the source list
     */
    /** {@inheritDoc} */
    override fun beforeListItemRemoved(data: MutableList<*>, i: Int) {
        // This runs before the source drops the item, so source[i] still resolves to it.
        remove(this.source[i])
    }

    /**
     * This is automatically called, if the source list has changed or items of it.
     *
     * @param data the source list
     * @param i_start the  index of the first removed element in the source list
     * @param i_end the index of the last removed element in the source list
     */
    /** {@inheritDoc} */
    override fun beforeListItemsRemoved(data: MutableList<*>, i_start: Int, i_end: Int) {
        val end = i_end
        // The end index is inclusive here; for example, start 2 and end 4 remove three items.
        for (i in i_start..end) {
            remove(this.source[i])
        }
    }

    /** {@inheritDoc} */
    override fun listItemRemoved(data: MutableList<*>, i: Int) {
        // Not used
    }

    /** {@inheritDoc} */
    override fun listItemsRemoved(data: MutableList<*>, i_start: Int, i_end: Int) {
        // Not used
    }

    /**
     * This is automatically called, if the source list has changed or items of it.
     *
     * @param data the source list
     */
    /** {@inheritDoc} */
    override fun listInvalid(data: MutableList<*>) {
        invalidateWrapperList()
    }

    /**
     * Removes all element which is not referenced in source array
     */
    fun searchAndDestroyUnreferencedItems() {
        // The size is captured once while elements are removed, so indices past the shrunken end
        // throw, and the catch absorbs that.
        val size = size
        var i = 0
        while (i < size) {
            try {
                if (!this.source.contains(get(i))) {
                    // We use `i--` because we removed a item which means the length of the list is now `size - 1`
                    removeAt(i)
                    // Steps back so the element that shifted into slot i is checked on the next
                    // pass.
                    i-- // Fix the increment
                }
            } catch (ignore: Exception) {
                // the list may have shrunk below the initial size while iterating
            }
            i++
        }
    }

    /**
     * This resets the internal list by readout all elements in source and build a new list.
     * This may take a couple of CPU time and should only called if there is no alternative
     */
    fun invalidateWrapperList() {
        val wrapperList = this
        val dataSourceList = this.source
        val size = dataSourceList.size
        for (i in 0 until size) {
            val item = dataSourceList[i]

            val isInList = wrapperList.contains(item)

            val filter = filter
            val shouldBeInList = filter == null || filter.itemShouldBeInList(item) // the default is true without to limit

            // This checks if the item has changed
            if (shouldBeInList && !isInList) {
                // The list is walked in source order, so each insertion finds its left neighbour
                // already placed.
                addItemFromSource(i)
            } else if (!shouldBeInList && isInList) {
                wrapperList.remove(item)
            }
        }

        // Pruning at the end removes items that are no longer in the source at all, which the loop
        // above cannot see.
        searchAndDestroyUnreferencedItems()
    }

    /**
     * Sets a new source array to
     */
    fun setSource(source: DataSourceArrayList<T>) {
        // Re-setting the same source is a no-op, which avoids registering the callback twice.
        // A new source rebuilds the list.
        if (this.source !== source) {
            this.source.removeCallback(this)
            this.source = source
            source.addCallback(this)
            invalidateWrapperList()
        }
    }

    /**
     * Sets a new filter for the list to be filtered
     */
    fun setFilter(filter: Filter<T>?) {
        this.filter = filter
        invalidateWrapperList()
    }

    /**
     * The filter for the FilteredDataSourceIdItemList
     */
    interface Filter<T> {
        /**
         * This is the filter for the FilteredDataSourceIdItemList. All elements where this method
         * returns true will be in the list. And all elements where this returns false aren't part of this list.
         *
         * @param item the element to be proofed
         * @return true if the element should be in the final wrapper list.
         */
        fun itemShouldBeInList(item: T): Boolean
    }
}
