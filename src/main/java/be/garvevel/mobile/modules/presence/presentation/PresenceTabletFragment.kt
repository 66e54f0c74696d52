/*
 * The tablet layout of the presence screen, with the same adapter hooks and pupil-tap routing as
 * the phone version. It differs in placing the header text in the activity's action bar title
 * instead of a view, and in giving the list a fixed size. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package be.garvevel.mobile.modules.presence.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.databinding.FragmentPresenceTabletBinding
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import be.garvevel.mobile.modules.presence.presentation.pupils.PresencePupilTabletAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PresenceTabletFragment : Hilt_PresenceTabletFragment() {

	private val pupilAdapter = PresencePupilTabletAdapter(object :
		PresencePupilTabletAdapter.OnItemClickListener {
		override fun onPupilClick(personUiModel: PupilUiModel) {
			loadPupilCodeEditor(personUiModel)
		}
	})

	override fun adapterCurrentList(): List<PupilUiModel> {
		return pupilAdapter.currentList
	}

	override fun adapterNotifyDataSetChanged() {
		pupilAdapter.notifyDataSetChanged()
	}

	override fun pupilsRecyclerView(): RecyclerView {
		return binding.recyclerViewPupils
	}

	/**
	 * Safe cast and safe calls make this a no-op when the fragment has no activity, the activity
	 * is not an AppCompatActivity, or there is no action bar.
	 */
	override fun setHeaderText(text: String) {
		(activity as AppCompatActivity?)?.supportActionBar?.title = text
	}

	override fun updatePupilsAdapter(userCanConfirm: Boolean, pupils: List<PupilUiModel>) {
		pupilAdapter.userCanConfirm = userCanConfirm
		pupilAdapter.submitList(pupils)
	}

	private var _binding: FragmentPresenceTabletBinding? = null
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentPresenceTabletBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
		// relayout.
		binding.recyclerViewPupils.setHasFixedSize(true)
		binding.recyclerViewPupils.adapter = pupilAdapter
	}

	companion object
}
