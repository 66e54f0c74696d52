/*
 * Orders mini-db item identifiers only by the joined text key, so two identifiers with the same
 * platformId and id compare as 0 whatever else they hold.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier

class InitialSelectionComparator : Comparator<MiniDbItemIdentifier> {
    override fun compare(o1: MiniDbItemIdentifier, o2: MiniDbItemIdentifier): Int {
        // Orders by the string "platformId_id", so numbers compare as text: "10_a" sorts before
        // "2_a".
        return compareValues("${o1.platformId}_${o1.id}", "${o2.platformId}_${o2.id}")
    }
}
