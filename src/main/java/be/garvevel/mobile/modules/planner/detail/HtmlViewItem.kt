/*
 * A detail list entry that carries one string of HTML markup.
 */
package be.garvevel.mobile.modules.planner.detail

data class HtmlViewItem(val html: String) : PlannedElementDetailView()
