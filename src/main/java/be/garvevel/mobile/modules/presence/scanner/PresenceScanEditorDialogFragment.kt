/*
 * Bottom sheet that lets the user pick one presence code from the activity-scoped
 * PresenceScannerViewModel state and then either submit it to the host activity or store it as the
 * automatic-scan code. Clicking a row writes a new codes list into the shared state with only that
 * code selected. The observer then pushes the list back into the adapter. On save, the selected
 * item is read from the adapter's current list. The view model state and its response must already
 * be set before the sheet is shown.
 */
package be.garvevel.mobile.modules.presence.scanner

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.databinding.FragmentPresenceScanEditorBinding
import be.garvevel.mobile.modules.BaseBottomSheetDialogFragment
import be.garvevel.mobile.modules.presence.presentation.entities.CodeUiModel
import be.garvevel.mobile.modules.presence.presentation.pupils.SimpleCodeAdapter

class PresenceScanEditorDialogFragment : BaseBottomSheetDialogFragment() {
	
	companion object
	
	private var _binding: FragmentPresenceScanEditorBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
	 */
	private val binding get() = _binding!!
	private lateinit var adapter: SimpleCodeAdapter
	
	private val activitySharedViewModel: PresenceScannerViewModel by activityViewModels()
	
	private var renderMotivation = true
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentPresenceScanEditorBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		(activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Both the state and its response are dereferenced with !!, so opening the sheet before a
		// scan response exists crashes.
		val state = activitySharedViewModel._state.value!!
		// A non-null partOfDay switches to Belgian mode, which changes the adapter's rendering and
		// labels the save action "confirm" instead of "save".
		val isBelgianScan = (state.response!!.partOfDay != null)
		
		binding.switchAutomaticScan.makeVisible()
		
		binding.toolbarScanEditor.setNavigationIcon(R.drawable.ic_close_white_24dp)
		binding.toolbarScanEditor.setNavigationOnClickListener {
			dismiss()
		}
		binding.toolbarScanEditor.inflateMenu(R.menu.menu_fragment_presence_scan_code_editor)
		binding.toolbarScanEditor.setOnMenuItemClickListener {
			when (it.itemId) {
				R.id.action_menu_save -> {
					// With the switch on, the selected code is stored as automaticScan instead of
					// being submitted, and no code is sent to the activity; if nothing is
					// selected, this clears automaticScan to null.
					if (binding.switchAutomaticScan.isChecked) {
						activitySharedViewModel._state.value = activitySharedViewModel._state.value!!.copy(
							automaticScan = adapter.currentList.firstOrNull { item -> item.isSelected }
						)
						dismiss()
						return@setOnMenuItemClickListener false
					}
					(activity as? OnPresenceCodeSubmitListener)?.onCodeSubmit(adapter.currentList.firstOrNull { code -> code.isSelected })
					dismiss()
					true
				}
				else -> return@setOnMenuItemClickListener true
			}
		}
		binding.toolbarScanEditor.menu.findItem(R.id.action_menu_save).title = if (isBelgianScan) getString(R.string.confirm) else getString(R.string.save)
		
		adapter = SimpleCodeAdapter(
			isBelgianScan,
			object : SimpleCodeAdapter.OnItemClickListener {
				// Marks every code with a different codeID as unselected; for example, clicking
				// codeID 3 in codes [1,3,5] yields false, true, false. It requires codes to be
				// non-null.
				override fun onCodeClick(model: CodeUiModel) {
					val previousState = activitySharedViewModel._state.value!!
					activitySharedViewModel._state.value =
						previousState.copy(codes = previousState.codes!!.map { code -> code.copy(isSelected = (code.codeID == model.codeID)) })
				}
			}
		)
		binding.recyclerViewPresenceCodes.layoutManager = LinearLayoutManager(context)
		binding.recyclerViewPresenceCodes.addItemDecoration(SMSCListDivider(context, 24f))
		binding.recyclerViewPresenceCodes.adapter = adapter
		var switchInitialised = false
		activitySharedViewModel._state.observe(
			this,
			Observer {
				it.codes?.let { items ->
					adapter.submitList(items)
					// The switch is set once from whether an auto-scan code is stored, on the
					// first update where codes are present.
					if (!switchInitialised) {
						binding.switchAutomaticScan.isChecked = (it.automaticScan != null)
						switchInitialised = true
					}
				}
			}
		)
	}
}
