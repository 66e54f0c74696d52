/*
 * A fragment that shows the teachers and lets the user switch between list and grid. In onCreate
 * it gets the presenter from the application component. In onViewCreated it attaches it; the
 * presenter then calls setViewMode with the stored mode before the first load. The menu toggle
 * never changes viewMode itself. It asks the presenter, which stores the choice and calls
 * setViewMode back. That callback sets the layout manager and rebuilds the menu, so its label
 * names the other mode.
 */
package be.garvevel.mobile.modules.myteachers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import be.garvevel.mobile.R
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.teacher.Person
import be.garvevel.mobile.modules.BaseFragment

/**
 * The "my teachers" module: the logged-in pupil's teachers, as a list or a grid; a tap shows the
 * teacher's courses.
 */
class MyTeachersFragment : BaseFragment(), MyTeachersContract.View, MyTeachersAdapter.Listener {

    private lateinit var presenter: MyTeachersContract.Presenter
    /**
     * Built with the fragment, which outlives its views, so the same adapter is reused when the
     * view is recreated.
     */
    private val adapter = MyTeachersAdapter(this)
    /**
     * Only the presenter changes it, through setViewMode; the menu label and the toggle read it.
     */
    private var viewMode = ViewMode.LIST

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var progress: View
    private lateinit var errorView: View
    private lateinit var errorMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the list or grid toggle never
        // appears.
        setHasOptionsMenu(true)
        presenter = applicationComponent.myTeachersPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_my_teachers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.my_teachers_list)
        swipeRefresh = view.findViewById(R.id.my_teachers_refresh)
        progress = view.findViewById(R.id.my_teachers_progress)
        errorView = view.findViewById(R.id.my_teachers_error)
        errorMessage = view.findViewById(R.id.my_teachers_error_message)
        recyclerView.adapter = adapter
        swipeRefresh.setOnRefreshListener { loadData(true) }
        // Retry first brings up the full-screen progress, because the error view has hidden the
        // swipe layout. loadData(true) then makes the presenter call showLoading(true) as well.
        view.findViewById<View>(R.id.my_teachers_retry).setOnClickListener {
            showLoading(false)
            loadData(true)
        }
        // Attaching comes before the first load, because attachView sets the layout manager.
        // Loaded data also needs an attached view to arrive.
        presenter.attachView(this)
        loadData(false)
    }

    /**
     * Detaching before the views go makes the presenter's isViewAttached checks drop late results
     * instead of touching destroyed views.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    override fun showLoading(pullToRefresh: Boolean) {
        errorView.visibility = View.GONE
        if (pullToRefresh) {
            swipeRefresh.isRefreshing = true
        } else {
            progress.visibility = View.VISIBLE
        }
    }

    /**
     * submitList diffs against the current list, so a refresh with the same people changes no
     * rows.
     */
    override fun setData(people: List<Person>) {
        adapter.submitList(people)
    }

    override fun showContent() {
        swipeRefresh.isRefreshing = false
        progress.visibility = View.GONE
        errorView.visibility = View.GONE
        swipeRefresh.visibility = View.VISIBLE
    }

    /**
     * The list is hidden entirely; only the error view with the throwable's localized message, and
     * its retry button, stay.
     */
    override fun showError(error: Throwable) {
        swipeRefresh.isRefreshing = false
        progress.visibility = View.GONE
        swipeRefresh.visibility = View.GONE
        errorMessage.text = error.localizedMessage
        errorView.visibility = View.VISIBLE
    }

    /**
     * The grid's column count comes from a resource integer, so it can differ per configuration.
     * Replacing the layout manager re-lays out the existing adapter.
     */
    override fun setViewMode(viewMode: ViewMode) {
        this.viewMode = viewMode
        recyclerView.layoutManager = if (viewMode == ViewMode.GRID) {
            GridLayoutManager(context, resources.getInteger(R.integer.my_teachers_grid_columns))
        } else {
            LinearLayoutManager(context)
        }
        // Rebuilds the menu so the toggle item's label follows the new mode.
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The label names the mode the tap switches to. In GRID it offers the list, otherwise the
        // grid.
        menu.add(Menu.NONE, R.id.action_view_mode, Menu.NONE,
            if (viewMode == ViewMode.GRID) R.string.my_teachers_show_list else R.string.my_teachers_show_grid)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_view_mode) {
            // Asks for the opposite of the current mode. The field changes only when the presenter
            // calls setViewMode back.
            presenter.changeViewMode(if (viewMode == ViewMode.GRID) ViewMode.LIST else ViewMode.GRID)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * One course name per line; with no courses the dialog shows only the teacher's name and an OK
     * button.
     */
    override fun onItemClick(person: Person) {
        AlertDialog.Builder(requireContext())
            .setTitle(person.name)
            .setMessage(person.courses?.joinToString("\n") { it.name }.orEmpty())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
