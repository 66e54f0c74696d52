/*
 * Shows classes in a dialog. It lists only all classes, unless SHOW_MY_CLASSES is set, in which
 * case tabs switch between the caller's classes and all classes. The class lists and that flag
 * come from the fragment arguments in onCreate. onActivityCreated then sets up the tabs and the
 * list, and showClasses submits the list for the current mode. Tapping a class reports it to the
 * target fragment and closes the dialog.
 */
package be.garvevel.mobile.modules.presence.presentation.classes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.databinding.FragmentPresencesClassesBinding
import be.garvevel.mobile.modules.presence.presentation.entities.ClassUiModel
import com.google.android.material.tabs.TabLayout

class PresenceClassesDialogFragment : DialogFragment() {
    /**
     * Taken from targetFragment in onCreate, so the dialog must be shown with a target fragment
     * that implements OnClassClickedListener.
     */
    private var callback: OnClassClickedListener? = null
    private var showMyClasses = false
    private lateinit var allClasses: Array<ClassUiModel>
    private lateinit var myClasses: Array<ClassUiModel>
    /**
     * Reports the class first and then dismisses, so the target receives it before the dialog
     * closes.
     */
    private val classAdapter = PresenceClassAdapter(object : PresenceClassAdapter.OnItemClickListener {
        override fun onItemClick(model: ClassUiModel) {
            callback?.onClassClicked(model)
            this@PresenceClassesDialogFragment.dismiss()
        }
    })
    private var mode = Mode.MY_CLASSES
    private var _binding: FragmentPresencesClassesBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = try {
            targetFragment as OnClassClickedListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement OnClassClickedListener")
        }
        // A missing SHOW_MY_CLASSES reads as false. A missing class array fails on the lines
        // below, and each array element must be a ClassUiModel.
        showMyClasses = requireArguments().getBoolean("SHOW_MY_CLASSES")
        allClasses = requireArguments().getParcelableArray("ALL_CLASSES")!!.map { it as ClassUiModel }.toTypedArray()
        myClasses = requireArguments().getParcelableArray("MY_CLASSES")!!.map { it as ClassUiModel }.toTypedArray()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPresencesClassesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (showMyClasses) {
            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab 0 holds my classes; any other tab, or a null tab, shows all classes.
                    mode = if (tab != null && tab.position == 0) Mode.MY_CLASSES else Mode.ALL
                    showClasses()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            mode = Mode.MY_CLASSES
        } else {
            // Without the my-classes tab, only the all-classes tab remains, so mode is fixed to
            // ALL and no tab listener is added.
            binding.tabs.removeTabAt(0)
            mode = Mode.ALL
        }


        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = classAdapter
        binding.recyclerView.addItemDecoration(SMSCListDivider(context, 16f))
        // Fills the list for the initial mode; later fills come from tab selection.
        showClasses()
    }

    interface OnClassClickedListener {
        fun onClassClicked(model: ClassUiModel)
    }

    fun showClasses() {
        if (mode == Mode.ALL) {
            // Each call submits the whole array as a list, and the adapter's diff decides which
            // rows change.
            classAdapter.submitList(allClasses.asList())
        } else {
            classAdapter.submitList(myClasses.asList())
        }
    }

    companion object
}
