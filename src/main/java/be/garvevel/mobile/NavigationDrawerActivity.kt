/*
 * Hosts the main screen: a drawer menu, a central container fragment, a detail pane that slides in
 * from the end edge, and an info banner. A drawer choice is stored as a pending Runnable and runs
 * only after the drawer has closed. openModule then maps the module type to a fragment that
 * replaceCurrentFragment commits to the container. On a fresh start onCreate also handles a
 * pending push notification kept on the Application. It loads data through repositories as Rx
 * singles added to compositeDisposable, opens the matching screen, and then shows one-time popups
 * and screens. mCurrentFragment and detailFragment track the container and pane contents. Back
 * presses unwind the drawer, the detail back stack, the module's child stack, and finally the
 * dashboard.
 */
package be.garvevel.mobile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.callback.ModuleNavigation
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportFragment
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.model.Payload
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.courses.ItemType
import be.garvevel.mobile.model.grades.GradesCourse
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskType
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.account.AddAccountActivity
import be.garvevel.mobile.modules.account.ui.AccountsActivity
import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.modules.agenda.AgendaFragment
import be.garvevel.mobile.modules.dashboard.DashboardFragment
import be.garvevel.mobile.modules.externalapp.activities.ContentShareActivity
import be.garvevel.mobile.modules.externalapp.helpers.ContentShareHelper
import be.garvevel.mobile.modules.gradebook.GradebookMainFragment
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksFragment
import be.garvevel.mobile.modules.grades.helpers.DownloadReportHelper
import be.garvevel.mobile.modules.grades.ui.periodsreports.GradesPeriodsReportsFragment
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesPresenter
import be.garvevel.mobile.modules.helpdesk.HelpdeskTicketOverviewDetailFragment
import be.garvevel.mobile.modules.home.HomeDetailsActivity
import be.garvevel.mobile.modules.live.LiveSessionsFragment
import be.garvevel.mobile.modules.lvs.LvsFragment
import be.garvevel.mobile.modules.lvs.activities.LvsItemDetailActivity
import be.garvevel.mobile.model.lvs.Item as LvsItem
import be.garvevel.mobile.modules.courses.activities.CoursesDetailsActivity
import be.garvevel.mobile.modules.menu.MenuDataHelper
import be.garvevel.mobile.modules.menu.MenuFragment
import be.garvevel.mobile.modules.messages.ui.MessagesFragment
import be.garvevel.mobile.modules.myCourses.MyCoursesFragment
import be.garvevel.mobile.modules.myCourses.MyCoursesMasterFragment
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingFragment
import be.garvevel.mobile.modules.myteachers.MyTeachersFragment
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskFragment
import be.garvevel.mobile.modules.newfeature.NewFeatureActivity
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.news.ui.NewsDetailsFragment
import be.garvevel.mobile.modules.news.ui.NewsFragment
import be.garvevel.mobile.modules.news.ui.NewsPagerListFragment
import be.garvevel.mobile.modules.parentcontact.data.ParentContactSession
import be.garvevel.mobile.modules.planner.PlannerFragment
import be.garvevel.mobile.modules.planner.detail.edit.PlannerTabletOnBackPressedNavigationHandler
import be.garvevel.mobile.modules.planner.timegrid.helpers.Formatter
import be.garvevel.mobile.modules.presence.PresenceOverviewFragment
import be.garvevel.mobile.modules.reservation.ReservationMainFragment
import be.garvevel.mobile.modules.results.ResultsFragment
import be.garvevel.mobile.modules.timetable.ui.TimetablesFragment
import be.garvevel.mobile.modules.usercard.UserCardFragment
import be.garvevel.mobile.modules.versionwarning.VersionWarningActivity
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.services.interfaces.LoginUseCase
import be.garvevel.mobile.services.utils.OkHttpUtils
import be.garvevel.mobile.services.utils.WSResponseProjects
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.mobile.utils.StatHat
import be.garvevel.widget.banner.Banner
import be.garvevel.widget.dialogs.DialogHelper

import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.LinkedTreeMap

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import timber.log.Timber

/**
 * Menu selections, module fragments and file downloads call back into this activity through the
 * interfaces it implements, so drawer navigation, login and download failures all end up in the
 * methods below.
 */
@AndroidEntryPoint
class NavigationDrawerActivity :
    Hilt_NavigationDrawerActivity(),
    ModuleNavigation,
    MenuFragment.Listener,
    DownloadUtils.Callback {
    /**
     * Assigned in onCreate only after the account check passes. onBackPressed reads its adapter,
     * and the INTROLUTION and BROWSER branches of openModule refresh it.
     */
    lateinit var mMenuFragment: MenuFragment

    /**
     * Read from the launch intent. When true, the drawer opens on first creation so the user sees
     * the menu of the account just switched to.
     */
    private var mOtherUser = false
    /**
     * The fragment that fills R.id.container. openModule and the notification branches assign it
     * before calling replaceCurrentFragment. After recreation it is read back from the fragment
     * manager, and onActivityResult forwards results to it.
     */
    var mCurrentFragment: Fragment? = null
    /**
     * The pending navigation set by the navigateTo methods. Each assignment replaces the previous
     * one, so only the last choice made before the drawer closes runs, and onDrawerClosed clears
     * it after running it.
     */
    var mRunnable: Runnable? = null
    /**
     * Nullable because it is found in the layout only after setContentView, so every use goes
     * through a null-safe call.
     */
    var mDrawerLayout: DrawerLayout? = null
    /**
     * All collaborators come from the Application's component when the activity object is
     * constructed, before onCreate runs.
     */
    private val agendaRepository = Application.getInstance().appComponent.agendaRepository()
    private val lvsRepository = Application.getInstance().appComponent.lvsRepository()
    val accountRepository = Application.getInstance().appComponent.accountRepository()
    val schedulerProvider = Application.getInstance().appComponent.schedulerProvider()
    val userManager = Application.getInstance().appComponent.userManager()
    private val sessionManager = Application.getInstance().appComponent.sessionManager()
    /**
     * The fragment shown in R.id.detail, or null while the pane is hidden. onSaveInstanceState
     * stores whether it is set, so a recreated activity can reattach it.
     */
    private var detailFragment: Fragment? = null

    /**
     * Closing the drawer fires onDrawerClosed, which runs mRunnable. This is how every navigateTo
     * method delays its navigation until the drawer animation has finished.
     */
    private fun closeNavDrawer() {
        mDrawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Used by both agenda notification branches. It loads the lessons of the single day in date
     * (passed as both range ends) and opens the agenda on that day.
     */
    private fun goToAgenda(dateID: String, date: String) {
        // Both the success and the error callback dismiss this dialog, so it never outlives the
        // request.
        showProgressPatienceDialog()
        compositeDisposable.add(
            agendaRepository.getDayLessons(date, date)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { items: List<AgendaItem> ->
                        dismissAllProgressDialogs()
                        // The agenda opens on the pushed day, with that day's item selected.
                        val day = try { DateFormatters.yyyyMMdd.parse(date) } catch (e: Exception) { null }
                        // Prefers the lesson whose dateID matches the push, falls back to the
                        // first lesson of the day, and yields null for an empty day. For example,
                        // lessons "a" and "b" with dateID "b" give "b"; dateID "c" gives "a".
                        val item = items.firstOrNull { it.dateID == dateID } ?: items.firstOrNull()
                        // Keeps the title of an agenda already shown in the container. Otherwise
                        // it uses the session's AGENDA module title, and it may end up null when
                        // neither exists.
                        val title = (mCurrentFragment as? AgendaFragment)?.arguments?.getString("module_title")
                            ?: sessionManager.session.getModule(Module.Type.AGENDA)?.title
                        mCurrentFragment = AgendaFragment.newInstance(
                            title, item, day
                        )
                        // Besides committing the new agenda, this also closes any open detail pane
                        // without animation.
                        replaceCurrentFragment()
                    }
                ) { throwable: Throwable? ->
                    dismissAllProgressDialogs()
                    // Load errors go to a dialog built from the throwable itself, unlike the other
                    // branches, which show an empty error text.
                    DialogHelper.showBasicDialog(this@NavigationDrawerActivity, throwable)
                }
        )
    }

    /**
     * Called when a notification points to a module missing from the session. It sets the missing
     * key and the session's full module key list as Crashlytics custom keys, so they appear next
     * to the exception that Timber logs.
     */
    fun logModuleCrash(type: Module.Type, e: Exception) {
        FirebaseCrashlytics.getInstance().setCustomKey(
            "MODULE_NOT_FOUND",
            type.key
        )
        FirebaseCrashlytics.getInstance()
            .setCustomKey(
                "MODULES",
                Application.getInstance().appComponent.sessionManager().session.moduleKeys
            )

        Timber.e(e)
    }

    /**
     * Shows a progress dialog and hands the user to the login use case with the default callbacks
     * bound to this activity. Dismissing the dialog and navigating after login happen in those
     * callbacks.
     */
    override fun loginUser(user: User) {
        showProgressPatienceDialog()
        Application.getInstance().appComponent
            .loginUseCase()
            .login(
                user,
                LoginUseCase.LoginCallbacksDefault(this),
                this
            )
    }

    /**
     * The isFinishing check matters because the runnable runs later, when the drawer closes, and
     * the activity may be finishing by then.
     */
    override fun navigateToAccounts() {
        mRunnable = Runnable {
            if (!isFinishing) {
                val intent = AccountsActivity.newIntent(this, true)
                startActivity(intent)
            }
        }
        closeNavDrawer()
    }

    /**
     * The module opens only once the drawer has closed, so the fragment swap does not compete with
     * the drawer animation.
     */
    override fun navigateToModule(module: Module) {
        mRunnable = Runnable {
            openModule(module)
        }
        closeNavDrawer()
    }

    /**
     * Finishes this activity after starting the add-account flow, so backing out of that flow does
     * not return to the old account's screen.
     */
    override fun navigateToNewAccount() {
        mRunnable = Runnable {
            if (!isFinishing) {
                AddAccountActivity.start(this)
                finish()
            }
        }
        closeNavDrawer()
    }

    override fun navigateToNotificationSettings() {
        // Wide layouts show the notification settings as a dialog over this screen, narrow ones as
        // their own screen.
        mRunnable = AccountScreenRunnable(this, if (Application.getInstance().isWide) 0 else 1)
        closeNavDrawer()
    }

    /**
     * Results are forwarded only to mCurrentFragment. A fragment in the detail pane does not get
     * them from here.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        mCurrentFragment?.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Back is handled in a fixed order: open drawer, then detail back stack, then the current
     * module's child stack, then the dashboard, and only from the dashboard the default behaviour.
     */
    override fun onBackPressed() {
        // An open drawer takes the back press and only closes. Any pending mRunnable then runs
        // from onDrawerClosed.
        if (mDrawerLayout != null && mDrawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            closeNavDrawer()
            return
        }

        // Entries on this back stack come from replaceDetailFragment, which adds every detail
        // fragment to it, so a non-zero count means the detail pane is in use.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = detailFragment
            // With one entry left, popping empties the pane, so the planner cleanup runs first. It
            // slides the pane out and resets the planner's selection and grid mode. A handler
            // fragment skips this because it manages its own back press.
            if (supportFragmentManager.backStackEntryCount == 1 && fragment !is PlannerTabletOnBackPressedNavigationHandler) {
                plannerPlannedElementFragmentClosed()
            }
            if (fragment is PlannerTabletOnBackPressedNavigationHandler) {
                // The planner detail handles back itself, and the activity's back stack is left
                // untouched here.
                fragment.onBackPressed()
            } else {
                supportFragmentManager.popBackStack()
            }
            return
        } else {
            val fragment = mCurrentFragment
            // The container fragment's nested stack, for example a subfolder within a module, is
            // unwound one level before the module itself is left.
            if (fragment != null &&
                fragment.isAdded &&
                fragment.childFragmentManager.backStackEntryCount > 0
            ) {
                fragment.childFragmentManager.popBackStack()
                return
            }

            // Only the dashboard, or a container without an attached fragment, falls through to
            // the default back behaviour.
            if (mCurrentFragment == null || !mCurrentFragment!!.isAdded || mCurrentFragment is DashboardFragment) {
                super.onBackPressed()
                return
            }

            // Any other module goes back to the dashboard. Its child stack is popped, and
            // openModule(null) places a DashboardFragment and sets the active module to null.
            mCurrentFragment!!.childFragmentManager.popBackStack()
            openModule(null)
            // Redraws the previously highlighted row, then moves the adapter's selection to row 1
            // and redraws that row, so the menu highlight follows the switch to the dashboard.
            mMenuFragment.mAdapter.apply {
                notifyItemChanged(selectedPosition)
                selectedPosition = 1
                notifyItemChanged(selectedPosition)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an account, the accounts screen opens and onCreate returns before
        // setContentView, so no layout, menu or drawer field is set on this instance.
        if (Application.getInstance().appComponent.sessionManager() == null ||
            Application.getInstance().appComponent.sessionManager().session.account == null
        ) {
            startActivity(AccountsActivity.newIntent(this, true))
            return
        }

        // Both values come from the intent built by newIntent. A missing module extra means null,
        // which openModule turns into the dashboard.
        mOtherUser = intent.getBooleanExtra(EXTRA_OTHER_USER, false)
        val selectedModule = intent.getParcelableExtra<Module?>(ARG_MODULE)
        setContentView(R.layout.activity_navigation_drawer)

        // setup menu
        mMenuFragment = MenuFragment().apply { arguments = Bundle() }
        // The menu fragment fills R.id.menu inside the drawer. It is always created anew, unlike
        // the container fragment, which is restored after recreation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.menu, mMenuFragment)
            .commit()
        mDrawerLayout = findViewById(R.id.drawer_layout)
        actionBarToolbar.setNavigationIcon(R.drawable.ic_drawer)
        // The toolbar's navigation icon opens the drawer at the start edge. This is the only
        // opening path besides the other-user case below.
        actionBarToolbar.setNavigationOnClickListener { mDrawerLayout?.openDrawer(GravityCompat.START) }
        // runs the pending navigation once the drawer has closed
        mDrawerLayout?.setDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                mRunnable?.run()
                mRunnable = null
            }
        })
        // Only the start drawer gets a shadow, matching the single drawer this activity opens and
        // closes.
        mDrawerLayout?.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START)
        // Checking savedInstanceState keeps the drawer from reopening on every rotation after an
        // account switch.
        if (mOtherUser && savedInstanceState == null) {
            mDrawerLayout?.openDrawer(findViewById<View>(R.id.menu))
        }
        // open Fragment when new start
        setActionBarTitle("")
        // A null bundle means a fresh start: open the module, handle a notification and show the
        // one-time popups. Otherwise the restored fragments are only reattached.
        if (savedInstanceState == null) {
            openModule(selectedModule)

            // handle notification
            val notification = Application.getInstance().mNotification
            // The notification is a one-shot value kept on the Application. Only the first
            // matching branch below runs, and the field is cleared afterwards so a later start
            // does not handle it again.
            if (notification != null) {
                if (notification.isMessageNew()) {
                    val event = notification.getModuleEventMessageNew()
                    try {
                        val module: Module? =
                            Application.getInstance().appComponent.sessionManager().session.getModule(Module.Type.MESSAGES)
                        // If the session has no MESSAGES module, the non-null assertion throws
                        // inside the try, and logModuleCrash records it instead of switching
                        // screens.
                        onModuleAttached(module!!.title)
                        // The event goes to the messages screen under ARG_MessageNew, next to the
                        // module title, so the screen can open the new message.
                        mCurrentFragment = MessagesFragment().apply { arguments = Bundle().apply { putString("module_title", module.title); putParcelable("ARG_MessageNew", event) } }
                        replaceCurrentFragment()
                        // Marks MESSAGES as active so the menu highlight matches the screen just
                        // opened.
                        MenuDataHelper.setActiveModule(module)
                    } catch (e: Exception) {
                        logModuleCrash(Module.Type.MESSAGES, e)
                    }
                } else if (notification.isSkoreNewResult()) {
                    val event = notification.getModuleEventSkoreNewResult()
                    val gradeID = event.gradeID
                    // Grades are fetched for the logged-in user and the period and class of the
                    // event. GradeDetailsConsumer then receives the list together with gradeID,
                    // the grade to open.
                    val gradesCoursesObservable = Application.getInstance().appComponent.gradesRepository().evaluationGrades(
                        Application.getInstance().appComponent.sessionManager().session.account.userID,
                        event.periodID,
                        event.classID
                    )
                    compositeDisposable.add(
                        gradesCoursesObservable
                            .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                            .subscribe(GradeDetailsConsumer(this, gradeID), OkHttpUtils.newErrorMessageHandler(this))
                    )
                } else if (notification.isSkoreNewProjectResult()) {
                    // Project results read the same new-result event as plain results; only the
                    // repository call that follows differs.
                    val event = notification.getModuleEventSkoreNewResult()
                    // Both IDs become strings by concatenation, because getProjects takes string
                    // IDs. For example, classID 12 becomes "12".
                    val classID = "" + event.classID
                    val periodID = "" + event.periodID
                    // Offset 0 requests the first page of projects.
                    val offset = 0
                    // Converts 24 dp to pixels before asking for an icon size. At densityDpi 480
                    // that is 480 / 160 × 24 = 72 pixels; at 160 dpi it is 24.
                    val size = ProjectCoursesPresenter.getIconSize((resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat() * 24f).toInt())
                    val gradesCoursesObservable =
                        Application.getInstance().appComponent.gradesRepository().getProjects(classID, periodID, offset, size)
                    compositeDisposable.add(
                        gradesCoursesObservable
                            .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                            .subscribe(NavigationDrawerActivityExternalSyntheticLambda6(this, event), { t: Throwable? ->
                                if (t != null) {
                                    Timber.e(t)
                                    Application.getInstance().appComponent.crashLogger().logException("openProjectEvaluation failed", Exception(t))
                                }
                            })
                    )
                } else if (notification.isSkoreNewReport()) {
                    val event = notification.getModuleEventSkoreNewReport()
                    // The report URL comes from the event, and the download helper comes from the
                    // Application's component.
                    val downloadUtils = (application as Application).appComponent.downloadUtils()
                    DownloadReportHelper.downloadAndOpenReport(this, event.downloadUrl, downloadUtils)
                } else if (notification.isAgendaNewAssignmentArrived()) {
                    val event = notification.getModuleEventAgendaNewAssignment()
                    // Both agenda events carry a dateID and a date and take the same path through
                    // goToAgenda.
                    goToAgenda(event.dateID, event.date)
                } else if (notification.isAgendaMaterialAvailable()) {
                    val event = notification.getModuleEventMaterialAvailable()
                    goToAgenda(event.dateID, event.date)
                } else if (notification.isNewsNewMessage()) {
                    val event = notification.getModuleEventNewsNewMessage()
                    // Both news paths below dismiss this dialog in their success and error
                    // callbacks.
                    showProgressDialog(null, getString(R.string.patience))
                    // A courseID of 0 takes the news repository path by msgID and shows the item
                    // in the detail pane. Any other courseID lists that course's news and looks
                    // for the matching item.
                    if (event.courseID == 0L) {
                        compositeDisposable.add(
                            Application.getInstance().appComponent.newsRepository()
                                .getNewsItem(event.msgID)
                                .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                                .subscribe({ item: News? ->
                                    dismissAllProgressDialogs()
                                    if (item != null) {
                                        // A level of 1 clears the whole detail back stack first,
                                        // so the news item becomes the only detail entry.
                                        replaceDetailFragment(
                                            NewsDetailsFragment.newInstance(item),
                                            1
                                        )
                                    }
                                }) {
                                    dismissAllProgressDialogs()
                                    DialogHelper.showErrorDialog(this, "")
                                })
                    } else {
                        compositeDisposable.add(
                            Application.getInstance().appComponent.coursesRepository()
                                .findAll(ItemType.news, event.courseID, null, event.courseSsID, false, null, false)
                                .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                                .subscribe({ items: List<Item>? ->
                                    dismissAllProgressDialogs()
                                    if (!items.isNullOrEmpty()) {
                                        for (item in items) {
                                            // Item IDs are strings, so msgID is compared in string
                                            // form. For example, msgID 42 matches an item whose ID
                                            // is "42".
                                            if (item.getItemID() == "" + event.msgID) {
                                                val intent = CoursesDetailsActivity.newIntent(this, item)
                                                startActivity(intent)
                                                // Returning from the lambda skips the error dialog
                                                // below, which is shown only when the list is empty
                                                // or has no match.
                                                return@subscribe
                                            }
                                        }
                                    }
                                    DialogHelper.showErrorDialog(this, "")
                                }) {
                                    dismissAllProgressDialogs()
                                    DialogHelper.showErrorDialog(this, "")
                                })
                    }
                } else if (notification.isMyCoursesDocumentsNewDocument() ||
                    notification.isMyCoursesDocumentsEditDocument() ||
                    notification.isMyCoursesExercisesNewExercise() ||
                    notification.isMyCoursesTasksNewTask() ||
                    notification.isMyCoursesTasksEditTask() ||
                    notification.isMyCoursesWeblinksNewWeblink()
                ) {
                    val event = notification.getModuleEventMyCourses()
                    try {
                        // A partial Item is built from the event, with the parent's ID and title,
                        // just enough for the courses screen to open that item.
                        val item = Item()
                        item.setType(event.type)
                        item.setCourseID(event.courseID.toDouble().toLong())
                        item.setItemID(event.parentID)
                        item.setCourseSsID(event.courseSsID.toLong())
                        item.setTitle(event.parentTitle)
                        val module: Module? =
                            Application.getInstance().appComponent.sessionManager().session.getModule(Module.Type.COURSES)
                        // A missing COURSES module makes the non-null assertion throw into the
                        // catch below, which logs it and leaves the screen as it was.
                        onModuleAttached(module!!.title)
                        mCurrentFragment = MyCoursesFragment.newInstance(item, 1)
                        replaceCurrentFragment()
                        MenuDataHelper.setActiveModule(module)
                    } catch (e: Exception) {
                        logModuleCrash(Module.Type.COURSES, e)
                    }
                } else if (notification.isNewIntradeskPushNotification()) {
                    val event = notification.getModuleEventNewIntradeskItem()
                    val parentFolderId = event.parentFolderId
                    val parentTitle = event.parentTitle

                    // Only the folder ID, title, visibility and confidentiality come from the
                    // event. Every other field is an empty string or false, and the type is a USER
                    // folder.
                    val rootFolder = IntradeskFolder(
                        parentFolderId,
                        parentTitle,
                        SMSCPlatform(false, "", "", false),
                        "",
                        "",
                        "",
                        "",
                        event.isParentVisible,
                        event.isParentConfidential,
                        false,
                        "",
                        "",
                        "",
                        false,
                        event.isParentConfidential,
                        IntradeskType.FOLDER(FolderType.USER),
                        ""
                    )

                    // The push always opens in LIST mode and ignores the saved intradesk view mode
                    // that openModule uses.
                    val payload = Payload<NewIntradeskItem>(
                        FolderType.USER,
                        rootFolder,
                        ViewMode.LIST
                    )
                    mCurrentFragment = IntradeskFragment.newInstance(payload).apply {
                        // opened from the push: the folder is shown as the root
                        arguments?.putBoolean("PARAM_PUSH_NOTIFICATION", true)
                    }
                    replaceCurrentFragment()
                } else if (notification.isLvsFollowedItemCreated() ||
                    notification.isLvsFollowedItemEdited() ||
                    notification.isLvsFollowedClassnoteCreated() ||
                    notification.isLvsFollowedClassnoteEdited() ||
                    notification.isLvsItemCreated() ||
                    notification.isLvsItemEdited()
                ) {
                    // The item is looked up by the event's item, class and pupil IDs and its type.
                    // A null result closes the dialog and opens nothing.
                    val event = notification.getModuleEventLvsItem()
                    showProgressDialog(null, getString(R.string.patience))
                    compositeDisposable.add(
                        lvsRepository.getItem(event.itemID, event.classID, event.pupilID, event.itemType)
                            .compose(schedulerProvider.singleTransformIoToUi())
                            .subscribe({ item: LvsItem? ->
                                dismissAllProgressDialogs()
                                if (item != null) {
                                    val intent = LvsItemDetailActivity.newIntent(this, item)
                                    startActivity(intent)
                                }
                            }) {
                                dismissAllProgressDialogs()
                                DialogHelper.showErrorDialog(this, "")
                            }
                    )
                } else if (notification.isUploadzoneNewFile() ||
                    notification.isUploadzoneNewCorrection() ||
                    notification.isUploadzoneNewPlagiarismResult()
                ) {
                    // The upload item itself travels as an intent extra, so no request is made
                    // before HomeDetailsActivity opens with a fade.
                    val uploadzoneItem = notification.uploadzoneItem
                    val intent = Intent(this, HomeDetailsActivity::class.java)
                    intent.putExtra("ARG_UPLOADZONE_ITEM", uploadzoneItem)
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else if (notification.isHelpdeskTicketCreated() ||
                    notification.isHelpdeskTicketAssigned() ||
                    notification.isHelpdeskTicketReplyCreated() ||
                    notification.isHelpdeskTicketReplyCreatedAndTicketClosed()
                ) {
                    // The ticket is fetched by ID. A null ticket shows an error dialog, and
                    // request errors go through the shared OkHttp error handler.
                    val event = notification.helpdeskTicket
                    compositeDisposable.add(
                        Application.getInstance().appComponent.smscRepository()
                            .getTicket(event.ticketId)
                            .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                            .subscribe({ ticket: HelpdeskTicket? ->
                                dismissAllProgressDialogs()
                                if (ticket != null) {
                                    // The payload carries only the ticket; filter and tab position
                                    // are null.
                                    val intent = HelpdeskTicketOverviewDetailActivity.newIntent(
                                        context = this,
                                        payload = HelpdeskPayload(
                                            ticket = ticket,
                                            filter = null,
                                            ticketTabPosition = null
                                        )
                                    )
                                    startActivity(intent)
                                } else {
                                    DialogHelper.showErrorDialog(this, "")
                                }
                            }, OkHttpUtils.newErrorMessageHandler(this))
                    )
                } else if (notification.isConferenceCourseConferenceCreated()) {
                    val conference = notification.getModuleEventNewConference()
                    // The one-time-password URL is built from the logged-in user's domain and the
                    // conference's ssID and ID, and then opened in an authenticated custom tab.
                    val domain = Application.getInstance().appComponent.userManager().getLoggedInUser().domain
                    val url = Application.getInstance().appComponent.conferenceRepository()
                        .createOtpUrl(
                            domain,
                            conference.ssID,
                            conference.courseConferenceId
                        )

                    AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(
                        this,
                        url,
                        true
                    )
                } else {
                    // Every other notification type uses the default event and opens its openUrl
                    // in an authenticated custom tab.
                    val event = notification.defaultEvent

                    // Without an openUrl, the whole notification is serialised to JSON and logged
                    // as an exception message. A failure of that serialisation is logged as a
                    // separate exception.
                    if (event == null || event.openUrl == null) {
                        try {
                            val eventString = Application.getInstance().appComponent.gson().toJson(notification)
                            Application.getInstance().appComponent.crashLogger()
                                .logException("Can't open notification. Didn't found openUrl", Exception(eventString))
                        } catch (e: Exception) {
                            Timber.e(e, "handleNotification(): %s", e.message)
                            Application.getInstance().appComponent.crashLogger().logException("Can't open notification.", e)
                        }
                    } else {
                        AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(this, event.openUrl, false)
                    }
                }
                // Cleared whatever branch ran, including the async ones, whose callbacks still
                // complete later.
                Application.getInstance().mNotification = null
            }

            // At most one popup appears per start. The missing-profile popup wins, and the email
            // popup is shown only if neither it nor the profile popup was shown before in this
            // session.
            val account = Application.getInstance().appComponent.sessionManager().session.account
            val session = Application.getInstance().appComponent.sessionManager().session
            if (account.isAskUserInput && !session.isMissingRequiredProfileInfoPopupShown) {
                // The flag is set before the dialog appears, so later starts in the same session
                // skip it even if this one is never answered.
                session.isMissingRequiredProfileInfoPopupShown = true
                DialogHelper.showPositiveDialog(
                    this,
                    0,
                    getString(R.string.ACCOUNT_INFORMATION_MISSING_DETAILS_TITLE),
                    getString(R.string.ACCOUNT_INFORMATION_MISSING_DETAILS_MESSAGE),
                    getString(android.R.string.ok),
                    false,
                    NavigationDrawerActivityDialogCallbacks(this)
                )
            } else if (!account.isMailAddressValid &&
                !session.isMailAddressValidPopupShown &&
                !session.isMissingRequiredProfileInfoPopupShown
            ) {
                session.isMailAddressValidPopupShown = true
                val view = LayoutInflater.from(this).inflate(R.layout.popup_unconfirmed_email, null)
                val textInputLayoutMailAddress = view.findViewById<TextInputLayout>(R.id.textInputLayoutMailAddress)
                val editTextMailAddress = view.findViewById<EditText>(R.id.editTextMailAddress)
                editTextMailAddress.setText(account.email)
                // The positive button gets a null listener here, and a click listener is attached
                // in onShow. The dialog therefore stays open on invalid input or a failed request,
                // and setCancelable(false) blocks dismissing it by back or an outside tap.
                val dialog = AlertDialog.Builder(this)
                    .setTitle(R.string.ACCOUNT_EMAIL_CHECK_EMAIL_TITLE)
                    .setMessage(R.string.ACCOUNT_EMAIL_CHECK_EMAIL_MESSAGE)
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ACCOUNT_EMAIL_CHECK_EMAIL_SEND_CONFIRMATION_MAIL, null)
                    .create()
                dialog.setOnShowListener {
                    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    positiveButton.setOnClickListener {
                        val email = editTextMailAddress.text.toString()
                        // An invalid address never reaches the server. It only sets the field
                        // error and moves focus down.
                        if (StringUtils.isValidEmail(email)) {
                            textInputLayoutMailAddress.error = null
                            showProgressDialog(null, getString(R.string.ACCOUNT_EMAIL_CHECK_SENDING_CONFIRMATION_MAIL))
                            // A successful save closes the progress dialog and the input dialog,
                            // then confirms with the entered address shown in the message.
                            compositeDisposable.add(
                                accountRepository.saveEmail(email)
                                    .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                                    .subscribe(
                                        Consumer {
                                            dismissAllProgressDialogs()
                                            dialog.dismiss()
                                            val dialogT = AlertDialog.Builder(this)
                                                .setMessage(getString(R.string.ACCOUNT_EMAIL_CHECK_CONFIRMATION_MAIL_SENT, email))
                                                .setPositiveButton(
                                                    android.R.string.ok,
                                                    null
                                                )
                                                .create()
                                            // The confirmation's OK button gets an explicit
                                            // dismiss attached once the dialog is shown.
                                            dialogT.setOnShowListener {
                                                val btnPositive = dialogT.getButton(DialogInterface.BUTTON_POSITIVE)
                                                btnPositive.setOnClickListener { dialogT.dismiss() }
                                            }
                                            dialogT.show()
                                        },
                                        Consumer { error: Throwable? ->
                                            dismissAllProgressDialogs()
                                            // On failure the input dialog stays open, the field
                                            // becomes focusable, and an error text asks the user
                                            // to try again.
                                            if (error != null) {
                                                Timber.e(error)
                                                editTextMailAddress.isFocusable = true
                                                textInputLayoutMailAddress.error = getString(R.string.ACCOUNT_EMAIL_CHECK_CONFIRMATION_MAIL_ERROR)
                                                textInputLayoutMailAddress.requestFocus()
                                            }
                                        }
                                    )
                            )
                        } else {
                            textInputLayoutMailAddress.error = getString(R.string.app_validation_IsProvided_Email)
                            textInputLayoutMailAddress.requestFocus(View.FOCUS_DOWN)
                        }
                    }
                }
                dialog.show()
            }

            // Show the new feature screen once
            if (!
                Application.getInstance().appComponent.preferencesManager()
                    .getBoolean(
                        "new_feature_version_8510",
                        false
                    )
            ) {
                // The flag is written before the install check, so this block runs at most once
                // for this preference key, whether or not the screen is shown.
                Application.getInstance().appComponent.preferencesManager()
                    .putBoolean(
                        "new_feature_version_8510",
                        true
                    )

                var isFreshInstall = false
                try {
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    // Equal times mean the app was never updated since install. On a first launch
                    // after installing they match and nothing is shown; after an update
                    // lastUpdateTime is later, so the screen opens.
                    isFreshInstall = packageInfo.firstInstallTime == packageInfo.lastUpdateTime
                } catch (error: PackageManager.NameNotFoundException) {
                    // If the package lookup fails, isFreshInstall stays false and the screen is
                    // shown.
                    Timber.e(error)
                }

                // only show on an update, not on a fresh install
                if (!isFreshInstall) {
                    startActivity(Intent(this, NewFeatureActivity::class.java))
                }
            }

            // The warning screen opens on every fresh start while the account carries a version
            // warning, with its type and text as extras.
            if (Application.getInstance().appComponent.sessionManager().session.account.versionWarning != null) {
                val versionWarning = Application.getInstance().appComponent.sessionManager().session.account.versionWarning
                val intent = Intent(this, VersionWarningActivity::class.java)
                intent.putExtra("WARNING_TYPE", versionWarning.type)
                intent.putExtra("WARNING_TXT", versionWarning.txt)
                startActivity(intent)
            }

            // send the device info update only once
            val keyVersion = "UPDATE_DEVICE_INFO_APP_VERSION_9210"
            // The preference key makes the device update call happen only once per installation's
            // stored preferences.
            if (!Application.getInstance().appComponent.preferencesManager().getBoolean(keyVersion, false)) {
                Application.getInstance().appComponent.preferencesManager().putBoolean(keyVersion, true)
                Application.getInstance().appComponent.loginUseCase().deviceUpdate()
            }
        } else {
            // The fragment manager has already restored the fragments, so only the references are
            // taken back from their container IDs.
            mCurrentFragment = supportFragmentManager.findFragmentById(R.id.container)
            // The detail reference is restored only if a detail was set when the state was saved,
            // and the pane is then made visible again to show it.
            if (savedInstanceState.getBoolean(EXTRA_DETAIL_VISIBLE_STATE)) {
                detailFragment = supportFragmentManager.findFragmentById(R.id.detail)
            }
            if (detailFragment != null) {
                findViewById<View>(R.id.detail).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Download failures reported through DownloadUtils.Callback show a generic dialog on this
     * activity.
     */
    override fun onDownloadFailed() {
        DialogHelper.showDownloadFailedDialog(this)
    }

    override fun onFileOpenFailed() {
        DialogHelper.showOpenFileFailedDialog(this)
    }

    /**
     * Modules and the notification branches call this to put their title on the toolbar.
     */
    override fun onModuleAttached(title: String) {
        supportActionBar?.title = title
    }

    /**
     * Pending shared content opens ContentShareActivity on each resume while
     * ContentShareHelper.uri is non-null.
     */
    override fun onResume() {
        super.onResume()
        if (ContentShareHelper.uri != null) {
            startActivity(Intent(this, ContentShareActivity::class.java))
        }
    }

    /**
     * Records only whether a detail fragment exists. The fragment itself is saved by the fragment
     * manager in super.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_DETAIL_VISIBLE_STATE, detailFragment != null)
        super.onSaveInstanceState(outState)
    }

    /**
     * Fetches the Introlution URL and opens it in an authenticated custom tab. No fragment
     * changes, and failures show an empty error dialog.
     */
    fun openIntrolution() {
        compositeDisposable.add(
            Application.getInstance().appComponent.introlutionRepository().retrieveIntrolutionURL()
                .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                .subscribe({ url ->
                    dismissAllProgressDialogs()
                    AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(this, url, false)
                }) {
                    dismissAllProgressDialogs()
                    DialogHelper.showErrorDialog(this, "")
                }
        )
    }

    /**
     * The previously active module is kept so the branches that open something outside the
     * container can restore the menu highlight to it.
     */
    fun openModule(module: Module?) {
        val activeModule = MenuDataHelper.getActiveModule()
        MenuDataHelper.setActiveModule(module)
        // A null module means the dashboard. It still reaches the null-type check below, which
        // commits the dashboard.
        if (module == null) {
            mCurrentFragment = DashboardFragment()
            showBanner("Homepage")
        }
        // A module without a type commits whatever mCurrentFragment already holds, so the current
        // screen is replaced by itself and the detail pane closes.
        if (module?.type == null) {
            replaceCurrentFragment()
            return
        }
        // The usage counter is posted only when both the key and the user are configured on the
        // module.
        if (module.stathatKey != null && module.stathatUser != null) {
            StatHat.ezPostCount(module.stathatUser, module.stathatKey, 1.0)
        }
        // Most branches set mCurrentFragment and a banner key, and then fall through to
        // replaceCurrentFragment. INTROLUTION and BROWSER return early, while PARENT_CONTACT and
        // the else branch leave the current fragment to be committed again.
        when (module.type) {
            Module.Type.HOME -> {
                mCurrentFragment = DashboardFragment()
                showBanner("Homepage")
            }

            Module.Type.PRESENCE -> {
                // Wide screens put the module title on the toolbar; narrow screens clear it.
                if (Application.getInstance().isWide) {
                    setActionBarTitle(module.title)
                } else {
                    setActionBarTitle("")
                }
                mCurrentFragment = PresenceOverviewFragment()
                showBanner("Presence")
            }

            Module.Type.MESSAGES -> {
                mCurrentFragment = MessagesFragment().apply { arguments = Bundle().apply { putString("module_title", module.title) } }
                showBanner("Messages")
            }

            Module.Type.INTRADESK -> {
                val viewMode = (application as Application).appComponent.sharedPreferencesManager().getViewModeIntradesk()
                // A saved view mode wins. Otherwise wide screens get GRID and narrow screens LIST,
                // and the choice is saved, so the first open fixes the default for later opens.
                val newMode = when {
                    viewMode.isPresent -> viewMode.get()
                    Application.getInstance().isWide -> {
                        ViewMode.GRID
                    }
                    else -> {
                        ViewMode.LIST
                    }
                }
                (application as Application).appComponent.sharedPreferencesManager().setViewModeIntradesk(newMode)
                mCurrentFragment = IntradeskFragment.newInstance(
                    Payload(
                        FolderType.USER,
                        null,
                        newMode
                    )
                )
                showBanner("intradesk")
            }

            Module.Type.TIMETABLE -> {
                setActionBarTitle(module.title)
                mCurrentFragment = TimetablesFragment()
                showBanner("timetable")
            }

            Module.Type.COURSES -> {
                setActionBarTitle(module.title)
                // The cast is unchecked. Gson's untyped LinkedTreeMap holds JSON numbers as
                // Double, which matches the declared value type.
                @Suppress("UNCHECKED_CAST")
                val params = module.params as LinkedTreeMap<String, Double>
                mCurrentFragment = MyCoursesMasterFragment.newInstance(null, params)
                showBanner("mycourses")
            }

            Module.Type.MYDOC -> {
                val viewMode = (application as Application).appComponent.sharedPreferencesManager().getViewMode()
                // Same choice as intradesk, but kept in a separate view-mode preference.
                val newMode = when {
                    viewMode.isPresent -> viewMode.get()
                    Application.getInstance().isWide -> {
                        ViewMode.GRID
                    }
                    else -> {
                        ViewMode.LIST
                    }
                }
                (application as Application).appComponent.sharedPreferencesManager().setViewMode(newMode)
                mCurrentFragment = DirectoryListingFragment.newInstance(
                    Payload(
                        FolderType.USER,
                        null,
                        newMode
                    )
                )
                setActionBarTitle(module.title)
                showBanner("mydoc")
            }

            Module.Type.NEWS -> {
                setActionBarTitle(module.title)
                // Wide screens use NewsFragment; narrow screens use the pager list.
                mCurrentFragment = if (Application.getInstance().isWide) {
                    NewsFragment().apply { arguments = Bundle() }
                } else {
                    NewsPagerListFragment().apply { arguments = Bundle() }
                }
                showBanner("news")
            }

            Module.Type.GRADES -> {
                setActionBarTitle(module.title)
                mCurrentFragment = GradesPeriodsReportsFragment().apply { arguments = Bundle() }
                showBanner("grades")
            }

            Module.Type.GRADEBOOK -> {
                // The wide gradebook gets the title as an argument. The narrow list sets the
                // toolbar title here instead.
                if (Application.getInstance().isWide) {
                    mCurrentFragment = GradebookMainFragment.newInstance(
                        module.title
                    )
                } else {
                    setActionBarTitle(module.title)
                    mCurrentFragment = GradebooksFragment.newInstance()
                }
                showBanner("SkoreGradebook")
            }

            Module.Type.RESERVATION -> {
                mCurrentFragment = ReservationMainFragment().apply { arguments = Bundle().apply { putString("module_title", module.title) } }
                showBanner("Reservation")
            }

            Module.Type.AGENDA -> {
                mCurrentFragment = AgendaFragment.newInstance(
                    module.title,
                    null,
                    null
                )
                showBanner("Agenda")
            }

            Module.Type.HELPDESK -> {
                setActionBarTitle("")
                mCurrentFragment = HelpdeskTicketOverviewDetailFragment.newInstance(
                    null
                )
                showBanner("helpdesk")
            }

            Module.Type.LIVE -> {
                mCurrentFragment = LiveSessionsFragment().apply { arguments = Bundle() }
                showBanner("live")
            }

            Module.Type.LVS -> {
                setActionBarTitle(module.title)
                mCurrentFragment = LvsFragment.newInstance("VIEW_TYPE_DEFAULT")
                showBanner("LVS")
            }

            Module.Type.USER_CARD -> {
                setActionBarTitle(module.title)
                mCurrentFragment = UserCardFragment()
                showBanner("usercard")
            }

            Module.Type.MYTEACHERS -> {
                setActionBarTitle(module.title)
                mCurrentFragment = MyTeachersFragment()
                showBanner("myteachers")
            }

            Module.Type.PARENT_CONTACT -> {
                // The sessions are loaded first. The helper then gets the previous and new module,
                // so it can decide what to open and which module to mark active.
                compositeDisposable.add(
                    (application as Application).appComponent.parentContactRepository().getParentContactSessionsSingle()
                        .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                        .subscribe(
                            { parentContactSessions: List<ParentContactSession> ->
                                dismissAllProgressDialogs()
                                PlannerParentContactHelper.openPentaMain(this, parentContactSessions, activeModule, module)
                            }
                        ) {
                            dismissAllProgressDialogs()
                            DialogHelper.showErrorDialog(this, "")
                        }
                )
            }

            Module.Type.INTROLUTION -> {
                // Same approach as BROWSER below: the menu highlight returns to the previous
                // module and no fragment is committed.
                MenuDataHelper.setActiveModule(activeModule)
                mMenuFragment.notifyDataSetChanged()
                openIntrolution()
                return
            }

            Module.Type.BROWSER -> {
                compositeDisposable.add(
                    (application as Application).appComponent.accountRepository().oneTimePasswordAsSingle
                        .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                        .subscribe(
                            { key: String ->
                                dismissAllProgressDialogs()
                                // the browser opens outside the app, so the previous module stays active
                                MenuDataHelper.setActiveModule(activeModule)
                                mMenuFragment.notifyDataSetChanged()
                                val userData = (application as Application).appComponent.sessionManager().session.account.username
                                val domain = (application as Application).appComponent.sessionManager().session.account.domain
                                    .replace("http://".toRegex(), "")
                                    .replace("https://".toRegex(), "")
                                    .trimEnd('/')
                                // The login URL carries the username and the freshly fetched
                                // one-time password as query values.
                                val url = "https://$domain/auth/login?page=%2Fmobile%2Fmobile2%2Fmysmsc%3Fuserdata%3Dl%26mywelcome%3D1&username=$userData&password=$key"
                                AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(this, url, false)
                            }
                        ) {
                            dismissAllProgressDialogs()
                            DialogHelper.showErrorDialog(this, "")
                        }
                )
                return
            }

            Module.Type.PLANNER -> {
                setActionBarTitle("")
                mCurrentFragment = PlannerFragment.newInstance()
                // Records a planner-open analytics event each time the planner module is opened.
                Application.getInstance().appComponent.analytics().logEvent("PLANNER_OPEN")
                showBanner("planner")
            }

            Module.Type.RESULTS -> {
                setActionBarTitle("")
                mCurrentFragment = ResultsFragment.newInstance()
                showBanner("results")
            }

            Module.Type.STUDENT_SUPPORT -> {
                setActionBarTitle("")
                mCurrentFragment = StudentSupportFragment()
                // A null key asks the session for an info bar without a module key; the banner is
                // hidden when none is returned.
                showBanner(null)
            }

            else -> {}
        }

        // Shared commit for every branch that did not return early.
        replaceCurrentFragment()
    }

    /**
     * Called by the dashboard to set its own toolbar title.
     */
    override fun setToolbarTitleDashboard() {
        setActionBarTitle(getString(R.string.title_home))
    }

    /**
     * Fills the banner from the session's info bar for the key and shows it, or hides the banner
     * when no info bar exists.
     */
    fun showBanner(key: String?) {
        val banner = findViewById<Banner>(R.id.banner)
        val infoBar = Application.getInstance().appComponent.sessionManager().getInfoBar(key)
        if (infoBar != null) {
            banner.contentText = infoBar.text
            banner.titleText = infoBar.title
            banner.color = infoBar.color
            banner.url = infoBar.url
            banner.makeVisible()
        } else {
            banner.makeGone()
        }
    }

    /**
     * Closes the detail pane with animation and, when the planner is shown, clears its selected
     * element, hides its placeholder and restores the grid mode saved before the detail opened.
     */
    fun plannerPlannedElementFragmentClosed() {
        removeDetailFragment(true)
        when (val fragment = mCurrentFragment) {
            is PlannerFragment -> {
                fragment.viewModel.setSelectedPlannedElement(null)
                fragment._binding?.detailPlaceholder?.makeGone()
                // A null saved mode restores nothing. WEEK jumps to the day of the current week in
                // week mode, and any other mode redraws the time grid for the current week and
                // mode.
                when (fragment.beforeTabletDetailMode) {
                    null -> {}

                    Mode.WEEK -> {
                        fragment.goToDay(
                            Formatter.getLocalDateFromTS(fragment.weekFragmentsHolder.currentWeekTS),
                            true,
                            Mode.WEEK
                        )
                    }

                    else -> {
                        fragment.renderTimeGrid(fragment.weekFragmentsHolder.currentWeekTS, fragment.weekFragmentsHolder.mode)
                    }
                }
                // Cleared so a later close does not restore the same mode again.
                fragment.beforeTabletDetailMode = null
            }
        }
    }

    fun removeDetailFragment(animated: Boolean) {
        if (animated) {
            // keep a reference, the field is cleared before the transition ends
            val fragmentToRemove = detailFragment
            // A 300 ms slide toward the end edge targets only the detail view. The fragment is
            // removed when the slide ends, so it stays visible while sliding out.
            val slide = Slide()
            slide.slideEdge = Gravity.END
            slide.duration = 300
            slide.addTarget(R.id.detail)
            slide.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(p0: Transition) {}
                override fun onTransitionEnd(p0: Transition) {
                    if (fragmentToRemove != null) {
                        supportFragmentManager.beginTransaction()
                            .remove(fragmentToRemove)
                            .commitAllowingStateLoss()
                    }
                }
                override fun onTransitionCancel(p0: Transition) {}
                override fun onTransitionPause(p0: Transition) {}
                override fun onTransitionResume(p0: Transition) {}
            })
            // The delayed transition picks up the GONE set below, which is what plays the slide.
            TransitionManager.beginDelayedTransition(findViewById(R.id.detailParent), slide)
        } else {
            // Without animation, the fragment is removed at once.
            if (detailFragment != null) {
                supportFragmentManager.beginTransaction()
                    .remove(detailFragment!!)
                    .commitAllowingStateLoss()
            }
        }
        // In both cases the pane is hidden and the field is cleared immediately, even while the
        // animated removal is still pending.
        findViewById<View>(R.id.detail).visibility = View.GONE
        detailFragment = null
    }

    /**
     * Skipped while finishing. commitAllowingStateLoss lets async callbacks commit after the state
     * was saved, although such a commit is not restored after recreation.
     */
    fun replaceCurrentFragment() {
        mCurrentFragment?.takeUnless { isFinishing }?.let { fragment ->
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .commitAllowingStateLoss()
        }
        // Every container switch also closes the detail pane without animation.
        removeDetailFragment(false)
    }

    /**
     * A level of 1 or less clears the whole detail back stack and replaces the pane. A higher
     * level adds the fragment on top, so back returns to the detail below.
     */
    fun replaceDetailFragment(fragment: Fragment?, backstackLevelToDestroy: Int) {
        // Visibility is read before any change, so the slide-in runs only when the pane was
        // hidden.
        val isVisible = findViewById<View>(R.id.detail).visibility == View.VISIBLE
        if (backstackLevelToDestroy <= 1) {
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // The fragment must be non-null, because the assertions below throw otherwise.
        detailFragment = fragment

        val transaction = supportFragmentManager
            .beginTransaction()

        if (backstackLevelToDestroy <= 1) {
            transaction.replace(R.id.detail, detailFragment!!)
        } else {
            transaction.add(R.id.detail, detailFragment!!)
        }

        // Each detail gets a back stack entry. onBackPressed counts these entries to decide
        // whether back unwinds the pane.
        transaction
            .addToBackStack(null)
            .commitAllowingStateLoss()

        // The same 300 ms end-edge slide as removeDetailFragment, here animating the pane from
        // GONE to VISIBLE.
        if (!isVisible) {
            val slide = Slide()
            slide.slideEdge = Gravity.END
            slide.duration = 300
            slide.addTarget(R.id.detail)
            TransitionManager.beginDelayedTransition(findViewById(R.id.detailParent), slide)
            findViewById<View>(R.id.detail).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Intent extra keys, and the saved-state key for detail pane visibility.
         */
        private const val ARG_MODULE = "ARG_MODULE"
        private const val EXTRA_OTHER_USER = "otherUser"
        private const val EXTRA_DETAIL_VISIBLE_STATE = "DETAIL_VISIBLE"

        /**
         * The flags start the activity as the root of a new task and clear any existing one. The
         * module is cast to Parcelable to select that putExtra overload, and JvmOverloads gives
         * Java callers a two-argument form.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            otherUser: Boolean,
            module: Module? = null
        ): Intent {
            val intent = Intent(context, NavigationDrawerActivity::class.java)
            intent.putExtra(EXTRA_OTHER_USER, otherUser)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (module != null) {
                intent.putExtra(ARG_MODULE, module as Parcelable)
            }
            return intent
        }
    }
}
