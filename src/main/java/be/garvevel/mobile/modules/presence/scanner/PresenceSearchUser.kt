/*
 * Search-result row with DiffUtil rules: rows count as the same item when names match, and are
 * redrawn when any field differs.
 */
package be.garvevel.mobile.modules.presence.scanner

import androidx.recyclerview.widget.DiffUtil

data class PresenceSearchUser(
	val name: String,
	val qrCode: String,
	val userPictureUrl: String
) {
	companion object {
		val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PresenceSearchUser>() {
			override fun areItemsTheSame(oldItem: PresenceSearchUser, newItem: PresenceSearchUser): Boolean {
				// Two different users with the same name are treated as one item and are animated
				// as an update rather than a replacement.
				return oldItem.name == newItem.name
			}
			
			override fun areContentsTheSame(oldItem: PresenceSearchUser, newItem: PresenceSearchUser): Boolean {
				return oldItem == newItem
			}
		}
	}
}
