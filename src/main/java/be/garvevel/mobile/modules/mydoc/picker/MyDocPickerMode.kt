/*
 * Serializable sealed modes that can travel in a Bundle, each holding an optional folder and, for
 * RESTORE, the items to restore.
 */
package be.garvevel.mobile.modules.mydoc.picker

import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import java.io.Serializable

sealed class MyDocPickerMode private constructor() : Serializable {

    class PICK(val folder: DirectoryListingFolder? = null) : MyDocPickerMode()
    class UPLOAD(val folder: DirectoryListingFolder? = null) : MyDocPickerMode()
    class RESTORE(
        val folder: DirectoryListingFolder? = null,
        val itemsToRestore: List<DirectoryListingItem> = emptyList()
    ) : MyDocPickerMode()

    companion object {
        /**
         * Bundle key used by newInstance to write the mode and by onCreate to read it.
         */
        const val MY_DOC_PICKER_MODE = "MY_DOC_PICKER_MODE"
    }
}
