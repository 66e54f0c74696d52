/*
 * Parcelable pair giving one name first-name-first and last-name-first.
 */
package be.garvevel.mobile.modules.results.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiUserName(
    val startingWithFirstName: String,
    val startingWithLastName: String
) : Parcelable
