/*
 * Drives the session screen from LiveSessionUiState. onCreate hands the session id to the
 * presenter, and onResume, a swipe or a refresh tap ask for a load. setData then rebuilds the
 * visible parts and the single action button for the reported state. The binding lives only
 * between onCreateView and onDestroyView, while state outlives it and decides whether a load shows
 * progress. Owner settings are filled from the server's defaults and thresholds, and button taps
 * go back to the presenter or start a reload.
 */
package be.garvevel.mobile.modules.live.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentLiveSessionBinding
import be.garvevel.mobile.model.live.SessionInfoApiModel
import be.garvevel.mobile.model.live.SettingApiModel
import be.garvevel.mobile.modules.live.models.SessionUiModel
import be.garvevel.mobile.mvp.BaseMvpLceeFragment
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * One live session: name, owner, date and message, with start (for the owner, with the
 * participants' camera, chat and microphone options), join or refresh depending on the state the
 * presenter reports.
 */
class LiveSessionFragment :
    BaseMvpLceeFragment<SwipeRefreshLayout, LiveSessionUiState, LiveSessionContract.View, LiveSessionContract.Presenter>(),
    LiveSessionContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _binding: FragmentLiveSessionBinding? = null
    private val binding get() = _binding!!
    /**
     * The last state received by setData. It is null until the first one arrives, which makes
     * loadData ask for the progress indicator.
     */
    private var state: LiveSessionUiState? = null

    override fun createPresenter(): LiveSessionContract.Presenter =
        Application.getInstance().appComponent.liveSessionPresenter()

    /**
     * Needs arguments that hold SESSION_ID: requireArguments and the non-null assertion make the
     * fragment throw at creation otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session id must be known before the first load in onResume.
        presenter.init(requireArguments().getString("SESSION_ID")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveSessionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped once the view is gone, so the binding does not outlive the view hierarchy while
        // the fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content view is the SwipeRefreshLayout, and its pull gesture lands in onRefresh.
        binding.contentView.setOnRefreshListener(this)
        // The session handed over by the list is shown at once, before the first load returns.
        arguments?.getParcelable<SessionUiModel>("SESSION")?.let { showSession(it) }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads, not only the first one, so the state is fetched again whenever the
        // screen comes back to the front.
        loadData(false)
    }

    override fun onRefresh() {
        loadData(true)
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Progress is asked for only before the first setData. For example, the first onResume
        // passes (false, true) and a later swipe passes (true, false).
        presenter.loadSession(pullToRefresh, state == null)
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

    /**
     * Fills only the header texts; used both for the preview model from the arguments and for each
     * state's session model.
     */
    private fun showSession(session: SessionUiModel) {
        binding.txtSessionName.text = session.name
        binding.txtSessionOwner.text = session.ownerName
        binding.txtSessionDate.text = session.formattedDate(requireContext())
    }

    override fun setData(data: LiveSessionUiState) {
        // Any refresh spinner stops as soon as a state arrives, whether a swipe or refreshNow
        // started it.
        binding.contentView.isRefreshing = false
        state = data
        // A state without a session model keeps whatever header is already shown.
        data.sessionUiModel?.let { showSession(it) }
        val info = data.sessionInfo
        // Every call starts from the same base: settings and more-info hidden, button visible.
        // This keeps panels from an earlier state from staying on screen when the state changes.
        makeGone(binding.linearLiveSessionSettings)
        makeGone(binding.linearMoreInfo)
        binding.btnAction.makeVisible()
        // Each branch sets the button text and replaces its click listener, so only the latest
        // state's action runs on a tap.
        when (data.state) {
            LiveSessionState.OWNER_ACTIVE -> {
                // In this branch the message line is hidden, and the settings appear only when the
                // state carries session info.
                makeGone(binding.txtLiveMessage)
                binding.btnAction.text = getString(R.string.Live_session_button_start)
                if (info != null) showSettings(info)
                binding.btnAction.setOnClickListener {
                    // The checkbox values are read at tap time, so changes the owner makes after
                    // the state arrived are the ones sent.
                    presenter.start(
                        binding.checkBoxLiveSettingCam.isChecked,
                        binding.checkBoxLiveSettingChat.isChecked,
                        binding.checkBoxLiveSettingMic.isChecked
                    )
                    // Logged on every tap, right after the presenter call, with no parameters.
                    Application.getInstance().appComponent.analytics().logEvent("LIVE_CREATE_SESSION", Bundle())
                }
            }
            // Owner or not, a started session offers join; the message comes from the session
            // model and is hidden when it is missing or empty.
            LiveSessionState.OWNER_STARTED, LiveSessionState.NOT_OWNER_STARTED -> {
                showMessage(data.sessionUiModel?.messageContent)
                binding.btnAction.text = getString(R.string.Live_session_button_join)
                binding.btnAction.setOnClickListener {
                    presenter.join()
                    Application.getInstance().appComponent.analytics().logEvent("LIVE_JOIN_SESSION", Bundle())
                }
            }
            // This and the next two states have nothing to act on, so each shows a fixed subtitle
            // and a refresh button.
            LiveSessionState.NOT_OWNER_ACTIVE -> {
                showMessage(getString(R.string.Live_session_subtitle_inactive))
                binding.btnAction.text = getString(R.string.Live_session_button_refresh)
                binding.btnAction.setOnClickListener { refreshNow() }
            }
            LiveSessionState.SESSIONS_FULL -> {
                showMessage(getString(R.string.Live_session_subtitle_full))
                binding.btnAction.text = getString(R.string.Live_session_button_refresh)
                binding.btnAction.setOnClickListener { refreshNow() }
            }
            LiveSessionState.SERVERS_NOT_AVAILABLE -> {
                showMessage(getString(R.string.Live_session_subtitle_down))
                binding.btnAction.text = getString(R.string.Live_session_button_refresh)
                binding.btnAction.setOnClickListener { refreshNow() }
            }
        }
    }

    /**
     * The spinner is shown here because a button tap, unlike a swipe, does not start it; the
     * reload then runs as a pull-to-refresh.
     */
    private fun refreshNow() {
        binding.contentView.isRefreshing = true
        loadData(true)
    }

    private fun showMessage(message: String?) {
        // Null and empty both hide the line, so a message from an earlier state never remains.
        if (message.isNullOrEmpty()) {
            makeGone(binding.txtLiveMessage)
        } else {
            binding.txtLiveMessage.text = message
            makeVisible(binding.txtLiveMessage)
        }
    }

    /**
     * The owner chooses what participants may use; each box starts at the server default, and a
     * participant count over a threshold shows a hint (warning) or also locks the box (error).
     */
    private fun showSettings(info: SessionInfoApiModel) {
        makeVisible(binding.linearLiveSessionSettings)
        makeVisible(binding.linearMoreInfo)
        // The dialog uses the info captured when the settings were shown. For example, used 3,
        // maximum 10 and maximumNumberOfParticipants 50 fill the string's three placeholders, in
        // that order, as "3", "10" and "50".
        binding.btnMoreInfo.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(
                    getString(
                        R.string.Live_session_more_info,
                        info.rooms.used.toString(),
                        info.rooms.maximum.toString(),
                        info.rooms.maximumNumberOfParticipants.toString()
                    )
                )
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        // Chat has no thresholds here: only its default value is applied, and this code never
        // changes its enabled state.
        binding.checkBoxLiveSettingChat.isChecked = info.defaultSettings.participantsChatOption.value
        // Mic and camera share one rule through applySetting, each with its own error and warning
        // strings.
        applySetting(
            binding.checkBoxLiveSettingMic, binding.btnLiveSettingMicHint, info.defaultSettings.participantsMicOption, info.numberOfParticipants,
            R.string.Live_session_settings_option_info_error_participantsMicOption, R.string.Live_session_settings_option_info_warning_participantsMicOption
        )
        applySetting(
            binding.checkBoxLiveSettingCam, binding.btnLiveSettingCamHint, info.defaultSettings.participantsCamOption, info.numberOfParticipants,
            R.string.Live_session_settings_option_info_error_participantsCamOption, R.string.Live_session_settings_option_info_warning_participantsCamOption
        )
    }

    private fun applySetting(box: MaterialCheckBox, hint: ImageButton, setting: SettingApiModel, participants: Int, errorText: Int, warningText: Int) {
        // Enabled is reset first because an earlier state with more participants may have disabled
        // the box.
        box.isChecked = setting.value
        box.isEnabled = true
        val error = setting.errorThreshold
        val warning = setting.warningThreshold
        // Error is checked before warning and wins, and both comparisons are inclusive. With
        // warning 20 and error 40, 25 participants show the warning hint and leave the box usable,
        // while 40 or more lock the box. A null threshold never triggers.
        if (error != null && participants >= error) {
            box.isEnabled = false
            makeVisible(hint)
            // The error text gets the participant count and the error threshold as strings, for
            // example "45" and "40".
            hint.setOnClickListener {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.Live_session_settings_option_info_error)
                    .setMessage(getString(errorText, participants.toString(), error.toString()))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        } else if (warning != null && participants >= warning) {
            // A warning leaves the box enabled, and its text gets only the participant count.
            makeVisible(hint)
            hint.setOnClickListener {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.Live_session_settings_option_info_warning)
                    .setMessage(getString(warningText, participants.toString()))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        } else {
            // Below both thresholds the hint is hidden, which also hides one that an earlier state
            // left visible.
            makeGone(hint)
        }
    }
}
