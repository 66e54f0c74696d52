/*
 * Dialog shown when an automatic scan has been confirmed, sharing PresenceScannerViewModel with
 * its host activity through activityViewModels. On view creation it observes that model's state
 * with a PresenceStateObserver and wires two buttons: Close just dismisses, while Edit stops
 * scanning, posts a one-shot navigation event to the code editor and then dismisses. The binding
 * lives only between onCreateView and onDestroyView.
 */
package be.garvevel.mobile.modules.presence.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.activityViewModels

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.databinding.FragmentPresenceAutoScanConfirmedBinding
import be.garvevel.mobile.modules.planner.PresenceStateObserver

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PresenceAutoScanConfirmedDialogFragment : Hilt_PresenceAutoScanConfirmedDialogFragment() {

    val activitySharedViewModel: PresenceScannerViewModel by activityViewModels()
    private var _binding: FragmentPresenceAutoScanConfirmedBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, since _binding is null
     * there.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPresenceAutoScanConfirmedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Keep the content behind the dialog undimmed
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the fragment's own lifecycle rather than the view's lifecycle.
        activitySharedViewModel._state.observe(this, PresenceStateObserver(this))
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnEdit.setOnClickListener {
            // The job, if any, is cancelled and detection switched off before the navigation event
            // is posted and the dialog dismissed.
            activitySharedViewModel.enableScannerJob?.cancel()
            activitySharedViewModel.scanDetectionEnabled = false
            activitySharedViewModel._singleEvents.value = SingleEvent(NavigateToCodeEditor)
            dismiss()
        }
    }

    companion object {
    }
}
