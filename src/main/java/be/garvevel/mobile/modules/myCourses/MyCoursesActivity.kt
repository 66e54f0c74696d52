/*
 * Hosts the course-item screen by reading an Item and a module map from its launch intent and
 * placing a MyCoursesMasterFragment built from them in the master slot. It also maps the item's
 * type to an info-bar module name. A new fragment is created only when there is no saved state,
 * because on recreation the fragment manager restores the existing one. Activity results are
 * passed on to whatever fragment sits in R.id.master.
 */
package be.garvevel.mobile.modules.myCourses

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import be.garvevel.mobile.R
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.courses.ItemType
import be.garvevel.mobile.modules.BaseNavigationActivity
import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable

class MyCoursesActivity : BaseNavigationActivity() {

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun isRecoverableFromProcessDeath() = true

    override fun infoBarModule(): String? {
        // No Item extra, or a Parcelable of another type, means no info-bar module.
        val item = intent.getParcelableExtra<Parcelable>(MY_COURSES_ITEM) as? Item ?: return null
        // As an expression without else, this when must name every ItemType. Conference and tests
        // get null, the same as a missing item.
        return when (item.type) {
            ItemType.course -> "mycourses"
            ItemType.news -> "coursenews"
            ItemType.conference, ItemType.tests -> null
            ItemType.documents -> "Documents"
            ItemType.weblinks -> "Weblinks"
            ItemType.exercises -> "Exercises"
            ItemType.uploadzone -> "Uploadzone"
            ItemType.tasks -> "Tasks"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment is attached to R.id.master, the safe call skips forwarding.
        supportFragmentManager.findFragmentById(R.id.master)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(getActionBarToolbar())
        setDefaultUpNavigation(false)

        val item = intent.getParcelableExtra<Parcelable>(MY_COURSES_ITEM) as? Item
        // as? only checks that the object is a LinkedTreeMap; its key and value types are not
        // verified.
        val module = intent.getSerializableExtra(MODULE) as? LinkedTreeMap<String, Any>

        if (savedInstanceState == null) {

            val fragment = MyCoursesMasterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MY_COURSES_ITEM, item)
                    putSerializable(MODULE, module)
                }
            }
            setMasterFragment(fragment, false, false)
        }
    }

    companion object {
        /**
         * The same keys name both the intent extras and the fragment arguments.
         */
        private const val MY_COURSES_ITEM = "MY_COURSES_ITEM"
        private const val MODULE = "MODULE"

    }
}
