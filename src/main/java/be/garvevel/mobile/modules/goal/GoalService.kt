/*
 * Reports whether any level, at any depth below the given structures, has metadata marked
 * deprecated; an empty list yields false.
 */
package be.garvevel.mobile.modules.goal

fun hasDeprecatedGoals(leerplanStructures: List<LeerplanStructure>): Boolean {
    return leerplanStructures.any { structure ->
        (isDeprecated(structure.children))
    }
}

private fun isDeprecated(list: List<LeerplanLevel>): Boolean {
    return list.any { level ->
        isDeprecated(level.children) || level.metadataObject?.isDeprecated == true
    }
}
