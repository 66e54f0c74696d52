/*
 * Handles results coming back to the fragment's activity-result launchers, with one callback
 * instance per launcher that dispatches on its kind. The ActivityResult kinds act only on
 * RESULT_OK, which is -1. The photo editor kind receives an EditorSDKResult instead and does no
 * result-code check. Picked images are compressed and sent to the photo editor launcher, while
 * other files, videos and my docs files go straight to upload.
 */
package be.garvevel.mobile.modules.planner.detail

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.network.services.MyDocFile
import be.garvevel.widget.photoeditor.PhotoEditor
import kotlinx.coroutines.launch
import ly.img.android.pesdk.backend.model.EditorSDKResult

// kind selects the launcher this callback serves: 0 select file, 1 take picture,
// 2 take video, 3 my docs file, 4 quick search, otherwise the photo editor result.
internal class BasePlannedElementEditFragmentResultCallback(
    private val fragment: BasePlannedElementEditFragment,
    private val kind: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                // The cast expects the launcher for this kind to deliver an ActivityResult, and
                // any other type throws ClassCastException.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val resultIntent = activityResult.data ?: return
                    // A missing Uri counts as not an image, so the intent goes to the upload
                    // helper.
                    val isImage = resultIntent.data?.let {
                        with(PhotoEditor) { it.isImage(fragment.requireActivity()) }
                    } ?: false
                    if (isImage) {
                        fragment.lifecycleScope.launch {
                            // Compression suspends, so it runs in the lifecycle scope, and the
                            // editor is launched only after the settings list is ready.
                            val settingsList = PhotoEditor.compressAndGetSettingsListSuspend(fragment.requireContext(), resultIntent.data)
                            fragment.editPictureForResult.launch(settingsList)
                        }
                    } else {
                        fragment.fileTransferHelper.upload(resultIntent, fragment)
                    }
                }
            }

            1 -> {
                val value = result as ActivityResult
                if (value.resultCode == -1) {
                    fragment.lifecycleScope.launch {
                        // The returned intent is never read here, because only the success code
                        // decides whether the editor opens.
                        fragment.launchPictureEditor()
                    }
                }
            }

            2 -> {
                val value = result as ActivityResult
                if (value.resultCode == -1) {
                    // Uploads the Uri of the returned intent, and skips the upload when there is
                    // no intent.
                    value.data?.let { fragment.fileTransferHelper.upload(it.data, fragment) }
                }
            }

            3 -> {
                val value = result as ActivityResult
                if (value.resultCode == -1) {
                    // On a successful result with an intent, a missing my docs extra throws
                    // because of the !!.
                    value.data?.let { intent ->
                        fragment.baseViewModel.uploadMyDocFileAttachment(
                            intent.getParcelableExtra<MyDocFile>("EXTRA_MY_DOC_FILE")!!
                        )
                    }
                }
            }

            4 -> {
                val value = result as ActivityResult
                if (value.resultCode == -1) {
                    // Passes the request code from the returned config along with the selected
                    // items, and throws if either extra is missing.
                    value.data?.let { intent ->
                        fragment.onQuickSearchItemClicked(
                            intent.getParcelableExtra<QuickSearchConfig>("CONFIG")!!.requestCode,
                            intent.getParcelableArrayListExtra("QUICK_SEARCH_RESULT_ITEMS")!!,
                        )
                    }
                }
            }

            else -> {
                val value = result as EditorSDKResult
                // Uploads the edited output, falling back to the source Uri when the editor gave
                // no result Uri.
                fragment.fileTransferHelper.upload(value.resultUri ?: value.sourceUri, fragment)
            }
        }
    }
}
