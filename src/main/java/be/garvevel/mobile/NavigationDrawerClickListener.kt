/*
 * One click listener that serves many screens, so each can pass an instance instead of writing its
 * own listener. Each secondary constructor stores a fixed integer tag with the owning object.
 * onClick switches on that tag, casts the owner back to the type that tag was given for, and runs
 * that screen's action. The actions include opening the drawer, retrying a data load, closing or
 * finishing a screen, popping the back stack, and showing menus or dialogs. Each tag and owner
 * type must stay paired, because every branch depends on that pairing for its cast.
 */
package be.garvevel.mobile

import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportFragment
import be.garvevel.mobile.feature.studentsupport.ui.UiState
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.account.ui.AccountsActivity
import be.garvevel.mobile.modules.account.ui.NotificationSettingsModuleFragment
import be.garvevel.mobile.modules.agenda.AgendaDetailsChoiceListener
import be.garvevel.mobile.modules.agenda.AgendaDetailsFragment
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.AgendaItemAdapter
import be.garvevel.mobile.modules.errorState.ErrorStateFragment
import be.garvevel.mobile.modules.externalapp.activities.ContentShareActivity
import be.garvevel.mobile.modules.grades.dashboard.grades.ui.DashboardGradesFragment
import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentFragment
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentFragment
import be.garvevel.mobile.modules.helpdesk.dashboard.ui.HelpdeskDashboardFragment
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskContentFragment
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailFragment
import be.garvevel.mobile.modules.helpdesk.filter.ui.HelpdeskFilterFragment
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemFragment
import be.garvevel.mobile.modules.iconlib.IconLibActivity
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment
import be.garvevel.mobile.modules.live.LiveSessionsFragment
import be.garvevel.mobile.modules.menu.adapters.MenuHeaderViewHolder
import be.garvevel.mobile.modules.messages.adapters.MessageAdapter
import be.garvevel.mobile.modules.messages.adapters.MessageMenuClickListener
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity
import be.garvevel.mobile.modules.myteachers.MyTeachersFragment
import be.garvevel.mobile.modules.newfeature.NewFeatureActivity
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsFragment
import be.garvevel.mobile.modules.news.ui.NewsListFragment
import be.garvevel.mobile.modules.parentcontact.ParentContactFragment
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchActivity
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchFragment
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageFragment
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditFragment
import be.garvevel.widget.PopUpMenuHelper

/**
 * The primary constructor is private, so a tag can only be set by a secondary constructor that
 * also fixes the owner's type. This keeps the casts in onClick from failing.
 */
class NavigationDrawerClickListener private constructor(
    private val id: Int,
    private val listener: Any
) : View.OnClickListener {
    /**
     * Tags run from 0 to 29 and each appears once. A new owner type needs an unused tag and its
     * own branch placed before else, because else catches every tag that has no branch of its own.
     */
    constructor(listener: NavigationDrawerActivity) : this(0, listener)
    constructor(fragment: StudentSupportFragment) : this(1, fragment)
    constructor(listener: NotificationSettingsModuleFragment) : this(2, listener)
    constructor(fragment: AgendaDetailsFragment) : this(3, fragment)
    constructor(adapter: AgendaItemAdapter) : this(4, adapter)
    constructor(fragment: ErrorStateFragment) : this(5, fragment)
    constructor(activity: ContentShareActivity) : this(6, activity)
    constructor(fragment: DashboardGradesFragment) : this(7, fragment)
    constructor(fragment: SelectHelpdeskAgentFragment) : this(8, fragment)
    constructor(fragment: HelpdeskCommentFragment) : this(9, fragment)
    constructor(fragment: HelpdeskDashboardFragment) : this(10, fragment)
    constructor(fragment: HelpdeskContentFragment) : this(11, fragment)
    constructor(fragment: HelpdeskDetailFragment) : this(12, fragment)
    constructor(fragment: HelpdeskFilterFragment) : this(13, fragment)
    constructor(fragment: SelectHelpdeskItemFragment) : this(14, fragment)
    constructor(fragment: IconLibDialogFragment) : this(15, fragment)
    constructor(fragment: LiveSessionsFragment) : this(16, fragment)
    constructor(holder: MenuHeaderViewHolder) : this(17, holder)
    constructor(adapter: MessageAdapter) : this(18, adapter)
    constructor(activity: MyDocPickerActivity) : this(19, activity)
    constructor(fragment: MyTeachersFragment) : this(20, fragment)
    constructor(menu: androidx.appcompat.widget.PopupMenu) : this(21, menu)
    constructor(activity: NewFeatureActivity) : this(22, activity)
    constructor(fragment: DashboardNewsFragment) : this(23, fragment)
    constructor(fragment: NewsListFragment) : this(24, fragment)
    constructor(fragment: ParentContactFragment) : this(25, fragment)
    constructor(activity: DatePickerQuickSearchActivity) : this(26, activity)
    constructor(fragment: DatePickerQuickSearchFragment) : this(27, fragment)
    constructor(fragment: PlannerBirthdayMessageFragment) : this(28, fragment)
    constructor(fragment: PlannedAssignmentEditFragment) : this(29, fragment)

    /**
     * Only tag 18 reads the clicked view, which it uses as the menu anchor, the fallback context
     * and the source of the Message. Every other branch acts on the stored owner alone.
     */
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                with(listener as NavigationDrawerActivity) {
                    // The drawer layout is nullable, so the click does nothing if the layout has
                    // not been set.
                    mDrawerLayout?.openDrawer(GravityCompat.START)
                }
            }

            1 -> {
                with(listener as StudentSupportFragment) {
                    viewModel.run {
                        // The backing state is set to Loading before the fetch starts, so
                        // observers switch to the loading UI before any result arrives.
                        _uiState.value = UiState.Loading
                        fetchStudentSupports()
                    }
                }
            }

            2 -> {
                with(listener as NotificationSettingsModuleFragment) {
                    // On wide screens the fragment is dismissed. Otherwise its host activity is
                    // finished, and nothing happens if the fragment is detached and activity is
                    // null.
                    if (Application.getInstance().isWide) {
                        dismiss()
                    } else {
                        activity?.finish()
                    }
                }
            }

            3 -> {
                with(listener as AgendaDetailsFragment) {
                    // The same options list supplies the dialog items and goes to
                    // AgendaDetailsChoiceListener, so a tapped index maps back to the same entry.
                    val options = getFabOptions()
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.choose_option)
                        .setItems(options.toTypedArray(), AgendaDetailsChoiceListener(this, options))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }

            4 -> {
                with(listener as AgendaItemAdapter) {
                    footerListener?.invoke()
                }
            }

            5 -> {
                with(listener as ErrorStateFragment) {
                    // context is null when the fragment is detached, so the click is ignored
                    // rather than starting AccountsActivity.
                    context?.run {
                        startActivity(AccountsActivity.newIntent(this, false))
                    }
                }
            }

            6 -> {
                (listener as ContentShareActivity).onBackPressed()
            }

            7 -> {
                with(listener as DashboardGradesFragment) {
                    // Retry pattern shared by tags 7–10, 13, 14, 16, 20, 23 and 24:
                    // showLoading(false) runs first to update the loading view, then
                    // loadData(true) requests the data again.
                    showLoading(false)
                    loadData(true)
                }
            }

            8 -> {
                with(listener as SelectHelpdeskAgentFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            9 -> {
                with(listener as HelpdeskCommentFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            10 -> {
                with(listener as HelpdeskDashboardFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            // Tags 11 and 12 only call showLoading(false) and start no reload.
            11 -> {
                (listener as HelpdeskContentFragment).showLoading(false)
            }

            12 -> {
                (listener as HelpdeskDetailFragment).showLoading(false)
            }

            13 -> {
                with(listener as HelpdeskFilterFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            14 -> {
                with(listener as SelectHelpdeskItemFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            15 -> {
                (listener as IconLibDialogFragment).close()
            }

            16 -> {
                with(listener as LiveSessionsFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            17 -> {
                // switches the menu between its items and the account list
                (listener as MenuHeaderViewHolder).listener.onToggleClicked()
            }

            18 -> {
                with(listener as MessageAdapter) {
                    // The framework PopupMenu uses the adapter's context when it is set and falls
                    // back to the clicked view's context. It is anchored to the clicked view.
                    val menu = PopupMenu(mContext ?: view.context, view)
                    PopUpMenuHelper.enableIcons(menu)
                    // The clicked view's tag must hold the Message for this row. A missing tag or
                    // one of another type makes this cast throw.
                    val message = view.tag as Message
                    menu.setOnMenuItemClickListener(MessageMenuClickListener(this, message))
                    // Reply and reply-all are shown only when both the adapter and the message
                    // allow replies. For example, mCanReplyMessages true with isAllowreply false
                    // hides both items.
                    val canReply = mCanReplyMessages && message.isAllowreply
                    // The menu resource must be inflated before findItem, because the items only
                    // exist after inflation.
                    menu.inflate(R.menu.menu_item_message_with_forward_reply)
                    menu.menu.findItem(R.id.action_menu_reply).isVisible = canReply
                    menu.menu.findItem(R.id.action_menu_reply_all).isVisible = canReply
                    menu.menu.findItem(R.id.action_menu_forward).isVisible = mCanSendMessages
                    menu.show()
                }
            }

            19 -> {
                with(listener as MyDocPickerActivity) {
                    // If one back-stack entry is left, popping it would leave no fragment to show,
                    // so the activity finishes instead. With two or more entries only the top one
                    // is popped.
                    if (supportFragmentManager.backStackEntryCount == 1) {
                        finish()
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            }

            20 -> {
                with(listener as MyTeachersFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            // This tag shows a PopupMenu that the caller already built, and it is the AppCompat
            // class. Tag 18 builds its own framework PopupMenu on each click.
            21 -> {
                (listener as androidx.appcompat.widget.PopupMenu).show()
            }

            22 -> {
                (listener as NewFeatureActivity).finish()
            }

            23 -> {
                with(listener as DashboardNewsFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            24 -> {
                with(listener as NewsListFragment) {
                    showLoading(false)
                    loadData(true)
                }
            }

            25 -> {
                (listener as ParentContactFragment).viewModel.createOrEdit()
            }

            26 -> {
                (listener as DatePickerQuickSearchActivity).finish()
            }

            27 -> {
                (listener as DatePickerQuickSearchFragment).listener.onSearchClicked()
            }

            28 -> {
                (listener as PlannerBirthdayMessageFragment).close()
            }

            else -> {
                // Reached by tag 29, the only tag with no branch of its own. On wide screens the
                // icon library opens as a dialog in the child fragment manager. Otherwise
                // IconLibActivity starts for a result, which comes back to this fragment's
                // onActivityResult with request code 223.
                with(listener as PlannedAssignmentEditFragment) {
                    if (Application.getInstance().isWide) {
                        IconLibDialogFragment.newInstance()
                            .show(childFragmentManager, "IconLibDialogFragment")
                    } else {
                        startActivityForResult(
                            IconLibActivity.newIntent(requireContext()),
                            223
                        )
                    }
                }
            }
        }
    }
}
