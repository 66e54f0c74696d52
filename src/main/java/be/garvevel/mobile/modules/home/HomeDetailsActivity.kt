/*
 * Hosts one detail screen chosen from its launch Intent, shown in the details container under a
 * toolbar with an up arrow. onCreate takes the first extra that matches, in this order: a push
 * notification payload routed by its module string, a message, an upload-zone item, or a
 * project-grades flag. When no case matches, the container stays empty. Upload-zone navigation
 * pushes more screens on the back stack, and back presses pop those screens before finishing.
 * Message delete and move events, received through Otto subscriptions, use the same back handling.
 */
package be.garvevel.mobile.modules.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.model.messages.PostBoxType
import be.garvevel.mobile.common.model.notifications.events.UploadzoneItem
import be.garvevel.mobile.events.MessagesMessageDeletedEvent
import be.garvevel.mobile.events.MessagesMessageMovedEvent
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.courses.ItemType
import be.garvevel.mobile.model.grades.Course
import be.garvevel.mobile.model.grades.GradesCourse
import be.garvevel.mobile.model.home.Pns
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.BaseActivity
import be.garvevel.mobile.modules.agenda.AgendaDetailsFragment
import be.garvevel.mobile.modules.courses.uploadzone.FileListFragment
import be.garvevel.mobile.modules.courses.uploadzone.UploadzoneFolderDetailsFragment
import be.garvevel.mobile.modules.courses.uploadzone.UserListFragment
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper
import be.garvevel.mobile.modules.courses.uploadzone.listeners.UploadzoneUserListener
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesFragment
import be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesFragment
import be.garvevel.mobile.modules.messages.helpers.MessagesDataHelper
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailFragment
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.news.ui.NewsDetailsFragment
import com.squareup.otto.Subscribe
import java.text.ParseException

class HomeDetailsActivity : BaseActivity(), UploadzoneUserListener {
    private var mActionBarToolbar: Toolbar? = null

    /**
     * Finds the toolbar once, sets white title text and installs it as the support action bar.
     * Later calls return the cached instance. The first call must come after setContentView, or
     * the toolbar is not found.
     */
    override fun getActionBarToolbar(): Toolbar? {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = findViewById(R.id.toolbar)
            mActionBarToolbar!!.setTitleTextColor(ContextCompat.getColor(applicationContext, R.color.white))
            mActionBarToolbar?.let { setSupportActionBar(it) }
        }
        return mActionBarToolbar
    }

    /**
     * Leaves the message detail when the message is deleted, through the same back handling the up
     * arrow uses.
     */
    @Subscribe
    fun messageDeleted(event: MessagesMessageDeletedEvent) {
        onBackPressed()
    }

    @Subscribe
    fun messageMoved(event: MessagesMessageMovedEvent) {
        onBackPressed()
    }

    /**
     * Pushes the folder details on the back stack, so back returns to the current screen.
     */
    override fun onAboutThisMapClicked() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.details, UploadzoneFolderDetailsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Passes every result on to each attached non-null fragment, so the fragment that started the
     * request receives it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments?.forEach { if (it != null) it.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * Pops a pushed screen if there is one. The first screen is added without a back stack entry,
     * so back on it ends the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (restartingAfterProcessDeath) return
        setContentView(R.layout.activity_home_details)
        getActionBarToolbar()!!.apply {
            setSupportActionBar(this)
            setActionBarTitle("")
            setNavigationIcon(R.drawable.ic_up)
            setNavigationOnClickListener { onBackPressed() }
        }

        var fragment: Fragment? = null

        // newIntent always stores the pns key, even when its value is null, so hasExtra alone
        // would be true for every Intent it builds. The null check lets those Intents fall through
        // to the later branches.
        if (intent.hasExtra("pns") && intent.getParcelableExtra<Parcelable>("pns") != null) {
            val pns = intent.extras?.getParcelable<Pns>("pns")!!

            // module must be non-null. A value matching no branch leaves fragment null, and
            // nothing is shown.
            when (pns.module!!) {
                "messages" -> {
                    // Resets the selected post box, then opens the linked message id as an inbox
                    // message.
                    MessagesDataHelper.INSTANCE.setSelectedPostBox(null)
                    fragment = MessageDetailFragment.newInstance(pns.link.msgID.toLong(), PostBoxType.inbox, false)
                }
                "uploadzone" -> {
                    // Puts the course item into DataHelper's shared state before creating the user
                    // list, which takes no arguments.
                    DataHelper.INSTANCE.setCurrentFolderItem(intent.extras?.getParcelable("courseItem"))
                    fragment = UserListFragment.newInstance()
                }
                "news" -> {
                    supportActionBar?.title = pns.title
                    fragment = NewsDetailsFragment.newInstance(intent.extras?.getParcelable("news"))
                }
                "skore" ->{
                    // The cast requires a GradesCourse stored under course.
                    val course = intent.extras?.getSerializable("course") as GradesCourse
                    supportActionBar?.title = course.label
                    fragment = EvalGradesFragment.newInstance(ArrayList(course.grades))
                }
                "agenda_test", "agenda_subject", "agenda_task", "agenda_test_alert", "agenda_task_alert", "agenda_material_alert" -> {
                    // The title defaults to the string resource and is replaced by the agenda
                    // module's title when the session has that module.
                    var title = getString(R.string.agenda)
                    if (Application.getInstance().appComponent.sessionManager().session.getModule(Module.Type.AGENDA) != null) {
                        title = Application.getInstance().appComponent.sessionManager().session.getModule(Module.Type.AGENDA).title
                    }
                    supportActionBar?.title = title
                    val agendaItem = intent.extras?.getParcelable<AgendaItem>("agendaItem")
                    // The link date is parsed with DateFormatters.yyyyMMdd and passed in
                    // milliseconds. A parse failure logs the error and passes 0.
                    fragment = AgendaDetailsFragment.newInstance(agendaItem, (try {
                        DateFormatters.yyyyMMdd.parse(pns.link.date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }?.time ?: 0))
                }
            }
        } else if (intent.hasExtra("message")) {
            val message = intent.getParcelableExtra<Message>("message")!!
            fragment = MessageDetailFragment.newInstance(message.id, message.postBoxType, message.isRead)
        } else if(intent.hasExtra("ARG_UPLOADZONE_ITEM")) {
            val item = intent.getParcelableExtra<UploadzoneItem>("ARG_UPLOADZONE_ITEM")!!
            // Builds a course Item from the upload-zone notification. The title falls back to the
            // app name, itemID and parentID both take the item's ref, and nrchildren is set to -1.
            val courseItem = Item()
            courseItem.title = item.title ?: Application.getInstance().getString(R.string.app_name)
            courseItem.type = ItemType.uploadzone
            courseItem.courseID = item.courseID
            courseItem.courseSsID = item.ssID
            courseItem.nrchildren = -1
            courseItem.itemID = item.ref
            courseItem.parentID = item.ref
            fragment = FileListFragment.newInstance(courseItem)
        } else if(intent.hasExtra("ARG_SKORE_PROJECT_COURSE")) {
            // The course comes from GradesDataHelper's shared state, not from the Intent. The
            // extra only acts as a flag, and the helper must hold a course or the assertion
            // throws.
            val course: Course = GradesDataHelper.INSTANCE.course!!
            supportActionBar?.title = course.label
            fragment = ProjectGradesFragment.newInstance(course)
        }
        // The first screen replaces the container without addToBackStack, which is what makes
        // onBackPressed finish from it.
        fragment?.let { supportFragmentManager.beginTransaction().replace(R.id.details, it).commit() }
    }

    /**
     * Pushes the file list for the tapped user's item, so back returns to the user list.
     */
    override fun onUserClicked(item: Item?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.details, FileListFragment.newInstance(item))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * Builds the Intent with five extras, any of which may be null. onCreate takes the
         * notification branch only when pns is non-null.
         */
        @JvmStatic
        fun newIntent(context: Context, pns: Pns?, news: News?, course: GradesCourse?, message: Message?, agendaItem: AgendaItem?): Intent =
            Intent(context, HomeDetailsActivity::class.java).apply {
                putExtra("pns", pns)
                // News and agendaItem are stored as Parcelable extras so the news and agenda
                // branches can read them.
                putExtra("news", news as Parcelable?)
                putExtra("course", course)
                putExtra("message", message)
                putExtra("agendaItem", agendaItem as Parcelable?)
            }
    }
}
