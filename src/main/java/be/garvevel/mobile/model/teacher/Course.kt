/*
 * A serializable record of one course: numeric id, name, abbreviation, alias and icon.
 */
package be.garvevel.mobile.model.teacher

import java.io.Serializable

data class Course(
    val abbreviation: String,
    val alias: String,
    val icon: String,
    val id: Int,
    val name: String
) : Serializable
