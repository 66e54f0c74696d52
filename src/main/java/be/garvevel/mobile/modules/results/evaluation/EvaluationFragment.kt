/*
 * Shows one evaluation from EvaluationViewModel's uiState flow. onViewCreated reads the
 * EvaluationParams argument, colors the toolbar and header, and collects the state. render toggles
 * the loading and retry views and, on Success, rebuilds the adapter list through buildItems. The
 * loaded result is kept so that openGoal, run from a goal row, can turn the evaluation's project
 * scales into choices for ProjectGoalActivity, while goalTitle names goals by searching the
 * curriculum trees loaded with it.
 */
package be.garvevel.mobile.modules.results.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentEvaluationBinding
import be.garvevel.mobile.modules.goal.LeerplanLevel
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import be.garvevel.mobile.modules.results.data.EvaluationDetails
import be.garvevel.mobile.modules.results.data.EvaluationGraphic
import be.garvevel.mobile.modules.results.domain.EvaluationWithLeerplanStructures
import be.garvevel.mobile.modules.results.projectgoal.ProjectGoalActivity
import be.garvevel.mobile.modules.results.projectgoal.ProjectGoalParams
import be.garvevel.mobile.modules.results.projectgoal.SelectableScale
import be.garvevel.mobile.modules.results.utils.ResultsUtils
import be.garvevel.mobile.ui.component.SmscPillModel
import be.garvevel.mobile.ui.utils.FormatterDateTime
import be.garvevel.mobile.ui.utils.getPaletteColor
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * One result of the pupil: its graphic with the class's central tendencies, the courses, the
 * teachers' feedback and, for a project, its goals; a goal opens ProjectGoalActivity.
 */
@AndroidEntryPoint
class EvaluationFragment : Hilt_EvaluationFragment<FragmentEvaluationBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEvaluationBinding
        get() = FragmentEvaluationBinding::inflate

    /**
     * Scoped to this fragment, so it outlives view recreation, and its last state is checked
     * before refetching.
     */
    private val viewModel by viewModels<EvaluationViewModel>()

    private lateinit var params: EvaluationParams
    /**
     * Null until the first Success is rendered; openGoal reads it, and while it is null openGoal
     * offers no scales.
     */
    private var loaded: EvaluationWithLeerplanStructures? = null

    private val adapter = EvaluationAdapter { item -> openGoal(item) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        params = requireArguments().getParcelable("PARAMS")!!
        binding.toolbar.title = ""
        binding.toolbar.setNavigationIcon(R.drawable.ic_up)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setBackgroundColor(requireContext().getPaletteColor(params.color, 200))
        binding.toolbar.setNavigationIconColor(requireContext().getPaletteColor(params.color, 900))
        binding.header.setBgColor(params.color)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        binding.loadState.btnRefresh.setOnClickListener { viewModel.fetchEvaluation(params) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { render(it) }
        }
        // Fetches on first creation, or after recreation unless the retained view model already
        // holds a Success. Example: rotating while Loading or after an Error fetches again, while
        // rotating after Success reuses the result.
        if (savedInstanceState == null || viewModel.uiState.value !is UiState.Success) {
            viewModel.fetchEvaluation(params)
        }
    }

    private fun render(state: UiState) {
        // Preview also shows the spinner, so its header appears while the content is still
        // pending.
        binding.loadState.loadingView.isVisible = state is UiState.Loading || state is UiState.Preview
        binding.loadState.btnRefresh.isVisible = state is UiState.Error
        binding.loadState.textEmptyMessage.isVisible = false
        binding.loadState.imageEmpty.isVisible = false
        // Loading keeps the previous rows; Error clears them and leaves only the retry button
        // visible.
        when (state) {
            is UiState.Loading -> Unit
            is UiState.Preview -> showHeader(state.evaluationParams)
            is UiState.Success -> {
                // The header comes from the fragment's own params, not from the loaded evaluation.
                showHeader(params)
                loaded = state.evaluationWithLeerplanStructures
                adapter.submitList(buildItems(state.evaluationWithLeerplanStructures))
            }
            is UiState.Error -> adapter.submitList(emptyList())
        }
    }

    private fun showHeader(evaluationParams: EvaluationParams) {
        binding.header.setTitleText(evaluationParams.name)
        // The date must match the ISO offset format or parsing throws; the offset is dropped and
        // only the local date and time are kept.
        binding.header.setTagLineText(
            ResultsUtils.getEvaluationSubtitle(
                LocalDateTime.parse(evaluationParams.date, FormatterDateTime.FORMATTER_ISO_OFFSET_DATE_TIME),
                evaluationParams.courseNames
            )
        )
    }

    /**
     * Rows come in a fixed order, each with a fixed or index-suffixed id. Example: one course, two
     * feedback entries and one goal give graphic, courses, subtitle_feedback, feedback_0,
     * feedback_1, subtitle_goals, goal_0.
     */
    private fun buildItems(data: EvaluationWithLeerplanStructures): List<EvaluationAdapterItem> {
        val evaluation = data.evaluation
        val details = evaluation.details
        val items = mutableListOf<EvaluationAdapterItem>()
        // Only normal evaluations carry central tendencies; the graphic row is added for every
        // kind, with an empty list otherwise.
        val centralTendencies = (details as? EvaluationDetails.NormalEvaluationDetails)?.centralTendencies ?: emptyList()
        items.add(GraphicViewItem(id = "graphic", graphic = evaluation.graphic, centralTendencies = centralTendencies))
        if (evaluation.courses.isNotEmpty()) {
            items.add(SmscPillsViewItem(id = "courses", pills = evaluation.courses.map { SmscPillModel(title = it.name) }))
        }
        if (evaluation.feedback.isNotEmpty()) {
            items.add(SubtitleViewItem(id = "subtitle_feedback", title = getString(R.string.results_evaluation_subtitle_feedback)))
            evaluation.feedback.forEachIndexed { index, feedback ->
                items.add(FeedbackViewItem(id = "feedback_$index", feedback = feedback))
            }
        }
        val projectGoals = when (details) {
            is EvaluationDetails.ProjectEvaluationDetails -> details.projectGoals
            is EvaluationDetails.ProjectWithRubricsEvaluationDetails -> details.projectGoals
            else -> emptyList()
        }
        if (projectGoals.isNotEmpty()) {
            items.add(SubtitleViewItem(id = "subtitle_goals", title = getString(R.string.results_evaluation_subtitle_goals)))
            // For rubrics projects, the scale whose id equals the goal's reached graphic value
            // gives the goal text. The text stays null for plain projects or when no scale
            // matches.
            projectGoals.forEachIndexed { index, projectGoal ->
                val scaleGoalText = (details as? EvaluationDetails.ProjectWithRubricsEvaluationDetails)
                    ?.scales?.find { it.id == projectGoal.graphic.value }
                    ?.getNameWithGoalText(projectGoal.goal.goalId)
                items.add(
                    GoalItemViewItem(
                        id = "goal_$index",
                        title = goalTitle(data, projectGoal.goal.goalId),
                        projectGoal = projectGoal,
                        scaleGoalText = scaleGoalText
                    )
                )
            }
        }
        return items
    }

    /** The goal's title in the curriculum structures the evaluation was loaded with, else its id. */
    private fun goalTitle(data: EvaluationWithLeerplanStructures, goalId: String): String {
        // Depth-first and pre-order: a level is checked before its children and the first match in
        // list order wins, so a duplicate id deeper or later is never returned.
        fun find(levels: List<LeerplanLevel>): LeerplanLevel? {
            for (level in levels) {
                if (level.id == goalId) return level
                find(level.children)?.let { return it }
            }
            return null
        }
        // Only the children of each structure are searched, never the structure's own id, and
        // structures are tried in order.
        for (structure in data.leerplanStructures) {
            find(structure.children)?.let { return it.title }
        }
        return goalId
    }

    /** Opens the goal with every scale of the project, the reached one selected. */
    private fun openGoal(item: GoalItemViewItem) {
        val details = loaded?.evaluation?.details
        // Plain project scales are matched on their value, rubrics scales on their id.
        val reached = item.projectGoal.graphic.value
        // Rubrics scales become EvaluationGraphic objects with the goal's graphic type and
        // goal-specific description, so both kinds reach the activity in one form. Example: if
        // reached is B and the scale ids are A, B, C, only B is selected.
        val scales = when (details) {
            is EvaluationDetails.ProjectEvaluationDetails ->
                details.scales.map { SelectableScale(it, it.value == reached) }
            is EvaluationDetails.ProjectWithRubricsEvaluationDetails ->
                details.scales.map {
                    SelectableScale(
                        EvaluationGraphic(
                            type = item.projectGoal.graphic.type,
                            value = it.id,
                            color = it.color,
                            description = it.getNameWithGoalText(item.projectGoal.goal.goalId)
                        ),
                        it.id == reached
                    )
                }
            else -> emptyList()
        }
        // Sent under the same PARAMS key this fragment reads its own arguments from.
        val goalParams = ProjectGoalParams(params, item.title, item.projectGoal, scales)
        startActivity(Intent(requireContext(), ProjectGoalActivity::class.java).putExtra("PARAMS", goalParams))
    }

    companion object
}
