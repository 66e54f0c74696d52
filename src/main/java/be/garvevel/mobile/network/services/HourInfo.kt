/*
 * Wraps one hour text, with equality and copy provided by the data class.
 */
package be.garvevel.mobile.network.services

data class HourInfo(val hourTxt: String)
