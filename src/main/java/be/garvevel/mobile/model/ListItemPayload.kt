/*
 * Implementers expose three read-only nullable strings; callers must check each for null.
 */
package be.garvevel.mobile.model

/**
 * The texts every list item payload carries; any of them may be absent.
 */
interface ListItemPayload {
    val title: String?
    val subTitle: String?
    val footnote: String?
}
