/*
 * Base edit screen for a planned element, shown as a dialog fragment, with a header title, an HTML
 * editor and chip or list sections for courses, participants, organisers, attachments, weblinks,
 * labels and mini database items. Each show method clears its container and rebuilds it from the
 * list it is given, so callers pass the full current state. User actions go to baseViewModel,
 * which subclasses must assign before any callback or show method runs. Pickers open as dialogs on
 * wide layouts and as activities otherwise, and their results come back through the implemented
 * listener interfaces or the registered launchers. A top-level helper turns a list of validation
 * messages into one dialog.
 */
package be.garvevel.mobile.modules.planner.detail

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.setSize
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.callback.UriCallback
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.widget.dialogs.DialogHelper
import be.garvevel.mobile.common.isBlankHtml
import be.garvevel.mobile.common.translate
import be.garvevel.mobile.databinding.FragmentPlannerPlannedElementEditBinding
import be.garvevel.mobile.model.UriFileName
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.Label
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.PlannedLabel
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation
import be.garvevel.mobile.modules.planner.data.Weblink
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkActivity
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkFragment
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementListItemIconTextView
import be.garvevel.mobile.modules.planner.detail.views.PlannedElementListItemLoadingView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditSubtitleView
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsActivity
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsFragment
import be.garvevel.mobile.modules.iconlib.IconLibActivity
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.modules.upload.UploadMyDocFragment
import be.garvevel.mobile.network.services.FileInfoFile
import be.garvevel.mobile.network.services.FileInfoUri
import be.garvevel.mobile.network.services.MyDocFile
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.component.SmscPillModel
import be.garvevel.mobile.ui.components.colorpicker.SmscColorPickerDialogFragment
import be.garvevel.mobile.ui.utils.getPaletteColor
import be.garvevel.mobile.ui.utils.getPaletteColorRes
import be.garvevel.mobile.utils.FileTransfert
import be.garvevel.mobile.utils.TakePictureHelper
import be.garvevel.widget.audio.AudioRecorder
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.view.focusChanges
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ly.img.android.pesdk.ui.activity.PhotoEditorActivityResultContract
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

abstract class BasePlannedElementEditFragment : BaseDialogFragment(), QuickSearchDialogFragment.Listener,
    SmscColorPickerDialogFragment.Listener, UploadMyDocFragment.Listener, UriCallback,
    AudioRecorder.AudioRecorderListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding is not held after the
     * view is gone.
     */
    internal var _binding: FragmentPlannerPlannedElementEditBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView. Code that
     * can run outside the view's lifetime must check _binding instead.
     */
    val binding get() = _binding!!

    lateinit var baseViewModel: BasePlannedElementEditViewModel
    /**
     * Palette colour name used to tint the toolbar, header and host status bar. Null keeps the
     * default white navigation icon; see renderColor.
     */
    var color: String? = null

    lateinit var toolbar: Toolbar
    lateinit var loadingView: View

    /**
     * Stays false until the HTML editor has held focus for a second. Scroll events fired by the
     * keyboard opening must not clear the focus that just caused them.
     */
    internal var enableScrollCheckHtml: Boolean = false
    internal var enableScrollCheckHtmlJob: Job? = null

    internal lateinit var fileTransferHelper: FileTransfert
    internal lateinit var takePictureHelper: TakePictureHelper

    /**
     * Activity result launchers must be registered before the fragment reaches STARTED, so they
     * are created as property initialisers and not on demand. Each result goes to
     * BasePlannedElementEditFragmentResultCallback with the kind of its launcher: picked files
     * (images through the photo editor first), a taken picture, a recorded video, a MyDoc pick,
     * quick search picks and the photo editor's result.
     */
    internal val selectFileForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            BasePlannedElementEditFragmentResultCallback(this, 0).onActivityResult(result)
        }

    internal val takePictureForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            BasePlannedElementEditFragmentResultCallback(this, 1).onActivityResult(result)
        }

    internal val takeVideoForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            BasePlannedElementEditFragmentResultCallback(this, 2).onActivityResult(result)
        }

    internal val selectMyDocFileForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            BasePlannedElementEditFragmentResultCallback(this, 3).onActivityResult(result)
        }

    internal val quickSearchForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            BasePlannedElementEditFragmentResultCallback(this, 4).onActivityResult(result)
        }

    /**
     * Unlike the other launchers, this one uses the photo editor's own contract, so its result is
     * that contract's output rather than a plain ActivityResult.
     */
    internal val editPictureForResult =
        registerForActivityResult(PhotoEditorActivityResultContract()) { result ->
            BasePlannedElementEditFragmentResultCallback(this, 5).onActivityResult(result)
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Removes the window's title bar, so the only title area is the fragment's own
            // toolbar.
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both helpers are lateinit and must exist before any upload or capture flow starts.
        // Creating them in onCreate makes them available for the fragment's whole life.
        fileTransferHelper = FileTransfert(this)
        takePictureHelper = TakePictureHelper(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlannerPlannedElementEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and loading view are looked up by id, not through the binding. They stay
        // referenced after onDestroyView because onDestroy still uses the toolbar.
        toolbar = view.findViewById(R.id.toolbar)
        loadingView = view.findViewById(R.id.loadingView)
        toolbar.title = ""
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // Applies the colour as soon as the toolbar exists. If color is still null at this point,
        // the navigation icon is set to white.
        renderColor()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resizes the dialog once the host activity exists, because the window size cannot be
        // applied earlier.
        setSize(70, 90)
    }

    override fun onDestroy() {
        // Puts the navigation icon back to white on the way out, undoing the palette tint applied
        // by renderColor.
        toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained. binding must not be
        // read after this point.
        _binding = null
    }

    override fun process(uri: Uri, filename: String) {
        // A single picked file is wrapped in a one-item list, so single and multiple picks share
        // the same upload path.
        process(mutableListOf(UriFileName(uri, filename)))
    }

    override fun process(uriFileNames: MutableList<UriFileName>) {
        // Each picked file keeps its display name and content Uri. All picks are handed to the
        // view model in one call.
        baseViewModel.uploadAttachments(uriFileNames.map { FileInfoUri(it.fileName, it.uri) })
    }

    override fun onAudioRecorded(file: File?, filename: String?) {
        // A recording that arrives without a file or without a name is silently ignored, and
        // nothing is uploaded.
        if (file != null && filename != null) baseViewModel.uploadAttachments(listOf(FileInfoFile(filename, file)))
    }

    override fun onItemPicked(file: MyDocFile) {
        // A MyDoc pick is passed on as is, separate from the Uri and File uploads above.
        baseViewModel.uploadMyDocFileAttachment(file)
    }

    override fun onQuickSearchItemClicked(requestCode: Int, items: List<QuickSearchItem>) {
        // The request codes identify which quick search dialog returned the items
        when (requestCode) {
            // Organiser picks from the quick search are split by identifier type into three id
            // lists: users, groups and user roles. Items of any other type are dropped. For
            // example, a user u1, a group g1 and a user u2 become users [u1, u2], groups [g1] and
            // roles [].
            5421 -> baseViewModel.saveOrganisers(
                items.filter { it.identifier.type == "user" }.map { it.identifier.id },
                items.filter { it.identifier.type == "group" }.map { it.identifier.id },
                items.filter { it.identifier.type == "userRole" }.map { it.identifier.id },
            )
            // The participant picks are split into the same three id lists as the organisers
            // above.
            5422 -> baseViewModel.saveParticipants(
                items.filter { it.identifier.type == "user" }.map { it.identifier.id },
                items.filter { it.identifier.type == "group" }.map { it.identifier.id },
                items.filter { it.identifier.type == "userRole" }.map { it.identifier.id },
            )
            // Course picks are passed unsplit. Any request code other than the three handled here
            // is ignored.
            5423 -> baseViewModel.coursesChanged(items)
        }
    }

    /**
     * Tints the screen from the palette colour: shade 200 for the toolbar background and shade 900
     * for the navigation icon. The header gets the colour name itself.
     */
    fun renderColor() {
        color?.let { color ->
            val colorSurface = requireContext().getPaletteColor(color, 200)
            val colorOnSurface = requireContext().getPaletteColor(color, 900)
            toolbar.setBackgroundColor(colorSurface)
            binding.header.setColor(color)
            toolbar.setNavigationIconColor(colorOnSurface)
            (activity as? BaseColoredStatusActivity)?.let {
                it._color = color
                it.drawColor()
            }
        } ?: kotlin.run {
            toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))
        }
    }

    override fun onColorPicked(requestCode: Int, colorName: String) {
        // Only request code 346 is handled, and other codes are ignored. The picked palette colour
        // at shade 500 becomes the text colour of the editor's linked controls.
        when (requestCode) {
            346 -> {
                binding.controls.editor.setTextColor(
                    ContextCompat.getColor(binding.controls.context, binding.controls.context.getPaletteColorRes(colorName, 500))
                )
            }
        }
    }

    /**
     * Appends a section heading to the edit views holder. Only the first heading gets the extra
     * top padding.
     */
    fun addSubtitle(title: String, isFirst: Boolean = false) {
        binding.editViewsHolder.addView(
            PlannedElementEditSubtitleView(requireContext(), null, 0).apply {
                setSubtitle(title)
                if (isFirst) setPaddingTop(true)
            }
        )
    }

    /**
     * Opens the icon library: as a dialog on wide layouts, whose pick arrives through
     * IconLibDialogFragment.Listener, otherwise as an activity whose result (request code 223)
     * carries ICON_LIB_RESULT_NAME.
     */
    fun showIconLib() {
        if (Application.getInstance().isWide()) {
            IconLibDialogFragment.newInstance().show(childFragmentManager, "IconLibDialogFragment")
        } else {
            @Suppress("DEPRECATION")
            startActivityForResult(IconLibActivity.newIntent(requireContext()), 223)
        }
    }

    fun editTitleSetup() {
        // The multi-line flag lets a long title wrap, while IME_ACTION_DONE gives the keyboard a
        // Done key, which the listener below turns into a title save.
        binding.header.titleEdit.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.header.titleEdit.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        // Caps the title at pMaxTitleLength characters while typing. A paste longer than that is
        // cut to the limit.
        binding.header.titleEdit.filters = arrayOf(InputFilter.LengthFilter(pMaxTitleLength))
        // Returning true for Done marks the action as consumed. Any other action returns false and
        // falls through to the default handling.
        binding.header.titleEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                baseViewModel.titleChanged(binding.header.titleEdit.text.toString())
                true
            } else {
                false
            }
        }

        // RxBinding's focusChanges emits the current focus state as soon as it is subscribed to.
        // The first emission is skipped so that this initial value does not save an untouched
        // title. After that, every loss of focus saves the current text.
        compositeDisposable.add(binding.header.titleEdit.focusChanges().subscribe {
            if (skipFirstTitleFocusChange) {
                skipFirstTitleFocusChange = false
                return@subscribe
            }
            if (!it) baseViewModel.titleChanged(binding.header.titleEdit.text.toString())
        })
    }

    /**
     * Only the first call writes the title. Later calls, for example when the state is delivered
     * again, would otherwise overwrite what the user is typing in the header.
     */
    fun showTitleOnce(title: String) {
        if (!titleSet) {
            binding.header.setTitleText(title)
            titleSet = true
        }
    }

    private var skipFirstTitleFocusChange = true
    private var titleSet = false

    companion object {
        /**
         * Maximum number of characters accepted in the title field by its length filter.
         */
        const val pMaxTitleLength: Int = 255
    }

    internal var skipEditorFocusChange = true

    fun setUpHtmlEditor(view: PlannedElementEditHtmlView) {
        // The placeholder stands in for an empty editor. Tapping it reveals the editor, gives it
        // focus and opens the keyboard.
        view.txtPlaceholder.setOnClickListener {
            view.apply {
                contentHolder.makeVisible()
                txtPlaceholder.makeGone()
                htmlEditor.makeVisible()
            }
            // The keyboard is shown from a coroutine in the view lifecycle scope, so it is
            // cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { showHtmlEditorKeyboard(view) }
        }

        // Scrolling the editor or the title out of sight drops their focus (the editor's only
        // after its settle window).
        binding.scrollView.setOnScrollChangeListener(PlannedElementEditScrollListener(this, view))

        // The listener is registered with the view lifecycle owner. Closing the keyboard clears
        // the editor's focus, which in turn lets the focus listener below hide the controls and
        // save.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (!isOpen) view.htmlEditor.clearFocus()
                }
            }
        )

        // Connects the formatting controls to this editor. The wide-layout flag is passed along
        // with the child fragment manager.
        binding.controls.linkHtmlEditor(view.htmlEditor, childFragmentManager, Application.getInstance().isWide())

        // Focus shows the editor controls and arms the scroll check; losing it hides them and saves
        // the organisation info through the view model.
        compositeDisposable.add(view.htmlEditor.focusChanges().subscribe(BasePlannedElementEditFragmentHtmlFocusListener(this, view)))
    }

    /**
     * Rebuilds the course chips. A select pill always comes first, and its listener gets the
     * current course list and the pill itself. The courses follow, sorted by name with the default
     * case-sensitive order, so "Zoology" sorts before "art". Each course chip's close icon asks
     * the view model to remove that course.
     */
    fun showCourses(courses: List<Course>, chipGroup: ChipGroup) {
        chipGroup.removeAllViews()
        chipGroup.addView(SmscPill(requireContext()).apply {
            render(SmscPill.createSelectPill(this.context))
            setOnClickListener(PlannedElementEditPickerClickListener(this@BasePlannedElementEditFragment, courses, this, 0))
        })
        courses.sortedBy { it.name }.forEach { course ->
            chipGroup.addView(SmscPill(requireContext()).apply {
                render(
                    SmscPillModel(
                        title = course.name,
                        iconLeftSvg = course.icon,
                        iconRightResourceId = R.drawable.smsc_pill_close,
                    )
                )
                setOnIconRightClickListener {
                    baseViewModel.removeCourse(course)
                }
            })
        }
    }

    /**
     * Rebuilds the participant chips in this order: select pill, user roles, groups, then users,
     * each sorted by name. Null role or group lists add no chips. The select pill opens the quick
     * search with request code 5422 and the current ids preselected.
     */
    fun showParticipants(participants: Participants, chipGroup: ChipGroup) {
        chipGroup.removeAllViews()
        chipGroup.addView(SmscPill(requireContext()).apply {
            render(SmscPill.createSelectPill(this.context))
            setOnClickListener {
                openQuickSearch(5422, "participants", participants.groups?.map { it.id }, participants.users.map { it.id }, participants.userRoles?.map { it.id })
            }
        })
        participants.userRoles?.sortedBy { it.name }?.forEach { role ->
            chipGroup.addView(SmscPill(requireContext()).apply {
                render(
                    SmscPillModel(
                        title = role.name.translate(requireContext()),
                        iconLeftSvg = role.icon,
                        iconRightResourceId = R.drawable.smsc_pill_close,
                    )
                )
                // The trailing 0 is the value used for participant removals. showOrganisers passes
                // 1 to the same listener classes.
                setOnIconRightClickListener(RemoveUserRoleClickListener(this@BasePlannedElementEditFragment, role, 0))
            })
        }
        participants.groups?.sortedBy { it.name }?.forEach { group ->
            chipGroup.addView(SmscPill(requireContext()).apply {
                render(
                    SmscPillModel(
                        title = group.name,
                        iconLeftSvg = group.icon,
                        iconRightResourceId = R.drawable.smsc_pill_close,
                    )
                )
                setOnIconRightClickListener(RemoveGroupClickListener(this@BasePlannedElementEditFragment, group, 0))
            })
        }
        // Users are sorted and titled by the first-name-first form of their name, and each chip
        // shows the user's avatar in place of an SVG icon.
        participants.users.sortedBy { it.name.startingWithFirstName }.forEach { user ->
            chipGroup.addView(SmscPill(requireContext()).apply {
                render(
                    SmscPillModel(
                        title = user.name.startingWithFirstName,
                        iconLeftAvatarUrl = user.pictureUrl,
                        iconRightResourceId = R.drawable.smsc_pill_close,
                    )
                )
                setOnIconRightClickListener(RemoveUserClickListener(this@BasePlannedElementEditFragment, user, 0))
            })
        }
    }

    /**
     * Same layout as showParticipants, but for organisers: the quick search uses request code 5421
     * and kind "organisers", and every removal listener gets 1.
     */
    fun showOrganisers(organisers: Organisers, chipGroup: ChipGroup) {
        chipGroup.removeAllViews()
        chipGroup.addView(SmscPill(requireContext()).apply {
            render(SmscPill.createSelectPill(this.context))
            setOnClickListener {
                openQuickSearch(5421, "organisers", organisers.groups?.map { it.id }, organisers.users.map { it.id }, organisers.userRoles?.map { it.id })
            }
        })
        organisers.userRoles?.sortedBy { it.name }?.forEach { role ->
            chipGroup.addView(SmscPill(requireContext()).apply {
                render(
                    SmscPillModel(
                        title = role.name.translate(requireContext()),
                        iconLeftSvg = role.icon,
                        iconRightResourceId = R.drawable.smsc_pill_close,
                    )
                )
                setOnIconRightClickListener(RemoveUserRoleClickListener(this@BasePlannedElementEditFragment, role, 1))
            })
        }
        organisers.groups?.sortedBy { it.name }?.forEach { group ->
            chipGroup.addView(SmscPill(requireContext()).apply {
                render(
                    SmscPillModel(
                        title = group.name,
                        iconLeftSvg = group.icon,
                        iconRightResourceId = R.drawable.smsc_pill_close,
                    )
                )
                setOnIconRightClickListener(RemoveGroupClickListener(this@BasePlannedElementEditFragment, group, 1))
            })
        }
        organisers.users.sortedBy { it.name.startingWithFirstName }.forEach { user ->
            chipGroup.addView(SmscPill(requireContext()).apply {
                render(
                    SmscPillModel(
                        title = user.name.startingWithFirstName,
                        iconLeftAvatarUrl = user.pictureUrl,
                        iconRightResourceId = R.drawable.smsc_pill_close,
                    )
                )
                setOnIconRightClickListener(RemoveUserClickListener(this@BasePlannedElementEditFragment, user, 1))
            })
        }
    }

    /**
     * Rebuilds the attachment section. The chip group holds only an add pill without a close icon,
     * and the attachments themselves go into the list layout. When showLoading is true, a loading
     * row is placed above the list while an upload is in progress.
     */
    fun showAttachments(attachments: List<Attachment>, showLoading: Boolean, chipGroup: ChipGroup, layout: LinearLayout) {
        chipGroup.removeAllViews()
        chipGroup.addView(SmscPill(requireContext()).apply {
            render(
                SmscPill.createSelectPill(this.context, getString(R.string.planner_edit_detail_add))
                    .copy(iconRightResourceId = null)
            )
            setOnClickListener(PlannedElementEditClickListener(this@BasePlannedElementEditFragment, 1))
        })
        layout.removeAllViews()
        if (showLoading) {
            layout.addView(PlannedElementListItemLoadingView(requireContext(), null, 0))
        }
        // Attachments are sorted by file name and their icon is derived from that name. Tapping an
        // entry does nothing, because its click listener is null. Deleting one asks for
        // confirmation first, and only the positive button calls deleteAttachment.
        attachments.sortedBy { it.fileName }.forEach { attachment ->
            layout.addView(PlannedElementListItemIconTextView(requireContext()).apply {
                val item = ListItemViewItem(attachment.fileName, null, FileIcon(attachment.fileName), null, true)
                item.onClickListener = null
                item.onDeleteClickListener = {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.planner_delete_attachment_popup_title))
                        .setMessage(getString(R.string.planner_delete_attachment_popup_message))
                        .setPositiveButton(getString(R.string.planner_delete_attachment_popup_delete)) { _, _ ->
                            baseViewModel.deleteAttachment(attachment)
                        }
                        .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
                setItem(item)
            })
        }
    }

    /**
     * Rebuilds the weblink section. The add pill opens the editor with null to create a new link,
     * and tapping an existing entry opens the editor for that weblink.
     */
    fun showWeblinks(weblinks: List<Weblink>, chipGroup: ChipGroup, layout: LinearLayout) {
        chipGroup.removeAllViews()
        chipGroup.addView(SmscPill(requireContext()).apply {
            render(
                SmscPill.createSelectPill(this.context, getString(R.string.planner_edit_detail_add))
                    .copy(iconRightResourceId = null)
            )
            setOnClickListener {
                openWeblinkEditor(null)
            }
        })
        layout.removeAllViews()
        weblinks.sortedBy { it.name }.forEach { weblink ->
            layout.addView(PlannedElementListItemIconTextView(requireContext()).apply {
                val item = ListItemViewItem(weblink.name, null, SvgIcon(weblink.icon), null, true)
                item.onClickListener = {
                    openWeblinkEditor(weblink)
                }
                // Deletion is confirmed in a dialog, and cancel only dismisses the dialog.
                item.onDeleteClickListener = {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.planner_delete_weblink_popup_title))
                        .setMessage(getString(R.string.planner_delete_weblink_popup_message))
                        .setPositiveButton(getString(R.string.planner_delete_weblink_popup_delete)) { _, _ ->
                            baseViewModel.deleteWeblink(weblink)
                        }
                        .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
                setItem(item)
            })
        }
    }

    /**
     * Rebuilds the label chips after a select pill that opens the label editor with the current
     * planned labels. The visibleForParticipants value is passed to the editor as its
     * showUserLabels flag.
     */
    fun showLabels(
        labels: List<Label>,
        plannedLabels: List<PlannedLabel>,
        chipGroup: ChipGroup,
        platformLabelsLocation: PlatformLabelLocation,
        visibleForParticipants: Boolean,
    ) {
        chipGroup.removeAllViews()
        chipGroup.addView(SmscPill(requireContext()).apply {
            render(SmscPill.createSelectPill(this.context))
            setOnClickListener {
                openLabelsEditor(plannedLabels, platformLabelsLocation, visibleForParticipants)
            }
        })
        labels.sortedBy { it.text }.forEach { label ->
            chipGroup.addView(SmscPill(requireContext()).apply {
                // Each label chip takes its colours from the label's palette colour: shade 900 for
                // the text and shade 100 for the background.
                val textColor = context.getPaletteColorRes(label.color, 900)
                val backgroundColor = context.getPaletteColorRes(label.color, 100)
                render(
                    SmscPillModel(
                        title = label.text,
                        iconRightResourceId = R.drawable.smsc_pill_close,
                        backgroundColor = backgroundColor,
                        titleTextColor = textColor,
                    )
                )
                setOnIconRightClickListener {
                    baseViewModel.removeLabel(label)
                }
            })
        }
    }

    fun showMiniDbItems(
        miniDbItemsDetails: List<MiniDbItemDetails>,
        miniDbItems: List<MiniDbItem>,
        chipGroup: ChipGroup,
    ) {
        chipGroup.removeAllViews()
        chipGroup.addView(SmscPill(requireContext()).apply {
            render(SmscPill.createSelectPill(this.context))
            setOnClickListener(PlannedElementEditPickerClickListener(this@BasePlannedElementEditFragment, miniDbItems, this, 1))
        })
        // Detail entries are sorted by title ignoring case and matched to miniDbItems by
        // identifier. A chip is enabled only when a matching item exists and is selectable.
        // Otherwise it is drawn at half opacity, with no close icon and no remove action.
        miniDbItemsDetails.sortedBy { it.title.lowercase() }.forEach { item ->
            val miniDbItem = miniDbItems.find { it.getIdentifier() == item.identifier }
            val enabled = miniDbItem?.selectable == true
            chipGroup.addView(SmscPill(requireContext()).apply {
                render(
                    SmscPillModel(
                        title = item.title,
                        iconLeftSvg = item.icon?.ifBlank { null } ?: "cube_silver",
                        iconRightResourceId = if (enabled) R.drawable.smsc_pill_close else null,
                        alpha = if (enabled) 1f else 0.5f,
                    )
                )
                if (enabled) {
                    setOnIconRightClickListener {
                        baseViewModel.removeMiniDbItem(item)
                    }
                }
            })
        }
    }

    /**
     * Opens the quick search for organisers (5421) or participants (5422) of this element type with
     * the current selection preselected; the picks come back through onQuickSearchItemClicked.
     */
    private fun openQuickSearch(requestCode: Int, kind: String, groups: List<String>?, users: List<String>, userRoles: List<String>?) {
        // The endpoint is built from the session account's domain, the view model's apiType and
        // the kind, which is "organisers" or "participants".
        val url = "https://" + baseViewModel.sessionManager.session.account.domain +
            "/planner/api/v1/quick-search/" + baseViewModel.apiType + "/" + kind
        // Null group or role lists are sent as empty preselections, so the search always gets
        // non-null lists.
        val config = QuickSearchConfig(requestCode, url, emptyMap(), true, groups ?: emptyList(), users, userRoles ?: emptyList(), emptyList())
        if (Application.getInstance().isWide()) {
            QuickSearchDialogFragment.newInstance(config).show(childFragmentManager, "QuickSearchDialogFragment")
        } else {
            // On narrow layouts the activity result arrives through quickSearchForResult and not
            // through the dialog listener.
            quickSearchForResult.launch(QuickSearchActivity.newIntent(requireContext(), config))
        }
    }

    /**
     * Opens the weblink editor for this element type: a new weblink when [weblink] is null.
     */
    private fun openWeblinkEditor(weblink: Weblink?) {
        // On wide layouts the editor replaces the detail fragment in the navigation drawer
        // activity. This cast fails if the fragment is hosted by any other activity.
        if (Application.getInstance().isWide()) {
            val fragment = PlannerEditWeblinkFragment.newInstance(baseViewModel.apiType, weblink)
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(fragment, 3)
        } else {
            val intent = Intent(context, PlannerEditWeblinkActivity::class.java)
            intent.putExtra("PARAM_API_TYPE", baseViewModel.apiType)
            intent.putExtra(PlannerEditWeblinkActivity.PARAM_WEBLINK, weblink)
            // The activity is started without a result, so nothing comes back through this
            // fragment's launchers when the edit is done.
            startActivity(intent)
        }
    }

    /**
     * Opens the label picker with the element's current labels.
     */
    private fun openLabelsEditor(plannedLabels: List<PlannedLabel>, platformLabelsLocation: PlatformLabelLocation, showUserLabels: Boolean) {
        if (Application.getInstance().isWide()) {
            val fragment = PlannerEditLabelsFragment.newInstance(baseViewModel.apiType, plannedLabels, platformLabelsLocation, showUserLabels)
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(fragment, 3)
        } else {
            val intent = Intent(context, PlannerEditLabelsActivity::class.java)
            intent.putExtra(PlannerEditLabelsActivity.PARAM_API_TYPE, baseViewModel.apiType)
            // putParcelableArrayListExtra needs an ArrayList, so the labels are copied into one.
            intent.putParcelableArrayListExtra(PlannerEditLabelsActivity.PARAM_LABELS, ArrayList(plannedLabels))
            intent.putExtra(PlannerEditLabelsActivity.PARAM_PLATFORM_LABELS_LOCATION, platformLabelsLocation)
            intent.putExtra(PlannerEditLabelsActivity.PARAM_SHOW_USER_LABELS, showUserLabels)
            // Like the weblink editor, the label editor is started without a result.
            startActivity(intent)
        }
    }

    private var organisationInfoSet = false
    /**
     * Only the first call loads the organisation info, so later deliveries do not overwrite the
     * user's edits. The HTML is set before the blank check, so the editor holds the content even
     * while it is hidden. Blank HTML shows the placeholder and hides the editor, and any other
     * content shows the editor and hides the placeholder.
     */
    fun showOrganisationOnce(organisationInfo: String, view: PlannedElementEditHtmlView) {
        if (!organisationInfoSet) {
            view.apply {
                contentHolder.makeVisible()
                htmlEditor.setHtml(organisationInfo)
            }
            organisationInfoSet = true
            if (organisationInfo.isBlankHtml()) {
                view.txtPlaceholder.makeVisible()
                view.htmlEditor.makeGone()
            } else {
                view.txtPlaceholder.makeGone()
                view.htmlEditor.makeVisible()
            }
        }
    }
}

/**
 * Shows one dialog listing every validation message, one per line. Nothing is shown when
 * getContentIfNotHandled yields null.
 */
fun Fragment.showValidationError(singleEvent: SingleEvent<List<String>>) {
    val messages = singleEvent.getContentIfNotHandled() ?: return
    val builder = StringBuilder()
    // Every message is followed by a newline, including the last one. For example, ["A", "B"]
    // becomes "A\nB\n", and an empty list still opens the dialog with an empty message.
    for (message in messages) {
        builder.append(message)
        builder.append('\n')
    }
    DialogHelper.showPositiveDialog(context, 0, getString(R.string.VALIDATION_ERROR), builder.toString(), getString(android.R.string.ok), true, null)
}
