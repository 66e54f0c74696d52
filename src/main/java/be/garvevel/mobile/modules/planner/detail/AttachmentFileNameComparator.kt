/*
 * Orders attachments by file name without regard to case: both names are lowercased with the
 * device's default locale, then compared as strings.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.Attachment
import java.util.Locale

class AttachmentFileNameComparator : Comparator<Attachment> {
    override fun compare(first: Attachment, second: Attachment): Int {
        val name1 = first.fileName.lowercase(Locale.getDefault())
        val name2 = second.fileName.lowercase(Locale.getDefault())
        return compareValues(name1, name2)
    }
}
