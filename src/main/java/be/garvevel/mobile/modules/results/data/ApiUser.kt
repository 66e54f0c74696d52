/*
 * Parcelable user record holding an id, picture URL and name pair.
 */
package be.garvevel.mobile.modules.results.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiUser(
    val id: String,
    val pictureUrl: String,
    val name: ApiUserName
) : Parcelable
