/*
 * Starts the system video capture activity through the fragment's video launcher when invoked.
 */
package be.garvevel.mobile.modules.planner.detail

import android.content.Intent

internal class RecordVideoAction(private val fragment: BasePlannedElementEditFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.takeVideoForResult.launch(Intent("android.media.action.VIDEO_CAPTURE"))
    }
}
