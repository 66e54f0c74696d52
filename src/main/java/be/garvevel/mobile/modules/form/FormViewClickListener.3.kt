package be.garvevel.mobile.modules.form

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.Application
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.form.FormField
import be.garvevel.mobile.model.form.FormOption
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.courses.adapters.CourseItemAdapter
import be.garvevel.mobile.modules.courses.ui.CoursesListFragmentItemListener
import be.garvevel.mobile.modules.live.LiveSessionAdapter
import be.garvevel.mobile.modules.live.models.SessionUiModel
import be.garvevel.mobile.modules.messages.adapters.MessageAdapter
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListFragment
import be.garvevel.mobile.modules.mydoc.helpers.MyDocDialogs
import be.garvevel.mobile.modules.news.adapters.NewsListAdapter
import be.garvevel.mobile.modules.news.adapters.NewsListViewHolder
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsGridAdapter
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsGridViewHolder
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.edit.labels.Content
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsFragment
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlatformLabelSelectionModel
import be.garvevel.mobile.modules.planner.detail.edit.labels.UserLabelSelectionModel
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment
import be.garvevel.mobile.modules.reservation.adapter.ReservationItemAdapter
import be.garvevel.mobile.ui.component.SmscPill

/**
 * One click listener serving many screens; each constructor stores only the fields for its own
 * action, and onClick reads just those, so every other field stays null.
 */
class FormViewClickListener : View.OnClickListener {
    // Which click action onClick performs; fixed by the constructor that was used.
    private val action: Int

    private var field: FormField? = null
    private var formView: FormView? = null
    private var checkedItems: BooleanArray? = null

    /**
     * Action 0: multi-choice dialog for a form field; checkedItems is passed to the dialog, which
     * updates it in place as boxes are toggled.
     */
    constructor(
        field: FormField?,
        formView: FormView?,
        checkedItems: BooleanArray?,
    ) {
        this.action = 0
        this.field = field
        this.formView = formView
        this.checkedItems = checkedItems
    }

    private var my_doc_edittext_edit: EditText? = null
    private var listener: MyDocDialogs.MyDocDialogListener? = null
    private var dialog: AlertDialog? = null

    /**
     * Action 4: OK handler for the MyDoc name dialog.
     */
    constructor(
        edittext: EditText?, listener: MyDocDialogs.MyDocDialogListener?,
        dialog: AlertDialog?,
    ) {
        this.action = 4
        this.my_doc_edittext_edit = edittext
        this.listener = listener
        this.dialog = dialog
    }

    private var reservation_edittext_edit: EditText? = null
    private var reservation_listener: ReservationItemAdapter.ReservationOnClickListener? = null
    private var reservation_dialog: AlertDialog? = null

    /**
     * Action 11, handled by the else branch of onClick, so any unlisted action value also lands
     * there.
     */
    constructor(
        edittext: EditText?, listener: ReservationItemAdapter.ReservationOnClickListener?,
        dialog: AlertDialog?,
    ) {
        this.action = 11
        this.reservation_edittext_edit = edittext
        this.reservation_listener = listener
        this.reservation_dialog = dialog
    }

    private var course_adapter: CourseItemAdapter? = null
    private var course_holder: CourseItemAdapter.Holder? = null
    private var course_item: Item? = null

    constructor(
        adapter: CourseItemAdapter?,
        item: Item?,
        holder: CourseItemAdapter.Holder?,
    ) {
        this.action = 1
        this.course_adapter = adapter
        this.course_holder = holder
        this.course_item = item
    }

    private var message_adapter: MessageAdapter? = null
    private var message_holder: MessageAdapter.MessageListHolder? = null
    private var message: Message? = null

    constructor(
        adapter: MessageAdapter?,
        message: Message?,
        holder: MessageAdapter.MessageListHolder?,
    ) {
        this.action = 3
        this.message_adapter = adapter
        this.message_holder = holder
        this.message = message
    }

    private var sessionUiModel: SessionUiModel? = null
    private var liveSessionAdapter: LiveSessionAdapter? = null
    private var liveViewholder: LiveSessionAdapter.ViewHolder? = null

    constructor(
        liveSessionAdapter: LiveSessionAdapter?, item: SessionUiModel?,
        viewHolder: LiveSessionAdapter.ViewHolder?,
    ) {
        this.action = 2
        this.liveSessionAdapter = liveSessionAdapter
        this.liveViewholder = viewHolder
        this.sessionUiModel = item
    }

    private var fragment: BasePlannedElementEditFragment? = null
    private var smscItem: SmscPill? = null

    /**
     * Action 8; shares fragment and smscItem with action 7, told apart only by which of organisers
     * or participants is set.
     */
    constructor(fragment: BasePlannedElementEditFragment?, item: Organisers?, smscItem: SmscPill?) {
        this.action = 8
        this.fragment = fragment
        this.organisers = item
        this.smscItem = smscItem
    }

    constructor(fragment: BasePlannedElementEditFragment?, item: Participants?, smscItem: SmscPill?) {
        this.action = 7
        this.fragment = fragment
        this.participants = item
        this.smscItem = smscItem
    }

    /**
     * Declared after the constructors that assign them; Kotlin runs property initializers in
     * declaration order before the constructor body, so the null defaults do not overwrite the
     * assignments.
     */
    private var organisers: Organisers? = null
    private var participants: Participants? = null

    private var newsAdapter: NewsListAdapter? = null
    private var newsListViewHolder: NewsListViewHolder? = null
    private var news: News? = null

    constructor(
        adapter: NewsListAdapter?,
        newsListViewHolder: NewsListViewHolder?,
        news: News?,
    ) {
        this.action = 5
        newsAdapter = adapter
        this.newsListViewHolder = newsListViewHolder
        this.news = news
    }

    private var newsGridAdapter: DashboardNewsGridAdapter? = null
    private var newsGridViewHolder: DashboardNewsGridViewHolder? = null
    private var newsGridItem: News? = null

    constructor(
        adapter: DashboardNewsGridAdapter?,
        viewHolder: DashboardNewsGridViewHolder?,
        item: News?,
    ) {
        this.action = 6
        newsGridAdapter = adapter
        newsGridViewHolder = viewHolder
        newsGridItem = item
    }

    private var platformLabelSelectionModel: PlatformLabelSelectionModel? = null
    private var faded_fix_smscItem: SmscPill? = null
    private var fragmentPLEL: PlannerEditLabelsFragment? = null

    constructor(
        fragment: PlannerEditLabelsFragment?,
        pill: SmscPill?,
        item: PlatformLabelSelectionModel?,
    ) {
        this.action = 9
        this.fragmentPLEL = fragment
        this.faded_fix_smscItem = pill
        this.platformLabelSelectionModel = item
    }

    private var userLabelSelectionModel: UserLabelSelectionModel? = null
    private var faded_fix_userLabelSelectionModel: SmscPill? = null
    private var fragmentUserLabelSelection: PlannerEditLabelsFragment? = null

    constructor(
        fragment: PlannerEditLabelsFragment?,
        pill: SmscPill?,
        item: UserLabelSelectionModel?,
    ) {
        this.action = 10
        this.fragmentUserLabelSelection = fragment
        this.faded_fix_userLabelSelectionModel = pill
        this.userLabelSelectionModel = item
    }

    /**
     * Every branch force-unwraps its own fields, so a listener built by one constructor must never
     * be given another action's data; a missing value throws NullPointerException.
     */
    override fun onClick(view: View) {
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

                AlertDialog
                    .Builder(formView.context)
                    .setTitle(field.label)
                    .setMultiChoiceItems(items.toTypedArray<CharSequence>(), checkedItems, null)
                    .setPositiveButton(android.R.string.ok, FormViewOkClickListener(formView, field, 0))
                    .setNegativeButton(android.R.string.cancel, FormViewCancelClickListener)
                    .show()
            }
            1 -> {
                val adapter = course_adapter!!
                (adapter.mListener as CoursesListFragmentItemListener).fragment.mListener.onItemSelected(course_item)
                // On wide layouts the selection highlight moves: redraw the old row, store the new
                // position, then redraw it. Both notify calls are needed so the old row loses its
                // highlight.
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
                // openMessage is skipped when the adapter has no listener, but the highlight still
                // moves.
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
                // Both checks use the trailing-trimmed text; an empty entry is rejected here and
                // gets the error message below.
                if (!MyDocDialogs.validateCharacters(editText.text.trimEnd().toString()) &&
                    !editText.text.isNullOrEmpty()
                ) {
                    dialogListener.didTapOk(editText.text.trimEnd().toString())
                    alertDialog.dismiss()
                    return
                }
                editText.requestFocus()
                MyDocDialogs.showErrorMessageOnEditText(editText)
            }
            5 -> {
                val adapter = newsAdapter!!
                val holder = newsListViewHolder!!
                val entry = news!!
                // Highlight moves before the listener runs, so it reflects the new position even
                // if the listener replaces the screen.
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
                // Grid selection only changes when the adapter opts in and the layout is wide.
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
                val config = QuickSearchConfig(
                    5422, url, emptyMap(), true,
                    participants.groups?.map { it.id } ?: emptyList(),
                    participants.users.map { it.id },
                    participants.userRoles?.map { it.id } ?: emptyList(),
                    emptyList(),
                )
                // Wide layouts show a dialog; otherwise a separate activity is launched so its
                // result returns through quickSearchForResult.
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
                // The pill is redrawn immediately with the toggled state; fullRedraw is cleared
                // before the state update so the observer does not rebuild every pill.
                labelsFragment.renderPlatformLabel(pill, model.copy(isSelected = !model.isSelected))
                labelsFragment.fullRedraw = false
                val viewModel = labelsFragment.viewModel
                // Assumes the screen is in the Content state; any other state throws
                // ClassCastException.
                val content = viewModel._state.value!! as Content
                viewModel._state.value = content.copy(
                    platformLabelSelections = content.platformLabelSelections.map {
                        // Flips the entry whose platformLabel matches; duplicates with the same
                        // label would all flip.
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
                viewModel._state.value = content.copy(
                    userLabelSelections = content.userLabelSelections.map {
                        // Same toggle as action 9, matched on userLabel.
                        if (it.userLabel == model.userLabel) it.copy(isSelected = !it.isSelected) else it
                    },
                )
            }
            else -> {
                val txtCapacity = reservation_edittext_edit!!
                val clickListener = reservation_listener!!
                val alertDialog = reservation_dialog!!
                val capacity = txtCapacity.text.toString()
                // Empty input leaves the dialog open; non-numeric text makes toInt throw
                // NumberFormatException.
                if (capacity.isNotEmpty()) {
                    clickListener.item.setNewCapacity(capacity.toInt())
                    alertDialog.dismiss()
                    // Cleared only after a successful save, so the adapter will not open a second
                    // capacity dialog meanwhile.
                    clickListener.adapter.capacityDialogShown = false
                }
            }
        }
    }
}
