/*
 * Bundles several callbacks into one class: each constructor stores a numeric id plus three
 * captured values, and the id picks which branch runs when the object is used as an RxJava
 * Consumer, a Mosby view action or a Single source. Consumer branches react to loaded data by
 * opening an agenda item, choosing between the parent contact screen and the introduction, filling
 * in helpdesk standard texts, or downloading an attachment. View-action branches work on the
 * attached view, either starting a login or handing over dashboard items with an unread-message
 * badge. Single-source branches build a message concept or post a multipart message, and report
 * the result through the emitter. The interface method called has to fit the id the constructor
 * set, because each method casts the captured values to the types its own branches expect.
 */
package be.garvevel.mobile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import be.garvevel.mobile.common.model.messages.Attachment
import be.garvevel.mobile.common.utils.FileUtils
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.dagger.components.AppComponent
import be.garvevel.mobile.model.DashboardItem
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.model.helpdesk.HelpdeskItem
import be.garvevel.mobile.model.helpdesk.HelpdeskItemStandardText
import be.garvevel.mobile.model.messages.Concept
import be.garvevel.mobile.model.messages.MessageDraft
import be.garvevel.mobile.model.messages.NewAttachment
import be.garvevel.mobile.modules.account.LoginProcessContract
import be.garvevel.mobile.modules.account.LoginProcessPresenter
import be.garvevel.mobile.modules.agenda.AgendaDetailsActivity
import be.garvevel.mobile.modules.agenda.AgendaFragment
import be.garvevel.mobile.modules.dashboard.DashboardContract
import be.garvevel.mobile.modules.dashboard.DashboardPresenter
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemPresenter
import be.garvevel.mobile.modules.menu.MenuDataHelper
import be.garvevel.mobile.modules.messages.helpers.AttachmentDownloadCallback
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity
import be.garvevel.mobile.modules.parentcontact.ParentContactFragment
import be.garvevel.mobile.network.interfaces.retrofit.ModuleCounterResponse
import be.garvevel.mobile.network.utils.InputStreamRequestBody
import be.garvevel.mobile.services.MessagesRepositoryImpl
import be.garvevel.mobile.services.responses.SuccessCallback
import be.garvevel.mobile.utils.ApiUtils
import com.annimon.stream.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import org.joda.time.DateTime
import retrofit2.HttpException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback holder: [lambdaId] selects which captured behaviour runs,
 * [target], [first] and [second] are the values captured for it.
 */
@Suppress("UNCHECKED_CAST")
class NavigationDrawerActivityExternalSyntheticLambda7 private constructor(
    @JvmField val lambdaId: Int,
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Consumer<Any?>, MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe<Any> {

    /**
     * Id 1, used by accept: an empty result list activates fallbackModule, and any other list
     * shows the parent contact screen titled by parentContactModule.
     */
    constructor(activity: NavigationDrawerActivity?, fallbackModule: Module?, parentContactModule: Module?) :
            this(1, activity, fallbackModule, parentContactModule)

    /**
     * Id 0, used by accept: dateText must be parseable by Joda's DateTime.parse, because accept
     * parses it after searching the agenda items.
     */
    constructor(activity: NavigationDrawerActivity?, dateId: String?, dateText: String?) :
            this(0, activity, dateId, dateText)

    /**
     * Id 5 falls into the else branch of accept, which downloads the attachment from the URL
     * passed in as the value.
     */
    constructor(component: AppComponent?, activity: Activity?, attachment: Attachment?) :
            this(5, component, activity, attachment)

    /**
     * Id 2, used by run to start a login for user with this context.
     */
    constructor(presenter: LoginProcessPresenter?, user: User?, context: Context?) :
            this(2, presenter, user, context)

    /**
     * Id 4, used by accept: items is the list of standard texts searched, and parent is the
     * optional parent of the helpdesk item received.
     */
    constructor(presenter: SelectHelpdeskItemPresenter?, items: List<*>?, parent: Optional<*>?) :
            this(4, presenter, items, parent)

    /**
     * Id 6, used by subscribe to emit a Concept built from the draft, these attachments and the
     * activity's recipients.
     */
    constructor(activity: NewMessageActivity?, draft: MessageDraft?, attachments: List<*>?) :
            this(6, activity, draft, attachments)

    /**
     * Id 7 falls into the else branch of subscribe, which sends the draft. Any id other than 6
     * reaches that branch.
     */
    constructor(repository: MessagesRepositoryImpl?, draft: MessageDraft?, attachments: List<*>?) :
            this(7, repository, draft, attachments)

    /**
     * Id 3 falls into the else branch of run. Here the item list is the target and the presenter
     * is the first value, unlike the other constructors.
     */
    constructor(sortedDashboardItems: List<*>?, presenter: DashboardPresenter?, moduleCounterResponse: ModuleCounterResponse?) :
            this(3, sortedDashboardItems, presenter, moduleCounterResponse)

    /**
     * The value's type depends on the id: a list of AgendaItem for 0, any list for 1, a
     * HelpdeskItem for 4, and a URL string for every other id.
     */
    override fun accept(value: Any?) {
        when (lambdaId) {
            0 -> {
                // Opens the agenda item whose date id matches, once the agenda items are loaded
                val activity = target as NavigationDrawerActivity
                val dateId = first as String
                val dateText = second as String
                val items = value as List<AgendaItem>
                var agendaItem: AgendaItem? = null
                // The search keeps the first item whose dateID equals dateId. With dateIDs A, B, B
                // it stops at the first B. If no item matches, nothing is opened.
                for (item in items) {
                    if (item.dateID.equals(dateId)) {
                        agendaItem = item
                        break
                    }
                }
                // The progress dialog is dismissed whether or not an item matched.
                activity.dismissProgressDialog()
                // The text is parsed before the match check, so a dateText Joda cannot parse
                // throws here even when no item matched.
                val date = DateTime.parse(dateText).toDate()
                if (agendaItem != null) {
                    // Wide layouts show the agenda as a fragment inside this activity. Narrow
                    // layouts start a separate details activity and pass the date as epoch
                    // milliseconds.
                    if (Application.getInstance().isWide) {
                        try {
                            // Any exception from looking up the agenda module or swapping the
                            // fragment is caught and passed to logModuleCrash, so it does not
                            // propagate.
                            val module = Application.getInstance().appComponent.sessionManager().session.getModule(Module.Type.AGENDA)
                            activity.onModuleAttached(module.title)
                            activity.mCurrentFragment = AgendaFragment.newInstance(module.title, agendaItem, date)
                            activity.replaceCurrentFragment()
                            MenuDataHelper.setActiveModule(module)
                        } catch (e: Exception) {
                            activity.logModuleCrash(Module.Type.AGENDA, e)
                        }
                    } else {
                        activity.startActivity(AgendaDetailsActivity.newIntent(activity, agendaItem, date.time))
                    }
                }
            }
            1 -> {
                // Shows the parent contact module, or the introduction when nothing was returned
                val activity = target as NavigationDrawerActivity
                val fallbackModule = first as Module
                val parentContactModule = second as Module
                val results = value as List<*>
                // Only emptiness is checked; the elements themselves are never read. On empty, the
                // menu fragment is refreshed after the active module changes, and then the
                // introduction opens.
                if (results.isEmpty()) {
                    MenuDataHelper.setActiveModule(fallbackModule)
                    activity.mMenuFragment.notifyDataSetChanged()
                    activity.openIntrolution()
                } else {
                    activity.setActionBarTitle(parentContactModule.title)
                    // A new ParentContactFragment with an empty arguments Bundle becomes the
                    // current fragment. The banner is shown before the fragment is swapped in.
                    val fragment: Fragment = ParentContactFragment()
                    fragment.arguments = Bundle()
                    activity.mCurrentFragment = fragment
                    activity.showBanner("ParentContact")
                    activity.replaceCurrentFragment()
                }
            }
            4 -> {
                // Fills in the standard text of a helpdesk item, falling back to its parent's
                val presenter = target as SelectHelpdeskItemPresenter
                val list = first as List<HelpdeskItemStandardText>
                val optional = second as Optional<HelpdeskItem>
                val helpdeskItem = value as HelpdeskItem
                // Lookup order is the item's own entry in list, then the parent's stored
                // standardText if it is not empty, otherwise the parent's entry in list. If none
                // of these gives a text, standardText keeps its old value.
                val standardTextContentForHelpdeskItem = presenter.getStandardTextContentForHelpdeskItem(helpdeskItem, list)
                if (standardTextContentForHelpdeskItem.isPresent) {
                    helpdeskItem.standardText = standardTextContentForHelpdeskItem.get()
                } else if (optional.isPresent) {
                    if (StringUtils.isEmptyOrNull(optional.get().standardText)) {
                        val standardTextContentForHelpdeskItem2 = presenter.getStandardTextContentForHelpdeskItem(optional.get(), list)
                        if (standardTextContentForHelpdeskItem2.isPresent) {
                            helpdeskItem.standardText = standardTextContentForHelpdeskItem2.get()
                        }
                    } else {
                        helpdeskItem.standardText = optional.get().standardText
                    }
                }
                // Children go to presenter.bla with this item wrapped as the Optional parent,
                // which is the same shape as the second captured value.
                if (helpdeskItem.children != null) {
                    presenter.bla(Optional.of(helpdeskItem), helpdeskItem.children, list)
                }
            }
            else -> {
                // Downloads and opens an attachment
                val appComponent = target as AppComponent
                val activity = first as Activity
                val attachment = second as Attachment
                val url = value as String
                // The download callback is bound to the same activity that opens the file, and the
                // attachment's name is used as the file name.
                appComponent.downloadUtils().downloadAndOpenFile(activity, url, attachment.name, AttachmentDownloadCallback(activity))
            }
        }
    }

    /**
     * Id 2 starts a login. Every other id is treated as the dashboard case.
     */
    override fun run(view: MvpView) {
        when (lambdaId) {
            2 -> {
                val presenter = target as LoginProcessPresenter
                val user = first as User
                val context = second as Context
                // The login is handed to the presenter's loginUseCase, with the attached view cast
                // to LoginProcessContract.View.
                val loginUseCase = presenter.loginUseCase
                loginUseCase.login(user, view as LoginProcessContract.View, context)
            }
            else -> {
                val list = target as List<DashboardItem>
                val dashboardPresenter = first as DashboardPresenter
                val moduleCounterResponse = second as ModuleCounterResponse
                val dashboardView = view as DashboardContract.View
                val arrayList = ArrayList<Unit>(list.size)
                // Only items named UNREAD_MESSAGES get badgeCount, taken from the counter
                // response's messages field. The list is changed in place, and that same list is
                // passed to the view.
                for (item in list) {
                    if (item.name == "UNREAD_MESSAGES") {
                        item.badgeCount = moduleCounterResponse.messages
                    }
                    arrayList.add(Unit)
                }
                // The whole list, serialised with the presenter's Gson, is attached to Crashlytics
                // as a custom key before the view receives it.
                FirebaseCrashlytics.getInstance().setCustomKey("sortedDashboardItems", dashboardPresenter.gson.toJson(list))
                dashboardView.onDashboardItemsReceived(list)
            }
        }
    }

    /**
     * Id 6 emits a Concept. Every other id emits true on success, or passes an error to the
     * emitter.
     */
    override fun subscribe(singleEmitter: SingleEmitter<Any>) {
        when (lambdaId) {
            6 -> {
                // Builds a concept, replacing the one already stored for this message
                val activity = target as NewMessageActivity
                val draft = first as MessageDraft
                val attachments = second as List<NewAttachment>
                // Recipients are read from the activity's to, cc and bcc fields when subscribe
                // runs, not when this object is constructed.
                val concept = Concept(draft, attachments, activity.to.users, activity.cc.users, activity.bcc.users)
                // When a concept already exists, the emitter and the new concept go to
                // NavigationDrawerActivityExternalSyntheticLambda6 as the SuccessCallback for
                // removeConcept, and this branch does not emit itself. Without an existing
                // concept, the new one is emitted at once.
                if (activity.mConcept != null) {
                    Application.getInstance().appComponent.messageConceptsRepository().removeConcept(activity.mConcept, NavigationDrawerActivityExternalSyntheticLambda6(singleEmitter as SingleEmitter<Concept>, concept) as SuccessCallback<Boolean>)
                } else {
                    singleEmitter.onSuccess(concept)
                }
            }
            else -> {
                // Sends a message with its document references and uploaded files
                val repository = target as MessagesRepositoryImpl
                val draft = first as MessageDraft
                val attachments = second as List<NewAttachment>
                // All fields go into one JSON object that is sent as the params form part. On a
                // JSONException, the error is logged and the request still goes out with the
                // fields added before it.
                val params = JSONObject()
                try {
                    params.put("title", draft.title)
                    params.put("txt", draft.txt)
                    params.put("forwardId", draft.forwardId)
                    params.put("replyId", draft.replyId)
                    val myDocumentItemIds = JSONArray()
                    for (attachment in attachments) {
                        // myDocItem attachments are sent only as ids in the JSON. File attachments
                        // become multipart parts below, and other types go into neither.
                        if (attachment.type == NewAttachment.Type.myDocItem) {
                            myDocumentItemIds.put(attachment.myDocItemId)
                        }
                    }
                    params.put("myDocumentItemIds", myDocumentItemIds)
                    val regRecipients = JSONArray()
                    for (recipient in draft.regrecipients) {
                        regRecipients.put(recipient)
                    }
                    params.put("regrecipients", regRecipients)
                    val ccRecipients = JSONArray()
                    for (recipient in draft.ccrecipients) {
                        ccRecipients.put(recipient)
                    }
                    params.put("ccrecipients", ccRecipients)
                    val bccRecipients = JSONArray()
                    for (recipient in draft.bccrecipients) {
                        bccRecipients.put(recipient)
                    }
                    params.put("bccrecipients", bccRecipients)
                } catch (e: JSONException) {
                    repository.mCrashLogger.logException("jsonException bij opstellen json voor sendmsg", e)
                }
                val paramsPart = MultipartBody.Part.createFormData("params", ApiUtils.getParamsFromJsonObject(params))
                val fileParts = ArrayList<MultipartBody.Part>()
                // Numbering counts only file attachments and starts at 1. For file, myDocItem,
                // file, the parts are name1 and name2.
                var fileIndex = 0
                for (attachment in attachments) {
                    if (attachment.type == NewAttachment.Type.file) {
                        fileIndex++
                        val body = InputStreamRequestBody(FileUtils.getMimeType(attachment.name).toMediaTypeOrNull(), Application.getInstance().contentResolver, attachment.uri)
                        fileParts.add(MultipartBody.Part.createFormData("name$fileIndex", attachment.name, body))
                    }
                }
                // The call runs through the io-to-ui transformer. A response that is not 2xx
                // becomes an HttpException, and transport errors go straight to the emitter's
                // onError.
                repository.service.sendMessage(repository.getUrl("Messages", "sendmsg"), paramsPart, fileParts)
                    .compose(repository.schedulerProvider.singleTransformIoToUi())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            singleEmitter.onSuccess(true)
                        } else {
                            singleEmitter.onError(HttpException(response))
                        }
                    }, singleEmitter::onError)
            }
        }
    }
}
