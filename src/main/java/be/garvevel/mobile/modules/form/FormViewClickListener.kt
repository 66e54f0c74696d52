/*
 * One View.OnClickListener class serves many screens: each constructor stores its arguments
 * together with a dispatch code, and onClick routes on that code. Codes 0 to 3 are handled inline
 * in onClick. Codes 100 and up go to onClick2, which subtracts 100 to pick its branch. Code -1
 * goes to onClick3, which switches on action and reads the dedicated nullable fields that only the
 * matching secondary constructor fills. The generic slots first and second hold arguments as Any?
 * and are cast back in each branch, so a branch's casts must agree with the constructor that
 * produced its code.
 */
package be.garvevel.mobile.modules.form

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.common.interfaces.TreeItem
import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.model.DashboardItem
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.agenda.AgendaListItem
import be.garvevel.mobile.model.courses.File
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.form.FormField
import be.garvevel.mobile.model.form.FormOption
import be.garvevel.mobile.model.gradebook.projects.MetaOption
import be.garvevel.mobile.model.gradebook.projects.Rating
import be.garvevel.mobile.model.grades.GradesGrade
import be.garvevel.mobile.model.helpdesk.APIUser
import be.garvevel.mobile.model.helpdesk.Attachment
import be.garvevel.mobile.model.helpdesk.TicketPriority
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskCommunity
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskWeblink
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.model.messages.PostBox
import be.garvevel.mobile.model.mydoc.DirectoryItemType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.model.teacher.Person
import be.garvevel.mobile.modules.account.adapters.AccountViewHolder
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.AgendaItemAdapter
import be.garvevel.mobile.modules.courses.adapters.CourseItemAdapter
import be.garvevel.mobile.modules.courses.ui.CoursesDetailsFragment
import be.garvevel.mobile.modules.courses.ui.CoursesListFragmentItemListener
import be.garvevel.mobile.modules.dashboard.DashboardAdapter
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardAdapter
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeFragment
import be.garvevel.mobile.modules.grades.helpers.GradesViewHelper
import be.garvevel.mobile.modules.helpdesk.agent.adapters.APIUserAdapter
import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentFragment
import be.garvevel.mobile.modules.helpdesk.detail.adapters.AttachmentAdapter
import be.garvevel.mobile.modules.helpdesk.item.adapters.TreeItemAdapter
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemFragment
import be.garvevel.mobile.modules.helpdesk.ticket.create.adapters.PriorityAdapter
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreatePrioritySectionView
import be.garvevel.mobile.modules.iconlib.IconLibGridAdapter
import be.garvevel.mobile.modules.iconlib.data.Icon
import be.garvevel.mobile.modules.live.LiveSessionAdapter
import be.garvevel.mobile.modules.live.models.SessionUiModel
import be.garvevel.mobile.modules.menu.MenuFragment
import be.garvevel.mobile.modules.menu.MenuFragment1
import be.garvevel.mobile.modules.menu.adapters.MenuAdapter
import be.garvevel.mobile.modules.menu.adapters.MenuAdapterLambda1
import be.garvevel.mobile.modules.menu.adapters.ModuleViewHolder
import be.garvevel.mobile.modules.menu.adapters.NavDrawerAction
import be.garvevel.mobile.modules.menu.adapters.NavDrawerActionViewHolder
import be.garvevel.mobile.modules.menu.adapters.NavDrawerSetting
import be.garvevel.mobile.modules.menu.adapters.NavDrawerSettingViewHolder
import be.garvevel.mobile.modules.messages.adapters.MessageAdapter
import be.garvevel.mobile.modules.messages.adapters.PostBoxAdapter
import be.garvevel.mobile.modules.messages.helpers.AttachmentHelper
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailFragment
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListFragment
import be.garvevel.mobile.modules.mydoc.color.ChooseColorDialogAdapter
import be.garvevel.mobile.modules.mydoc.color.MyDocFolderColors
import be.garvevel.mobile.modules.mydoc.directorylisting.adapter.DirectoryListingAdapter
import be.garvevel.mobile.modules.mydoc.helpers.MyDocDialogs
import be.garvevel.mobile.modules.myteachers.MyTeachersAdapter
import be.garvevel.mobile.modules.newIntradesk.directorylisting.adapter.IntradeskAdapter
import be.garvevel.mobile.modules.news.adapters.NewsListAdapter
import be.garvevel.mobile.modules.news.adapters.NewsListViewHolder
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsGridAdapter
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsGridViewHolder
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsListAdapter
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.parentcontact.ParentContactSessionAdapter
import be.garvevel.mobile.modules.parentcontact.ParentContactViewItem
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.Label
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentType
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.activity.edit.Content as ActivityEditContent
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditFragment
import be.garvevel.mobile.modules.planner.detail.activity.edit.UiState
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditFragment
import be.garvevel.mobile.modules.planner.detail.edit.labels.Content
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsFragment
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlatformLabelSelectionModel
import be.garvevel.mobile.modules.planner.detail.edit.labels.UserLabelSelectionModel
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkActivity
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkFragment
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment
import be.garvevel.mobile.modules.reservation.adapter.ReservationItemAdapter
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.components.colorpicker.SmscColorPickerDialogFragment
import be.garvevel.mobile.utils.KeyboardUtils
import kotlinx.coroutines.launch





/**
 * classId selects the branch. first and second are untyped and cast per branch. third carries a
 * row position or preselected index and is 0 where a branch does not use it.
 */
class FormViewClickListener private constructor(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Int,
) : View.OnClickListener {

    /**
     * Form single-choice field; i becomes the preselected index in the dialog, where a value
     * outside the option range shows no item checked.
     */
    constructor(field: FormField, view: FormView, i: Int) : this(0, field, view, i)

    /**
     * i is the adapter position of the tapped module row and becomes the menu's new
     * selectedPosition.
     */
    constructor(holder: ModuleViewHolder, module: Module, i: Int) :
        this(1, holder, module, i)

    /**
     * The parameter order differs from the stored order: item lands in second and the position i
     * in third, which is what branch 2 reads.
     */
    constructor(adapter: DirectoryListingAdapter, i: Int, item: DirectoryListingItem) :
        this(2, adapter, item, i)

    constructor(adapter: IntradeskAdapter, i: Int, item: NewIntradeskItem) :
        this(3, adapter, item, i)

    /**
     * Dispatch checks -1 first, then 100 and up, and only then 0 to 3. Any other code below 100
     * that is neither 0, 1 nor 2 reaches the last branch and is cast as an Intradesk adapter.
     */
    override fun onClick(view: View) {
        if (classId == -1) return onClick3(view)
        if (classId >= 100) return onClick2(view)
        when (classId) {
            0 -> {
                val field = first as FormField
                val formView = second as FormView
                val i = third
                // Labels keep the order of field.options, so the preselected index i and the
                // dialog's checked index line up with the options list.
                val items = field.options.map { it.label }.toTypedArray<CharSequence>()

                // No listener is attached to the list itself (the null argument), so a tap only
                // moves the radio check; the action happens in the FormViewSelectListener attached
                // to the OK button.
                AlertDialog.Builder(formView.context)
                    .setTitle(field.label)
                    .setSingleChoiceItems(items, i, null)
                    .setPositiveButton(android.R.string.ok, FormViewSelectListener(formView, field, FormViewSelectListener.FIELD_SINGLE_SELECT))
                    .setNegativeButton(
                        android.R.string.cancel,
                        FormViewDialogListener.FORM_VIEW_CANCEL,
                    )
                    .show()
            }
            1 -> {
                val holder = first as ModuleViewHolder
                val module = second as Module
                val i = third
                // The adapter, and then the menu fragment, are reached through casts of the
                // listener chain; any other listener type throws ClassCastException here.
                val adapter = (holder.listener as MenuAdapterLambda1).adapter
                (adapter.listener as MenuFragment1).fragment.mListener.navigateToModule(module)
                // The old row is redrawn before selectedPosition moves, and the new row after. For
                // example, with 2 selected and a tap on 5: row 2 redraws unhighlighted,
                // selectedPosition becomes 5, and row 5 redraws highlighted.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = i
                adapter.notifyItemChanged(i)
            }
            2 -> {
                val adapter = first as DirectoryListingAdapter
                val i = third
                val item = second as DirectoryListingItem

                // While multi-select is on, a tap toggles the selection of position i instead of
                // opening the item.
                if (adapter.multiSelectIsActive()) {
                    val mSelections = adapter.multiSelector.mSelections
                    // An unselected row first switches the selector to selectable and refreshes
                    // every bound holder, then marks position i with item id 0. A selected row is
                    // simply unmarked. Both paths refresh the toolbar.
                    if (!mSelections.get(i)) {
                        adapter.multiSelector.apply {
                            mIsSelectable = true
                            refreshAllHolders()
                        }
                        adapter.multiSelector.setSelected(i, 0L, true)
                        adapter.itemListener?.updateToolbar()
                    } else {
                        adapter.multiSelector.setSelected(i, 0L, false)
                        adapter.itemListener?.updateToolbar()
                    }
                } else {
                    // Outside multi-select, the item's type decides which callback opens it.
                    when (val itemType = item.type) {
                        is DirectoryItemType.FILE -> {
                            adapter.tapListener
                                ?.onUserFileTapped(item as DirectoryListingFile)
                        }
                        is DirectoryItemType.FOLDER -> {
                            val folderType = itemType.folderType
                            when (folderType) {
                                // Recent, favourites and trash folders are reported to
                                // itemListener with only their folder type. User folders go to
                                // tapListener with the folder item itself; other folder types are
                                // ignored.
                                FolderType.RECENT, FolderType.FAVOURITES, FolderType.TRASH -> {
                                    adapter.itemListener
                                        ?.onNonUserFolderTapped(folderType)
                                }
                                FolderType.USER -> {
                                    adapter.tapListener
                                        ?.onUserFolderTapped(item as DirectoryListingFolder, folderType)
                                }
                                else -> { /* ignore */ }
                            }
                        }
                        else -> { /* ignore */ }
                    }
                }
            }
            else -> {
                val adapter = first as IntradeskAdapter
                val i = third
                val item = second as NewIntradeskItem

                // In the trash folder, taps skip the toggle path even while multi-select is active
                // and open the item instead.
                if (adapter.multiSelectIsActive() && adapter.folderType != FolderType.TRASH) {
                    val mSelections = adapter.multiSelector.mSelections
                    if (!mSelections.get(i)) {
                        adapter.multiSelector.apply {
                            mIsSelectable = true
                            refreshAllHolders()
                        }
                        adapter.multiSelector.setSelected(i, 0L, true)
                        adapter.itemListener?.updateToolbar()
                    } else {
                        adapter.multiSelector.setSelected(i, 0L, false)
                        adapter.itemListener?.updateToolbar()
                    }
                } else {
                    // Each item type goes to its own tapListener callback. Each cast assumes the
                    // item's subclass matches its type tag.
                    when (item.type) {
                        is IntradeskType.FILE -> {
                            adapter.tapListener
                                ?.onUserFileTapped((item as IntradeskFile))
                        }
                        is IntradeskType.FOLDER -> {
                            adapter.tapListener
                                ?.onFolderTapped(item as IntradeskFolder)
                        }
                        is IntradeskType.WEBLINK -> {
                            adapter.tapListener
                                ?.onWeblinkTapped(item as IntradeskWeblink)
                        }
                        is IntradeskType.COMMUNITY -> {
                            adapter.tapListener
                                ?.onCommunityTapped(item as IntradeskCommunity)
                        }
                        is IntradeskType.PLATFORM -> {
                            adapter.tapListener
                                ?.onPlatformTapped(item as SMSCPlatform)
                        }
                        else -> { /* ignore */ }
                    }
                }
            }
        }
    }

    // Listeners of the screens below (ids 100 and up).
    constructor(listener: AccountViewHolder.Listener, user: User) : this(101, listener, user, 0)

    /**
     * Constructor ids need not follow declaration order; for example, Item maps to 103 and File to
     * 104. onClick2 selects its branch as id minus 100.
     */
    constructor(adapter: AgendaItemAdapter, item: AgendaListItem) : this(102, adapter, item, 0)

    constructor(fragment: CoursesDetailsFragment, file: File) : this(104, fragment, file, 0)

    constructor(fragment: CoursesDetailsFragment, item: Item) : this(103, fragment, item, 0)

    constructor(adapter: DashboardAdapter, item: DashboardItem) : this(105, adapter, item, 0)

    constructor(adapter: SMSCDashboardAdapter, item: SMSCDashboardItem) : this(106, adapter, item, 0)

    /**
     * Form date field; code 100 becomes branch 0 of onClick2, which asks the presenter to pick a
     * date for the field id.
     */
    constructor(view: FormView, field: FormField) : this(100, view, field, 0)

    constructor(fragment: ProjectGradeFragment, option: MetaOption) : this(107, fragment, option, 0)

    constructor(fragment: ProjectGradeFragment, rating: Rating) : this(108, fragment, rating, 0)

    constructor(adapter: APIUserAdapter, user: APIUser) : this(110, adapter, user, 0)

    constructor(adapter: AttachmentAdapter, attachment: Attachment) : this(111, adapter, attachment, 0)

    constructor(adapter: TreeItemAdapter, item: TreeItem) : this(112, adapter, item, 0)

    constructor(adapter: PriorityAdapter, priority: TicketPriority) : this(113, adapter, priority, 0)

    constructor(listener: IconLibGridAdapter.Listener?, icon: Icon) : this(114, listener, icon, 0)

    constructor(holder: NavDrawerActionViewHolder, action: NavDrawerAction) : this(115, holder, action, 0)

    constructor(holder: NavDrawerSettingViewHolder, setting: NavDrawerSetting) : this(116, holder, setting, 0)

    constructor(adapter: PostBoxAdapter, box: PostBox) : this(117, adapter, box, 0)

    constructor(fragment: MessageDetailFragment, detail: MessageDetail) : this(118, fragment, detail, 0)

    constructor(adapter: ChooseColorDialogAdapter, colors: MyDocFolderColors) : this(119, adapter, colors, 0)

    constructor(adapter: MyTeachersAdapter, person: Person) : this(120, adapter, person, 0)

    constructor(adapter: DashboardNewsListAdapter, news: News) : this(121, adapter, news, 0)

    constructor(adapter: ParentContactSessionAdapter, item: ParentContactViewItem) : this(122, adapter, item, 0)

    constructor(fragment: BasePlannedElementEditFragment, course: Course) : this(123, fragment, course, 0)

    constructor(fragment: BasePlannedElementEditFragment, label: Label) : this(124, fragment, label, 0)

    /**
     * MiniDb details take 127 and the pill takes 126; branch 26 reads second as a FrameLayout.
     */
    constructor(fragment: BasePlannedElementEditFragment, details: MiniDbItemDetails) : this(127, fragment, details, 0)

    constructor(fragment: BasePlannedElementEditFragment, pill: SmscPill) : this(126, fragment, pill, 0)

    /**
     * State comes first and fragment second. Branch 28 casts the state to the activity edit
     * Content type, so it must be that subtype when the click happens.
     */
    constructor(state: UiState, fragment: PlannedActivityEditFragment) : this(128, state, fragment, 0)

    constructor(fragment: PlannedAssignmentEditFragment, type: PlannedAssignmentType) : this(129, fragment, type, 0)

    /**
     * Code 125 stores the view in first and the fragment in second, the reverse of the other
     * planner constructors.
     */
    constructor(view: PlannedElementEditHtmlView, fragment: BasePlannedElementEditFragment) : this(125, view, fragment, 0)

    private fun onClick2(v: View?) {
        // The branch is classId minus 100; for example, a PostBox listener built with 117 runs
        // branch 17.
        when (classId - 100) {
            0 -> ((first as FormView).presenter as FormContract.Presenter).pickDate((second as FormField).id)
            1 -> (first as AccountViewHolder.Listener).onAccountClicked(second as User)
            2 -> (first as AgendaItemAdapter).itemListener?.invoke(second as AgendaListItem)
            3 -> {
                val fragment = first as CoursesDetailsFragment
                val item: Item = second as Item
                // Downloads the course item and opens it, passing the fragment's context and the
                // fragment itself to downloadUtils.
                Application.getInstance().appComponent.downloadUtils().downloadAndOpenFile(fragment.context,  item.url, item.filename, fragment)
            }
            4 -> {
                val fragment = first as CoursesDetailsFragment
                val file: File = second as File
                Application.getInstance().appComponent.downloadUtils().downloadAndOpenFile(fragment.context,  file.url, file.filename, fragment)
            }
            5 -> {
                // The adapter's selection is set before the listener is told. notifyDataSetChanged
                // then redraws every row so the old highlight clears.
                val dashboardItem: DashboardItem = second as DashboardItem
                val adapter: DashboardAdapter = first as DashboardAdapter
                adapter.selectedDashboardItem = dashboardItem
                adapter.selectionListener?.onSelectionUpdated(dashboardItem)
                adapter.notifyDataSetChanged()
            }
            6 -> (first as SMSCDashboardAdapter).listener?.didTapItem(second as SMSCDashboardItem)
            7 -> ((first as ProjectGradeFragment).presenter as ProjectGradeContract.Presenter).selectMetaOption(second as MetaOption)
            8 -> ((first as ProjectGradeFragment).presenter as ProjectGradeContract.Presenter).selectRating(second as Rating)
            9 -> (first as GradesViewHelper.Listener).onClick(second as GradesGrade)
            10 -> {
                val apiUserAdapter = first as APIUserAdapter
                // The selected user is returned in one of two ways. If the picker has a target
                // fragment, the result goes straight to that fragment's onActivityResult with
                // request code 582 and the picker is dismissed. Otherwise the hosting activity
                // sets RESULT_OK and finishes. activity!! throws if the fragment is detached.
                val fragment = apiUserAdapter.tapListener as SelectHelpdeskAgentFragment

                val targetFragment = fragment.targetFragment
                val intent = Intent()
                // The cast to Parcelable selects the Parcelable overload of putExtra; the extra is
                // stored under APIUser.TAG.
                intent.putExtra(APIUser.TAG, second as APIUser as Parcelable)
                if (targetFragment == null) {
                    fragment.activity!!.setResult(Activity.RESULT_OK, intent)
                    fragment.activity!!.finish()
                } else {
                    targetFragment.onActivityResult(
                            582,
                            Activity.RESULT_OK,
                            intent
                    )
                    fragment.dismiss()
                }
            }
            11 -> (first as AttachmentAdapter).tapListener.onAttachmentTapped(second as Attachment)
            12 -> {
                val helpdeskItemTreeItemAdapter = first as TreeItemAdapter
                // This follows the same return pattern as branch 10, but the tree item goes under
                // the key "HelpdeskItem" and the target fragment receives request code 379.
                val fragment = helpdeskItemTreeItemAdapter.tapListener as SelectHelpdeskItemFragment
                val targetFragment = fragment.targetFragment
                val intent = Intent()
                intent.putExtra("HelpdeskItem", second as TreeItem)
                if (targetFragment == null) {
                    fragment.activity!!.setResult(Activity.RESULT_OK, intent)
                    fragment.activity!!.finish()
                } else {
                    targetFragment.onActivityResult(
                        379,
                        Activity.RESULT_OK,
                        intent
                    )
                    fragment.dismiss()
                }
            }
            13 -> {
                val adapter = (first as PriorityAdapter)
                // The priority is stored both in the adapter and in the ticket command. Focus
                // moves to the section view before the keyboard is hidden through its window
                // token. The ticket listener is then notified and the list redraws.
                adapter.selectedTicketPriority = second as TicketPriority
                val sectionView = adapter.selectionListener as HelpdeskTicketCreatePrioritySectionView
                sectionView.requestFocus()
                KeyboardUtils.hideKeyboard(sectionView.context, sectionView.windowToken)

                sectionView.createHelpdeskTicketCommand.priority = second as TicketPriority
                sectionView.listener.helpdeskTicketUpdated()
                adapter.notifyDataSetChanged()
            }
            14 -> (first as IconLibGridAdapter.Listener?)?.onIconClicked(second as Icon)
            15 -> (first as NavDrawerActionViewHolder).listener.onClicked(second as NavDrawerAction)
            16 -> {
                val viewHolder = first as NavDrawerSettingViewHolder
                val adapter = viewHolder.listener as MenuAdapter
                // Only MANAGE_ACCOUNTS and NOTIFICATIONS navigate; any other setting does nothing.
                when(second as NavDrawerSetting) {
                    NavDrawerSetting.MANAGE_ACCOUNTS -> (adapter.listener as MenuFragment).mListener.navigateToAccounts()
                    NavDrawerSetting.NOTIFICATIONS -> (adapter.listener as MenuFragment).mListener.navigateToNotificationSettings()
                    else -> {
                    }
                }
            }
            17 -> (first as PostBoxAdapter).mListener.onShow(second as PostBox)
            // The attachments dialog receives the fragment's current activity and the message's
            // attachment list.
            18 -> AttachmentHelper.showAttachmentsDialog((first as MessageDetailFragment).activity, (second as MessageDetail).attachments)
            // Only the color's newColorName is passed to the listener, not the whole
            // MyDocFolderColors value.
            19 -> (first as ChooseColorDialogAdapter).listener?.didTapOnColor((second as MyDocFolderColors).newColorName)
            20 -> (first as MyTeachersAdapter).listener.onItemClick(second as Person)
            21 -> ((first as DashboardNewsListAdapter).listener)?.didTapItem(second as News)
            22 -> (first as ParentContactSessionAdapter).listener.onItemClick(second as ParentContactViewItem)
            // Branches 23, 24 and 27 remove the tapped course, label or MiniDb item from the
            // shared edit view model.
            23 -> (first as BasePlannedElementEditFragment).baseViewModel.removeCourse(second as Course)
            24 -> (first as BasePlannedElementEditFragment).baseViewModel.removeLabel(second as Label)
            25 -> {
                val view = first as PlannedElementEditHtmlView
                val fragment = second as BasePlannedElementEditFragment
                // The placeholder is hidden and the editor shown before setup starts. The setup
                // runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle is
                // destroyed.
                view.txtPlaceholder.makeGone()
                view.htmlEditor.makeVisible()
                fragment.lifecycleScope.launch {
                    view.setUpHtmlEditorCoroutine(this)
                }
            }
            26 -> {
                val fragment = first as BasePlannedElementEditFragment
                val weblink = second as FrameLayout
                // On wide layouts the detail pane is replaced with the weblink editor; otherwise a
                // separate activity starts. Both receive the view model's apiType and null as
                // their second argument.
                if (Application.getInstance().isWide) {
                    fragment.run {
                        (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(
                                PlannerEditWeblinkFragment.newInstance(baseViewModel.apiType, null), 3)
                    }
                } else {
                    fragment.startActivity(
                            PlannerEditWeblinkActivity.newIntent(weblink.context, fragment.baseViewModel.apiType, null)
                    )
                }
            }

            27 -> (first as BasePlannedElementEditFragment).baseViewModel.removeMiniDbItem(second as MiniDbItemDetails)

            28 -> {
                val fragment = second as PlannedActivityEditFragment
                // The color picker receives 1, the current activity color and the wide flag. It is
                // shown on the fragment's childFragmentManager under the given tag.
                SmscColorPickerDialogFragment.newInstance(
                        1,
                        (first as ActivityEditContent).activity.color,
                        Application.getInstance().isWide
                ).show(fragment.childFragmentManager, "ColorPickerDialogFragment")
            }

            else -> (first as PlannedAssignmentEditFragment).editType(second as PlannedAssignmentType)
        }
    }

    // Listeners that keep their own fields (classId -1); action picks the branch.

    // Which click action onClick performs; fixed by the constructor that was used.
    private var action: Int = 0

    /**
     * Fields for action 0, the multi-choice form dialog.
     */
    private var field: FormField? = null
    private var formView: FormView? = null
    private var checkedItems: BooleanArray? = null

    /**
     * All secondary constructors delegate with code -1 and empty generic slots, then fill only the
     * fields their action reads.
     */
    constructor(
        field: FormField?,
        formView: FormView?,
        checkedItems: BooleanArray?,
    ) : this(-1, null, null, 0) {
        this.action = 0
        this.field = field
        this.formView = formView
        this.checkedItems = checkedItems
    }

    private var my_doc_edittext_edit: EditText? = null
    private var listener: MyDocDialogs.MyDocDialogListener? = null
    private var dialog: AlertDialog? = null

    /**
     * MyDoc text dialog OK button; sets action 4.
     */
    constructor(
        edittext: EditText?, listener: MyDocDialogs.MyDocDialogListener?,
        dialog: AlertDialog?,
    ) : this(-1, null, null, 0) {
        this.action = 4
        this.my_doc_edittext_edit = edittext
        this.listener = listener
        this.dialog = dialog
    }

    private var reservation_edittext_edit: EditText? = null
    private var reservation_listener: ReservationItemAdapter.ReservationOnClickListener? = null
    private var reservation_dialog: AlertDialog? = null

    /**
     * Reservation capacity dialog; action 11 falls into the last branch of onClick3.
     */
    constructor(
        edittext: EditText?, listener: ReservationItemAdapter.ReservationOnClickListener?,
        dialog: AlertDialog?,
    ) : this(-1, null, null, 0) {
        this.action = 11
        this.reservation_edittext_edit = edittext
        this.reservation_listener = listener
        this.reservation_dialog = dialog
    }

    private var course_adapter: CourseItemAdapter? = null
    private var course_holder: CourseItemAdapter.Holder? = null
    private var course_item: Item? = null

    /**
     * Course list row; sets action 1. The holder is kept so the row position can be read at click
     * time.
     */
    constructor(
        adapter: CourseItemAdapter?,
        item: Item?,
        holder: CourseItemAdapter.Holder?,
    ) : this(-1, null, null, 0) {
        this.action = 1
        this.course_adapter = adapter
        this.course_holder = holder
        this.course_item = item
    }

    private var message_adapter: MessageAdapter? = null
    private var message_holder: MessageAdapter.MessageListHolder? = null
    private var message: Message? = null

    /**
     * Message list row; sets action 3.
     */
    constructor(
        adapter: MessageAdapter?,
        message: Message?,
        holder: MessageAdapter.MessageListHolder?,
    ) : this(-1, null, null, 0) {
        this.action = 3
        this.message_adapter = adapter
        this.message_holder = holder
        this.message = message
    }

    private var sessionUiModel: SessionUiModel? = null
    private var liveSessionAdapter: LiveSessionAdapter? = null
    private var liveViewholder: LiveSessionAdapter.ViewHolder? = null

    /**
     * Live session row; sets action 2. The holder supplies the views handed to the item listener.
     */
    constructor(
        liveSessionAdapter: LiveSessionAdapter?, item: SessionUiModel?,
        viewHolder: LiveSessionAdapter.ViewHolder?,
    ) : this(-1, null, null, 0) {
        this.action = 2
        this.liveSessionAdapter = liveSessionAdapter
        this.liveViewholder = viewHolder
        this.sessionUiModel = item
    }

    private var fragment: BasePlannedElementEditFragment? = null
    private var smscItem: SmscPill? = null

    /**
     * Organisers set action 8 and participants set action 7. Both share the fragment and smscItem
     * fields.
     */
    constructor(fragment: BasePlannedElementEditFragment?, item: Organisers?, smscItem: SmscPill?) : this(-1, null, null, 0) {
        this.action = 8
        this.fragment = fragment
        this.organisers = item
        this.smscItem = smscItem
    }

    constructor(fragment: BasePlannedElementEditFragment?, item: Participants?, smscItem: SmscPill?) : this(-1, null, null, 0) {
        this.action = 7
        this.fragment = fragment
        this.participants = item
        this.smscItem = smscItem
    }

    /**
     * Property initializers run inside the primary constructor, before any secondary constructor
     * body. These fields, declared below the constructors that assign them, therefore keep the
     * assigned values.
     */
    private var organisers: Organisers? = null
    private var participants: Participants? = null

    private var newsAdapter: NewsListAdapter? = null
    private var newsListViewHolder: NewsListViewHolder? = null
    private var news: News? = null

    /**
     * News list row; sets action 5.
     */
    constructor(
        adapter: NewsListAdapter?,
        newsListViewHolder: NewsListViewHolder?,
        news: News?,
    ) : this(-1, null, null, 0) {
        this.action = 5
        newsAdapter = adapter
        this.newsListViewHolder = newsListViewHolder
        this.news = news
    }

    private var newsGridAdapter: DashboardNewsGridAdapter? = null
    private var newsGridViewHolder: DashboardNewsGridViewHolder? = null
    private var newsGridItem: News? = null

    /**
     * News grid row; sets action 6.
     */
    constructor(
        adapter: DashboardNewsGridAdapter?,
        viewHolder: DashboardNewsGridViewHolder?,
        item: News?,
    ) : this(-1, null, null, 0) {
        this.action = 6
        newsGridAdapter = adapter
        newsGridViewHolder = viewHolder
        newsGridItem = item
    }

    private var platformLabelSelectionModel: PlatformLabelSelectionModel? = null
    private var faded_fix_smscItem: SmscPill? = null
    private var fragmentPLEL: PlannerEditLabelsFragment? = null

    /**
     * Platform label pill; sets action 9.
     */
    constructor(
        fragment: PlannerEditLabelsFragment?,
        pill: SmscPill?,
        item: PlatformLabelSelectionModel?,
    ) : this(-1, null, null, 0) {
        this.action = 9
        this.fragmentPLEL = fragment
        this.faded_fix_smscItem = pill
        this.platformLabelSelectionModel = item
    }

    private var userLabelSelectionModel: UserLabelSelectionModel? = null
    private var faded_fix_userLabelSelectionModel: SmscPill? = null
    private var fragmentUserLabelSelection: PlannerEditLabelsFragment? = null

    /**
     * User label pill; sets action 10.
     */
    constructor(
        fragment: PlannerEditLabelsFragment?,
        pill: SmscPill?,
        item: UserLabelSelectionModel?,
    ) : this(-1, null, null, 0) {
        this.action = 10
        this.fragmentUserLabelSelection = fragment
        this.faded_fix_userLabelSelectionModel = pill
        this.userLabelSelectionModel = item
    }

    /**
     * Every branch unwraps its fields with !!. A listener used under an action whose fields its
     * constructor did not set throws NullPointerException.
     */
    private fun onClick3(view: View) {
        when (action) {
            0 -> {
                val field: FormField = this.field!!
                val formView: FormView = this.formView!!
                val checkedItems: BooleanArray = this.checkedItems!!
                val items: MutableList<String> = ArrayList()
                val formFieldOptions: List<FormOption> = field.options
                for (formFieldOption: FormOption in formFieldOptions) {
                    items.add(formFieldOption.label)
                }

                // This is the multi-choice counterpart of code 0: checkedItems gives the initial
                // box states, and the OK button uses the FIELD_SINGLE_MULTI mode.
                AlertDialog
                    .Builder(formView.context)
                    .setTitle(field.label)
                    .setMultiChoiceItems(items.toTypedArray<CharSequence>(), checkedItems, null)
                    .setPositiveButton(android.R.string.ok, FormViewSelectListener(formView, field, FormViewSelectListener.FIELD_SINGLE_MULTI))
                    .setNegativeButton(android.R.string.cancel, FormViewDialogListener.FORM_VIEW_CANCEL)
                    .show()
            }
            1 -> {
                val adapter = course_adapter!!
                (adapter.mListener as CoursesListFragmentItemListener).fragment.mListener.onItemSelected(course_item)
                // The highlight moves only on wide layouts. adapterPosition is read at click time,
                // so it reflects the row's current place, or -1 if the holder is no longer bound.
                if (Application.getInstance().isWide()) {
                    adapter.notifyItemChanged(adapter.mSelectedPosition)
                    adapter.mSelectedPosition = course_holder!!.adapterPosition
                    adapter.notifyItemChanged(adapter.mSelectedPosition)
                }
            }
            2 -> {
                val adapter = liveSessionAdapter!!
                val holder = liveViewholder!!
                adapter.listener.onItemClick(
                    sessionUiModel!!, holder.imgIcon, holder.txtTitle, holder.txtDate, holder.txtOwner,
                    holder.imgAvatar,
                )
            }
            3 -> {
                val adapter = message_adapter!!
                val entry = message!!
                val holder = message_holder!!
                val messageListener = adapter.mListener
                // With no listener the message is not opened, but on wide layouts the highlight
                // still moves.
                if (messageListener != null) {
                    (messageListener as MessagesListFragment).mListener.openMessage(entry)
                }
                if (Application.getInstance().isWide()) {
                    adapter.notifyItemChanged(adapter.mSelectedPosition)
                    adapter.mSelectedPosition = holder.adapterPosition
                    adapter.notifyItemChanged(adapter.mSelectedPosition)
                }
            }
            4 -> {
                val editText = my_doc_edittext_edit!!
                val dialogListener = listener!!
                val alertDialog = dialog!!
                // The name is accepted when validateCharacters returns false for the
                // trailing-trimmed text and the raw text is not empty. Trailing whitespace is
                // removed before the text is passed on; for example, "Notes  " is sent as "Notes".
                if (!MyDocDialogs.validateCharacters(editText.text.trimEnd().toString()) &&
                    !editText.text.isNullOrEmpty()
                ) {
                    dialogListener.didTapOk(editText.text.trimEnd().toString())
                    alertDialog.dismiss()
                    // return skips the error path below once the dialog has been dismissed.
                    return
                }
                // A rejected entry keeps the dialog open, refocuses the field and shows the error
                // on it.
                editText.requestFocus()
                MyDocDialogs.showErrorMessageOnEditText(editText)
            }
            5 -> {
                val adapter = newsAdapter!!
                val holder = newsListViewHolder!!
                val entry = news!!
                // The highlight updates before the listener runs, and only on wide layouts.
                if (Application.getInstance().isWide()) {
                    adapter.notifyItemChanged(adapter.mSelectedPosition)
                    adapter.mSelectedPosition = holder.adapterPosition
                    adapter.notifyItemChanged(adapter.mSelectedPosition)
                }
                adapter.mListener?.invoke(entry)
            }
            6 -> {
                val adapter = newsGridAdapter!!
                val holder = newsGridViewHolder!!
                val item = newsGridItem!!
                // The grid moves its highlight only when both the adapter's enableSelectedPosition
                // flag and the wide layout apply.
                if (adapter.enableSelectedPosition && Application.getInstance().isWide()) {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = holder.adapterPosition
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                adapter.listener?.didTapItem(item)
            }
            7 -> {
                val editFragment = fragment!!
                val participants = this.participants!!
                val pill = smscItem!!
                val baseViewModel = editFragment.baseViewModel
                val url = "https://" + baseViewModel.sessionManager.session.account.domain +
                    "/planner/api/v1/quick-search/" + baseViewModel.apiType + "/participants"
                // The config carries the ids of the participants' current groups, users and user
                // roles. A null groups or roles list becomes empty.
                val config = QuickSearchConfig(
                    5422, url, emptyMap(), true,
                    participants.groups?.map { it.id } ?: emptyList(),
                    participants.users.map { it.id },
                    participants.userRoles?.map { it.id } ?: emptyList(),
                    emptyList(),
                )
                // On wide layouts the search opens as a dialog in the child fragment manager.
                // Otherwise QuickSearchActivity is launched through the fragment's
                // quickSearchForResult launcher, using the pill's context.
                if (Application.getInstance().isWide()) {
                    QuickSearchDialogFragment.newInstance(config)
                        .show(editFragment.childFragmentManager, "QuickSearchDialogFragment")
                } else {
                    editFragment.quickSearchForResult.launch(QuickSearchActivity.newIntent(pill.context, config))
                }
            }
            8 -> {
                val editFragment = fragment!!
                val organisers = this.organisers!!
                val pill = smscItem!!
                val baseViewModel = editFragment.baseViewModel
                // This mirrors branch 7 but uses the organisers endpoint, the organisers' ids and
                // 5421 as the first config argument.
                val url = "https://" + baseViewModel.sessionManager.session.account.domain +
                    "/planner/api/v1/quick-search/" + baseViewModel.apiType + "/organisers"
                val config = QuickSearchConfig(
                    5421, url, emptyMap(), true,
                    organisers.groups?.map { it.id } ?: emptyList(),
                    organisers.users.map { it.id },
                    organisers.userRoles?.map { it.id } ?: emptyList(),
                    emptyList(),
                )
                if (Application.getInstance().isWide()) {
                    QuickSearchDialogFragment.newInstance(config)
                        .show(editFragment.childFragmentManager, "QuickSearchDialogFragment")
                } else {
                    editFragment.quickSearchForResult.launch(QuickSearchActivity.newIntent(pill.context, config))
                }
            }
            9 -> {
                val labelsFragment = fragmentPLEL!!
                val pill = faded_fix_smscItem!!
                val model = platformLabelSelectionModel!!
                // The pill redraws at once with the flipped model. fullRedraw is set to false
                // before the state is replaced.
                labelsFragment.renderPlatformLabel(pill, model.copy(isSelected = !model.isSelected))
                labelsFragment.fullRedraw = false
                val viewModel = labelsFragment.viewModel
                // The state must hold Content; a null value or any other state type throws here.
                val content = viewModel._state.value!! as Content
                // The new state flips isSelected on every selection whose platformLabel equals the
                // tapped one and leaves the rest unchanged.
                viewModel._state.value = content.copy(
                    platformLabelSelections = content.platformLabelSelections.map {
                        if (it.platformLabel == model.platformLabel) it.copy(isSelected = !it.isSelected) else it
                    },
                )
            }
            10 -> {
                val labelsFragment = fragmentUserLabelSelection!!
                val pill = faded_fix_userLabelSelectionModel!!
                val model = userLabelSelectionModel!!
                labelsFragment.renderUserLabel(pill, model.copy(isSelected = !model.isSelected))
                labelsFragment.fullRedraw = false
                val viewModel = labelsFragment.viewModel
                val content = viewModel._state.value!! as Content
                // This is the same flip as branch 9, matched on userLabel within
                // userLabelSelections.
                viewModel._state.value = content.copy(
                    userLabelSelections = content.userLabelSelections.map {
                        if (it.userLabel == model.userLabel) it.copy(isSelected = !it.isSelected) else it
                    },
                )
            }
            else -> {
                val txtCapacity = reservation_edittext_edit!!
                val clickListener = reservation_listener!!
                val alertDialog = reservation_dialog!!
                // toIntOrNull does not trim, so "12" yields 12 while " 12" yields null.
                val capacity = txtCapacity.text.toString().toIntOrNull()
                // Empty input, or text that is not a valid integer, leaves the dialog open.
                if (capacity != null) {
                    // The new capacity is applied, then the dialog is dismissed and the adapter's
                    // capacityDialogShown flag is cleared.
                    clickListener.item.setNewCapacity(capacity)
                    alertDialog.dismiss()
                    clickListener.adapter.capacityDialogShown = false
                }
            }
        }
    }
}
