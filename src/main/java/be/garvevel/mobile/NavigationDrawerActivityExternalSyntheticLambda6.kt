/*
 * A single callback object stands in for many small handlers across the app. Each secondary
 * constructor stores a fixed id plus two captured values, and whichever interface method is called
 * switches on that id, casts the captured values back and runs the matching behaviour. Stream
 * results arrive through accept or apply, Mosby view actions through run, and UI events through
 * the delete, tap, close, follow and success listener methods. No state is shared beyond the two
 * captured references, so correctness depends on each method being called only on instances built
 * with an id it handles. An id that a method does not list falls to that method's else branch and
 * its casts.
 */
package be.garvevel.mobile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.SearchView

import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.model.notifications.events.NewsNewMessage
import be.garvevel.mobile.common.model.notifications.events.SkoreNewResult
import be.garvevel.mobile.events.UploadzoneRefreshUserListEvent
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.model.ITextIcon
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.account.AccountFormType
import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.model.agenda.FutureTasksAndTests
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.form.Form
import be.garvevel.mobile.model.grades.Period
import be.garvevel.mobile.model.helpdesk.Attachment
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket
import be.garvevel.mobile.model.helpdesk.TicketPriority
import be.garvevel.mobile.model.helpdesk.TicketStatus
import be.garvevel.mobile.model.helpdesk.WatchStatus
import be.garvevel.mobile.model.messages.Concept
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.modules.account.LoginProcessPresenter
import be.garvevel.mobile.modules.account.ui.form.AccountFormContract
import be.garvevel.mobile.modules.account.ui.form.AccountFormPresenter
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsContract
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsPresenter
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.FutureTasksAndTestsLineEntryDto
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.DashboardTodayPresenter
import be.garvevel.mobile.modules.courses.activities.CoursesDetailsActivity
import be.garvevel.mobile.modules.courses.ui.CoursesFragment
import be.garvevel.mobile.modules.courses.uploadzone.FileListFragment
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper
import be.garvevel.mobile.modules.dashboard.DashboardPresenter
import be.garvevel.mobile.modules.dashboard.SavedOrderComparator
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper
import be.garvevel.mobile.modules.grades.ui.periodsreports.GradesPeriodsReportsPresenter
import be.garvevel.mobile.modules.helpdesk.attachment.adapters.CreateAttachmentRequestAdapter
import be.garvevel.mobile.modules.helpdesk.attachment.viewholders.CreateAttachmentRequestViewHolder
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentFragment
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentPresenter
import be.garvevel.mobile.modules.helpdesk.detail.adapters.ConversationItemAdapter
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskContentContract
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskContentFragment
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailContract
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailFragment
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketAttachmentSectionView
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailFragment
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailPresenter
import be.garvevel.mobile.modules.helpdesk.detail.ui.TicketResultConsumer
import be.garvevel.mobile.modules.helpdesk.detail.ui.dialogs.FollowDialog
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemFragment
import be.garvevel.mobile.modules.helpdesk.overview.ui.HelpdeskOverviewPresenter
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateFragment
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreatePresenter
import be.garvevel.mobile.modules.home.HomeDetailsActivity
import be.garvevel.mobile.modules.home.responses.MenuResponseObject
import be.garvevel.mobile.modules.lvs.LvsClassTreeListFragment
import be.garvevel.mobile.modules.menu.MenuDataHelper
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity
import be.garvevel.mobile.network.interfaces.retrofit.ModuleCounterResponse
import be.garvevel.mobile.network.requests.CreateAttachmentRequest
import be.garvevel.mobile.network.responses.SuccessResponse
import be.garvevel.mobile.services.responses.SuccessCallback
import be.garvevel.mobile.services.utils.WSResponseProjects
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.mobile.utils.KeyboardUtils

import com.annimon.stream.Optional
import com.annimon.stream.Stream
import com.annimon.stream.function.Function
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

import java.io.File
import java.text.ParseException
import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime

/**
 * Shared callback implementation; [classId] selects which captured behaviour runs,
 * with [first] and [second] holding the captured values.
 */
@Suppress("UNCHECKED_CAST")
class NavigationDrawerActivityExternalSyntheticLambda6 private constructor(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : Consumer<Any?>, MvpBasePresenter.ViewAction<Any>, CreateAttachmentRequestViewHolder.DeleteListener,
    Function<Any?, Any?>, ConversationItemAdapter.TapListener, HelpdeskTicketAttachmentSectionView.Listener,
    FollowDialog.TapListener, SearchView.OnCloseListener, SuccessCallback<Any?> {

    /**
     * Every constructor fixes the id and keeps its two arguments in order as first and second. The
     * casts in the handler methods depend on that order: id 6 stores the entry first and the
     * presenter second, while id 12 stores the menu response first.
     */
    constructor(activity: NavigationDrawerActivity, newNewsItem: NewsNewMessage) : this(2, activity, newNewsItem)

    constructor(activity: NavigationDrawerActivity, result: SkoreNewResult) : this(0, activity, result)

    constructor(activity: NavigationDrawerActivity, selectedModule: Module) : this(1, activity, selectedModule)

    constructor(activity: NavigationDrawerActivity, activeUser: User) : this(3, activity, activeUser)

    constructor(itemToNavigate: Item, fileListFragment: FileListFragment) : this(10, itemToNavigate, fileListFragment)

    constructor(presenter: LoginProcessPresenter, context: Context) : this(4, presenter, context)

    constructor(presenter: AccountFormPresenter, formType: AccountFormType) : this(5, presenter, formType)

    constructor(presenter: DashboardFutureTasksAndTestsPresenter, futureTasksAndTests: FutureTasksAndTests) : this(8, presenter, futureTasksAndTests)

    constructor(itemClicked: FutureTasksAndTestsLineEntryDto, item: AgendaItem) : this(7, itemClicked, item)

    constructor(item: FutureTasksAndTestsLineEntryDto, presenter: DashboardFutureTasksAndTestsPresenter) : this(6, item, presenter)

    constructor(presenter: DashboardTodayPresenter, today: Calendar) : this(9, presenter, today)

    constructor(presenter: DashboardPresenter, modulesCountersList: List<*>) : this(11, presenter, modulesCountersList)

    constructor(presenter: GradesPeriodsReportsPresenter, gradesFoldersDtoList: List<*>) : this(13, presenter, gradesFoldersDtoList)

    constructor(adapter: CreateAttachmentRequestAdapter, attachment: CreateAttachmentRequest) : this(14, adapter, attachment)

    constructor(fragment: HelpdeskCommentFragment, fileItem: DirectoryListingFile) : this(15, fragment, fileItem)

    constructor(presenter: HelpdeskCommentPresenter, path: String) : this(16, presenter, path)

    constructor(helpdeskContentFragment: HelpdeskContentFragment, helpdeskTicket: HelpdeskTicket) : this(17, helpdeskContentFragment, helpdeskTicket)

    constructor(detailFragment: HelpdeskDetailFragment, helpdeskTicket: HelpdeskTicket) : this(18, detailFragment, helpdeskTicket)

    constructor(fragment: HelpdeskTicketDetailFragment, followDialog: FollowDialog) : this(19, fragment, followDialog)

    constructor(detailPresenter: HelpdeskTicketDetailPresenter, newHelpdeskTicket: HelpdeskTicket) : this(20, detailPresenter, newHelpdeskTicket)

    constructor(fragment: SelectHelpdeskItemFragment, view: SearchView) : this(21, fragment, view)

    constructor(overviewPresenter: HelpdeskOverviewPresenter, ticketPriority: TicketPriority) : this(22, overviewPresenter, ticketPriority)

    constructor(overviewPresenter: HelpdeskOverviewPresenter, ticketStatus: TicketStatus) : this(23, overviewPresenter,
        ticketStatus)

    constructor(createFragment: HelpdeskTicketCreateFragment, fileItem: DirectoryListingFile) : this(24, createFragment, fileItem)

    constructor(createPresenter: HelpdeskTicketCreatePresenter, path: String) : this(25, createPresenter, path)

    constructor(menuResponseObject: MenuResponseObject, presenter: DashboardPresenter) : this(12, menuResponseObject, presenter)

    constructor(fragment: LvsClassTreeListFragment, view: SearchView) : this(26, fragment, view)

    constructor(activity: NewMessageActivity, dialog: DialogInterface) : this(27, activity, dialog)

    constructor(onSuccessCallback: SingleEmitter<Concept>, concept: Concept) : this(28, onSuccessCallback, concept)

    /**
     * Receives a stream's emitted value as o, and its expected type depends on the id. For
     * example, id 0 expects a WSResponseProjects and ids 15 and 24 expect a File.
     */
    override fun accept(o: Any?) {
        when (classId) {
            0 -> {
                val activity = first as NavigationDrawerActivity
                val result = second as SkoreNewResult
                val projects = o as WSResponseProjects
                val courses = projects.courses
                // A null or empty course list opens nothing. The loop has no break, so every
                // course whose id matches result.courseID starts its own HomeDetailsActivity.
                if (courses != null && courses.size > 0) {
                    for (course in courses) {
                        if (course.id.toInt() == result.courseID) {
                            val intent = Intent(activity, HomeDetailsActivity::class.java)
                            intent.putExtra("ARG_SKORE_PROJECT_COURSE", true)
                            // The matched course is stored on the shared GradesDataHelper instance
                            // rather than in the intent, just before the activity starts.
                            GradesDataHelper.INSTANCE.course = course
                            activity.startActivity(intent)
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        }
                    }
                }
            }
            1 -> {
                val activity = first as NavigationDrawerActivity
                val module = second as Module
                val url = o as String
                // The tapped module becomes the active one and the menu list is redrawn before the
                // URL opens in the authenticated browser.
                MenuDataHelper.setActiveModule(module)
                activity.mMenuFragment.notifyDataSetChanged()
                AuthenticatedBrowserUtils.openWithAuthentication(activity, url)
            }
            2 -> {
                val activity = first as NavigationDrawerActivity
                val message = second as NewsNewMessage
                for (item in o as List<Item>) {
                    // Item ids are strings and the message id is turned into one by concatenation,
                    // so a msgID of 42 matches only an itemID of exactly "42". The first match
                    // opens and the loop stops.
                    if (item.itemID == "" + message.msgID) {
                        activity.startActivity(CoursesDetailsActivity.newIntent(activity, item))
                        break
                    }
                }
                // The progress dialog is dismissed whether or not a matching item was found.
                activity.dismissProgressDialog()
            }
            3 -> {
                val activity = first as NavigationDrawerActivity
                val user = second as User
                val response = o as SuccessResponse
                // The stored copy of the user is reloaded by its unique id, gets its mail validity
                // from the response's success flag, and is saved back. The captured user object
                // itself is not changed.
                val savedUser = activity.userManager.getUser(user.garvevelUniqueID)
                savedUser.setMailAddressValid(response.isSuccess)
                activity.userManager.saveUser(savedUser)
            }
            4 -> {
                val presenter = first as LoginProcessPresenter
                val context = second as Context
                val user = o as User
                // Work is handed to the view only while it is attached; otherwise the user result
                // is dropped.
                if (presenter.isViewAttached) NavigationDrawerActivityExternalSyntheticLambda7(presenter, user, context).run(presenter.view!!)
            }
            5 -> {
                val presenter = first as AccountFormPresenter
                val formType = second as AccountFormType
                val form = o as Form
                // The form is shaped by the captured form type using the presenter's context
                // before the view shows it. With no view attached, nothing happens.
                if (presenter.isViewAttached) {
                    (presenter.view as AccountFormContract.View).setData(formType.getForm(form, presenter.context))
                    presenter.view?.showContent()
                }
            }
            6 -> {
                val entry = first as FutureTasksAndTestsLineEntryDto
                val presenter = second as DashboardFutureTasksAndTestsPresenter
                for (agendaItem in o as List<AgendaItem>) {
                    // Looks for the first assignment whose id is non-null and equals the entry's
                    // assignment id widened to Long; for example, an entry id of 7 matches an
                    // assignment id of 7L.
                    val matchingAssignment = agendaItem.assignments.firstOrNull { assignment ->
                        val id = assignment.id
                        id != null && id == entry.assignmentId.toLong()
                    }
                    if (matchingAssignment != null) {
                        if (presenter.isViewAttached) {
                            // A new instance with id 7 carries the entry and the matching agenda
                            // item to the view.
                            NavigationDrawerActivityExternalSyntheticLambda6(entry, agendaItem).run(presenter.view!!)
                        }
                        // Returns out of accept at the first agenda item with a match, so later
                        // items are not checked. With no match, the view is left as it is.
                        return
                    }
                }
            }
            9 -> {
                val presenter = first as DashboardTodayPresenter
                val calendar = second as Calendar
                val agendaItems = o as List<AgendaItem>
                // Leave out items that fall on a Saturday or Sunday
                val weekdayItems = agendaItems.filter { agendaItem ->
                    calendar.time = agendaItem.date
                    // The captured calendar is moved to each item's date in turn, so after
                    // filtering it holds the last item's date. An item on DAY_OF_WEEK 7 (Saturday)
                    // or 1 (Sunday) is dropped.
                    !listOf(Calendar.SATURDAY, Calendar.SUNDAY).contains(calendar.get(Calendar.DAY_OF_WEEK))
                }
                // Unlike most cases here, this one does not check isViewAttached; a null view
                // simply skips the update through the safe call.
                presenter.view?.run {
                    setData(weekdayItems)
                    showContent()
                }
                // The fetch time is recorded even when no view received the data.
                presenter.lastFetchTimeStampOptional = Optional.of(DateTime.now())
            }
            10 -> {
                val itemToNavigate = first as Item
                val fragment = second as FileListFragment
                for (folderItem in o as List<Item>) {
                    // The fresh listing is searched for the folder with the same itemID, and that
                    // instance becomes the current folder. If none matches, the previous current
                    // folder stays.
                    if (folderItem.itemID == itemToNavigate.itemID) {
                        DataHelper.INSTANCE.currentFolderItem = folderItem
                        break
                    }
                }
                fragment.updateMenu()
                // The refresh event is posted on the app's bus only when this file list sits
                // inside a CoursesFragment.
                if (fragment.parentFragment != null && fragment.parentFragment is CoursesFragment) {
                    Application.getInstance().appComponent.bus().post(UploadzoneRefreshUserListEvent())
                }
            }
            11 -> {
                val presenter = first as DashboardPresenter
                val sortedDashboardItems = second as List<*>
                val moduleCounterResponse = o as ModuleCounterResponse
                if (presenter.isViewAttached) {
                    // Passes the sorted dashboard items and the counter response to the view
                    // through another callback object, only while the view is attached.
                    NavigationDrawerActivityExternalSyntheticLambda7(sortedDashboardItems, presenter, moduleCounterResponse).run(presenter.view!!)
                }
            }
            13 -> {
                val presenter = first as GradesPeriodsReportsPresenter
                val gradesFoldersDtoList = second as List<*>
                val items = o as List<*>
                // With reports allowed, a second request fetches the reports on the IO scheduler
                // and shows all three lists on the UI thread. Its disposable is added to the
                // presenter, and any error goes to the presenter's error handler.
                if (presenter.mInitialPeriodResponseObject.permissions.isReportsAllowed) {
                    presenter.addDisposable(
                        presenter.mGradesService.getReports()
                            .compose(presenter.schedulerProvider.singleTransformIoToUi())
                            .subscribe(
                                { reports -> presenter.showData(gradesFoldersDtoList as List<ITextIcon>, items as List<Period>, reports) },
                                presenter.newErrorMessageHandler()
                            )
                    )
                } else {
                    // Without the reports permission, the same data is shown with null in place of
                    // reports.
                    presenter.showData(gradesFoldersDtoList as List<ITextIcon>, items as List<Period>, null)
                }
            }
            15 -> {
                val fragment = first as HelpdeskCommentFragment
                val fileItem = second as DirectoryListingFile
                val file = o as File
                // The loading view is hidden once the file is ready. The new attachment takes the
                // picked entry's name rather than the local file's name.
                fragment.loadingView.visibility = View.GONE
                fragment.helpdeskTicketCommentAttachmentSectionView.addCreateAttachmentRequest(
                    CreateAttachmentRequest.newBuilder().withFile(file).withFileName(fileItem.name).build()
                )
            }
            20 -> {
                val detailPresenter = first as HelpdeskTicketDetailPresenter
                val helpdeskTicket = second as HelpdeskTicket
                val updatedTicket = o as HelpdeskTicket
                // The captured ticket, not the returned one, is marked read. The view receives the
                // returned ticket only if it is attached.
                helpdeskTicket.setRead(true)
                if (detailPresenter.isViewAttached) {
                    detailPresenter.view?.setUpdatedTicket(updatedTicket)
                }
            }
            24 -> {
                val createFragment = first as HelpdeskTicketCreateFragment
                val fileItem = second as DirectoryListingFile
                val file = o as File
                // Same steps as the comment-attachment case, but the request is added to the
                // ticket-creation form's attachment section.
                createFragment.loadingView.visibility = View.GONE
                createFragment.helpdeskTicketCreateAttachmentSectionView.addCreateAttachmentRequest(
                    CreateAttachmentRequest.newBuilder().withFile(file).withFileName(fileItem.name).build()
                )
            }
            else -> {
                // The concept dialog's callbacks stand for their activity.
                val activity = first as NewMessageActivity
                // Reached for any id not listed above; the casts match the activity/dialog
                // constructor's argument order.
                val dialog = second as DialogInterface
                val concept = o as Concept
                // The concept is saved, and a new id 27 instance is given as the callback, so on
                // success the dialog is dismissed and the activity finishes.
                Application.getInstance().appComponent.messageConceptsRepository()
                    .addConcept(concept, NavigationDrawerActivityExternalSyntheticLambda6(activity, dialog) as SuccessCallback<Boolean>)
            }
        }
    }

    /**
     * Maps a stream value to what the repository returns for it, and the returned object is what
     * the stream continues with.
     */
    override fun apply(t: Any?): Any? {
        when (classId) {
            // Ids 16 and 25 upload the incoming attachment request to the captured path; 22 and 23
            // apply the captured priority or status to the incoming ticket. Any other id takes the
            // else branch and is cast as a create presenter.
            16 -> return (first as HelpdeskCommentPresenter)
                .smscRepository.uploadAttachmentRequest(second as String, t as CreateAttachmentRequest)

            22 -> return (first as HelpdeskOverviewPresenter)
                .smscRepository.changeTicketPriority(t as HelpdeskTicket, second as TicketPriority)

            23 -> return (first as HelpdeskOverviewPresenter)
                .smscRepository.changeTicketStatus(t as HelpdeskTicket, second as TicketStatus)

            else -> return (first as HelpdeskTicketCreatePresenter)
                .smscRepository.uploadAttachmentRequest(second as String, t as CreateAttachmentRequest)
        }
    }

    /**
     * Id 14: the row's delete button takes the attachment off the adapter's list.
     */
    override fun onDeleteTapped() {
        val adapter = first as CreateAttachmentRequestAdapter
        // Removal relies on the request's equality, and the whole list is redrawn rather than a
        // single row.
        adapter.attachments.remove(second as CreateAttachmentRequest)
        adapter.notifyDataSetChanged()
    }

    /**
     * Both branches do the same work for different fragments. The fragment's presenter builds the
     * download URL from the ticket and attachment, then the file is downloaded and opened under
     * the attachment's file name, with the fragment passed as the last argument.
     */
    override fun onAttachmentTapped(attachment: Attachment) {
        when (classId) {
            17 -> {
                val helpdeskContentFragment = first as HelpdeskContentFragment
                val helpdeskTicket = second as HelpdeskTicket
                helpdeskContentFragment.applicationComponent.downloadUtils().downloadAndOpenFile(
                    helpdeskContentFragment.requireActivity(),
                    (helpdeskContentFragment.presenter as HelpdeskContentContract.Presenter)
                        .getDownloadURL(helpdeskTicket, attachment),
                    attachment.fileName, helpdeskContentFragment
                )
            }
            else -> {
                // Any id other than 17 is handled as a detail fragment, matching the id 18
                // constructor.
                val helpdeskDetailFragment = first as HelpdeskDetailFragment
                val helpdeskTicket = second as HelpdeskTicket
                helpdeskDetailFragment.applicationComponent.downloadUtils().downloadAndOpenFile(
                    helpdeskDetailFragment.requireActivity(),
                    (helpdeskDetailFragment.presenter as HelpdeskDetailContract.Presenter)
                        .getDownloadURL(helpdeskTicket, attachment),
                    attachment.fileName, helpdeskDetailFragment
                )
            }
        }
    }

    override fun onClose(): Boolean {
        when (classId) {
            21 -> {
                val fragment = first as SelectHelpdeskItemFragment
                // Searching with null resets the adapter's search, and the keyboard is hidden
                // using the search view's window token.
                fragment.adapter.search(null)
                KeyboardUtils.hideKeyboard(fragment.context, (second as SearchView).windowToken)
            }
            else -> {
                val fragment = first as LvsClassTreeListFragment
                // The tree goes back to its default mode, and the old search results are emptied
                // and redrawn before the keyboard is hidden.
                fragment.setDefaultMode()
                fragment.mSearchResults.clear()
                fragment.mSearchAdapter.notifyDataSetChanged()
                KeyboardUtils.hideKeyboard(fragment.context, (second as SearchView).windowToken)
            }
        }
        // Returning false lets the search view go on with its default close behaviour of clearing
        // and collapsing the field.
        return false
    }

    override fun onSuccess(obj: Any?) {
        // Any id but 27 treats first as an emitter and completes it with the captured concept,
        // ignoring obj. Id 27 dismisses the dialog and then finishes the activity.
        if (classId != 27) {
            (first as SingleEmitter<Concept>).onSuccess(second as Concept)
            return
        }
        val newMessageActivity = first as NewMessageActivity
        (second as DialogInterface).dismiss()
        newMessageActivity.finish()
    }

    override fun onWatchStatusChanged(status: WatchStatus) {
        val fragment = first as HelpdeskTicketDetailFragment
        val followDialog = second as FollowDialog
        // The loading view is shown before the request starts. The two TicketResultConsumer
        // instances receive success and error on the UI thread after the IO call.
        fragment.loadingView.visibility = View.VISIBLE
        val detailPresenter = fragment.presenter as HelpdeskTicketDetailPresenter
        detailPresenter.addDisposable(
            detailPresenter.smscRepository.setWatchStatusForTicket(fragment.helpdeskTicket, status)
                .compose(detailPresenter.schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    TicketResultConsumer(detailPresenter, 13),
                    TicketResultConsumer(detailPresenter, 14)
                )
        )
        // The dialog hides at once, without waiting for the watch-status result.
        followDialog.hide()
    }

    /**
     * Runs against the view that Mosby passes as target. The else branch ignores target and works
     * only on the captured presenter.
     */
    override fun run(target: Any) {
        when (classId) {
            7 -> {
                val itemClicked = first as FutureTasksAndTestsLineEntryDto
                val item = target as DashboardFutureTasksAndTestsContract.View
                // The clicked entry's raw date string is parsed by Joda and passed as epoch
                // milliseconds; a string Joda cannot parse throws here.
                item.showAgendaDetails(second as AgendaItem, DateTime.parse(itemClicked.date).toDate().time)
            }
            8 -> {
                val view = target as DashboardFutureTasksAndTestsContract.View
                val arrayList = ArrayList<FutureTasksAndTestsLineEntryDto>()
                // Flattens days, then courses, then task items into one row list, keeping that
                // order.
                for (day in (second as FutureTasksAndTests).days) {
                    for (course in day.courses) {
                        val courseName = course.courseTitle
                        for (item in course.items.tasks) {
                            var date: Date? = null
                            try {
                                // A date that fails to parse is printed and left null, but the row
                                // is still added with the raw date string.
                                date = DateFormatters.yyyyMMdd.parse(item.date)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            // Each row's text joins label and description, so "Test" and "chapter
                            // 3" give "Test: chapter 3".
                            arrayList.add(
                                FutureTasksAndTestsLineEntryDto(
                                    item.iconId,
                                    courseName,
                                    item.label + ": " + item.description,
                                    date,
                                    item.date,
                                    item.assignmentId
                                )
                            )
                        }
                    }
                }
                // The spinner is hidden only after the rows are handed to the view.
                view.showData(arrayList)
                view.hideSpinner()
            }
            else -> {
                val menuResponseObject = first as MenuResponseObject
                val presenter = second as DashboardPresenter
                val homepageModules = menuResponseObject.params.homepageModules
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                // The raw homepage module settings are written to Crashlytics as JSON, so a later
                // crash report carries them.
                firebaseCrashlytics.setCustomKey("homePageModules", presenter.gson.toJson(homepageModules))
                // Allowed items are filtered by a shared predicate and then sorted by a
                // SavedOrderComparator built from the presenter with a nulls-last natural order.
                val allowedItems = Stream.of(menuResponseObject.params.homepageModules.allowedItems)
                    .filter(NavigationDrawerActivityLambda8.instance14)
                    .toList()
                val dashboardItems = allowedItems.sortedWith(
                    SavedOrderComparator(nullsLast(naturalOrder<Comparable<Any>>()), presenter)
                )
                // The final ordered list is also logged before badge counts are added to it.
                firebaseCrashlytics.setCustomKey("dashboardItems", presenter.gson.toJson(dashboardItems))
                presenter.decorateWithBadgeCount(dashboardItems)
            }
        }
    }
}
