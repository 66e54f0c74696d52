/*
 * Hosts the dashboard list. onCreate makes the presenter and adapter, onViewCreated wires the
 * RecyclerView and pull-to-refresh, and onActivityCreated asks the presenter to load the
 * fragment's items. The presenter then drives the screen through the contract methods showData,
 * showContent, dismissLoading and showEmptyState. A tap goes from the adapter to this fragment and
 * then to the outer listener; a tapped message is removed first, and removing the last row shows
 * the outer listener's empty state. Set items and listener, and pass an APP_BAR_TITLE argument,
 * before the fragment is created.
 */
package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import be.garvevel.mobile.R
import be.garvevel.mobile.common.SMSCEmptyState
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.core.ui.SMSCRelativeLayout
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentSmscModuleBinding
import be.garvevel.mobile.model.messages.Message

class SMSCDashboardFragment : Fragment(), SMSCDashboardContract.View, SMSCDashboardAdapter.Listener {
    /**
     * Implemented by the host, which supplies the empty-state content and handles refresh.
     */
    interface Listener {
        fun didTapItem(item: SMSCDashboardItem)
        val emptyState: SMSCEmptyState?
        fun reloadItems()
    }

    private var _binding: FragmentSmscModuleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: SMSCDashboardContract.Presenter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var adapter: SMSCDashboardAdapter

    private lateinit var progressRelativeLayout: SMSCRelativeLayout

    /**
     * Handed to the presenter in onActivityCreated, so it must be set before then.
     */
    var items = emptyList<SMSCDashboardItem>()
    var listener: Listener? = null

    /**
     * Shown on tablets only, in onViewCreated.
     */
    var barTitle: String = ""

    override fun lastItemRemoved() {
        showEmptyState()
    }

    override fun didTapItem(item: SMSCDashboardItem) {
        // Tapping a message removes its row before the tap is forwarded.
        if (item is Message) {
            adapter.removeMessageItem(item.id)
        }
        listener?.didTapItem(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (presenter as SMSCDashboardPresenter).loadItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so both exist before any view code uses them.
        presenter = appComponent().smscDashboardPresenter()
        adapter = SMSCDashboardAdapter(appComponent().imageDownloader())
        // The cast requires the argument: if it is absent, the null value fails the cast to String
        // and throws.
        barTitle = arguments?.getString(APP_BAR_TITLE) as String
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmscModuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment as the view the presenter calls back.
        presenter.attachView(this)
        progressRelativeLayout = view.findViewById(R.id.progressRelativeLayout)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        swipeRefreshLayout.setOnRefreshListener {
            // Refresh is handed to the outer listener, which reloads the items.
            listener?.reloadItems()
        }

        binding.smscModule.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        progressRelativeLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            SMSCListDivider(
                context
            )
        )
        recyclerView.adapter = adapter

        // isTablet is a resource bool, so the in-layout title appears only on configurations where
        // it is true.
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.titleTextView.isVisible = true
            binding.titleTextView.text = barTitle
        }
    }

    override fun dismissLoading() {
        progressRelativeLayout.dismissLoading()
    }

    override fun showContent() {
        progressRelativeLayout.showContent()
    }

    override fun showData(data: List<SMSCDashboardItem>) {
        progressRelativeLayout.showLoading()
        // The data is copied into the adapter, followed by a full refresh.
        adapter.items = data.toMutableList()
        adapter.notifyDataSetChanged()
        // The adapter's listener is set here, so taps are reported only once data has been shown.
        adapter.listener = this
    }

    override fun showEmptyState() {
        // Nothing is shown if there is no outer listener or it gives no empty state.
        listener?.emptyState?.let { progressRelativeLayout.showEmpty(it.icon, it.title, it.description) }
    }

    companion object {
        /**
         * Argument key read in onCreate for barTitle.
         */
        const val APP_BAR_TITLE = "APP_BAR_TITLE"
    }
}
