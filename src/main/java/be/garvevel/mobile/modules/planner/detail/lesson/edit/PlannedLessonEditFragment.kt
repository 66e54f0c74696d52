/*
 * Edits a planned lesson by building a column of section views under subtitles in onViewCreated:
 * the period, pill groups for organisers, participants, courses, labels, mini DB items, weblinks
 * and attachments, and an HTML organisation editor. It then renders each state from
 * PlannedLessonEditViewModel into those views. A Loading state hides the editor holder and shows
 * the loading view. A Content state fills every section from the lesson. Period and icon edits
 * flow back to the view model through periodChanged and iconChanged.
 */
package be.garvevel.mobile.modules.planner.detail.lesson.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPeriodView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPillsView
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.mobile.ui.utils.FormatterDateTime
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedLessonEditFragment : Hilt_PlannedLessonEditFragment(), IconLibDialogFragment.Listener {

    /**
     * The view model is scoped to the fragment, so it outlives view recreation. onViewCreated also
     * exposes it as baseViewModel.
     */
    val viewModel: PlannedLessonEditViewModel by viewModels()

    /**
     * These lateinit views are assigned only in onViewCreated, and reading one earlier throws. The
     * state collector reads them only after reaching STARTED, which comes after onViewCreated has
     * finished.
     */
    lateinit var periodView: PlannedElementEditPeriodView
    lateinit var organisersView: PlannedElementEditPillsView
    lateinit var participantsView: PlannedElementEditPillsView
    lateinit var coursesView: PlannedElementEditPillsView
    lateinit var labelsView: PlannedElementEditPillsView
    lateinit var organisationView: PlannedElementEditHtmlView
    lateinit var miniDbItemsView: PlannedElementEditPillsView
    lateinit var addWeblinksView: PlannedElementEditPillsView
    /**
     * weblinksView and attachmentsView are plain vertical LinearLayouts. Each is added directly
     * below its matching add-pills view and receives the listed items.
     */
    lateinit var weblinksView: LinearLayout
    lateinit var addAttachmentsView: PlannedElementEditPillsView
    lateinit var attachmentsView: LinearLayout

    /**
     * Only results with RESULT_OK and request code 223 are handled. Both the intent and its
     * ICON_LIB_RESULT_NAME extra are non-null asserted, so a result that lacks either throws a
     * NullPointerException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the icon library picker
        if (resultCode == Activity.RESULT_OK && requestCode == 223) {
            val iconName = data!!.getStringExtra("ICON_LIB_RESULT_NAME")
            onIconClicked(iconName!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // color stays null when newInstance received a null colour. requireArguments throws if the
        // fragment was created without arguments.
        color = requireArguments().getString("COLOR")
    }

    override fun onIconClicked(icon: String) {
        viewModel.iconChanged(icon)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is assigned before any observer is attached, so base-class members that read
        // baseViewModel see this lesson view model.
        baseViewModel = viewModel
        viewModel.apply {
            networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
            validationErrors.observe(viewLifecycleOwner) { this@PlannedLessonEditFragment.showValidationError(it) }
            // The coroutine runs in the fragment's lifecycleScope. repeatOnLifecycle cancels
            // collection below STARTED and starts a fresh collect each time STARTED is reached
            // again, so states are rendered repeatedly.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect {
                        when (it) {
                            Loading -> {
                                loadingView.makeVisible()
                                binding.editViewsHolder.makeGone()
                            }

                            is Content -> {
                                loadingView.makeGone()
                                binding.editViewsHolder.makeVisible()
                                // The lesson's colour is applied only when no COLOR argument was
                                // passed. A passed colour is kept and not overwritten here.
                                if (color == null) {
                                    color = it.lesson.color
                                    renderColor()
                                }
                                showTitleOnce(it.lesson.name)
                                binding.header.setSvgIcon(it.lesson.icon)
                                // Tapping the header icon opens the icon library.
                                binding.header.image.setOnClickListener { showIconLib() }
                                periodView.showDateHour(it.lesson.period)
                                showOrganisers(it.lesson.organisers, organisersView.chipGroup)
                                showParticipants(it.lesson.participants, participantsView.chipGroup)
                                showCourses(it.lesson.courseObjects, coursesView.chipGroup)
                                showLabels(it.lesson.sortedLabels, it.lesson.labels, labelsView.chipGroup, PlatformLabelLocation.LESSON_CONTENT, true)
                                showOrganisationOnce(it.lesson.info, organisationView)
                                showMiniDbItems(it.lesson.miniDbItemObjects, it.lesson.miniDBItems, miniDbItemsView.chipGroup)
                                showWeblinks(it.lesson.weblinks, addWeblinksView.chipGroup, weblinksView)
                                // The attachments section shows a spinner while the state's
                                // isLoading flag is true.
                                showAttachments(it.lesson.attachments, it.isLoading, addAttachmentsView.chipGroup, attachmentsView)
                            }
                        }
                    }
                }
            }
        }
        editTitleSetup()
        addSubtitle(getString(R.string.planner_date_hour), true)
        // The period view reports the chosen start and end as LocalDateTime values. Both are
        // formatted with FORMATTER_DATE_TIME and copied into the first two Period constructor
        // parameters. The resulting Period is then passed to viewModel.periodChanged.
        periodView = PlannedElementEditPeriodView(requireContext(), listener = object : PlannedElementEditPeriodView.Listener {
            override fun periodChanged(newPeriod: Period, dateTimeFrom: LocalDateTime, dateTimeTo: LocalDateTime) {
                newPeriod.copy(dateTimeFrom.format(FormatterDateTime.FORMATTER_DATE_TIME), dateTimeTo.format(FormatterDateTime.FORMATTER_DATE_TIME)).let {
                    viewModel.periodChanged(it)
                }
            }
        })
        // The order of addView calls fixes the on-screen order. Each addSubtitle call comes just
        // before the section it titles, so moving a section means moving its subtitle with it.
        binding.editViewsHolder.addView(periodView)
        addSubtitle(getString(R.string.planner_teachers))
        organisersView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(organisersView)
        addSubtitle(getString(R.string.planner_classes_students))
        participantsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(participantsView)
        addSubtitle(getString(R.string.planner_courses))
        coursesView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(coursesView)
        addSubtitle(getString(R.string.planner_labels))
        labelsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(labelsView)
        addSubtitle(getString(R.string.planner_organisation))
        organisationView = PlannedElementEditHtmlView(requireContext())
        // The organisation editor is passed through setUpHtmlEditor before it is added to the
        // holder.
        setUpHtmlEditor(organisationView)
        binding.editViewsHolder.addView(organisationView)
        addSubtitle(getString(R.string.planner_mini_db_items))
        miniDbItemsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(miniDbItemsView)
        addSubtitle(getString(R.string.planner_weblinks))
        addWeblinksView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(addWeblinksView)
        weblinksView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        binding.editViewsHolder.addView(weblinksView)
        addSubtitle(getString(R.string.planner_attachments))
        addAttachmentsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(addAttachmentsView)
        attachmentsView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        binding.editViewsHolder.addView(attachmentsView)
    }

    companion object {
        /**
         * Both arguments may be null. COLOR is read back in onCreate. ID is stored in the bundle
         * but not read anywhere in this fragment.
         */
        fun newInstance(id: String?, color: String?): PlannedLessonEditFragment = PlannedLessonEditFragment().apply {
            arguments = Bundle().apply {
                putString("ID", id)
                putString("COLOR", color)
            }
        }
    }
}
