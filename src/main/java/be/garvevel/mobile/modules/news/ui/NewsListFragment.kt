/*
 * Lists the news of one NewsType in two parts. Items whose idkShowInApp flag is set fill a
 * three-column highlighted grid, and the rest fill a vertical list with dividers. Data loads
 * through the presenter via loadData, which runs on first activity creation when the list is
 * empty, on swipe and on the empty-view retry. The presenter hands its result to setData, which
 * splits it between the adapters. On wide screens a tap in one adapter clears the selection
 * highlight in the other, and onPause clears both. Every tap goes on to the NewsCallback found in
 * onAttach.
 */
package be.garvevel.mobile.modules.news.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.extensions.gone
import be.garvevel.extensions.visible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentNewsRecyclerViewMvpBinding
import be.garvevel.mobile.modules.news.NewsCallback
import be.garvevel.mobile.modules.news.adapters.NewsListAdapter
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsGridAdapter
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsListener
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.news.models.NewsType
import be.garvevel.mobile.mvp.BaseMvpLceeFragment

class NewsListFragment : BaseMvpLceeFragment<View, Any, NewsListContract.View, NewsListContract.Presenter>(), NewsListContract.View,
    SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentNewsRecyclerViewMvpBinding? = null
    private val binding get() = _binding!!
    private var newsListAdapter: NewsListAdapter? = null
    private var newsGridAdapter: DashboardNewsGridAdapter? = null
    /**
     * The default is replaced in onCreate by the type passed to newInstance.
     */
    private var mType: NewsType? = NewsType.all
    private lateinit var listRecyclerView: RecyclerView
    private lateinit var gridRecyclerView: RecyclerView
    private lateinit var recentNewsCaption: TextView
    private lateinit var highlightedNewsCaption: TextView
    private var newsCallback: NewsCallback? = null

    companion object {
        @JvmStatic
        fun newInstance(type: NewsType?) = NewsListFragment().apply {
            arguments = Bundle().apply {
                // Read back in onCreate under the same key.
                putSerializable("ARG_NEWS_TYPE", type)
            }
        }
    }

    override fun createPresenter() = appComponent().newsListPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.analytics().trackScreen("News newsitem list")
        // The cast is to a non-null type, so a missing argument or one stored by newInstance(null)
        // throws here.
        mType = arguments?.getSerializable("ARG_NEWS_TYPE") as NewsType
        newsListAdapter = NewsListAdapter(requireContext()).also {
            // A list tap on a wide screen first clears the grid's highlight, but only when the
            // grid tracks selection. Setting the position to -1 and then notifying the old index
            // redraws that cell without the highlight.
            it.mListener = { news ->
                if (Application.getInstance().isWide()) {
                    newsGridAdapter?.let { gridAdapter ->
                        if (gridAdapter.enableSelectedPosition) {
                            val selectedPosition = gridAdapter.selectedPosition
                            gridAdapter.selectedPosition = -1
                            gridAdapter.notifyItemChanged(selectedPosition)
                        }
                    }
                }
                newsCallback?.onItemSelected(news)
            }
        }

        newsGridAdapter = DashboardNewsGridAdapter(true).also {
            it.listener = object : DashboardNewsListener {
                // This mirrors the list listener, but it clears the list's mSelectedPosition
                // without checking any enable flag.
                override fun didTapItem(news: News) {
                    if (Application.getInstance().isWide()) {
                        newsListAdapter?.let { listAdapter ->
                            val selectedPosition = listAdapter.mSelectedPosition
                            listAdapter.mSelectedPosition = -1
                            listAdapter.notifyItemChanged(selectedPosition)
                        }
                    }
                    newsCallback?.onItemSelected(news)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentNewsRecyclerViewMvpBinding.inflate(inflater, container, false).let {
        _binding = it
        it.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listRecyclerView = binding.listRecyclerView
        gridRecyclerView = binding.gridRecyclerView
        recentNewsCaption = binding.recentNewsCaption
        highlightedNewsCaption = binding.highlightedCaption
        (contentView as SwipeRefreshLayout?)?.setOnRefreshListener(this)
        setRefreshLayout(contentView as SwipeRefreshLayout?) { loadData(false) }
        listRecyclerView.layoutManager = LinearLayoutManager(context)
        listRecyclerView.addItemDecoration(SMSCListDivider(context))
        listRecyclerView.adapter = newsListAdapter
        // Nested scrolling is off so the grid moves with its parent instead of scrolling on its
        // own.
        gridRecyclerView.isNestedScrollingEnabled = false
        gridRecyclerView.layoutManager = GridLayoutManager(context, 3)
        gridRecyclerView.adapter = newsGridAdapter
        context?.let {
            // The empty view's retry action reloads through onRefresh.
            setEmptyView(
                ContextCompat.getDrawable(it, R.drawable.ic_grey_star_84x84),
                getString(R.string.no_news),
                true
            ) { onRefresh() }
        }
    }

    override fun setData(data: Any) {
        // The cast is unchecked for the element type, and anything that is not a List fails here.
        val rawNewsList = data as List<News>
        (contentView as SwipeRefreshLayout?)?.isRefreshing = false

        // Items marked to be shown in the app are highlighted in the grid, the rest go to the list
        val gridNewsList = rawNewsList
            .filter { it.idkShowInApp }

        // This is the complement of the grid filter, so each item lands in exactly one adapter.
        // For example, 5 items with 2 flagged give 2 grid cells and 3 list rows.
        val listNewsList = rawNewsList.filter { !it.idkShowInApp }

        newsGridAdapter?.let {
            it.messages = gridNewsList
            it.notifyDataSetChanged()
        }
        newsListAdapter?.let {
            // Clearing before adding replaces the list contents, so repeated loads never duplicate
            // rows.
            it.mNewsList.clear()
            // Null entries are dropped only on the list side.
            it.mNewsList.addAll(listNewsList.filterNotNull().toList())
            it.notifyDataSetChanged()
        }
        // Both captions depend on the grid alone, so with no highlighted items the list shows with
        // no caption at all.
        if (gridNewsList.isNotEmpty()) {
            highlightedNewsCaption.visibility = View.VISIBLE
            recentNewsCaption.visibility = View.VISIBLE
        } else {
            highlightedNewsCaption.visibility = View.GONE
            recentNewsCaption.visibility = View.GONE
        }
    }

    /**
     * The reload flag and the current type go to the presenter, and when there is no presenter
     * nothing loads.
     */
    override fun loadData(reload: Boolean) {
        (presenter as NewsListContract.Presenter?)?.loadNewsItems(reload, mType)
    }

    override fun onPause() {
        super.onPause()
        // On wide screens every highlight is cleared on pause, so no row or cell still looks
        // selected after returning.
        if (Application.getInstance().isWide()) {
            newsListAdapter?.let {
                val selectedPosition = it.mSelectedPosition
                it.mSelectedPosition = -1
                it.notifyItemChanged(selectedPosition)
            }
            newsGridAdapter?.let {
                if (it.enableSelectedPosition) {
                    val selectedPosition = it.selectedPosition
                    it.selectedPosition = -1
                    it.notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The caption rule from setData is applied again using the messages the grid adapter kept,
        // and when they are null the captions stay as they are.
        newsGridAdapter?.messages?.let { messages ->
            if (messages.isNotEmpty()) {
                highlightedNewsCaption.visible()
                recentNewsCaption.visible()
            } else {
                highlightedNewsCaption.gone()
                recentNewsCaption.gone()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the list adapter's count is checked. With 3 items all flagged, the list stays empty
        // and the data reloads even though the grid has content.
        if (newsListAdapter?.itemCount == 0) {
            loadData(false)
        } else {
            showContent()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host's listener is not a NewsCallback, taps still clear highlights but open
        // nothing.
        newsCallback = try {
            setListener() as NewsCallback?
        } catch (ignored: ClassCastException) {
            null
        }
    }
}
