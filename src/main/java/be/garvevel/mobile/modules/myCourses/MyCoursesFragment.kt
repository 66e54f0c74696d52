/*
 * Shows the course items of one item, or of the top level when no item is given, by asking the
 * presenter for them and placing the result in a child SMSCMultiLayoutFragment. newInstance writes
 * the item and a bitmask into the arguments, and onCreate reads them back before any loading
 * starts. The presenter is attached in onResume and detached in onPause. Loading is started in
 * onActivityCreated, after any started activity returns a result, and on reloadData. A tapped item
 * is routed by its type to another activity, a file download, an authenticated browser or a
 * conference, and download problems come back through the DownloadUtils callbacks as dialogs.
 */
package be.garvevel.mobile.modules.myCourses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.SMSCEmptyState
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.courses.ItemType
import be.garvevel.mobile.model.courses.UploadZoneType
import be.garvevel.mobile.modules.courses.activities.CoursesActivity
import be.garvevel.mobile.modules.courses.activities.CoursesDetailsActivity
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper
import be.garvevel.mobile.modules.myCourses.conference.ConferenceActivity
import be.garvevel.mobile.multilayout.SMSCMultiLayoutFragment
import be.garvevel.mobile.multilayout.SMSCMultiLayoutItem
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.widget.dialogs.DialogHelper
import java.io.Serializable

class MyCoursesFragment : Fragment(), MyCoursesContract.View,
    SMSCMultiLayoutFragment.Listener, DownloadUtils.Callback {
    
    /**
     * Assigned from the app component in onCreate, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MyCoursesContract.Presenter
    /**
     * Null means the top level: it is passed as null to loadData and makes the title fall back to
     * the generic string.
     */
    private var course: Item? = null
    /**
     * Stays 1 unless arguments are present; otherwise it is overwritten in onCreate.
     */
    private var bitmask = 1
    
    companion object {
        /**
         * The keys written here must match the keys read back in onCreate.
         */
        fun newInstance(item: Item?, bitmask: Int): MyCoursesFragment {
            
            val args = Bundle().apply {
                putParcelable("MY_COURSES_ITEM", item)
                putInt("MY_COURSES_BITMASK", bitmask)
            }
            return MyCoursesFragment().apply {
                arguments = args
            }
        }
    }
    
    /**
     * Each call builds a new child fragment and replaces the one shown before, so a reload
     * rebuilds the whole list.
     */
    override fun showData(data: List<Item>) {
        val title = course?.title ?: getString(R.string.my_courses)
        val multiLayoutFragment = SMSCMultiLayoutFragment().apply {
            arguments = Bundle().apply {
                putString("SMSC_BAR_TITLE", title)
                putBoolean("SMSCLISTMODULE_PUSH_NOTIFICATION", false)
            }
        }
        
        // Only the top level holds items of several tabs, so only there are they filtered; with
        // bitmask 2, just items whose bitmask has bit 2 set are shown.
        when (course) {
            null -> { // filter op bitmask
                // Any shared bit is enough: with a fragment bitmask of 3, items with bitmask 1, 2
                // or 6 are shown and an item with bitmask 4 is hidden.
                multiLayoutFragment.data = data.filter { (it.bitmask and bitmask) != 0 }
            }
            else -> {
                multiLayoutFragment.data = data
            }
        }
        
        multiLayoutFragment.listener = this
        // The container is the view inflated in onCreateView, so this must run after the view
        // exists.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, multiLayoutFragment).commit()
    }
    
    override fun reloadData() {
        // Passing false lets the repository answer from its cache.
        presenter.loadData(course, false)
    }
    
    override fun showError(throwable: Throwable) {
        DialogHelper.showBasicDialog(context, throwable)
    }
    
    /**
     * The icon follows the current item's type, with a default at the top level. The title is
     * empty while the fragment is detached from a context.
     */
    override val emptyState: SMSCEmptyState
        get() = SMSCEmptyState(
            /*icon =*/ course?.typeDrawable ?: R.drawable.grey_schoolbord,
            /*title =*/ context?.getString(R.string.empty_map) ?: "",
            /*description =*/ ""
        )
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.loadData(course, false)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after every result, whatever the request and result codes. This also covers
        // results that MyCoursesMasterFragment passes on.
        presenter.loadData(course, false)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent().myCoursesPresenter()
        arguments?.run {
            course = getParcelable("MY_COURSES_ITEM")
            bitmask = getInt("MY_COURSES_BITMASK")
        }
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.my_courses)
        
        val viewModeMyCourses = appComponent().sharedPreferencesManager().viewModeMyCourses
        // A stored view mode wins; otherwise wide devices default to GRID and the rest to LIST.
        val viewModeMyCoursesValue = when {
            viewModeMyCourses.isPresent -> viewModeMyCourses.get()
            Application.getInstance().isWide -> ViewMode.GRID
            else -> ViewMode.LIST
        }
        // Writing the resolved value back means later reads find a stored value and skip the
        // device-width default.
        appComponent().sharedPreferencesManager().setViewModeMyCourses(viewModeMyCoursesValue)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }
    
    override fun onDownloadFailed() {
        DialogHelper.showDownloadFailedDialog(context)
    }
    
    override fun onFileOpenFailed() {
        DialogHelper.showOpenFileFailedDialog(context)
    }
    
    override fun onPause() {
        // Detaching before super means results delivered while paused reach a null view and are
        // dropped by the presenter's safe calls.
        presenter.detachView()
        super.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }
    
    private fun open(item: Item) {
        when {
            // Collections open a nested MyCoursesActivity for a result (request 999), so returning
            // from it triggers the reload in onActivityResult.
            item.isCollection -> startActivityForResult(
                Intent(context, MyCoursesActivity::class.java).apply {
                    putExtra("MY_COURSES_ITEM", item)
                    // The explicit cast picks the Serializable overload of putExtra; a bare null
                    // would be ambiguous.
                    putExtra("MODULE", null as Serializable?)
                }, 999
            )
            else -> startActivity(CoursesDetailsActivity.newIntent(context, item))
        }
    }
    
    override fun didTapItem(smscMultiLayoutItem: SMSCMultiLayoutItem) {
        // Every item given to the list is an Item; a different SMSCMultiLayoutItem would throw
        // ClassCastException here.
        val item = smscMultiLayoutItem as Item
        return when (item.type) {
            ItemType.uploadzone -> {
                when (item.uploadZoneType) {
                    UploadZoneType.uploadfolder -> {
                        // The folder reaches CoursesActivity through the shared DataHelper
                        // singleton instead of the intent, so it must be set before the activity
                        // starts.
                        DataHelper.INSTANCE.currentFolderItem = item
                        startActivity(
                            Intent(context, CoursesActivity::class.java).apply {
                                putExtra("ARG_VIEW_TYPE", "VIEW_TYPE_UPLOADZONE_USER_LIST")
                            }
                        )
                    }
                    else -> startActivityForResult(
                        Intent(context, MyCoursesActivity::class.java).apply {
                            putExtra("MY_COURSES_ITEM", item)
                            putExtra("MODULE", null as Serializable?)
                        }, 999
                    )
                }
            }
            ItemType.course, ItemType.news, ItemType.tasks, ItemType.exercises, ItemType.tests -> open(item)
            ItemType.weblinks -> when {
                // A weblink without a URL is handled like any other openable item.
                item.url.isNullOrBlank() -> open(item)
                else -> AuthenticatedBrowserUtils.openWithAuthentication(context, item.url)
            }
            ItemType.documents -> when {
                // Only documents with a MIME type are downloaded; this fragment is the callback,
                // so failures end up in onDownloadFailed or onFileOpenFailed.
                item.mime != null -> appComponent().downloadUtils().downloadAndOpenFile(requireContext(), item.url, item.filename, this)
                else -> open(item)
            }
            // Both ids are widened to Long as startConference expects.
            ItemType.conference -> ConferenceActivity.startConference(requireContext(), item.courseSsID.toLong(), item.courseID.toLong())
       }
    }

}
