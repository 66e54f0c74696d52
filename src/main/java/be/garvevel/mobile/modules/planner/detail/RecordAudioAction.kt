/*
 * Shows a new audio recorder dialog on each invocation, built from the fragment and its activity.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.widget.audio.AudioRecorder

internal class RecordAudioAction(private val fragment: BasePlannedElementEditFragment) :
    Function0<Unit> {
    override fun invoke() {
        AudioRecorder(fragment.requireActivity(), fragment).showAudioRecorderDialog()
    }
}
