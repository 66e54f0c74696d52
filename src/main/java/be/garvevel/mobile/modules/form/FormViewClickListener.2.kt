package be.garvevel.mobile.modules.form

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.common.interfaces.TreeItem
import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.model.DashboardItem
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.agenda.AgendaListItem
import be.garvevel.mobile.model.courses.File
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.form.FormField
import be.garvevel.mobile.model.gradebook.projects.MetaOption
import be.garvevel.mobile.model.gradebook.projects.Rating
import be.garvevel.mobile.model.grades.GradesGrade
import be.garvevel.mobile.model.helpdesk.APIUser
import be.garvevel.mobile.model.helpdesk.Attachment
import be.garvevel.mobile.model.helpdesk.TicketPriority
import be.garvevel.mobile.model.messages.PostBox
import be.garvevel.mobile.model.teacher.Person
import be.garvevel.mobile.modules.account.adapters.AccountViewHolder
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.AgendaItemAdapter
import be.garvevel.mobile.modules.courses.ui.CoursesDetailsFragment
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
import be.garvevel.mobile.modules.menu.MenuFragment
import be.garvevel.mobile.modules.menu.adapters.MenuAdapter
import be.garvevel.mobile.modules.menu.adapters.NavDrawerAction
import be.garvevel.mobile.modules.menu.adapters.NavDrawerActionViewHolder
import be.garvevel.mobile.modules.menu.adapters.NavDrawerSetting
import be.garvevel.mobile.modules.menu.adapters.NavDrawerSettingViewHolder
import be.garvevel.mobile.modules.messages.adapters.PostBoxAdapter
import be.garvevel.mobile.modules.messages.helpers.AttachmentHelper
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailFragment
import be.garvevel.mobile.modules.mydoc.color.ChooseColorDialogAdapter
import be.garvevel.mobile.modules.mydoc.color.MyDocFolderColors
import be.garvevel.mobile.modules.myteachers.MyTeachersAdapter
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsListAdapter
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.parentcontact.ParentContactSessionAdapter
import be.garvevel.mobile.modules.parentcontact.ParentContactViewItem
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.Label
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentType
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.activity.edit.Content
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditFragment
import be.garvevel.mobile.modules.planner.detail.activity.edit.UiState
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditFragment
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkActivity
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkFragment
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.components.colorpicker.SmscColorPickerDialogFragment
import be.garvevel.mobile.utils.KeyboardUtils
import kotlinx.coroutines.launch

/**
 * Click listener shared by many screens; [classId] selects which action runs for the two captured values.
 */
class FormViewClickListener private constructor(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {

    constructor(listener: AccountViewHolder.Listener, user: User) : this(1, listener, user)

    constructor(adapter: AgendaItemAdapter, item: AgendaListItem) : this(2, adapter, item)

    constructor(fragment: CoursesDetailsFragment, file: File) : this(4, fragment, file)

    constructor(fragment: CoursesDetailsFragment, item: Item) : this(3, fragment, item)

    constructor(adapter: DashboardAdapter, item: DashboardItem) : this(5, adapter, item)

    constructor(adapter: SMSCDashboardAdapter, item: SMSCDashboardItem) : this(6, adapter, item)

    constructor(view: FormView, field: FormField) : this(0, view, field)

    constructor(fragment: ProjectGradeFragment, option: MetaOption) : this(7, fragment, option)

    constructor(fragment: ProjectGradeFragment, rating: Rating) : this(8, fragment, rating)

    constructor(adapter: APIUserAdapter, user: APIUser) : this(10, adapter, user)

    constructor(adapter: AttachmentAdapter, attachment: Attachment) : this(11, adapter, attachment)

    constructor(adapter: TreeItemAdapter, item: TreeItem) : this(12, adapter, item)

    constructor(adapter: PriorityAdapter, priority: TicketPriority) : this(13, adapter, priority)

    constructor(listener: IconLibGridAdapter.Listener?, icon: Icon) : this(14, listener, icon)

    constructor(holder: NavDrawerActionViewHolder, action: NavDrawerAction) : this(15, holder, action)

    constructor(holder: NavDrawerSettingViewHolder, setting: NavDrawerSetting) : this(16, holder, setting)

    constructor(adapter: PostBoxAdapter, box: PostBox) : this(17, adapter, box)

    constructor(fragment: MessageDetailFragment, detail: MessageDetail) : this(18, fragment, detail)

    constructor(adapter: ChooseColorDialogAdapter, colors: MyDocFolderColors) : this(19, adapter, colors)

    constructor(adapter: MyTeachersAdapter, person: Person) : this(20, adapter, person)

    constructor(adapter: DashboardNewsListAdapter, news: News) : this(21, adapter, news)

    constructor(adapter: ParentContactSessionAdapter, item: ParentContactViewItem) : this(22, adapter, item)

    constructor(fragment: BasePlannedElementEditFragment, course: Course) : this(23, fragment, course)

    constructor(fragment: BasePlannedElementEditFragment, label: Label) : this(24, fragment, label)

    constructor(fragment: BasePlannedElementEditFragment, details: MiniDbItemDetails) : this(27, fragment, details)

    constructor(fragment: BasePlannedElementEditFragment, pill: SmscPill) : this(26, fragment, pill)

    constructor(state: UiState, fragment: PlannedActivityEditFragment) : this(28, state, fragment)

    constructor(fragment: PlannedAssignmentEditFragment, type: PlannedAssignmentType) : this(29, fragment, type)

    constructor(view: PlannedElementEditHtmlView, fragment: BasePlannedElementEditFragment) : this(25, view, fragment)

    /**
     * Dispatches on classId, so each branch must cast first and second to the same types that the
     * matching constructor stored. Changing a constructor's id or argument order without changing
     * its branch makes the casts fail at click time.
     */
    override fun onClick(v: View?) {
        when (classId) {
            0 -> ((first as FormView).presenter as FormContract.Presenter).pickDate((second as FormField).id)
            1 -> (first as AccountViewHolder.Listener).onAccountClicked(second as User)
            2 -> (first as AgendaItemAdapter).itemListener?.invoke(second as AgendaListItem)
            3 -> {
                val fragment = first as CoursesDetailsFragment
                val item: Item = second as Item
                // The download goes through the app-wide component. The fragment is passed both as
                // the context source and as the last argument of downloadAndOpenFile.
                Application.getInstance().appComponent.downloadUtils().downloadAndOpenFile(fragment.context,  item.url, item.filename, fragment)
            }
            4 -> {
                val fragment = first as CoursesDetailsFragment
                val file: File = second as File
                Application.getInstance().appComponent.downloadUtils().downloadAndOpenFile(fragment.context,  file.url, file.filename, fragment)
            }
            5 -> {
                val dashboardItem: DashboardItem = second as DashboardItem
                val adapter: DashboardAdapter = first as DashboardAdapter
                // The selection is updated before the listener and the rebind, so that both see
                // the new item. notifyDataSetChanged redraws every row, which clears the highlight
                // on the previously selected item.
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
                val fragment = apiUserAdapter.tapListener as SelectHelpdeskAgentFragment

                val targetFragment = fragment.targetFragment
                val intent = Intent()
                intent.putExtra(APIUser.TAG, second as APIUser)
                // Without a target fragment, the picker runs as its own activity and returns the
                // chosen agent through setResult before finishing. Otherwise it is a dialog over
                // the caller and is dismissed after the result is delivered.
                if (targetFragment == null) {
                    fragment.activity!!.setResult(Activity.RESULT_OK, intent)
                    fragment.activity!!.finish()
                } else {
                    // The request code 582 must match the one the target fragment checks in its
                    // onActivityResult. The result is delivered by a direct call rather than
                    // through the framework.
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
                val fragment = helpdeskItemTreeItemAdapter.tapListener as SelectHelpdeskItemFragment
                val targetFragment = fragment.targetFragment
                val intent = Intent()
                // The "HelpdeskItem" key must match the key the receiver reads the extra back
                // with.
                intent.putExtra("HelpdeskItem", second as TreeItem)
                if (targetFragment == null) {
                    fragment.activity!!.setResult(Activity.RESULT_OK, intent)
                    fragment.activity!!.finish()
                } else {
                    // The request code 379 must match the one the target fragment checks for the
                    // chosen helpdesk item.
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
                adapter.selectedTicketPriority = second as TicketPriority
                val sectionView = adapter.selectionListener as HelpdeskTicketCreatePrioritySectionView
                // Focus moves to the section view before the keyboard is hidden, so that no text
                // field keeps focus and reopens it. The window token comes from the same view.
                sectionView.requestFocus()
                KeyboardUtils.hideKeyboard(sectionView.context, sectionView.windowToken)

                // The priority is stored on both the adapter (for the selection highlight) and the
                // ticket command (for submission), and the listener is told after both are set.
                // The full rebind comes last so that the previous selection is redrawn too.
                sectionView.createHelpdeskTicketCommand.priority = second as TicketPriority
                sectionView.listener.helpdeskTicketUpdated()
                adapter.notifyDataSetChanged()
            }
            // The listener may be null, in which case the click does nothing.
            14 -> (first as IconLibGridAdapter.Listener?)?.onIconClicked(second as Icon)
            15 -> (first as NavDrawerActionViewHolder).listener.onClicked(second as NavDrawerAction)
            16 -> {
                val viewHolder = first as NavDrawerSettingViewHolder
                val adapter = viewHolder.listener as MenuAdapter
                // Only account management and notification settings navigate from here. Every
                // other setting is ignored by this listener.
                when(second as NavDrawerSetting) {
                    NavDrawerSetting.MANAGE_ACCOUNTS -> (adapter.listener as MenuFragment).mListener.navigateToAccounts()
                    NavDrawerSetting.NOTIFICATIONS -> (adapter.listener as MenuFragment).mListener.navigateToNotificationSettings()
                    else -> {
                    }
                }
            }
            17 -> (first as PostBoxAdapter).mListener.onShow(second as PostBox)
            // Shows every attachment of the message in one dialog, anchored to the fragment's
            // activity.
            18 -> AttachmentHelper.showAttachmentsDialog((first as MessageDetailFragment).activity, (second as MessageDetail).attachments)
            // Only the colour's new name is passed on, not the whole entry.
            19 -> (first as ChooseColorDialogAdapter).listener?.didTapOnColor((second as MyDocFolderColors).newColorName)
            20 -> (first as MyTeachersAdapter).listener.onItemClick(second as Person)
            21 -> ((first as DashboardNewsListAdapter).listener)?.didTapItem(second as News)
            22 -> (first as ParentContactSessionAdapter).listener.onItemClick(second as ParentContactViewItem)
            // Removes only the tapped course from the planned element being edited. The same
            // pattern applies to labels and mini-database items.
            23 -> (first as BasePlannedElementEditFragment).baseViewModel.removeCourse(second as Course)
            24 -> (first as BasePlannedElementEditFragment).baseViewModel.removeLabel(second as Label)
            25 -> {
                val view = first as PlannedElementEditHtmlView
                val fragment = second as BasePlannedElementEditFragment
                // The placeholder is swapped for the editor before its setup starts. The setup
                // coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                view.txtPlaceholder.makeGone()
                view.htmlEditor.makeVisible()
                fragment.lifecycleScope.launch {
                    view.setUpHtmlEditorCoroutine(this)
                }
            }
            26 -> {
                val fragment = first as BasePlannedElementEditFragment
                val weblink = second as FrameLayout
                // On wide layouts the weblink editor replaces the detail pane of the drawer
                // activity. On narrow ones it opens as a separate activity. In both cases null is
                // passed, so a new weblink is created rather than an existing one edited.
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
                // The picker is shown through childFragmentManager, so it belongs to this fragment
                // and is restored along with it. The tag identifies the dialog inside that
                // manager.
                SmscColorPickerDialogFragment.newInstance(
                        1,
                        (first as Content).activity.color,
                        Application.getInstance().isWide
                ).show(fragment.childFragmentManager, "ColorPickerDialogFragment")
            }

            else -> (first as PlannedAssignmentEditFragment).editType(second as PlannedAssignmentType)
        }
    }
}
