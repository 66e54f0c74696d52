/*
 * Shows a user's card screen: when the activity is created it saves the window brightness, raises
 * it to full and sets FLAG_SECURE, and onDestroy restores both. onCreateView inflates the binding
 * and stores it in _binding, which onViewCreated and its observers then read with !!, so the view
 * must exist before they run. Each view-model state fills the profile view, the QR image, the
 * header, the birth date and a rebuilt list of profile rows. timedState updates only the date and
 * time text, and network errors go to showNetworkError.
 */
package be.garvevel.mobile.modules.usercard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import be.garvevel.extensions.loadFromUrl
import be.garvevel.extensions.showQrCode
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentUsercardBinding
import be.garvevel.widget.chips.RecipientChipViewClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserCardFragment : Hilt_UserCardFragment() {

    companion object

    private var _binding: FragmentUsercardBinding? = null
    private val viewModel: UserCardViewModel by viewModels()

    /**
     * Starts at 1f, so if onActivityCreated never saved a value, onDestroy leaves the window at
     * full brightness.
     */
    private var previousBrightness: Float = 1f

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.run {
            window.attributes.apply {
                // Saved before the overwrite below so that onDestroy can put it back.
                previousBrightness = screenBrightness
                screenBrightness = 1f
                // The window takes on the changed attributes only when they are assigned back;
                // editing the returned object alone does not update it.
                window.attributes = this
            }
        }
        // FLAG_SECURE stops screenshots and showing the window on non-secure displays while the
        // card is visible.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUsercardBinding.inflate(inflater, container, false)
        this._binding = binding
        return binding.root
    }

    /**
     * Undoes both window changes from onActivityCreated before the fragment is destroyed.
     */
    override fun onDestroy() {
        activity?.run {
            window.attributes.apply {
                screenBrightness = previousBrightness
                window.attributes = this
            }
        }
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading(false)

        // Every state emission redraws the whole card, and the loading indicator switches to
        // content only after the card is filled.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            _binding!!.userCardProfileView.apply {
                setAvatar(state.userPictureUrl)
                setStudentName(state.nameOfUser)
                setClassName(state.nameOfOfficialClass)
                setCurrentPresence(state.currentPresence)
            }

            _binding!!.imgQr.showQrCode(state.codeToGenerate)
            _binding!!.imgQr.setOnClickListener(RecipientChipViewClickListener(this, state))
            _binding!!.header.loadFromUrl(state.headerImageUrl)
            _binding!!.txtDateOfBirth.text = "${getString(R.string.scanner_usercard_birthdate)} ${state.dateOfBirth}"
            // Clearing first stops repeated emissions from stacking rows: two emissions of three
            // items each leave three rows, not six.
            _binding!!.linearProfileInformation.removeAllViews()
            state.profileInformation.forEach { profileInformation ->
                ProfileInformationView(requireContext()).apply {
                    setTitle(profileInformation.title)
                    setContent(profileInformation.content)
                    _binding!!.linearProfileInformation.addView(this)
                }
            }
            showContent()
        })

        viewModel.timedState.observe(viewLifecycleOwner, { timedState ->
            _binding!!.txtDate.text = timedState.date
            _binding!!.txtTime.text = timedState.time
        })

        viewModel.networkError.observe(viewLifecycleOwner, { event -> showNetworkError(event)})

        // The animation is loaded from the app assets by file name and starts as soon as the view
        // is created.
        _binding!!.lottieQrBorder.setAnimation("lottie_qr_border.json")
        _binding!!.lottieQrBorder.playAnimation()
    }
}
