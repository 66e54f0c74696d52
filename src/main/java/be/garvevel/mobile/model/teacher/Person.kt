/*
 * A mutable person entry with a bullet-joined course summary and a DiffUtil callback.
 */
package be.garvevel.mobile.model.teacher

import androidx.recyclerview.widget.DiffUtil

data class Person(
    var name: String? = null,
    var userIdentifier: String? = null,
    var userPictureUrl: String? = null,
    var isMentor: Boolean = false,
    var courses: List<Course>? = null
) {
    /**
     * Throws if courses is null. A bullet goes before a name only once there is text, so an empty
     * label with Math and Art gives "Math • Art".
     */
    fun getDescription(mentorDescription: String): String =
        StringBuilder(mentorDescription).also { stringBuilder ->
            courses!!.forEach {
                if (stringBuilder.toString().isNotEmpty()) stringBuilder.append(" \u2022 ")
                stringBuilder.append(it.name)
            }
        }.toString()

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Person>() {
            // Matches on userIdentifier, so two null identifiers also count as the same item.
            override fun areItemsTheSame(oldItem: Person, newItem: Person): Boolean =
                oldItem.userIdentifier == newItem.userIdentifier


            override fun areContentsTheSame(oldItem: Person, newItem: Person): Boolean =
                oldItem == newItem
        }
    }
}
