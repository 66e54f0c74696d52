/*
 * The sealed root means every subclass must share this package and module, so a `when` over it can
 * be exhaustive.
 */
package be.garvevel.mobile.network.services

sealed class FileInfo
