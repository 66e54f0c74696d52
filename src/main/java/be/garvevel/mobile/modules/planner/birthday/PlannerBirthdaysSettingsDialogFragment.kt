/*
 * Shows a toolbar and five birthday filter options. Tapping an option reports a fixed setting
 * string ("all", "staff", "students", "my-students" or "staff-and-my-students") to a Listener and
 * then closes. The listener is resolved in onAttach, preferring the parent fragment and otherwise
 * the host activity. close() makes the same choice: it dismisses the dialog when nested in a
 * fragment, or finishes the activity when hosted directly. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package be.garvevel.mobile.modules.planner.birthday

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import be.garvevel.extensions.setSize
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentPlannerBirthdaysSettingsBinding
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor

class PlannerBirthdaysSettingsDialogFragment : BaseDialogFragment() {
    private var _binding: FragmentPlannerBirthdaysSettingsBinding? = null
    /**
     * This is valid only while the view exists; reading it before onCreateView or after
     * onDestroyView throws.
     */
    private val binding get() = _binding!!
    private lateinit var toolbar: Toolbar
    private lateinit var listener: Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPlannerBirthdaysSettingsBinding.inflate(inflater, container, false).run { 
            _binding = this
            root 
            }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be freed while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's title bar is removed so the layout's own toolbar serves as the header.
        return super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.planner_birthdays)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationOnClickListener { close() }
        toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))
        // The listener is called before close(), so an activity host can set its result before it
        // is finished.
        binding.birthdayAll.setOnClickListener { listener.onSettingClicked("all").also { close() } }
        binding.birthdayColleagues.setOnClickListener { listener.onSettingClicked("staff").also { close() } }
        binding.birthdayStudents.setOnClickListener { listener.onSettingClicked("students").also { close() } }
        binding.birthdayMyStudents.setOnClickListener { listener.onSettingClicked("my-students").also { close() } }
        binding.birthdayColleaguesMyStudents.setOnClickListener { listener.onSettingClicked("staff-and-my-students").also { close() } }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is unchecked: a parent or host that doesn't implement Listener causes a
        // ClassCastException at attach time.
        listener = if (parentFragment != null) parentFragment as Listener else activity as Listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSize(70, 90)
    }

    fun close() {
        if (parentFragment != null) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    interface Listener {
        fun onSettingClicked(setting: String)
    }

    companion object
}
