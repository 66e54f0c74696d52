package be.garvevel.mobile.modules.lvs

import android.os.Bundle
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.lvs.activities.LvsActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pupil tracking (LVS): from the class tree to a pupil's profile. */
@RunWith(RobolectricTestRunner::class)
class LvsJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = CommsScreens.trustTheStandIn()
    }

    @Test
    fun aTeacherOpensAPupilsProfileFromTheClassTree() {
        platform.signIn("teacher", "teacher-pass")
        val lvs = CommsScreens.show(LvsFragment().apply { arguments = Bundle().apply { putString("ARG_VIEW_TYPE", "VIEW_TYPE_DEFAULT") } })
        CommsScreens.clickRow({ lvs.requireView() }, "3A")

        // the class: its pupils beside its class notes
        val classScreen = CommsScreens.open(LvsActivity::class.java, lvs.requireActivity())
        CommsScreens.clickRow({ classScreen.window.decorView }, "Pim Pupil")

        // the pupil: the LVS categories beside the profile
        val pupilScreen = CommsScreens.open(LvsActivity::class.java, classScreen)
        CommsScreens.find({ pupilScreen.window.decorView }, "Observations")
        CommsScreens.find({ pupilScreen.window.decorView }, "+32 9 123 45 67")
    }
}
