/*
 * Shows a bottom sheet for editing one pupil's presence code and motivation. newInstance packs the
 * pupil, the codes to choose from, an icon flag and the class name into the arguments, and
 * onViewCreated reads them back. Picking a code replaces the pupil's draft code. Tapping a toolbar
 * menu item keeps the current draft code and only stores the motivation. Both paths hand the pupil
 * to the parent fragment's Listener and then dismiss; a TextWatcher keeps the typed motivation in
 * a field, so either path uses the latest text.
 */
package be.garvevel.mobile.modules.presence.presentation.pupils

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.extensions.makeGone
import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.databinding.FragmentPresenceScanEditorBinding
import be.garvevel.mobile.modules.BaseBottomSheetDialogFragment
import be.garvevel.mobile.modules.presence.presentation.entities.CodeUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel

class PresenceCodeEditorDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Implemented by the parent fragment, which receives the pupil with its updated draft code.
     */
    interface Listener {
        fun onCodeClick(pupil: PupilUiModel)
    }

    private lateinit var listener: Listener
    /**
     * Valid only between onCreateView and onDestroyView; it is cleared on destroy so the dialog
     * does not hold a dead view hierarchy.
     */
    private var _binding: FragmentPresenceScanEditorBinding? = null
    private lateinit var adapter: SimpleCodeAdapter
    /**
     * Latest motivation text, seeded from the draft code and updated on each edit.
     */
    private var motivation: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parentFragment is null unless the dialog was added through a fragment's child manager,
        // and the cast then throws, as it also does when that parent does not implement Listener.
        listener = parentFragment as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPresenceScanEditorBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a missing pupil or code list throw, so the dialog has to be created through
        // newInstance.
        val pupil = requireArguments().getParcelable<PupilUiModel>(ARG_PUPIL)!!
        val codes = requireArguments().getParcelableArrayList<CodeUiModel>(ARG_CODES)!!
        val showCodeIcon = requireArguments().getBoolean(ARG_SHOW_CODE_ICON)
        val className: String = requireArguments().getString(ARG_CLASS_NAME, "")

        with(_binding!!) {
            toolbarScanEditor.setNavigationIcon(R.drawable.ic_close_white_24dp)
            toolbarScanEditor.setNavigationOnClickListener { dismiss() }
            toolbarScanEditor.inflateMenu(R.menu.menu_fragment_presence_scan_code_editor)
            // Forces the first item of the inflated menu to be visible; the click listener below
            // treats every item the same way.
            toolbarScanEditor.menu.getItem(0).isVisible = true
            toolbarScanEditor.setOnMenuItemClickListener {
                // Keep the current code, only store the edited motivation
                pupil.draftCode.motivation = motivation
                listener.onCodeClick(pupil)
                dismiss()
                true
            }


            // Set Motivation
            motivation = pupil.draftCode.motivation
            // The text is set before the watcher is attached, so seeding the field does not run
            // afterTextChanged.
            txtMotivation.setText(motivation)
            txtMotivation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(newText: Editable?) {
                    motivation = newText?.toString()
                }
            })

            adapter = SimpleCodeAdapter(showCodeIcon, object : SimpleCodeAdapter.OnItemClickListener {
                override fun onCodeClick(draftCode: CodeUiModel) {
                    // The clicked code object itself becomes the draft, and its motivation is
                    // overwritten with the typed text, so the matching entry in codes changes as
                    // well.
                    pupil.draftCode = draftCode.also {
                        // Set Motivation
                        it.motivation = motivation
                    }
                    listener.onCodeClick(pupil)
                    dismiss()
                }
            })
            // Codes appear in the order they were given in the arguments.
            adapter.submitList(codes)

            recyclerViewPresenceCodes.layoutManager = LinearLayoutManager(context)
            recyclerViewPresenceCodes.addItemDecoration(
                SMSCListDivider(
                    context,
                    24.toFloat()
                )
            )
            recyclerViewPresenceCodes.adapter = adapter

            userCardProfileView.setAvatar(pupil.avatarUrl)
            userCardProfileView.setStudentName(pupil.nameBIN)
            userCardProfileView.setClassName(className)
            // The avatar border takes the color of the first code marked selected; when none is,
            // the border is left unchanged.
            val selected: CodeUiModel? = codes.find { it.isSelected }
            selected?.let {
                userCardProfileView.setAvatarBorderColor(selected.getAvatarBorderColor(requireContext()))
            }
            btnLvsDetails.makeGone()
        }
    }

    companion object {
        const val ARG_PUPIL = "ARG_PUPIL"
        const val ARG_CODES = "ARG_CODES"
        const val ARG_SHOW_CODE_ICON = "ARG_SHOW_CODE_ICON"
        const val ARG_CLASS_NAME = "ARG_CLASS_NAME"

        /**
         * Puts every input into the arguments so the framework can recreate the dialog with the
         * same inputs; this is why the pupil and the codes are Parcelable.
         */
        fun newInstance(
            pupil: PupilUiModel,
            codes: ArrayList<CodeUiModel>,
            showCodeIcon: Boolean,
            className: String
        ): PresenceCodeEditorDialogFragment = PresenceCodeEditorDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PUPIL, pupil)
                putParcelableArrayList(ARG_CODES, codes)
                putBoolean(ARG_SHOW_CODE_ICON, showCodeIcon)
                putString(ARG_CLASS_NAME, className)
            }
        }
    }
}
