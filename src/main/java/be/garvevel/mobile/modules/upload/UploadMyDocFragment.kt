/*
 * Lets the user browse folders and files and pick one file, with UploadMyDocViewModel holding the
 * navigation state. Tapping a file emits a one-time selection event, which the fragment passes to
 * its host Listener before closing. Tapping a folder switches the state to Loading and asks the
 * view model to open that folder. The state observer toggles the loading and empty views, sets the
 * title from the folder stack and refills the adapter. Both system back and the toolbar up icon go
 * to the view model's onBackPressed.
 */
package be.garvevel.mobile.modules.upload

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.databinding.FragmentUploadMydocBinding
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import be.garvevel.mobile.network.services.MyDocFile
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UploadMyDocFragment : Hilt_UploadMyDocFragment() {

    private val viewModel: UploadMyDocViewModel by viewModels()
    private var _binding: FragmentUploadMydocBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException from the double-bang.
     */
    private val binding get() = _binding!!
    private lateinit var loadingView: View
    private lateinit var emptyView: View
    private lateinit var toolbar: Toolbar
    /**
     * Set in onAttach, so it is ready before any selection event can be observed.
     */
    private lateinit var listener: Listener

    private val adapter =
        UploadMyDocFileAdapter(
            object : UploadMyDocFileAdapter.OnItemClickListener {
                override fun onItemClicked(file: MyDocFile) {
                    if (file.isItem) {
                        // Wrapped in SingleEvent so a picked file is handled once, even if the
                        // observer is registered again for a recreated view.
                        viewModel._selectedAction.value = SingleEvent(file)
                    } else {
                        // Tapping a folder needs the state to be Content; a tap while it is Loading
                        // or unset, such as a second tap before the first navigation finishes, is
                        // ignored.
                        val currentContent = viewModel.state.value as? Content ?: return
                        // Loading is set before navigation starts, so further folder taps fail the
                        // Content check above until a new Content arrives.
                        viewModel._state.value = Loading
                        viewModel.navigateToItem(file, currentContent)
                    }
                }
            },
        )

    interface Listener {
        fun onItemPicked(item: MyDocFile)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity; the cast throws ClassCastException
        // if the chosen host does not implement Listener.
        listener = if (parentFragment != null) {
            parentFragment as Listener
        } else {
            activity as Listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner and enabled from the start. System back
        // therefore reaches the view model instead of the default back handling while the fragment
        // is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUploadMydocBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view tree from being held by the fragment,
        // which can outlive its view.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.loadingViewHolder)
        emptyView = view.findViewById(R.id.empty_view)
        toolbar = view.findViewById(R.id.toolbar)

        // The shared empty layout is adapted for folders: no refresh button, a folder message and
        // a folder image.
        view.findViewById<View>(R.id.empty_refresh).makeGone()
        view.findViewById<TextView>(R.id.empty_message).text = getString(R.string.my_doc_empty_state_folder)
        view.findViewById<ImageView>(R.id.empty_image).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.grey_folder,
            ),
        )

        // Cleared here; the state observer sets the real title once Content arrives.
        toolbar.title = ""
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))

        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))

        toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        viewModel.networkError.observe(viewLifecycleOwner) {
            showNetworkError(it)
        }

        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is Content -> {
                    loadingView.makeGone()
                    if (it.files.isEmpty()) {
                        emptyView.makeVisible()
                    } else {
                        emptyView.makeGone()
                    }
                    // The title is the folder currently on top of the navigation stack
                    toolbar.title = it.folderStack.entries.last().key.text

                    adapter.items = it.files
                    // The item list is replaced as a whole, so every row is rebound rather than
                    // diffed.
                    adapter.notifyDataSetChanged()
                }
                Loading -> {
                    // The adapter keeps its previous rows underneath the loading view until the
                    // next Content replaces them.
                    loadingView.makeVisible()
                    emptyView.makeGone()
                }
            }
        }

        viewModel.closeAction.observe(viewLifecycleOwner) {
            close()
        }
        viewModel.selectedAction.observe(viewLifecycleOwner) {
            // Returns null once the event has been handled, so the host is notified and the screen
            // closed at most once per pick.
            it.contentIfNotHandled?.let {
                listener.onItemPicked(it)
                close()
            }
        }

        // init runs after every observer is registered, so its first state is already observed.
        // It runs only while the view model holds no folder yet (it starts out Loading), so a
        // recreated view keeps the folders opened.
        if (viewModel.state.value !is Content) {
            viewModel.init()
        }
    }

    private fun close() {
        // In a wide layout the fragment is dismissed; otherwise the whole hosting activity is
        // finished.
        if (Application.getInstance().isWide()) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    companion object
}
