/*
 * Parcelable icon identified by a file name, with a size defaulting to 24.
 */
package be.garvevel.mobile.modules.planner.detail

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FileIcon(val fileName: String, val size: Int = 24) : Icon(), Parcelable
