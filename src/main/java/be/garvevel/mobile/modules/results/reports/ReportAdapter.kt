/*
 * Shows reports in a RecyclerView and picks a grid or list row layout by whether the application
 * reports a wide screen. Each row gets the report's SVG icon, name and formatted date. A click
 * hands that report to the callback given at construction. DiffUtil matches items by id and
 * rebinds a row when the report itself differs.
 */
package be.garvevel.mobile.modules.results.reports

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.Application
import be.garvevel.mobile.databinding.ResultsItemReportBinding
import be.garvevel.mobile.databinding.ResultsItemReportGridBinding
import be.garvevel.mobile.modules.results.data.Report
import be.garvevel.mobile.ui.utils.FormatterDateTime

class ReportAdapter(
    private val onReportClicked: (report: Report) -> Unit,
) : ListAdapter<Report, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    class ListViewHolder(val binding: ResultsItemReportBinding) : RecyclerView.ViewHolder(binding.root)
    class GridViewHolder(val binding: ResultsItemReportGridBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Report>() {
            // Same id means the same row, so an edited report is shown as a change rather than as
            // a removal plus an insertion.
            override fun areItemsTheSame(oldItem: Report, newItem: Report) = oldItem.id == newItem.id
            // Relies on Report's equals, so any differing field rebinds the row.
            override fun areContentsTheSame(oldItem: Report, newItem: Report) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val report = getItem(position)
        val formattedDate = with(FormatterDateTime) { report.getDateAsObject().smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR") }

        // Both branches bind the same fields. Only the binding type differs, because the layout
        // was already chosen in onCreateViewHolder.
        when (holder) {
            is ListViewHolder -> {
                val binding = holder.binding
                binding.image.loadSvg(report.icon)
                binding.txtTitle.text = report.name
                binding.txtDate.text = formattedDate
            }

            is GridViewHolder -> {
                val binding = holder.binding
                binding.image.loadSvg(report.icon)
                binding.txtTitle.text = report.name
                binding.txtDate.text = formattedDate
            }
        }
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener { onReportClicked(report) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so the layout depends only on isWide at the moment the holder is
        // created.
        return if (Application.getInstance().isWide()) {
            val binding = ResultsItemReportGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GridViewHolder(binding)
        } else {
            val binding = ResultsItemReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ListViewHolder(binding)
        }
    }
}
