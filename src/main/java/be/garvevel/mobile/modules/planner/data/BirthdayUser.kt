/*
 * Holds one user's birthday entry: names, picture URL, dates, type, sort key and capabilities;
 * only group may be null.
 */
package be.garvevel.mobile.modules.planner.data

data class BirthdayUser(
    val userId: String,
    val userPictureUrl: String,
    val date: String,
    val birthday: Birthday,
    val name: String,
    val nameReverse: String,
    val group: String?,
    val type: String,
    val sort: String,
    val capabilities: BirthdayCapabilities
)
