/*
 * The presenter's result goes through setData into the adapter, and a pull reloads it. A tap on a
 * box reaches onShow, which passes it to the host's Listener found in onAttach. The class is open,
 * so other fragments may extend it.
 */
package be.garvevel.mobile.modules.messages.ui.postboxes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.R
import be.garvevel.mobile.model.messages.PostBox
import be.garvevel.mobile.modules.messages.adapters.PostBoxAdapter
import be.garvevel.mobile.modules.messages.helpers.PostBoxListDivider
import be.garvevel.mobile.mvp.BaseMvpLceeFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

/**
 * The user's post boxes as an indented tree; tapping one tells the host (Listener) to open it.
 */
open class PostBoxListFragment : BaseMvpLceeFragment<View, List<PostBox>, PostBoxListContract.View, PostBoxListContract.Presenter>(),
    PostBoxListContract.View, SwipeRefreshLayout.OnRefreshListener, PostBoxAdapter.Listener {

    /**
     * Created once per fragment instance and kept when the view is recreated; setData replaces its
     * entries.
     */
    private val mAdapter = PostBoxAdapter()
    private var mListener: Listener? = null
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the result is not a Listener, the cast throws, the error is caught, and taps on boxes
        // then do nothing.
        mListener = try {
            setListener<Any>() as Listener?
        } catch (cce: ClassCastException) {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_postbox_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(PostBoxListDivider(context))
        // Set before the adapter is attached, so taps on the first bound rows already reach
        // onShow.
        mAdapter.mListener = this
        recyclerView.adapter = mAdapter
        loadData(false)
    }

    override fun onRefresh() {
        loadData(true)
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadPostBoxes(pullToRefresh)
    }

    override fun createPresenter(): PostBoxListContract.Presenter {
        return applicationComponent.postBoxListPresenter()
    }

    override fun setData(data: List<PostBox>?) {
        mSwipeRefreshLayout.isRefreshing = false
        // Clearing first means a null result empties the list; the whole list is then redrawn.
        mAdapter.mEntries.clear()
        if (data != null) mAdapter.mEntries.addAll(data)
        mAdapter.notifyDataSetChanged()
    }

    override fun onShow(postBox: PostBox) {
        // With no host listener, the tap is ignored.
        mListener?.openPostBox(postBox)
    }

    interface Listener {
        fun openPostBox(postBox: PostBox)
    }
}
