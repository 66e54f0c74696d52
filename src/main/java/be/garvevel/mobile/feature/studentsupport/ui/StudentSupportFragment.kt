/*
 * Shows a list of student support entries from StudentSupportViewModel and opens a chosen entry's
 * link in a browser. onViewCreated sets up the header, the adapter and a grid or list layout, then
 * collects the view model's uiState while the view is at least STARTED. Loading, Success and Error
 * states switch the load-state views between a spinner, an empty or error message, and the list.
 * When a Success state carries openUrl, the fragment opens it and then writes the same state back
 * with openUrl cleared, so the view model and this collector share that state.
 */
package be.garvevel.mobile.feature.studentsupport.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.R
import be.garvevel.mobile.feature.studentsupport.databinding.FragmentStudentsupportBinding
import be.garvevel.mobile.ui.ext.makeGone
import be.garvevel.mobile.ui.ext.makeVisible
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.mobile.utils.BrowserUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StudentSupportFragment :
    Hilt_StudentSupportFragment<FragmentStudentsupportBinding>() {
    /**
     * Function reference to the generated inflate, matching the (inflater, parent, attachToParent)
     * shape the base class expects for building binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStudentsupportBinding =
        FragmentStudentsupportBinding::inflate
    /**
     * Scoped to this fragment through viewModels(), so the same instance and its state survive
     * configuration changes.
     */
    val viewModel: StudentSupportViewModel by viewModels()
    /**
     * Assigned in onViewCreated before collection starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: StudentSupportAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.run {
            setIconRoundedBackground(true)
            setSvgIcon("lifebelt")
            setTitleText(getString(R.string.studentsupport_title))
        }

        // gridMode and the layout manager below read the same isTablet resource, so the adapter's
        // mode always matches the layout in use.
        adapter =
            StudentSupportAdapter(
                gridMode = resources.getBoolean(R.bool.isTablet),
                onStudentSupportClicked = { studentSupport ->
                    viewModel.onLinkClicked(studentSupport)
                },
            )

        // On a tablet with 7 entries the grid lays them out in rows of 3, 3 and 1.
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }

        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter

        binding.loadState.binding.imageEmpty.loadSvg("lifebelt", null)
        // A refetch reports its results through the same uiState collector below.
        binding.loadState.binding.btnRefresh.setOnClickListener {
            viewModel.fetchStudentSupports()
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // from the current state each time the view returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (state) {
                        // While loading, only the spinner is visible.
                        UiState.Loading -> {
                            binding.loadState.run {
                                binding.loadingView.makeVisible()
                                binding.imageEmpty.makeGone()
                                binding.textEmptyMessage.makeGone()
                                binding.btnRefresh.makeGone()
                            }
                        }

                        is UiState.Success -> {
                            // Submitting before the empty check means an empty result also clears
                            // any rows shown before.
                            adapter.submitList(state.studentSupports)

                            if (state.studentSupports.isEmpty()) {
                                // An empty list reuses the error-or-empty view, with its own
                                // message.
                                binding.loadState.showErrorOrEmpty(
                                    getString(R.string.studentsupport_no_studentsupports),
                                )
                            } else {
                                binding.loadState.run {
                                    binding.loadingView.makeGone()
                                    binding.imageEmpty.makeGone()
                                    binding.textEmptyMessage.makeGone()
                                    binding.btnRefresh.makeGone()
                                }
                            }

                            // Without clearing it, the retained openUrl would open the browser
                            // again whenever collection restarts, such as on returning to this
                            // screen.
                            state.openUrl?.let { url ->
                                BrowserUtils.open(requireContext(), url, false)
                                // Clear the pending URL so it is not opened again
                                viewModel._uiState.value =
                                    (viewModel._uiState.value as UiState.Success).copy(openUrl = null)
                                // Resets the view model's openingLinkInProgress flag once the link
                                // has been handed to BrowserUtils.
                                viewModel.openingLinkInProgress = false
                            }
                        }

                        is UiState.Error -> {
                            // Every error shows the same generic try-again message, whatever the
                            // cause.
                            binding.loadState.showErrorOrEmpty(getString(R.string.error_try_again))
                        }
                    }
                }
            }
        }
    }

    companion object
}
