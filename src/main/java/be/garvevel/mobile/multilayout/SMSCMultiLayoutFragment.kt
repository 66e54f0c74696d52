/*
 * Shows SMSCMultiLayoutItem entries in a RecyclerView, either as a linear list or as a grid, based
 * on a view-mode preference that is saved each time the layout is switched. Callers set `data` and
 * `barTitle` arguments before the view is built; onActivityCreated then pushes the data into the
 * adapter and picks the empty or content state. The options menu shows only the toggle for the
 * mode that is not active. Picking it rebuilds the layout manager, saves the mode and invalidates
 * the menu. Taps, pull-to-refresh and the empty-state content are all handled through the external
 * Listener.
 */
package be.garvevel.mobile.multilayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.SMSCEmptyState
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.core.ui.SMSCRelativeLayout
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentSmscModuleBinding
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.multilayout.adapter.SMSCMultiLayoutAdapter

class SMSCMultiLayoutFragment :
    Fragment(),
    SMSCMultiLayoutContract.View,
    SMSCMultiLayoutAdapter.Listener {

    // Views
    private var _binding: FragmentSmscModuleBinding? = null
    /**
     * This accessor throws between onDestroyView and the next onCreateView, because _binding is
     * null in that window.
     */
    private val binding get() = _binding!!

    // Adapter
    private lateinit var adapter: SMSCMultiLayoutAdapter

    // Listener
    var listener: Listener? = null

    // Others
    lateinit var presenter: SMSCMultiLayoutContract.Presenter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var progressRelativeLayout: SMSCRelativeLayout
    /**
     * Within this class it is read only in onActivityCreated. Assigning it later does not reach
     * the adapter unless showData is called.
     */
    var data: List<SMSCMultiLayoutItem> = listOf()
    /**
     * This is read in onViewCreated, so it must be set before the view is created to take effect.
     */
    var showOptionsMenu = true
    lateinit var barTitle: String

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent().smscListModulePresenter()
        // The cast throws if the SMSC_BAR_TITLE argument is missing.
        this.barTitle = arguments?.getString("SMSC_BAR_TITLE") as String
        adapter = SMSCMultiLayoutAdapter(appComponent().imageDownloader())
    }

    /**
     * This runs after onViewCreated, so the progress layout and the adapter already exist. The
     * sequence is showData (which shows loading), then the empty or content state, then
     * dismissLoading.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val listType = appComponent().sharedPreferencesManager().getViewModeMyCourses().get()
        showData(data)
        if (data.isEmpty()) {
            showEmptyState()
        } else {
            showContent()
        }
        dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSmscModuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with attachView in onViewCreated. Detaching happens only when the fragment
        // itself is destroyed, not at each view teardown.
        presenter.detachView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_list_presentation, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        progressRelativeLayout = view.findViewById(R.id.progressRelativeLayout)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light,
        )
        // The reload is delegated to the listener, and the spinner is cleared at once rather than
        // waiting for the reload to finish.
        swipeRefreshLayout.setOnRefreshListener {
            listener?.reloadData()
            swipeRefreshLayout.isRefreshing = false
        }
        setHasOptionsMenu(showOptionsMenu)
        val listType = appComponent().sharedPreferencesManager().getViewModeMyCourses().get()
        // Any mode other than LIST falls through to the grid.
        if (listType == ViewMode.LIST) {
            setupList()
        } else {
            setupGrid()
        }
        (activity as AppCompatActivity).supportActionBar?.title = barTitle
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Only the toggle for the other mode is shown. In GRID, list_presentation is visible; in
        // LIST, grid_presentation is visible.
        menu.findItem(R.id.list_presentation)?.let {
            it.isVisible = appComponent().sharedPreferencesManager().getViewModeMyCourses()
                .get() == ViewMode.GRID
        }
        menu.findItem(R.id.grid_presentation)?.let {
            it.isVisible = appComponent().sharedPreferencesManager().getViewModeMyCourses()
                .get() == ViewMode.LIST
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // Both setup methods save the mode and invalidate the menu, so onPrepareOptionsMenu
            // then swaps which toggle is shown.
            R.id.list_presentation -> {
                setupList()
            }
            R.id.grid_presentation -> {
                setupGrid()
            }
        }
        val listType = appComponent().sharedPreferencesManager().getViewModeMyCourses().get()
        // The superclass result is returned even when one of the two toggles was handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun setupGrid() {
        binding.smscModule.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gridview_background_divider,
            ),
        )
        progressRelativeLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gridview_background_divider,
            ),
        )
        appComponent().sharedPreferencesManager().setViewModeMyCourses(ViewMode.GRID)
        // Uses 6 columns when the application reports a wide screen, and 3 otherwise.
        recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            if (Application.getInstance().isWide()) 6 else 3,
        )

        // Remove all ItemDecorations from RecyclerView
        while (recyclerView.itemDecorationCount != 0) {
            if (recyclerView.itemDecorationCount > 0) {
                // Each removal at index 0 shifts the remaining decorations down, so the loop ends
                // once the count reaches 0. This removes the list divider that setupList adds.
                recyclerView.removeItemDecorationAt(0)
            }
        }
        adapter.viewMode = ViewMode.GRID
        recyclerView.adapter = adapter
        // Update menu
        activity?.invalidateOptionsMenu()
    }

    private fun setupList() {
        binding.smscModule.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white,
            ),
        )
        progressRelativeLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white,
            ),
        )
        appComponent().sharedPreferencesManager().setViewModeMyCourses(ViewMode.LIST)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The divider added here is removed again only by the loop in setupGrid.
        recyclerView.addItemDecoration(SMSCListDivider(context))
        adapter.viewMode = ViewMode.LIST
        recyclerView.adapter = adapter
        // Update menu
        activity?.invalidateOptionsMenu()
    }

    override fun showEmptyState() {
        // With no listener, or a null emptyState, nothing is shown and the progress layout keeps
        // its current state.
        val emptyState = listener?.emptyState ?: return
        progressRelativeLayout.showEmpty(emptyState.icon, emptyState.title, emptyState.description)
    }

    override fun showContent() {
        progressRelativeLayout.showContent()
    }

    override fun showData(items: List<SMSCMultiLayoutItem>) {
        // This puts the layout into its loading state. Callers must follow it with dismissLoading,
        // as onActivityCreated does.
        progressRelativeLayout.showLoading()
        adapter.items = items
        adapter.notifyDataSetChanged()
        // The adapter reports taps to this fragment, which passes them on through didTapItem.
        adapter.listener = this
    }

    override fun dismissLoading() {
        progressRelativeLayout.dismissLoading()
    }

    override fun didTapItem(item: SMSCMultiLayoutItem) {
        listener?.didTapItem(item)
    }

    /**
     * The host implements this to provide the empty-state content, receive item taps and perform
     * the reload triggered by pull-to-refresh.
     */
    interface Listener {
        val emptyState: SMSCEmptyState?
        fun didTapItem(item: SMSCMultiLayoutItem)
        fun reloadData()
    }
}
