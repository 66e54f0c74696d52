/*
 * Shows a paged, pull-to-refresh list of evaluation results, and tapping a row opens that
 * evaluation's detail. The view model's paging stream is fed into the adapter. The adapter's
 * load-state stream is passed to setPagingLoadState, together with the loader, retry button,
 * empty-state views, swipe layout and the adapter's retry, refresh and item-count callbacks.
 */
package be.garvevel.mobile.modules.results.results

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentResultsListBinding

import be.garvevel.mobile.modules.results.utils.showEvaluationDetail
import be.garvevel.mobile.ui.component.LoadStateAdapter
import be.garvevel.mobile.ui.component.setPagingLoadState
import be.garvevel.mobile.ui.setSvgIcon
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResultsListFragment : Hilt_ResultsListFragment<FragmentResultsListBinding>() {

    override val bindingInflater = FragmentResultsListBinding::inflate
    private val viewModel by viewModels<ResultsListViewModel>()
    /**
     * The adapter is created once per fragment instance, and its click callback opens the detail
     * for the tapped item.
     */
    private val adapter = ResultsAdapter { item ->
        showEvaluationDetail(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // The Paging footer row follows the append load state, and its retry re-attempts a failed
        // page load through the adapter.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(
            footer = LoadStateAdapter(adapter::retry)
        )
        binding.header.setIconRoundedBackground(true)
        binding.header.setSvgIcon("results_donut")
        binding.header.setTitleText(getString(R.string.results_bottom_navigation_results))
        binding.loadState.imageEmpty.setImageResource(R.drawable.ic_results_donut_24x24)
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // Pulling down reloads the list from its first page.
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }
        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives, since
            // submitData suspends until it is replaced.
            viewModel.evaluationsPagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }
        // This collector reads binding views, so it runs in the view lifecycle scope and stops
        // when the views are destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                setPagingLoadState(
                    context = requireContext(),
                    states = it,
                    loader = binding.loadState.loadingView,
                    retryButton = binding.loadState.btnRefresh,
                    messageView = binding.loadState.textEmptyMessage,
                    iconView = binding.loadState.imageEmpty,
                    swipeRefreshLayout = binding.swipeRefreshLayout,
                    retry = adapter::retry,
                    refresh = adapter::refresh,
                    itemCount = adapter::getItemCount
                )
            }
        }
    }

    companion object
}
