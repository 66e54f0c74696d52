/*
 * Parcelable value identifying one goal within a leerplan, passable between Android components.
 */
package be.garvevel.mobile.modules.results.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Goal(val goalId: String, val leerplanId: String, val leerplanKey: String) : Parcelable
