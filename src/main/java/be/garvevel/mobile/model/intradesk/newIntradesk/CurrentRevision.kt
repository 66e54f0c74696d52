/*
 * Immutable record carrying the file size of one revision.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

data class CurrentRevision(val fileSize: Int)
