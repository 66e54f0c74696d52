/*
 * The phone layout of the presence screen, showing pupils in a vertical list with dividers and
 * passing a tap on a pupil to loadPupilCodeEditor. It implements hooks inherited from its base
 * class: it returns the adapter's current list and the RecyclerView, writes the header into a text
 * view, and pushes new pupil lists into the adapter together with the confirm permission. The view
 * binding exists only between onCreateView and onDestroyView. Any hook that reads binding outside
 * that window throws.
 */
package be.garvevel.mobile.modules.presence.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.databinding.FragmentPresencePhoneBinding
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import be.garvevel.mobile.modules.presence.presentation.pupils.PresencePupilPhoneAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PresencePhoneFragment : Hilt_PresencePhoneFragment() {

    /**
     * The adapter belongs to the fragment, not the view, so it survives view recreation and is
     * attached again in onViewCreated.
     */
    private val pupilAdapter =
        PresencePupilPhoneAdapter(object : PresencePupilPhoneAdapter.OnItemClickListener {
            override fun onPupilClick(personUiModel: PupilUiModel) {
                loadPupilCodeEditor(personUiModel)
            }
        })

    override fun adapterCurrentList(): List<PupilUiModel> {
        return pupilAdapter.currentList
    }

    /**
     * Rebinds every row without diffing, for when row contents changed without a new list being
     * submitted.
     */
    override fun adapterNotifyDataSetChanged() {
        pupilAdapter.notifyDataSetChanged()
    }

    override fun pupilsRecyclerView(): RecyclerView {
        return binding.recyclerViewPupils
    }

    override fun setHeaderText(text: String) {
        binding.txtPresenceHeader.text = text
    }

    /**
     * The flag is set before submitList so rows bound for the new list already see the new
     * permission.
     */
    override fun updatePupilsAdapter(userCanConfirm: Boolean, pupils: List<PupilUiModel>) {
        pupilAdapter.userCanConfirm = userCanConfirm
        pupilAdapter.submitList(pupils)
    }

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy alive.
     */
    private var _binding: FragmentPresencePhoneBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPresencePhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Configures the list on every view creation, because each new view starts without a layout
     * manager, animator, adapter or divider.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewPupils.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewPupils.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewPupils.adapter = pupilAdapter
        binding.recyclerViewPupils.addItemDecoration(SMSCListDivider(context, 30.0f))
    }

    companion object
}
