/*
 * Hosts the planned-lesson edit screen. It installs the toolbar but hides it. On a fresh start it
 * places an edit fragment built from the required ID extra and the optional COLOR extra.
 */
package be.garvevel.mobile.modules.planner.detail.lesson.edit

import android.os.Bundle

import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedLessonEditActivity : Hilt_PlannedLessonEditActivity() {

    override fun isRecoverableFromProcessDeath(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(getActionBarToolbar())
        supportActionBar?.hide()

        // On recreation this is skipped, so no second fragment is added over the restored one.
        if (savedInstanceState == null) {
            setMasterFragment(
                PlannedLessonEditFragment.newInstance(
                    intent.getStringExtra("ID")!!,
                    intent.getStringExtra("COLOR"),
                ),
                false,
                false,
            )
        }
    }

    override fun infoBarModule(): String = "planner"

    override fun getLayoutId(): Int = R.layout.activity_navigation_master

    companion object
}
