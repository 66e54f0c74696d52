/*
 * Sealed base for one-off scanner events such as save results and search completion.
 */
package be.garvevel.mobile.modules.presence.scanner

sealed class ScannerSingleEvent
