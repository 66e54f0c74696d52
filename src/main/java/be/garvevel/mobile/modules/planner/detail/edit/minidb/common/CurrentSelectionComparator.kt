/*
 * Gives mini-db item identifiers a fixed order by comparing the text "platformId_id". Two
 * identifiers with equal platformId and id compare as 0.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier

class CurrentSelectionComparator : Comparator<MiniDbItemIdentifier> {
    override fun compare(o1: MiniDbItemIdentifier, o2: MiniDbItemIdentifier): Int {
        // Same text ordering as InitialSelectionComparator, e.g. "1_9" sorts after "1_10".
        return compareValues("${o1.platformId}_${o1.id}", "${o2.platformId}_${o2.id}")
    }
}
