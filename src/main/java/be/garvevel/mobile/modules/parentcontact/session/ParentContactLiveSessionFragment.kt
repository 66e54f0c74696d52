/*
 * Displays one live session and drives a single action button whose label and click handler depend
 * on the session's state. `onCreate` gives the presenter the session id from the fragment
 * arguments. After that, `loadData` asks the presenter to load, and it runs on every resume, on
 * pull-to-refresh and from the retry buttons. `setData` receives the result and redraws the date,
 * the participant rows, the message and the button. The presenter calls back through
 * `disableButton`, `enableButton` and `launchOtpUrl`, and the share menu item reads `shareUrl`
 * from the presenter.
 */
package be.garvevel.mobile.modules.parentcontact.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ShareCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentParentContactLiveSessionBinding
import be.garvevel.mobile.mvp.BaseMvpLceeFragment
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils

import com.hannesdorfmann.mosby3.mvp.MvpPresenter

class ParentContactLiveSessionFragment : BaseMvpLceeFragment<View, ParentContactLiveSessionUiState, ParentContactLiveSessionContract.View, ParentContactLiveSessionContract.Presenter>(),
    ParentContactLiveSessionContract.View, SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentParentContactLiveSessionBinding? = null
    private val binding get() = _binding!!
    /**
     * This field is assigned only in `setData`, so it stays uninitialized until the first result
     * has been drawn.
     */
    private lateinit var state: ParentContactLiveSessionUiState

    override fun createPresenter(): ParentContactLiveSessionContract.Presenter = appComponent().parentContactLiveSessionPresenter()

    override fun loadData(isPullToRefresh: Boolean) {
        (presenter as ParentContactLiveSessionContract.Presenter).loadSession(isPullToRefresh, !::state.isInitialized)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (presenter as ParentContactLiveSessionContract.Presenter)
            .init(arguments?.getString(PARENT_CONTACT_SESSION_ID)!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_parentcontact_session, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentParentContactLiveSessionBinding.inflate(inflater, container, false)
        // `binding` is usable only from here until `onDestroyView`. Outside that window the `!!`
        // getter throws.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                (presenter as ParentContactLiveSessionContract.Presenter).shareUrl?.let { url ->
                    ShareCompat.IntentBuilder.from(requireActivity())
                        .setType("text/plain")
                        .setChooserTitle(requireContext().getString(R.string.ParentContact_share_title))
                        .setText(requireContext().getString(R.string.ParentContact_share_message, url))
                        .startChooser()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first, with `isPullToRefresh` set to false.
        loadData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (contentView as SwipeRefreshLayout).setOnRefreshListener(this)
        setRefreshLayout(contentView as SwipeRefreshLayout) { loadData(true) }
        // This call is what makes the share item from `onCreateOptionsMenu` appear.
        setHasOptionsMenu(true)
    }

    override fun disableButton() {
        binding.btnAction.isEnabled = false
    }

    override fun enableButton() {
        binding.btnAction.isEnabled = true
    }

    override fun launchOtpUrl(url: String) {
        AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(context, url, true)
    }

    override fun setData(data: ParentContactLiveSessionUiState) {
        data.run {
            (contentView as SwipeRefreshLayout).isRefreshing = false

            binding.txtSessionName.text = requireContext().getString(R.string.ParentContact_session_detail_title)
            binding.txtSessionDate.text = session.formattedDate(requireContext()).capitalize()

            // Clearing the rows first means repeated `setData` calls do not stack duplicate rows.
            binding.linearParticipants.removeAllViews()
            // The owner always comes first, then the participants in list order. For example, an
            // owner and two participants give three rows.
            listOf(session.owner).plus(session.participants).forEach { participant ->
                binding.linearParticipants.addView(
                    ParticipantView(requireContext()).apply {
                        setRoundedAvatar(participant.userPictureUrl)
                        setTitle(participant.fullName)
                        setSubTitle(participant.metadata)
                    })
            }

            // Inside `data.run`, a bare `state` would mean `data.state`. The qualified receiver
            // makes this assign the fragment's field, which `loadData` checks.
            this@ParentContactLiveSessionFragment.state = this
            // Exactly one of the five branches sets the message and the button for the current
            // state.
            when (this.state) {
                ParentContactLiveSessionState.OWNER_ACTIVE -> {
                    binding.txtLiveMessage.visibility = View.GONE
                    binding.btnAction.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.ParentContact_session_button_create)
                        setOnClickListener {
                            (presenter as ParentContactLiveSessionContract.Presenter).start()
                            // The analytics event is logged after the presenter is asked to start,
                            // with an empty bundle.
                            Application.getInstance().appComponent.analytics().logEvent("PARENT_CONTACT_LIVE_CREATE_SESSION", Bundle())
                        }
                    }
                }
                // The owner and non-owner cases behave the same once the session has started: both
                // show the join message and the join button.
                ParentContactLiveSessionState.OWNER_STARTED,
                ParentContactLiveSessionState.NOT_OWNER_STARTED -> {
                    binding.txtLiveMessage.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.ParentContact_session_subtitle_join, session.formattedDate(requireContext()))
                    }
                    binding.btnAction.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.ParentContact_session_button_join)
                        setOnClickListener {
                            (presenter as ParentContactLiveSessionContract.Presenter).join()
                            Application.getInstance().appComponent.analytics().logEvent("PARENT_CONTACT_LIVE_JOIN_SESSION", Bundle())
                        }
                    }
                }
                ParentContactLiveSessionState.NOT_OWNER_ACTIVE -> {
                    binding.txtLiveMessage.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.ParentContact_session_subtitle_inactive, session.formattedDate(requireContext()))
                    }
                    binding.btnAction.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.ParentContact_session_button_inactive)
                        setOnClickListener {
                            (contentView as SwipeRefreshLayout).isRefreshing = true
                            loadData(true)
                        }
                    }
                }
                ParentContactLiveSessionState.SERVERS_NOT_AVAILABLE -> {
                    binding.txtLiveMessage.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.ParentContact_session_subtitle_down)
                    }
                    binding.btnAction.run {
                        visibility = View.VISIBLE
                        text = getString(R.string.ParentContact_session_button_down)
                        // This retry works the same as the inactive case: it shows the spinner and
                        // reloads with the pull-to-refresh flag.
                        setOnClickListener {
                            (contentView as SwipeRefreshLayout).isRefreshing = true
                            loadData(true)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This must stay the same string as the activity's key, since the activity writes the
         * argument with its own constant.
         */
        const val PARENT_CONTACT_SESSION_ID = "PARENT_CONTACT_SESSION_ID"
    }
}
