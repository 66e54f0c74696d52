package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Used for filter a list [ly.img.android.pesdk.utils.DataSourceArrayList].
 * Say you have a `DataSourceArrayList<T>` and want just some of its items
 * in a new list you just create an instance of FilteredDataSourceList<T> and set your `DataSourceArrayList<T>`
 * as the source list to filter. Last thing you need is to set a filter which implements the [Filter] interface.
 * This filter returns true, if the item should be in the new wrapping list otherwise false.
 *
 *
 * Now you get automatic updates by the source list and can access the new filtered list via the wrapping instance e.g.
 *
 * <pre>
 * // build a list of even numbers
 * val intList = DataSourceArrayList&lt;Int&gt;()
 * val filteredList = FilteredDataSourceList&lt;Int&gt;().apply {
 *     setFilter(object : FilteredDataSourceList.Filter&lt;Int&gt; {
 *         override fun itemShouldBeInList(item: Int) = item % 2 == 0 // a filter for even numbers
 *     })
 *     setSource(intList)
 * }
 * </pre>
 *
 * @param <T> The object type of the filtered list
 * @see DataSourceArrayList
 */
class FilteredDataSourceList<T> : DataSourceArrayList<T>(), DataSourceArrayList.Callback {
    private var source = DataSourceArrayList<T>()
    private var filter: Filter<T>? = null

    /**
     * The filter for the FilteredDataSourceList
     */
    interface Filter<T> {
        /**
         * This ist the filter for the FilteredDataSourceList. All elements where this method
         * returns true will be in the list. And all elements where this returns false arent part of this list.
         *
         * @param item the element to be proofed
         * @return true if the element should be in the final wrapper list.
         */
        fun itemShouldBeInList(item: T): Boolean
    }

    /**
     * Inserts after the nearest earlier source item already in this list, so the filtered order
     * follows the source order, or at 0 if there is none.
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

    override fun listItemChanged(source: MutableList<*>, listItemIndex: Int) {
        // Drops stale items first so contains and indexOf below work on the current contents.
        searchAndDestroyUnreferencedItems()

        val filter = this.filter
        val item = this.source[listItemIndex]

        val isInList = contains(item)
        val shouldBeInList = filter == null || filter.itemShouldBeInList(item)

        // This checks if the item has changed
        if (shouldBeInList && !isInList) {
            addItemFromSource(listItemIndex)
        } else if (!shouldBeInList && isInList) {
            remove(item)
        }
    }

    override fun listItemAdded(source: MutableList<*>, index: Int) {
        val item = this.source[index]
        val filter = this.filter
        if (filter == null || filter.itemShouldBeInList(item)) {
            addItemFromSource(index)
        } else {
            // Removes the rejected item in case it is already present, keeping the list in line
            // with the filter.
            remove(item)
        }
    }

    override fun listItemsAdded(source: MutableList<*>, start_index: Int, end_index: Int) {
        // The end index is exclusive here, but the range passed to beforeListItemsRemoved is
        // treated as inclusive.
        for (i in start_index until end_index) {
            listItemAdded(source, i)
        }
    }

    override fun listItemRemoved(source: MutableList<*>, index: Int) {
        // Not used
    }

    override fun listItemsRemoved(source: MutableList<*>, start_index: Int, end_index: Int) {
        // Not used
    }

    override fun beforeListItemRemoved(source: MutableList<*>, index: Int) {
        // Called before the source removes the item, so the index still resolves to it.
        this.remove(this.source[index])
    }

    override fun beforeListItemsRemoved(source: MutableList<*>, start_index: Int, end_index: Int) {
        // Inclusive range; for example, start 0 and end 1 remove two items.
        for (i in start_index..end_index) {
            this.remove(this.source[i])
        }
    }

    override fun listInvalid(source: MutableList<*>) {
        invalidateWrapperList()
    }

    /**
     * Removes all element which is not referenced in source array
     */
    fun searchAndDestroyUnreferencedItems() {
        // The size is fixed before the loop, so after removals get(i) can go past the end, and the
        // catch swallows that.
        val size = size
        var i = 0
        while (i < size) {
            try {
                if (!this.source.contains(get(i))) {
                    // We use `i--` because we removed a item which means the length of the list is now `size - 1`
                    removeAt(i)
                    // Re-checks the same index, because removeAt shifted the next element into it.
                    i--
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

            val filter = this.filter
            val shouldBeInList = filter == null || filter.itemShouldBeInList(item)

            // This checks if the item has changed
            if (shouldBeInList && !isInList) {
                // Walking in source order makes addItemFromSource find the already placed left
                // neighbour.
                addItemFromSource(i)
            } else if (!shouldBeInList && isInList) {
                wrapperList.remove(item)
            }
        }

        searchAndDestroyUnreferencedItems()
    }

    /**
     * Sets a new source array to
     */
    fun setSource(source: DataSourceArrayList<T>) {
        // An identical source is ignored, so the callback is never registered twice; a new source
        // rebuilds the contents.
        if (this.source !== source) {
            this.source.removeCallback(this)
            this.source = source
            source.addCallback(this)
            invalidateWrapperList()
        }
    }

    /**
     * Sets a new filter to
     */
    fun setFilter(filter: Filter<T>?) {
        this.filter = filter
        invalidateWrapperList()
    }
}
