/*
 * Lists presence search results, showing each user's name and avatar. It forwards a row tap to the
 * listener with that row's user. Items are diffed with PresenceSearchUser.DIFF_CALLBACK.
 */
package be.garvevel.mobile.modules.presence.scanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.utils.AvatarHelper

class PresenceSearchUserAdapter(private val listener: OnItemClickListener) :
	ListAdapter<PresenceSearchUser, RecyclerView.ViewHolder>(PresenceSearchUser.DIFF_CALLBACK) {
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder creates only this holder type.
		val viewHolder = holder as ViewHolder
		val item = getItem(position)
		viewHolder.name.text = item.name
		AvatarHelper.setAvatarUrlPng(viewHolder.avatar, item.userPictureUrl)
		// The listener is reattached on every bind, so a recycled view reports the item it
		// currently shows.
		viewHolder.itemView.setOnClickListener {
			listener.onUserClick(item)
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_presence_search_user, parent, false)
		return ViewHolder(view)
	}
	
	interface OnItemClickListener {
		fun onUserClick(user: PresenceSearchUser)
	}
	
	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val avatar: ImageView = itemView.findViewById(R.id.avatar)
		val name: TextView = itemView.findViewById(R.id.txtName)
	}
}
