/*
 * Shows the timetables as a swipe-to-refresh list or grid and passes loading and item taps to the
 * presenter, which answers through setData, showTimetableInWebView and showTimetableNotFoundError.
 * The two enable methods switch currentMode, the layout manager, the divider, the adapter and the
 * background colour together, and the chosen mode is persisted through the presenter.
 * onViewCreated applies the stored mode before calling loadData(false), so the data lands in the
 * visible adapter. The view binding exists only between onCreateView and onDestroyView.
 */
package be.garvevel.mobile.modules.timetable.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentRecyclerViewMvpBinding
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.modules.timetable.adapters.TimetableItemAdapter
import be.garvevel.mobile.modules.timetable.models.TimetableItem
import be.garvevel.mobile.mvp.BaseMvpLceeFragment
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.widget.dialogs.DialogHelper
import butterknife.ButterKnife

class TimetablesFragment : BaseMvpLceeFragment<SwipeRefreshLayout, List<TimetableItem>, TimetablesContract.View, TimetablesContract.Presenter>(), TimetablesContract.View,
    SwipeRefreshLayout.OnRefreshListener {

    companion object

    /**
     * Every tap goes to the presenter, which either shows the not-found dialog or, once the
     * address is resolved, calls showTimetableInWebView.
     */
    val listener = object : TimetableItemAdapter.OnItemClickListener {
        override fun onItemClick(item: TimetableItem) {
            presenter.loadTimetable(item)
        }
    }
    
    /**
     * Both adapters hold the same list because setData feeds each of them, so switching mode shows
     * the current items without reloading.
     */
    val gridAdapter = TimetableItemAdapter(true, listener)
    val listAdapter = TimetableItemAdapter(false, listener)
    /**
     * Decides which switch action onPrepareOptionsMenu shows; enableGridMode and enableListMode
     * keep it in step with the layout.
     */
    var currentMode = ViewMode.LIST

    override fun createPresenter(): TimetablesContract.Presenter {
        return appComponent().timetablesPresenter()
    }

    /**
     * Switches to a grid with 6 columns on wide screens and 3 otherwise, and drops the list
     * divider when it is the only decoration. It then refreshes the menu and stores the mode
     * through the presenter.
     */
    fun enableGridMode() {
        currentMode = ViewMode.GRID
        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            if (Application.getInstance().isWide) 6 else 3
        )
        if (binding.recyclerView.itemDecorationCount == 1) {
            binding.recyclerView.removeItemDecorationAt(0)
        }

        binding.recyclerView.adapter = gridAdapter
        binding.frame.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gridview_background_divider
            )
        )

        activity?.invalidateOptionsMenu()
        presenter.setPreferredViewMode(currentMode)
    }

    /**
     * Uses a linear layout, a divider inset by 60 and a white frame, then refreshes the menu and
     * stores the mode, following the same steps as enableGridMode.
     */
    fun enableListMode() {
        currentMode = ViewMode.LIST
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(SMSCListDivider(context, 60f))

        binding.recyclerView.adapter = listAdapter
        binding.frame.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        activity?.invalidateOptionsMenu()
        presenter.setPreferredViewMode(currentMode)
    }

    var _binding: FragmentRecyclerViewMvpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecyclerViewMvpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applicationComponent.analytics().trackScreen("Timetables timetables list")
    }

    override fun loadData(showLoading: Boolean) {
        presenter.loadTimetables(showLoading)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_timetables, menu)
    }

    /**
     * Each mode shows only the action that switches to the other mode: in LIST mode only the grid
     * action is visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val listItem = menu.findItem(R.id.action_view_as_list)
        listItem?.isVisible = currentMode == ViewMode.GRID
        val gridItem = menu.findItem(R.id.action_view_as_grid)
        gridItem?.isVisible = currentMode == ViewMode.LIST
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_view_as_list -> enableListMode()
            R.id.action_view_as_grid -> enableGridMode()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        (contentView as SwipeRefreshLayout).setOnRefreshListener(this)
        setRefreshLayout(contentView as SwipeRefreshLayout) { loadData(true) }

        // Any stored value other than LIST, not only GRID, opens the grid.
        if (presenter.getPreferredViewMode() === ViewMode.LIST) {
            enableListMode()
        } else {
            enableGridMode()
        }

        setEmptyView(
            ContextCompat.getDrawable(requireContext(), R.drawable.grey_clock),
            getString(R.string.empty_view_timetables),
            true
        ) { loadData(true) }

        setHasOptionsMenu(true)
        // The false value passes through loadTimetables to the view's showLoading.
        loadData(false)
    }

    override fun setData(data: List<TimetableItem>) {
        (contentView as SwipeRefreshLayout).isRefreshing = false
        listAdapter.submitList(data)
        gridAdapter.submitList(data)
    }

    override fun showTimetableInBrowser(item: TimetableItem) {
        AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(
            context,
            item.fullUrl(),
            false
        )
    }

    override fun showTimetableInWebView(item: TimetableItem, url: String?) {
        // Uses the URL the presenter resolved rather than item.fullUrl(), with the item name as
        // the screen title.
        startActivity(
            TimetableActivity.getStartIntent(
                requireContext(),
                url,
                item.name
            )
        )
    }

    override fun showTimetableNotFoundError() {
        DialogHelper.showBasicDialog(
            context, 0, getString(R.string.timetable), getString(R.string.no_info_found),
            getString(android.R.string.ok), null, null, true, null
        )
    }
}
