/*
 * Launches the fragment's picture launcher with the camera intent from its helper when invoked.
 */
package be.garvevel.mobile.modules.planner.detail

internal class TakePictureAction(
    private val fragment: BasePlannedElementEditFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.takePictureForResult.launch(fragment.takePictureHelper.takePictureIntent())
    }
}
