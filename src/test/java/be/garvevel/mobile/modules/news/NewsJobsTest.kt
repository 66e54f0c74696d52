package be.garvevel.mobile.modules.news

import android.os.Bundle
import be.garvevel.mobile.TestPlatform
import be.garvevel.mobile.modules.CommsScreens
import be.garvevel.mobile.modules.news.ui.NewsDetailsActivity
import be.garvevel.mobile.modules.news.ui.NewsPagerListFragment
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** School news: the list, and one item opened. */
@RunWith(RobolectricTestRunner::class)
class NewsJobsTest {
    private val platform = TestPlatform()

    @After
    fun stopServer() = platform.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun trust() = CommsScreens.trustTheStandIn()
    }

    @Test
    fun aNewsItemOpensFromTheList() {
        platform.signIn("teacher", "teacher-pass")
        val news = CommsScreens.show(NewsPagerListFragment().apply { arguments = Bundle() })
        // the highlighted news: a tile per item, under its label
        CommsScreens.clickRow({ news.requireView() }, "School")

        val item = CommsScreens.open(NewsDetailsActivity::class.java, news.requireActivity())
        CommsScreens.find({ item.window.decorView }, "Christmas concert")
        CommsScreens.find({ item.window.decorView }, "School")
    }
}
