/*
 * Opens the file picker for an attachment by launching the fragment's select-file launcher with an
 * intent built for its context.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.utils.FileTransfert

internal class PickAttachmentFileAction(
    private val fragment: BasePlannedElementEditFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.selectFileForResult.launch(
            FileTransfert.getSelectFileIntent(
                fragment.requireContext(),
                true
            )
        )
    }
}
