/*
 * Shows a paged list of evaluations with swipe-to-refresh, and tapping an item opens its detail.
 * Page data is collected from the view model only once the fragment is both resumed and marked
 * visible, and setUserVisibleHint and onResume each re-check this. On wide screens visibility is
 * forced true, so loading waits only on resume. A separate view-scoped collector maps the
 * adapter's load states to loading, empty, error and refresh indicators.
 */
package be.garvevel.mobile.modules.results.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentResultsDashboardBinding
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.setVisibleWhen
import be.garvevel.mobile.modules.results.results.ResultsAdapter
import be.garvevel.mobile.modules.results.utils.showEvaluationDetail
import be.garvevel.mobile.ui.component.LoadStateAdapter
import be.garvevel.mobile.ui.component.setPagingLoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DashboardResultsFragment : Hilt_DashboardResultsFragment<FragmentResultsDashboardBinding>() {

    private val viewModel by viewModels<DashboardResultsViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultsDashboardBinding =
        FragmentResultsDashboardBinding::inflate

    /**
     * The adapter is a field, so it outlives view recreation and keeps data already submitted by
     * the fragment-scoped collector.
     */
    private val adapter = ResultsAdapter { showEvaluationDetail(it) }

    /**
     * Stays false until setUserVisibleHint runs, so onResume alone never starts loading.
     */
    private var isVisibleToUser = false

    /**
     * Kept so loadDataWhenVisible can tell whether a collector is already running.
     */
    private var pagingJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.visibility = Application.getInstance().isWide.setVisibleWhen()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            // The footer shows paging state at the end of the list, and its retry calls the
            // adapter's retry.
            adapter = this@DashboardResultsFragment.adapter.withLoadStateFooter(
                LoadStateAdapter(this@DashboardResultsFragment.adapter::retry)
            )
        }
        binding.loadState.imageEmpty.setImageResource(R.drawable.ic_results_donut_24x24)
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light
        )
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }

        // Tied to the view lifecycle, so this collector stops with the view and a new one starts
        // for the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { states ->
                setPagingLoadState(
                    requireContext(),
                    states,
                    binding.loadState.loadingView,
                    binding.loadState.btnRefresh,
                    binding.loadState.textEmptyMessage,
                    binding.loadState.imageEmpty,
                    binding.swipeRefreshLayout,
                    adapter::retry, adapter::refresh, adapter::getItemCount
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On wide screens the dashboard is always visible
        this.isVisibleToUser = Application.getInstance().isWide || isVisibleToUser
        loadDataWhenVisible()
    }

    override fun onResume() {
        super.onResume()
        loadDataWhenVisible()
    }

    private fun loadDataWhenVisible() {
        // Both must hold: a resumed fragment on a hidden page, or a visible one not yet resumed,
        // loads nothing.
        if (isVisibleToUser && isResumed) {
            // The collector runs on the fragment's lifecycle scope rather than the view's, so it
            // outlives the view. Only one collector feeds the adapter at a time.
            if (pagingJob?.isActive == true) return
            // Started on the first visible resume, and later calls return early while this job is
            // active.
            pagingJob = lifecycleScope.launch {
                viewModel.evaluationsPagingFlow.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }
    }

    companion object
}
