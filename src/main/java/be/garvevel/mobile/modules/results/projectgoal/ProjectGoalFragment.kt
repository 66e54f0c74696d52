/*
 * Renders the detail of one project goal from the ProjectGoalParams in its arguments, with no
 * loading or network step. The toolbar and header are coloured from the evaluation's colour name.
 * The header shows the evaluation name and a subtitle built from its date and course names. A flat
 * list of adapter items is then built in display order and handed to EvaluationAdapter in one
 * submit.
 */
package be.garvevel.mobile.modules.results.projectgoal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.extensions.makeGone as makeViewGone
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentEvaluationBinding
import be.garvevel.mobile.modules.BaseMvvmViewBindingFragment
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import be.garvevel.mobile.modules.results.evaluation.EvaluationAdapter
import be.garvevel.mobile.modules.results.evaluation.EvaluationAdapterItem
import be.garvevel.mobile.modules.results.evaluation.FeedbackViewItem
import be.garvevel.mobile.modules.results.evaluation.GoalTitleViewItem
import be.garvevel.mobile.modules.results.evaluation.ScaleViewItem
import be.garvevel.mobile.modules.results.evaluation.SubtitleViewItem
import be.garvevel.mobile.modules.results.utils.ResultsUtils
import be.garvevel.mobile.ui.ext.makeGone
import be.garvevel.mobile.ui.utils.getPaletteColor
import be.garvevel.mobile.ui.utils.FormatterDateTime
import java.time.LocalDateTime

class ProjectGoalFragment : BaseMvvmViewBindingFragment<FragmentEvaluationBinding>() {

    /**
     * The item callback passed to the adapter is empty, so it does nothing.
     */
    private val adapter = EvaluationAdapter { }
    /**
     * Assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var color: String

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEvaluationBinding
        get() = FragmentEvaluationBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the key ProjectGoalActivity uses, and the call throws if the arguments lack it.
        val params = requireArguments().getParcelable<ProjectGoalParams>("PARAMS")!!
        color = params.evaluation.color
        binding.toolbar.title = ""
        binding.toolbar.setNavigationIcon(R.drawable.ic_up)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.header.image.makeGone()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        // Both shades come from the same palette colour name: 200 is used for the toolbar
        // background and 900 for the navigation icon tint.
        val colorToolbar = requireContext().getPaletteColor(color, 200)
        val tintColor = requireContext().getPaletteColor(color, 900)
        binding.toolbar.setBackgroundColor(colorToolbar)
        binding.toolbar.setNavigationIconColor(tintColor)
        binding.header.setBgColor(color)
        // Everything is already in the params, so the loading view is hidden at once.
        binding.loadState.loadingView.makeViewGone()
        binding.header.setTitleText(params.evaluation.name)
        // The date string must match the ISO offset format or parse throws. The offset is read but
        // dropped, because the result is a LocalDateTime.
        binding.header.setTagLineText(
            ResultsUtils.getEvaluationSubtitle(
                LocalDateTime.parse(params.evaluation.date, FormatterDateTime.FORMATTER_ISO_OFFSET_DATE_TIME),
                params.evaluation.courseNames
            )
        )

        // The display order is the goal heading, the goal title, the reached-goal heading, one row
        // per scale and then, optionally, the feedback section. The ids are fixed strings or are
        // suffixed with the index.
        val adapterItems = mutableListOf<EvaluationAdapterItem>()
        adapterItems.add(SubtitleViewItem(id = "subtitle_goal", title = getString(R.string.results_project_goal_subtitle_goal)))
        adapterItems.add(GoalTitleViewItem(id = "goal_title", title = params.title, false))
        adapterItems.add(SubtitleViewItem(id = "subtitle_reached_goal", title = getString(R.string.results_project_goal_subtitle_reached_goal), paddingTop = 32))
        // Every scale row except the last gets a divider. For example, with 3 scales, indices 0
        // and 1 show one and index 2 does not.
        params.scales.forEachIndexed { index, selectableScale ->
            adapterItems.add(ScaleViewItem(id = "scale_$index", scale = selectableScale.scale, selected = selectableScale.selected, showDivider = index < params.scales.size - 1))
        }
        // The feedback heading is only added when there is at least one feedback entry, so an
        // empty list leaves no orphan heading.
        if (params.projectGoal.feedback.isNotEmpty()) {
            adapterItems.add(SubtitleViewItem(id = "subtitle_feedback", title = getString(R.string.results_evaluation_subtitle_feedback)))
            params.projectGoal.feedback.forEachIndexed { index, projectGoalFeedback ->
                adapterItems.add(FeedbackViewItem(id = "feedback_$index", feedback = projectGoalFeedback))
            }
        }
        adapter.submitList(adapterItems)
    }

    companion object
}
