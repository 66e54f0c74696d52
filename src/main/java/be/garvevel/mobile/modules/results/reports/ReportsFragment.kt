/*
 * Lists the pupil's reports and opens one on tap, driven by ReportsViewModel's uiState. A tap only
 * asks the view model to download. When a later state carries a download address, render passes it
 * to DownloadUtils, whose callback shows a dialog if the download or the opening fails. openedUrl
 * and calculationPopUpShown are written to the saved state and read back in onViewCreated before
 * collection starts, so a re-emitted state does not repeat a download or dialog after recreation.
 */
package be.garvevel.mobile.modules.results.reports

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentResultsReportsBinding
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.widget.dialogs.DialogHelper
import be.garvevel.mobile.ui.setSvgIcon
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The reports page of the results screen: the pupil's reports of the current school year; a tap
 * fetches the report's download address, downloads the file and opens it.
 */
@AndroidEntryPoint
class ReportsFragment : Hilt_ReportsFragment<FragmentResultsReportsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultsReportsBinding
        get() = FragmentResultsReportsBinding::inflate

    @Inject
    lateinit var downloadUtils: DownloadUtils

    private val viewModel by viewModels<ReportsViewModel>()

    private val adapter = ReportAdapter { report -> viewModel.download(report) }

    // The state keeps its last download address and pop-up flag, so each is acted on once.
    private var openedUrl: String? = null
    /**
     * Never reset here, so the in-calculation dialog appears once for this fragment and its
     * restored instances.
     */
    private var calculationPopUpShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) openedUrl = savedInstanceState.getString("openedUrl")
        if (savedInstanceState != null) calculationPopUpShown = savedInstanceState.getBoolean("calculationPopUpShown")
        // Wide screens get a three-column grid, others a single column.
        binding.recyclerView.layoutManager = if (Application.getInstance().isWide()) {
            GridLayoutManager(requireContext(), 3)
        } else {
            LinearLayoutManager(requireContext())
        }
        binding.recyclerView.adapter = adapter
        binding.header.setIconRoundedBackground(true)
        binding.header.setSvgIcon("results_donut")
        binding.header.setTitleText(getString(R.string.results_bottom_navigation_reports))
        binding.loadState.imageEmpty.setImageResource(R.drawable.ic_results_donut_24x24)
        // Pull-to-refresh and the retry button start the same refresh.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.loadState.btnRefresh.setOnClickListener { viewModel.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { render(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("openedUrl", openedUrl)
        outState.putBoolean("calculationPopUpShown", calculationPopUpShown)
    }

    private fun render(state: UiState) {
        binding.swipeRefreshLayout.isRefreshing = state.isRefreshing
        // A pull-to-refresh shows only the swipe indicator; other loads show the full loading
        // view.
        binding.loadState.loadingView.isVisible = state.isLoading && !state.isRefreshing
        // Failed and empty both need loading to be over and exclude each other. Example: not
        // loading, no exception and no reports gives the empty message, while an exception gives
        // the error message plus retry.
        val failed = !state.isLoading && state.exception != null
        val empty = !state.isLoading && state.exception == null && state.reports.isEmpty()
        binding.loadState.imageEmpty.isVisible = failed || empty
        binding.loadState.textEmptyMessage.isVisible = failed || empty
        binding.loadState.textEmptyMessage.text = getString(
            if (failed) R.string.results_reports_error else R.string.results_reports_empty
        )
        binding.loadState.btnRefresh.isVisible = failed
        // Submitted in every state, so an error still shows any reports the state holds.
        adapter.submitList(state.reports)

        val url = state.downloadAndOpenReportUrl
        // Only an address different from the last one opened starts a download, so the same
        // address arriving again, even from a new tap, is ignored.
        if (url != null && url != openedUrl) {
            openedUrl = url
            // The file is named after the address's last path segment, or report.pdf when it has
            // none.
            downloadUtils.downloadAndOpenFile(
                requireContext(),
                url,
                Uri.parse(url).lastPathSegment ?: "report.pdf",
                object : DownloadUtils.Callback {
                    override fun onDownloadFailed() {
                        // The null check skips the dialog if the fragment is no longer attached
                        // when the callback runs.
                        context?.let { DialogHelper.showDownloadFailedDialog(it) }
                    }

                    override fun onFileOpenFailed() {
                        context?.let { DialogHelper.showOpenFileFailedDialog(it) }
                    }
                }
            )
        }
        if (state.showReportInCalculationPopUp && !calculationPopUpShown) {
            calculationPopUpShown = true
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.results_report_in_calculation)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    companion object
}
