/*
 * Binds the parent contact list to ParentContactViewModel. viewState lists feed the adapter,
 * networkError shows the error state, and actions carry one-off URLs to open in an authenticated
 * browser tab. Taps come back through the adapter's Listener: the create/edit row asks the view
 * model, and a session row starts the live session screen with the session id. The binding exists
 * only between onCreateView and onDestroyView.
 */
package be.garvevel.mobile.modules.parentcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.databinding.FragmentParentContactBinding
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionActivity
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The parent contact module (drawer entry ParentContact): a create/edit row that opens the
 * planning page in the browser, then the user's live parent contact sessions, each opening its
 * session screen.
 */
@AndroidEntryPoint
class ParentContactFragment : Hilt_ParentContactFragment(), ParentContactSessionAdapter.Listener {

    val viewModel: ParentContactViewModel by viewModels()

    private var _binding: FragmentParentContactBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val adapter = ParentContactSessionAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentParentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Loading stays until the first viewState arrives, and every later list also switches back
        // to content.
        showLoading(false)
        viewModel.viewState.observe(viewLifecycleOwner, Observer { items ->
            adapter.submitList(items)
            showContent()
        })
        viewModel.networkError.observe(viewLifecycleOwner, Observer { showNetworkError(it) })
        // contentIfNotHandled yields an action only once, so a redelivered event after recreation
        // does not reopen the browser. Events that were already handled come back null and are
        // ignored.
        viewModel.actions.observe(viewLifecycleOwner, Observer { event ->
            when (val action = event.contentIfNotHandled) {
                is OpenUrl -> AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(context, action.url, true)
                null -> {}
            }
        })
    }

    override fun onItemClick(item: ParentContactViewItem) {
        when (item) {
            is CreateEdit -> viewModel.createOrEdit()
            is Session -> ParentContactLiveSessionActivity.start(requireContext(), item.item.id)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ParentContactFragment()
    }
}
