/*
 * Shows the live-session screen for one course and lets the user start a new session or join a
 * running one. The presenter comes from the app component in onCreate and gets the platform and
 * course ids from the fragment arguments before it is told to start polling. The fragment attaches
 * itself as the presenter's view on every resume, asks for a refresh, and detaches on pause. Each
 * render call takes one of four UI states and reuses the same widgets, replacing their text,
 * visibility and click listeners. In the create state, three nullable option fields carry the mic,
 * camera and chat choices from the server defaults, through checkbox edits, into the creation
 * request.
 */
package be.garvevel.mobile.modules.myCourses.conference

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeInvisible
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentConferenceBinding
import be.garvevel.mobile.model.conference.CreationOptionsApiModel
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils

import com.google.android.material.checkbox.MaterialCheckBox

class ConferenceFragment :
    Fragment(),
    ConferenceContract.View {
    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so binding is only usable between those two calls.
     */
    private var _binding: FragmentConferenceBinding? = null
    /**
     * The non-null assertion throws NullPointerException if binding is read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * These widget references are copied from the binding in onViewCreated. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var image: ImageView
    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var btn: TextView
    lateinit var progress: ProgressBar
    lateinit var checkBoxMic: MaterialCheckBox
    lateinit var checkBoxCam: MaterialCheckBox
    lateinit var checkBoxChat: MaterialCheckBox
    lateinit var btnLiveSettingMicHint: ImageButton
    lateinit var btnLiveSettingCamHint: ImageButton
    lateinit var linearMoreInfo: LinearLayout
    lateinit var btnMoreInfo: Button
    /**
     * For each option, null means the server sent no default value. setCheckBoxOption then hides
     * the box, and the null is passed unchanged into CreationOptionsApiModel.
     */
    private var participantsMicOption: Boolean? = null
    private var participantsCamOption: Boolean? = null
    private var participantsChatOption: Boolean? = null

    /**
     * Assigned in onCreate. conferencePresenter() casts it to ConferencePresenter for the calls
     * this fragment makes, so any other Presenter implementation would make those calls throw
     * ClassCastException.
     */
    lateinit var presenter: ConferenceContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent().conferencePresenter()
        (activity as AppCompatActivity).supportActionBar?.title =
            getString(R.string.garvevelLive_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_conference, container, false)
        _binding = FragmentConferenceBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Detaches before the superclass pause, the reverse of onResume, which attaches after
     * super.onResume.
     */
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one. The view is attached first and then a
        // refresh is requested, with the same true argument that the NoSession refresh button
        // passes.
        presenter.attachView(this)
        conferencePresenter().refresh(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws IllegalStateException if no arguments were set. A missing key
        // makes getLong return 0. newInstance writes both keys.
        val platformId = requireArguments().getLong("PLATFORM_ID")
        val courseId = requireArguments().getLong("COURSE_ID")
        // Ids are set before polling starts. This callback runs after onViewCreated, so the widget
        // references already exist by then.
        conferencePresenter().setIds(platformId, courseId)
        conferencePresenter().startPolling()
    }

    private fun conferencePresenter(): ConferencePresenter {
        return presenter as ConferencePresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        image = binding.conferenceImage
        title = binding.conferenceTitle
        description = binding.conferenceMessage
        btn = binding.conferenceAction
        progress = binding.conferenceProgress
        checkBoxMic = binding.conferenceSessionSettingMic
        checkBoxCam = binding.conferenceSessionSettingCam
        checkBoxChat = binding.conferenceSessionSettingChat
        btnLiveSettingMicHint = binding.conferenceSessionSettingMicHint
        btnLiveSettingCamHint = binding.conferenceSessionSettingCamHint
        linearMoreInfo = binding.linearMoreInfo
        btnMoreInfo = binding.btnMoreInfo
    }

    override fun launchUrl(url: String) {
        AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(context, url, true)
    }

    override fun render(state: ConferenceUiState) {
        // Applied on every render and never reset in this code. On wide screens the description
        // stays centred horizontally in every state.
        if (Application.getInstance().isWide()) binding.conferenceMessage.setGravity(Gravity.CENTER_HORIZONTAL)
        when (state) {
            // Clears the button text and swaps in an empty click listener, so a tap while loading
            // does nothing. Title and description keep whatever the previous state showed.
            Loading -> {
                image.setImageResource(R.drawable.ic_message_play_grey_128x128)
                btn.text = null
                btn.setOnClickListener { }
                makeGone(btn)
                makeVisible(progress)
                makeGone(linearMoreInfo)
                makeInvisible(binding.conferenceSessionSettings)
            }

            NoSession -> {
                image.setImageResource(R.drawable.ic_message_play_grey_128x128)
                // Title and description are rewritten here because Loading leaves them unchanged.
                title.text = getString(R.string.garvevelLive_noSessionTitle)
                description.text = getString(R.string.garvevelLive_noSessionDescription)
                makeVisible(description)
                makeGone(linearMoreInfo)
                btn.text = getString(R.string.refresh)
                // Replaces whatever listener an earlier state installed, so the button now only
                // requests a refresh.
                btn.setOnClickListener { conferencePresenter().refresh(true) }
                makeVisible(btn)
                makeGone(progress)
                makeInvisible(binding.conferenceSessionSettings)
            }

            is NoSessionCanCreate -> {
                image.setImageResource(R.drawable.ic_message_play_green_128x128)
                title.text = getString(R.string.garvevelLive_startSessionTitle)
                // The description is hidden. Its text moves into the "more info" dialog, which
                // fills three placeholders with the used room count, the maximum room count and
                // the maximum number of participants.
                makeGone(description)
                makeVisible(linearMoreInfo)
                btnMoreInfo.setOnClickListener {
                    AlertDialog.Builder(requireContext())
                        .setMessage(
                            getString(
                                R.string.garvevelLive_startSessionDescription,
                                state.courseConferenceInfoApiModel.rooms.used.toString(),
                                state.courseConferenceInfoApiModel.rooms.maximum.toString(),
                                state.courseConferenceInfoApiModel.rooms.maximumNumberOfParticipants.toString()
                            )
                        )
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
                btn.text = getString(R.string.garvevelLive_startSessionButton)
                btn.setOnClickListener {
                    // The options are read when the button is clicked, not when this state is
                    // rendered, so any checkbox changes made in between are included.
                    val creationOptionsApiModel = CreationOptionsApiModel(participantsMicOption, participantsCamOption, participantsChatOption)
                    conferencePresenter().createConference(participationOption = creationOptionsApiModel)
                    // The analytics event is logged right after the create request is handed to
                    // the presenter, before its result is known.
                    Application.getInstance().appComponent.analytics().logEvent("GARVEVEL_LIVE_CREATE_SESSION", Bundle())
                }
                makeVisible(btn)
                makeGone(progress)

                makeVisible(binding.conferenceSessionSettings)

                // Every render of this state resets the three fields to the server defaults, which
                // discards checkbox edits from earlier renders.
                participantsMicOption = state.courseConferenceInfoApiModel.defaultSettings.participantsMicOption.value
                participantsCamOption = state.courseConferenceInfoApiModel.defaultSettings.participantsCamOption.value
                participantsChatOption = state.courseConferenceInfoApiModel.defaultSettings.participantsChatOption.value

                // Listeners from a previous render may still be attached at this point. Setting
                // isChecked here only lets them write the same value that was just stored, so the
                // fields stay consistent. A null value leaves the box hidden and unchanged.
                setCheckBoxOption(checkBoxMic, participantsMicOption)
                setCheckBoxOption(checkBoxCam, participantsCamOption)
                setCheckBoxOption(checkBoxChat, participantsChatOption)

                // Each listener keeps one option field in step with the user's tick. Only these
                // fields, not the boxes, reach the request.
                checkBoxMic.setOnCheckedChangeListener { _, isChecked ->
                    participantsMicOption = isChecked
                }
                checkBoxCam.setOnCheckedChangeListener { _, isChecked ->
                    participantsCamOption = isChecked
                }
                checkBoxChat.setOnCheckedChangeListener { _, isChecked ->
                    participantsChatOption = isChecked
                }

                // Only the mic and camera options are checked against participant thresholds; chat
                // has no hint. The error threshold is tested first and wins. Example: 30
                // participants with an error threshold of 25 disables the box and shows the error
                // hint. With no error threshold and a warning threshold of 20, only the warning
                // hint appears and the box stays enabled.
                val micErrorThreshold = state.courseConferenceInfoApiModel.defaultSettings.participantsMicOption.errorThreshold
                val micWarningThreshold = state.courseConferenceInfoApiModel.defaultSettings.participantsMicOption.warningThreshold
                // The comparison is inclusive, so a participant count exactly equal to the
                // threshold already triggers this branch.
                if (micErrorThreshold != null && state.courseConferenceInfoApiModel.numberOfParticipants >= micErrorThreshold) {
                    // The box keeps its checked value while disabled, so the default stored in
                    // participantsMicOption is still sent with the request.
                    checkBoxMic.isEnabled = false
                    makeVisible(btnLiveSettingMicHint)
                    btnLiveSettingMicHint.setOnClickListener {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.Live_session_settings_option_info_error)
                            .setMessage(
                                getString(
                                    R.string.Live_session_settings_option_info_error_participantsMicOption,
                                    state.courseConferenceInfoApiModel.numberOfParticipants.toString(),
                                    state.courseConferenceInfoApiModel.defaultSettings.participantsMicOption.errorThreshold.toString()
                                )
                            )
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                } else if (micWarningThreshold != null && state.courseConferenceInfoApiModel.numberOfParticipants >= micWarningThreshold) {
                    makeVisible(btnLiveSettingMicHint)
                    btnLiveSettingMicHint.setOnClickListener {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.Live_session_settings_option_info_warning)
                            .setMessage(
                                getString(
                                    R.string.Live_session_settings_option_info_warning_participantsMicOption,
                                    state.courseConferenceInfoApiModel.numberOfParticipants.toString()
                                )
                            )
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                } else {
                    // Neither threshold is set or reached, so the hint button is hidden and keeps
                    // its last listener.
                    makeGone(btnLiveSettingMicHint)
                }

                // Same inclusive, error-before-warning logic as the mic block, applied to the
                // camera option and its own hint button.
                val camErrorThreshold = state.courseConferenceInfoApiModel.defaultSettings.participantsCamOption.errorThreshold
                val camWarningThreshold = state.courseConferenceInfoApiModel.defaultSettings.participantsCamOption.warningThreshold
                if (camErrorThreshold != null && state.courseConferenceInfoApiModel.numberOfParticipants >= camErrorThreshold) {
                    checkBoxCam.isEnabled = false
                    makeVisible(btnLiveSettingCamHint)
                    btnLiveSettingCamHint.setOnClickListener {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.Live_session_settings_option_info_error)
                            .setMessage(
                                getString(
                                    R.string.Live_session_settings_option_info_error_participantsCamOption,
                                    state.courseConferenceInfoApiModel.numberOfParticipants.toString(),
                                    state.courseConferenceInfoApiModel.defaultSettings.participantsCamOption.errorThreshold.toString()
                                )
                            )
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                } else if (camWarningThreshold != null && state.courseConferenceInfoApiModel.numberOfParticipants >= camWarningThreshold) {
                    makeVisible(btnLiveSettingCamHint)
                    btnLiveSettingCamHint.setOnClickListener {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.Live_session_settings_option_info_warning)
                            .setMessage(
                                getString(
                                    R.string.Live_session_settings_option_info_warning_participantsCamOption,
                                    state.courseConferenceInfoApiModel.numberOfParticipants.toString()
                                )
                            )
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                } else {
                    makeGone(btnLiveSettingCamHint)
                }
            }

            is SessionCanJoin -> {
                // Green icon as in the create state. The session settings panel is hidden because
                // joining takes no options.
                image.setImageResource(R.drawable.ic_message_play_green_128x128)
                title.text = getString(R.string.garvevelLive_followSessionTitle)
                description.text = getString(R.string.garvevelLive_followSessionDescription)
                makeVisible(description)
                makeGone(linearMoreInfo)
                btn.text = getString(R.string.garvevelLive_followSessionButton)
                // The click reads the session model from the state this render received. A later
                // render replaces this listener together with the state it captured.
                btn.setOnClickListener {
                    val courseConferenceApiModel = (state as SessionCanJoin).courseConferenceApiModel
                    conferencePresenter().join(courseConferenceApiModel)
                    Application.getInstance().appComponent.analytics().logEvent("GARVEVEL_LIVE_JOIN_SESSION", Bundle())
                }
                makeVisible(btn)
                makeGone(progress)
                // The settings panel is hidden in every state except NoSessionCanCreate.
                makeInvisible(binding.conferenceSessionSettings)
            }
        }
    }

    // Hides the option when the server gives no default, otherwise shows it with that default
    fun setCheckBoxOption(box: MaterialCheckBox, value: Boolean?) {
        // When the value is null, isChecked is left untouched, so a later render with a default
        // shows the box with that value applied.
        if (value == null) makeGone(box) else {
            makeVisible(box)
            box.isChecked = value
        }
    }

    companion object {
        /**
         * The fragment for one course of a platform; the ids are read back in onActivityCreated.
         */
        @JvmStatic
        fun newInstance(platformId: Long, courseId: Long) = ConferenceFragment().apply {
            // These key strings must match the ones read in onActivityCreated. Otherwise getLong
            // silently returns 0 for the missing id.
            arguments = Bundle().apply {
                putLong("PLATFORM_ID", platformId)
                putLong("COURSE_ID", courseId)
            }
        }
    }
}
