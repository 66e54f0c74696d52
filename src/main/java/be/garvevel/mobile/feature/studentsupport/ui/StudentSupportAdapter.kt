/*
 * Shows student support entries in a RecyclerView as either list rows or grid cards, picked once
 * by gridMode when the adapter is built. ListAdapter's DIFF_CALLBACK computes updates by matching
 * ids first, then comparing full contents. Each bound row fills its icon, title and description
 * and passes taps to onStudentSupportClicked with that entry.
 */
package be.garvevel.mobile.feature.studentsupport.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.feature.studentsupport.data.StudentSupport
import be.garvevel.mobile.feature.studentsupport.databinding.StudentsupportItemGridBinding
import be.garvevel.mobile.feature.studentsupport.databinding.StudentsupportItemListBinding

class StudentSupportAdapter(
    private val gridMode: Boolean,
    private val onStudentSupportClicked: (StudentSupport) -> Unit,
) : ListAdapter<StudentSupport, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * viewType is ignored: gridMode is fixed for the adapter's lifetime, so every holder it
     * creates has the same type and recycled holders always match the mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (gridMode) {
            GridViewHolder(
                StudentsupportItemGridBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            ListViewHolder(
                StudentsupportItemListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both branches set the same fields, but the list row listens on the whole item view while
        // the grid row listens only on its card.
        if (holder is ListViewHolder) {
            holder.binding.image.loadSvg(item.icon, null)
            holder.binding.txtTitle.text = item.name
            holder.binding.txtDescription.text = item.description
            // The lambda captures this item, so a rebound holder gets a new listener for its
            // current entry.
            holder.itemView.setOnClickListener { onStudentSupportClicked(item) }
        }
        if (holder is GridViewHolder) {
            holder.binding.image.loadSvg(item.icon, null)
            holder.binding.txtTitle.text = item.name
            holder.binding.txtDescription.text = item.description
            holder.binding.card.setOnClickListener { onStudentSupportClicked(item) }
        }
    }

    class ListViewHolder(val binding: StudentsupportItemListBinding) :
        RecyclerView.ViewHolder(binding.root)

    class GridViewHolder(val binding: StudentsupportItemGridBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<StudentSupport> =
            object : DiffUtil.ItemCallback<StudentSupport>() {
                override fun areContentsTheSame(
                    oldItem: StudentSupport,
                    newItem: StudentSupport
                ): Boolean {
                    // Uses full data-class equality, so a change to any field, even link or
                    // isVisible, causes a rebind.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: StudentSupport, newItem: StudentSupport): Boolean {
                    // A matching id marks the same entry, so DiffUtil treats an edited entry as a
                    // change rather than a removal and insertion.
                    return oldItem.id == newItem.id
                }
            }
    }
}
