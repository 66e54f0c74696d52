/*
 * Suspends while the fragment's captured photo is compressed into editor settings, then launches
 * the picture editor for a result.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.widget.photoeditor.PhotoEditor

suspend fun BasePlannedElementEditFragment.launchPictureEditor() {
    val settingsList = PhotoEditor.compressAndGetSettingsListSuspend(
        requireContext(),
        takePictureHelper.photoFile
    )
    editPictureForResult.launch(settingsList)
}
