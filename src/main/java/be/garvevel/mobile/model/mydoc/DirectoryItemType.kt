/*
 * Distinguishes files from folders in a directory listing and orders files before folders;
 * equality between instances is by reference.
 */
package be.garvevel.mobile.model.mydoc

import be.garvevel.mobile.model.FolderType
import java.io.Serializable

sealed class DirectoryItemType: Serializable, Comparable<DirectoryItemType> {

    class FILE: DirectoryItemType() {
        /**
         * FILE sorts before FOLDER: comparing with a FOLDER gives -1, and with another FILE gives
         * 0.
         */
        override fun compareTo(other: DirectoryItemType): Int {
            return when (other) {
                is FILE -> 0
                is FOLDER -> -1
            }
        }

        /**
         * Equality is reference identity, kept consistent with identityHashCode below.
         */
        override fun equals(other: Any?): Boolean {
            return this === other
        }

        override fun hashCode(): Int {
            return System.identityHashCode(this);
        }
    }

    class FOLDER(val folderType: FolderType): DirectoryItemType() {
        /**
         * All folders rank equal whatever their folderType, and above any file.
         */
        override fun compareTo(other: DirectoryItemType): Int {
            return when (other) {
                is FILE -> 1
                is FOLDER -> 0
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other
        }

        override fun hashCode(): Int {
            return System.identityHashCode(this);
        }
    }
}
