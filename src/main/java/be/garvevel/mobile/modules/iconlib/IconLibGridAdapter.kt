/*
 * Shows a flat list of IconLibItem entries in a RecyclerView grid, turning header entries into
 * section rows and icon entries into clickable icon cells. getItemViewType tags each entry with 0
 * or 1, onCreateViewHolder builds the holder for that number, and onBindViewHolder casts the
 * holder back by the same entry type, so the three must stay in step.
 */
package be.garvevel.mobile.modules.iconlib

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.databinding.GriditemIconBinding
import be.garvevel.mobile.modules.iconlib.data.Icon

class IconLibGridAdapter(
    private val isNl: Boolean,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller replaces this list as a whole, and every position-based method indexes into it
     * directly.
     */
    var entries: List<IconLibItem> = emptyList()
    override fun getItemCount(): Int {
        return entries.size
    }

    override fun getItemViewType(position: Int): Int {
        val entry = entries[position]
        return when (entry) {
            is HeaderItem -> 0
            is IconItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = entries[position]
        when (entry) {
            is HeaderItem -> (holder as SectionViewHolder).bind(entry.section)
            is IconItem -> (holder as IconGridViewHolder).bind(entry.icon, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SectionViewHolder(parent, isNl)
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val itemBinding = GriditemIconBinding.inflate(inflater, parent, false)
                IconGridViewHolder(itemBinding)
            }
            else -> error("Unsupported ViewType: $viewType")
        }
    }

    companion object

    /**
     * Receives the Icon of a tapped cell; IconGridViewHolder is handed this listener on every
     * bind.
     */
    fun interface Listener {
        fun onIconClicked(icon: Icon)
    }
}
