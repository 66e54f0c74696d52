/*
 * The module list picks a destination. Messages hands over at once, while MyDoc and the upload
 * zone push fragments onto the back stack. The place action passes ContentShareHelper's uri to
 * whichever fragment fills the master container. The list's visibility and the action's visibility
 * follow the back stack depth, fileAlreadyUploaded and whether a uri is waiting. The shared file
 * lives only in the ContentShareHelper singleton, which this activity clears when the user leaves
 * and empties or refills around onStop and onStart.
 */
package be.garvevel.mobile.modules.externalapp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import be.garvevel.mobile.NavigationDrawerClickListener
import be.garvevel.mobile.R
import be.garvevel.mobile.adapter.TextIconAdapter
import be.garvevel.mobile.model.ICanShareContent
import be.garvevel.mobile.model.ITextIcon
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.courses.ItemType
import be.garvevel.mobile.modules.BaseActivity
import be.garvevel.mobile.modules.courses.ui.CoursesListFragment
import be.garvevel.mobile.modules.courses.activities.UploadzoneFolderDetailsActivity
import be.garvevel.mobile.modules.courses.uploadzone.FileListFragment
import be.garvevel.mobile.modules.courses.uploadzone.UserListFragment
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper
import be.garvevel.mobile.modules.courses.uploadzone.listeners.UploadzoneUserListener
import be.garvevel.mobile.modules.externalapp.helpers.ContentShareHelper
import be.garvevel.mobile.modules.externalapp.models.ContentShareModule
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity
import be.garvevel.mobile.modules.mydoc.upload.MyDocUploadFragment

/**
 * Share target: a file another app shared (held by ContentShareHelper) is placed in a new message,
 * in MyDoc or in an uploadzone. The module list comes first; MyDoc and the uploadzone open here,
 * where the "place here" action uploads the file into the folder shown. The shared file is kept until
 * the screen is left (after a placement, the first back leaves it), so a cancelled placement can be redone;
 * a placed file is set aside while the screen is stopped (Home), so a later start does not open it again.
 */
class ContentShareActivity : BaseActivity(), CoursesListFragment.Listener, UploadzoneUserListener {

    var optionsMenu: Menu? = null
    /**
     * Set only by a placement into MyDoc. From then on the place action stays hidden, back leaves
     * the screen, and onStop sets the file aside.
     */
    var fileAlreadyUploaded = false
    /** The placed share (uri, name) set aside while the screen is stopped; given back when it is shown again. */
    private var setAside: Pair<Uri?, String?>? = null

    private lateinit var moduleListView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_share)
        setSupportActionBar(actionBarToolbar)
        actionBarToolbar.setNavigationIcon(R.drawable.ic_up)
        setToolbarIconColor()
        actionBarToolbar.setNavigationOnClickListener(NavigationDrawerClickListener(this))
        // The shared file's name titles the screen; restoreTitle applies the same rule again.
        supportActionBar?.title = ContentShareHelper.name ?: getString(R.string.content_share_title)

        val modules = listOf<ITextIcon>(
            ContentShareModule(MESSAGES, getString(R.string.content_share_messages)),
            ContentShareModule(MYDOC, getString(R.string.content_share_mydoc)),
            ContentShareModule(UPLOADZONE, getString(R.string.content_share_uploadzone))
        )
        moduleListView = findViewById(R.id.listView)
        moduleListView.adapter = TextIconAdapter(this, modules)
        // The clicked position indexes the same list the adapter shows, so the cast always holds:
        // every entry is a ContentShareModule built above.
        moduleListView.setOnItemClickListener { _, _, position, _ ->
            openModule((modules[position] as ContentShareModule).id)
        }
        supportFragmentManager.addOnBackStackChangedListener {
            // The module list shows only at the root; any pushed fragment takes its place.
            moduleListView.visibility = if (supportFragmentManager.backStackEntryCount == 0) View.VISIBLE else View.GONE
            // Makes onPrepareOptionsMenu run again, since the place action depends on which
            // fragment is now on top.
            invalidateOptionsMenu()
        }
    }

    private fun openModule(id: Int) {
        when (id) {
            MESSAGES -> {
                // The new message attaches the shared file itself.
                startActivity(Intent(this, NewMessageActivity::class.java))
                // The activity finishes without clearing ContentShareHelper, so the waiting uri is
                // still there for the message screen.
                finish()
            }
            MYDOC -> showModuleFragment(MyDocUploadFragment())
            // A null parent starts the course list at the top level; true asks for the upload
            // listing.
            UPLOADZONE -> showModuleFragment(CoursesListFragment.newInstance(null, true))
        }
    }

    /**
     * In the course list for upload, a course opens its upload zones; an upload zone, its users (as in
     * Courses); a user, the files to place the file among.
     */
    override fun onItemSelected(item: Item) {
        // Upload zones are checked before collections, so an upload zone opens its users even if
        // it is also a collection. Any other item that is not a collection does nothing.
        if (item.type == ItemType.uploadzone) {
            // newInstance takes no arguments, so the chosen upload zone travels only through this
            // DataHelper field, which is set before the fragment is shown.
            DataHelper.INSTANCE.currentFolderItem = item
            showModuleFragment(UserListFragment.newInstance())
        } else if (item.isCollection) {
            showModuleFragment(CoursesListFragment.newInstance(item, true))
        }
    }

    override fun onUserClicked(user: Item) {
        showModuleFragment(FileListFragment.newInstance(user, true))
    }

    override fun onAboutThisMapClicked() {
        startActivity(Intent(this, UploadzoneFolderDetailsActivity::class.java))
    }

    override fun restoreTitle() {
        supportActionBar?.title = ContentShareHelper.name ?: getString(R.string.content_share_title)
    }

    private fun showModuleFragment(fragment: androidx.fragment.app.Fragment) {
        setMasterFragment(fragment, true, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_content_share, menu)
        optionsMenu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val target = supportFragmentManager.findFragmentById(R.id.master) as? ICanShareContent
        // The top fragment is read from the master container on every preparation, so the action
        // follows whatever screen the back stack shows now. A fragment that is not an
        // ICanShareContent hides it.
        menu.findItem(R.id.action_menu_add_file_from_external_app).isVisible =
            supportFragmentManager.backStackEntryCount > 0 && !fileAlreadyUploaded &&
                target != null && target.canUploadContent() && ContentShareHelper.uri != null
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_menu_add_file_from_external_app) {
            val target = supportFragmentManager.findFragmentById(R.id.master) as? ICanShareContent
            val uri = ContentShareHelper.uri
            // With no target or no waiting uri the tap does nothing, but it is still reported as
            // handled.
            if (target != null && uri != null) {
                target.uploadContent(uri)
                // Only a MyDoc placement sets fileAlreadyUploaded; other targets leave it false,
                // so the back and stop handling stay as before the placement.
                if (target is MyDocUploadFragment) {
                    fileAlreadyUploaded = true
                    // Hidden on the menu item straight away, without waiting for the next menu
                    // preparation.
                    item.isVisible = false
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The set-aside file is given back only if nothing new is waiting, so a share that arrived
        // while the screen was stopped keeps its own uri and name.
        setAside?.takeIf { ContentShareHelper.uri == null }?.let { (uri, name) ->
            ContentShareHelper.uri = uri
            ContentShareHelper.name = name
        }
        // Cleared even when nothing was given back, so an older set-aside share can never return
        // at a later start.
        setAside = null
    }

    override fun onStop() {
        super.onStop()
        // A stop caused by a configuration change, such as a rotation, leaves the helper
        // untouched.
        if (fileAlreadyUploaded && !isChangingConfigurations) {
            // Example: after a file is placed in MyDoc and Home is pressed, the helper is emptied
            // and the pair is held here until onStart.
            setAside = ContentShareHelper.uri to ContentShareHelper.name
            ContentShareHelper.clear()
        }
    }

    override fun onBackPressed() {
        // Before a MyDoc placement, back steps out of the open folders one level at a time. At the
        // module list, or once the file is placed, it drops the share and closes the screen.
        if (supportFragmentManager.backStackEntryCount > 0 && !fileAlreadyUploaded) {
            supportFragmentManager.popBackStack()
        } else {
            ContentShareHelper.clear()
            finish()
        }
    }

    companion object {
        // The ids ContentShareModule gives its icons for.
        const val MESSAGES = 1
        const val MYDOC = 2
        const val UPLOADZONE = 3
    }
}
