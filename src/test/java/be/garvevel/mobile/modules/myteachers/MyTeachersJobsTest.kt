/*
 * Opens the pupil's teachers list from the menu and reads every shown text in view-tree order. The
 * test checks that the mentor comes before the other teacher and that both courses appear
 * somewhere among the texts.
 */
package be.garvevel.mobile.modules.myteachers

import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.modules.DeskViews
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pupil's teachers (drawer entry MyTeachers): the class mentor first, then the other teachers, with their courses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MyTeachersJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    @Test
    fun thePupilSeesTheMentorFirstAndEachTeachersCourses() {
        val main = platform.openFromMenu("pupil", "pupil-pass", "My teachers", MyTeachersFragment::class.java)
        // The later teacher's name is awaited first, so the list has loaded before its texts are
        // read.
        DeskViews.waitForText(main.window.decorView, "Dana Director")
        val shown = DeskViews.texts(main.window.decorView)
        // indexOf gives -1 for a missing name, which falls outside 0 until the other index. The
        // check therefore fails both when the mentor is absent and when the mentor is listed
        // later.
        assertTrue(shown.toString(), shown.indexOf("Tess Teacher") in 0 until shown.indexOf("Dana Director"))
        assertTrue(shown.toString(), shown.any { "Mathematics" in it } && shown.any { "History" in it })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun trustStandIn() = TestPlatform.trustTheStandIn()
    }
}
