/*
 * Bundles one evaluation with the leerplan structures looked up for its goals; the list may be
 * empty.
 */
package be.garvevel.mobile.modules.results.domain

import be.garvevel.mobile.modules.goal.LeerplanStructure
import be.garvevel.mobile.modules.results.data.Evaluation

data class EvaluationWithLeerplanStructures(
        val evaluation: Evaluation,
        val leerplanStructures: List<LeerplanStructure>
)
