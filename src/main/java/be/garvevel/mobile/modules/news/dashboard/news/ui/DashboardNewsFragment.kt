/*
 * Shows the dashboard's news on a swipe-to-refresh screen and splits the items into two groups: a
 * three-column grid of featured news and a plain list of the rest. The presenter is asked for news
 * once the fragment is both resumed and visible to the user, and again on pull-to-refresh. The
 * presenter answers through setData, followed by showEmpty or showContent. Both adapters report
 * taps back here through DashboardNewsListener, which opens the details activity. The binding
 * exists from onCreateView to onDestroyView, and the view fields taken from it in onViewCreated
 * belong to that same view lifecycle.
 */
package be.garvevel.mobile.modules.news.dashboard.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentDashboardNewsBinding
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.setVisibleWhen
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.news.ui.NewsDetailsActivity
import be.garvevel.mobile.mvp.BaseMvpLceeFragment

class DashboardNewsFragment : BaseMvpLceeFragment<SwipeRefreshLayout, List<News>, DashboardNewsContract.View, DashboardNewsContract.Presenter>(), DashboardNewsContract.View, SwipeRefreshLayout.OnRefreshListener, DashboardNewsListener {
    /**
     * Checked together with isResumed before any automatic load; it stays false until
     * setUserVisibleHint runs, so onResume alone does not trigger a load.
     */
    private var isVisibleToUser = false
    private lateinit var listAdapter: DashboardNewsListAdapter
    private lateinit var gridAdapter: DashboardNewsGridAdapter
    private lateinit var listRecyclerView: RecyclerView
    private lateinit var gridRecyclerView: RecyclerView
    private lateinit var inDeKijkerText: View
    private lateinit var recentNewsText: View

    private var _binding: FragmentDashboardNewsBinding? = null

    override fun createPresenter(): DashboardNewsContract.Presenter {
        return appComponent().dashboardNewsPresenter()
    }

    /**
     * The refresh layout and the empty view's retry pass true here, which makes the presenter
     * fetch even while its cached data has not expired.
     */
    override fun loadData(pullToRefresh: Boolean) {
        presenter?.loadNews(pullToRefresh)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dashboard_news, container, false)
        view.apply {
            _binding = FragmentDashboardNewsBinding.bind(this)
        }

        return _binding!!.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On wide screens the fragment is always shown, regardless of the hint
        this.isVisibleToUser = isVisibleToUser || Application.getInstance().isWide
        // Together with onResume, this loads on whichever of the two events comes last: a hint
        // after resume loads here, and a resume after the hint loads there; false lets the
        // presenter skip the fetch until its cache duration expires.
        if (this.isVisibleToUser && isResumed()) {
            presenter.loadNews(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser && isResumed() ) {
            presenter.loadNews(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inDeKijkerText = _binding!!.inDeKijkerText
        recentNewsText = _binding!!.recenteText
        listRecyclerView = _binding!!.listRecyclerView
        gridRecyclerView = _binding!!.gridRecyclerView

        contentView?.setOnRefreshListener(this)
        // Pull-to-refresh passes true so the presenter ignores its cache.
        setRefreshLayout(contentView) {
            loadData(true)
        }

        // The title is shown only on wide screens.
        _binding!!.titleTextView.visibility = Application.getInstance().isWide.setVisibleWhen()

        listAdapter = DashboardNewsListAdapter()
        // False means grid cells are never marked as selected on this screen.
        gridAdapter = DashboardNewsGridAdapter(false)
        listRecyclerView.isNestedScrollingEnabled = false
        listRecyclerView.addItemDecoration(SMSCListDivider(context))
        listRecyclerView.layoutManager = LinearLayoutManager(context)
        listRecyclerView.adapter = listAdapter
        gridRecyclerView.isNestedScrollingEnabled = false
        // Three columns for the featured items.
        gridRecyclerView.layoutManager = GridLayoutManager(context, 3)
        gridRecyclerView.adapter = gridAdapter
        // The empty view is set up only when a context is available; its retry forces a reload.
        context?.let {
            setEmptyView(
                ContextCompat.getDrawable(it, R.drawable.ic_grey_star_84x84),
                getString(R.string.no_news),
                true
            ) { loadData(true) }
        }
    }

    /**
     * The presenter calls this before showEmpty or showContent, so an empty result leaves both
     * adapters empty and both headers hidden.
     */
    override fun setData(data: List<News>) {
        contentView?.isRefreshing = false
        emptyView.visibility = View.GONE
        recentNewsText.visibility = View.VISIBLE

        // Featured items go to the grid, the others to the list
        listAdapter.listener = this
        listAdapter.messages = data.filterNot { it.idkShowInApp }
        listAdapter.notifyDataSetChanged()

        gridAdapter.listener = this
        gridAdapter.messages = data.filter { it.idkShowInApp }
        gridAdapter.notifyDataSetChanged()

        if (gridAdapter.messages.isNotEmpty()) {
            inDeKijkerText.visibility = View.VISIBLE
        } else {
            inDeKijkerText.visibility = View.GONE
        }

        // The recent-news header only separates the two sections, so it appears only when both
        // have items; for example, 2 featured and 0 others hide it, while 2 and 5 show it.
        if (gridAdapter.messages.isNotEmpty() && listAdapter.messages.isNotEmpty()) {
            recentNewsText.visibility = View.VISIBLE
        } else {
            recentNewsText.visibility = View.GONE
        }
    }

    /**
     * A tap from either adapter ends up here and opens the details screen for that item.
     */
    override fun didTapItem(news: News) {
        startActivity(NewsDetailsActivity.newIntent(context, news))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is destroyed stops the fragment from holding on to
        // the old view hierarchy.
        _binding = null
    }

    companion object
}
