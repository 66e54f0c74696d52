/*
 * Builds a subtitle for a planned element from bullet-separated parts: the assignment type or
 * joined location names, then course names, then organisers, then participants. Organisers and
 * participants list user roles, then groups, then users, each sorted by its sort field. Role names
 * are translated through the context.
 */
package be.garvevel.mobile.modules.planner.timegrid.helpers

import android.content.Context
import be.garvevel.mobile.common.translate
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentSummary
import be.garvevel.mobile.modules.planner.data.PlannedElementSummary
import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivitySummary
import java.util.Locale

fun PlannedElementSummary.getSubtitle(context: Context): String {
    val additionalText = StringBuilder()
    if (this is PlannedAssignmentSummary) {
        additionalText.append(this.assignmentType.name)
    }
    if (this is PlannedSchoolActivitySummary) {
        additionalText.append(this.getSelectableSortedLocationNames().joinToString { it })
    }

    if (this.courseObjects.isNotEmpty()) {
        // The bullet goes only after existing text, so the subtitle never starts with a separator.
        if (additionalText.isNotBlank()) additionalText.append(" • ")
        // Course names are sorted case-insensitively under the default locale and joined with the
        // default comma separator.
        additionalText.append(this.courseObjects.sortedBy { original -> original.name.lowercase(Locale.getDefault()) }.joinToString { it.name })
    }

    this.organisers?.let {
        // The separator depends on the organisers not being empty, but their joined names are
        // appended either way, and an empty list adds an empty string.
        if (!it.isEmpty() && additionalText.isNotBlank()) additionalText.append(" • ")
        val organisers = mutableListOf<String>()

        organisers.addAll(it.userRoles?.sortedBy { original -> original.sort }?.map { original -> original.name.translate(context) } ?: listOf())
        organisers.addAll(it.groups?.sortedBy { original -> original.sort }?.map { original -> original.name } ?: listOf())
        organisers.addAll(it.users.sortedBy { original -> original.sort }.map { original -> original.name.startingWithFirstName })

        additionalText.append(organisers.joinToString { string -> string })
    }
    // Participants follow the same role, group and user order and the same separator rule as
    // organisers.
    this.participants?.let {
        if (!it.isEmpty() && additionalText.isNotBlank()) additionalText.append(" • ")
        val participants = mutableListOf<String>()

        participants.addAll(it.userRoles?.sortedBy { original -> original.sort }?.map { original -> original.name.translate(context) } ?: listOf())
        participants.addAll(it.groups?.sortedBy { original -> original.sort }?.map { original -> original.name } ?: listOf())
        participants.addAll(it.users.sortedBy { original -> original.sort }.map { original -> original.name.startingWithFirstName })

        additionalText.append(participants.joinToString { string -> string })
    }

    return additionalText.toString()
}
