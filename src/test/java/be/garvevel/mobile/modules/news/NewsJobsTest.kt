/*
 * Opens the news list from the menu as the teacher, taps a highlighted item, and checks that its
 * detail screen shows the item's title and kind.
 */
package be.garvevel.mobile.modules.news

import be.garvevel.mobile.R
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.news.ui.NewsDetailsActivity
import be.garvevel.mobile.modules.news.ui.NewsPagerListFragment
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** School news (the main screen's News entry): the list, and one item opened. */
@RunWith(RobolectricTestRunner::class)
class NewsJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = TestPlatform.trustTheStandIn()
    }

    @Test
    fun aNewsItemOpensFromTheList() {
        val main = platform.openFromMenu("teacher", "teacher-pass", "News", NewsPagerListFragment::class.java)
        // The news fragment sits in the main screen's container, and its own view is searched
        // rather than the whole window.
        val news = main.supportFragmentManager.findFragmentById(R.id.container)!!
        // the tabs name the kinds of news; the highlighted news below them, a tile per item under its label
        CommsScreens.find({ news.requireView() }, "Class")
        // The search is limited to the view pager so that a tab carrying the same kind name is not
        // hit; clickRow there taps the item's tile.
        CommsScreens.clickRow({ news.requireView().findViewById(R.id.viewpager) }, "School")

        val item = CommsScreens.open(NewsDetailsActivity::class.java, main)
        CommsScreens.find({ item.window.decorView }, "Christmas concert")
        CommsScreens.find({ item.window.decorView }, "School")
    }
}
