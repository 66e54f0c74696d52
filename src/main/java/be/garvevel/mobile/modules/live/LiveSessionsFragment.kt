/*
 * Shows the live sessions as a list that can be refreshed by swiping, and opens the matching
 * session screen when a row is tapped. The presenter from createPresenter loads sessions through
 * loadData and hands them back through setData, which fills the adapter. A tap in the adapter
 * builds a shared-element transition and is pushed into sessionItemClicks. A subscription made in
 * onViewCreated reads that stream, drops repeated taps and starts the right activity for the
 * session type. The view binding exists only between onCreateView and onDestroyView.
 */
package be.garvevel.mobile.modules.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentRecyclerViewMvpBinding
import be.garvevel.mobile.modules.BaseActivity
import be.garvevel.mobile.modules.live.models.SessionType
import be.garvevel.mobile.modules.live.models.SessionUiModel
import be.garvevel.mobile.modules.live.session.LiveSessionActivity
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionActivity
import be.garvevel.mobile.mvp.BaseMvpLceeFragment
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class LiveSessionsFragment : BaseMvpLceeFragment<View, List<SessionUiModel>, LiveSessionsContract.View, LiveSessionsContract.Presenter>(), LiveSessionsContract.View,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Carries taps from the adapter's listener to the subscription in onViewCreated, so rapid taps
     * can be thinned out before any activity starts.
     */
    private val sessionItemClicks = PublishSubject.create<SessionItemClick>()
    private val adapter =
        LiveSessionAdapter(
            Application.getInstance().appComponent.imageDownloader(),
            object : LiveSessionAdapter.OnItemClickListener {
                override fun onItemClick(
                    model: SessionUiModel,
                    imgIcon: ImageView,
                    txtTitle: TextView,
                    txtDate: TextView,
                    txtOwner: TextView,
                    imgAvatar: ImageView
                ) {
                    // Pairs each of the five row views with its own transition name so the next
                    // screen can animate them into place; every view must already have a
                    // transition name set, or the !! throws.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity!!,
                        Pair(imgIcon, ViewCompat.getTransitionName(imgIcon)!!),
                        Pair(txtTitle, ViewCompat.getTransitionName(txtTitle)!!),
                        Pair(txtDate, ViewCompat.getTransitionName(txtDate)!!),
                        Pair(txtOwner, ViewCompat.getTransitionName(txtOwner)!!),
                        Pair(imgAvatar, ViewCompat.getTransitionName(imgAvatar)!!)
                    )
                    sessionItemClicks.onNext(SessionItemClick(model, options))
                }
            })
    /**
     * Non-null only while the fragment has a view; binding throws if it is read before
     * onCreateView or after onDestroyView.
     */
    private var _binding: FragmentRecyclerViewMvpBinding? = null
    private val binding get() = _binding!!

    override fun createPresenter() = appComponent().liveSessionsPresenter()

    /**
     * If no presenter is attached, the safe call skips the load without error.
     */
    override fun loadData(pullToRefresh: Boolean) {
        (presenter as LiveSessionsContract.Presenter?)?.loadSessions(pullToRefresh)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecyclerViewMvpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, since the fragment can outlive its
        // view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (contentView as SwipeRefreshLayout).apply {
            setOnRefreshListener(this@LiveSessionsFragment)
        }
        // A swipe reloads with pullToRefresh true, so the presenter keeps the swipe spinner and
        // does not show the full-screen loading state.
        setRefreshLayout(contentView as SwipeRefreshLayout) { loadData(true) }
        // The empty state's action reloads with pullToRefresh false, so the full loading state is
        // shown again.
        setEmptyView(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_message_play_grey_128x128),
            getString(R.string.Live_module_overview_emptystate), true,
            { loadData(false) }
        )
        // Wide screens show sessions in a three-column grid; other screens use a single column.
        if (Application.getInstance().isWide)
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        else
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.adapter = adapter

        (activity as BaseActivity).setActionBarTitle(getString(R.string.Live_module_title))

        // throttleFirst lets through only the first tap in each 500 ms window: taps at 0, 200 and
        // 600 ms open screens for the taps at 0 and 600 ms only.
        compositeDisposable.add(
            sessionItemClicks.throttleFirst(
                500L, TimeUnit.MILLISECONDS
            ).subscribe {
                // LIVE and UNKNOWN both open LiveSessionActivity with the model and the transition
                // options; PARENT_CONTACT receives only the id, so it opens without the
                // shared-element animation.
                when (it.sessionUiModel.type) {
                    SessionType.LIVE ->
                        LiveSessionActivity.start(
                            requireActivity(), it.sessionUiModel.id, it.sessionUiModel, it.options
                        )
                    SessionType.PARENT_CONTACT ->
                        ParentContactLiveSessionActivity.start(
                            requireActivity(),
                            it.sessionUiModel.id,
                        )
                    SessionType.UNKNOWN ->
                        LiveSessionActivity.start(
                            requireActivity(), it.sessionUiModel.id, it.sessionUiModel, it.options
                        )
                }
            }
        )
        // The first load runs as a normal load rather than a pull-to-refresh.
        loadData(false)
    }

    override fun setData(data: List<SessionUiModel>) {
        (contentView as SwipeRefreshLayout).isRefreshing = false
        adapter.submitList(data)
    }

    companion object
}
