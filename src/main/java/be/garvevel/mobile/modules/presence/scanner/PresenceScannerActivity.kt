/*
 * Camera screen for presence registration. A continuously decoding barcode view and a name search
 * both feed codes through onCodeRead into PresenceScannerViewModel, which answers with one-shot
 * events that onEvent turns into beeps, dialogs and toasts. Every path that ends a scan calls
 * reEnableScanDetection: failure, save, an editor closed without a code, and a dismissed dialog.
 * Any new path that ends a scan must do the same. The progress dialog is shown on
 * UserScanInProgress and found again by its tag to close it, and the camera preview follows the
 * activity's resume and pause.
 */
package be.garvevel.mobile.modules.presence.scanner

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ActivityPresenceScannerBinding
import be.garvevel.mobile.modules.presence.presentation.entities.CodeUiModel
import be.garvevel.mobile.services.utils.OkHttpUtils
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import be.garvevel.widget.dialogs.DialogHelper
import com.journeyapps.barcodescanner.BarcodeCallback
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Registers presences by scanning pupils' QR cards (or picking a pupil by name): each scan opens the
 * code editor for that pupil, unless an automatic-scan code is set, which is then saved at once.
 */
@AndroidEntryPoint
class PresenceScannerActivity : Hilt_PresenceScannerActivity(), OnPresenceCodeSubmitListener,
    DialogInterface.OnDismissListener {

    /**
     * viewModels() scopes the view model to this activity, so it outlives a rotation while the
     * views below are rebuilt in onCreate.
     */
    private val viewModel: PresenceScannerViewModel by viewModels()

    /**
     * binding, barcodeView, beepManager and searchUserAdapter are all assigned in onCreate and
     * must not be read before it.
     */
    private lateinit var binding: ActivityPresenceScannerBinding
    private lateinit var barcodeView: DecoratedBarcodeView
    private lateinit var beepManager: BeepManager
    private lateinit var searchUserAdapter: PresenceSearchUserAdapter
    /**
     * Kept here because the view is only told on or off. It starts false for every new activity
     * instance, whatever the torch was before.
     */
    private var torchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPresenceScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)
        supportActionBar?.setTitle(R.string.presence_scanner_title)

        beepManager = BeepManager(this)
        barcodeView = binding.root.findViewById(R.id.zxingBarcodeScanner)
        // An empty status text hides the view's default prompt line.
        barcodeView.setStatusText("")
        // Fires for every decoded frame, including repeated reads of the same card; all of them go
        // to the view model. A result without text is skipped.
        barcodeView.decodeContinuous(BarcodeCallback { result ->
            result.text?.let { onCodeRead(it, false) }
        })
        binding.btnToggleFlash.setOnClickListener {
            // Flips the local flag first and then sets the torch to match it.
            torchOn = !torchOn
            if (torchOn) barcodeView.setTorchOn() else barcodeView.setTorchOff()
        }

        // Picking a search result hides the list and goes down the same path as a scan, flagged as
        // manual input.
        searchUserAdapter = PresenceSearchUserAdapter(object : PresenceSearchUserAdapter.OnItemClickListener {
            override fun onUserClick(user: PresenceSearchUser) {
                binding.recyclerViewSearchUsers.visibility = View.GONE
                onCodeRead(user.qrCode, true)
            }
        })
        binding.recyclerViewSearchUsers.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSearchUsers.adapter = searchUserAdapter
        // Stays hidden until a search returns at least one result.
        binding.recyclerViewSearchUsers.visibility = View.GONE

        // The header shows the current hour. The animation is visible only while an automatic-scan
        // code is set in the state.
        viewModel._state.observe(this) { state ->
            binding.txtDescription.text = state.currentHour
            binding.lottieAnimationView.visibility = if (state.automaticScan != null) View.VISIBLE else View.GONE
        }
        // Each event is unwrapped with getContentIfNotHandled, and only a non-null result reaches
        // onEvent.
        viewModel._singleEvents.observe(this) { event -> event.getContentIfNotHandled()?.let { onEvent(it) } }
        viewModel._networkError.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // The status code taken from the throwable is handed to SMSCResponseHandler, which
                // picks the message.
                SMSCResponseHandler.showErrorMessage(this, OkHttpUtils.getStatusCodeFromThrowable(it))
            }
        }

        // If the permission is already granted, onResume starts the camera. Otherwise
        // onRequestPermissionsResult resumes it once access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    private fun onCodeRead(code: String, isManualInput: Boolean) {
        // The third argument tells the view model whether an automatic-scan code is set, read from
        // the current state. Before any state exists it is false.
        viewModel.onQrCodeScanned(code, isManualInput, viewModel._state.value?.automaticScan != null)
    }

    private fun onEvent(event: ScannerSingleEvent) {
        // Branches that end a scan close the progress dialog first. QrCodeDetected,
        // UserScanInProgress and SearchCompleted leave it alone.
        when (event) {
            is QrCodeDetected -> if (event.beep) beepManager.playBeepSoundAndVibrate()
            is UserScanInProgress -> PresenceQrProgressDialogFragment.newInstance(event.qrCode)
                .show(supportFragmentManager, PROGRESS_TAG)
            is NavigateToCodeEditor -> {
                // The progress dialog is closed before the editor opens, so the two never stack.
                dismissProgress()
                PresenceScanEditorDialogFragment().show(supportFragmentManager, EDITOR_TAG)
            }
            is ScanFailed -> {
                dismissProgress()
                Toast.makeText(this, R.string.presence_scanner_scan_failed, Toast.LENGTH_LONG).show()
                // Re-enables detection so the same or another card can be read again.
                viewModel.reEnableScanDetection()
            }
            is SaveSuccess -> {
                dismissProgress()
                // An automatic save is confirmed with a dialog, a manual one with a short toast.
                if (event.isAutoScan) {
                    PresenceAutoScanConfirmedDialogFragment().show(supportFragmentManager, CONFIRMED_TAG)
                } else {
                    Toast.makeText(this, R.string.presence_scanner_saved, Toast.LENGTH_SHORT).show()
                }
                viewModel.reEnableScanDetection()
            }
            is SaveFailed -> {
                dismissProgress()
                // A null error shows an empty message under the title.
                DialogHelper.showBasicDialog(
                    this, 0, getString(R.string.presence_scanner_save_failed), event.error.orEmpty(),
                    getString(android.R.string.ok), null, null, true,
                    object : DialogHelper.DefaultSimpleDialogCallbacks() {}
                )
                viewModel.reEnableScanDetection()
            }
            is SearchCompleted -> {
                searchUserAdapter.submitList(event.searchResults)
                // An empty result hides the list instead of showing an empty one.
                binding.recyclerViewSearchUsers.visibility =
                    if (event.searchResults.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * as? makes this a no-op when no progress dialog is showing. dismissAllowingStateLoss avoids
     * an IllegalStateException when an event arrives after the activity's state has been saved.
     */
    private fun dismissProgress() {
        (supportFragmentManager.findFragmentByTag(PROGRESS_TAG) as? PresenceQrProgressDialogFragment)?.dismissAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_presence_scanner, menu)
        // The menu item's action view must be a SearchView, or this cast throws.
        val searchView = menu.findItem(R.id.action_menu_search).actionView as SearchView
        searchView.queryHint = getString(R.string.presence_scanner_search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true tells the SearchView the submit was handled.
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.searchUser(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the query hides the results without a search. Any other change calls
                // searchUser straight away, so every keystroke starts a search.
                if (newText.isBlank()) {
                    binding.recyclerViewSearchUsers.visibility = View.GONE
                } else {
                    viewModel.searchUser(newText)
                }
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The code picked in the editor is saved for the scanned pupil; without a code the scan is dropped.
     */
    override fun onCodeSubmit(code: CodeUiModel?) {
        if (code != null) {
            // The code's motivation is passed along, or an empty string when it has none.
            viewModel.save(code, code.motivation.orEmpty(), false, false)
        } else {
            viewModel.reEnableScanDetection()
        }
    }

    /**
     * A closed editor lets the scanner read the next card.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.reEnableScanDetection()
    }

    override fun onResume() {
        super.onResume()
        // Starts the camera preview again. onPause stops it, so the camera is released while the
        // activity is hidden.
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) {
            // firstOrNull treats an empty result array as a denial; Android returns one when the
            // request is interrupted.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume()
            } else {
                // After a denial only the toast appears. The preview stays stopped and the
                // permission is asked for again only on the next onCreate.
                Toast.makeText(this, R.string.presence_scanner_camera_required, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * Only compared with the code passed back to onRequestPermissionsResult, so it just has to
         * differ from this activity's other request codes.
         */
        private const val REQUEST_CAMERA = 4711
        /**
         * dismissProgress finds the dialog again by this tag. The other two tags only name their
         * fragments.
         */
        private const val PROGRESS_TAG = "PresenceQrProgressDialogFragment"
        private const val EDITOR_TAG = "PresenceScanEditorDialogFragment"
        private const val CONFIRMED_TAG = "PresenceAutoScanConfirmedDialogFragment"
    }
}
