/*
 * Shows a searchable grid of icons and passes the picked icon's name to its host, which is either
 * a parent fragment or IconLibActivity implementing Listener. Once the view exists, it asks the
 * view model to load and builds a grid whose column count comes from the view's width. It then
 * redraws the adapter each time the view model's state changes. Typing in the search box calls
 * search, and clearing the box calls init again. A click passes the name to the host and then
 * closes the picker.
 */
package be.garvevel.mobile.modules.iconlib

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.setSize
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentIconLibBinding
import be.garvevel.mobile.modules.iconlib.data.Icon
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor

import com.jakewharton.rxbinding3.widget.textChanges

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class IconLibDialogFragment : Hilt_IconLibDialogFragment() {

    val viewModel: IconLibViewModel by viewModels()



    companion object {
        fun newInstance(): IconLibDialogFragment {
            return IconLibDialogFragment().apply {
                arguments = Bundle()
            }
        }
    }
    /**
     * Set in onAttach from the parent fragment when there is one, else from the activity; the "as"
     * cast throws ClassCastException if that host does not implement Listener.
     */
    private lateinit var listener: Listener

    /**
     * Created in onViewCreated before the span lookup and state observer that read it with !!, so
     * those only run after it has been assigned.
     */
    private var adapter: IconLibGridAdapter? = null

    lateinit var toolbar: Toolbar

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException from the !!.
     */
    private var _binding: FragmentIconLibBinding? = null

    private val binding: FragmentIconLibBinding
        get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSize(widthPercentage = 70, heightPercentage = 90)
    }

    fun close() {
        // With a parent fragment the picker is dismissed; without one, finishing the host activity
        // ends the picker and delivers any result the activity set.
        if (parentFragment != null) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (parentFragment != null) parentFragment as Listener
        else activity as Listener

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The no-title feature has to be requested before the dialog's content is set, so it
            // is applied to the freshly built dialog here.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIconLibBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment itself may
        // outlive it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view asks the view model for data again.
        viewModel.init()
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title=""
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(),android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))
        toolbar.setNavigationOnClickListener {
            close()
        }
        // The first argument is false only when appLanguage returns "fr". Clicking an icon sends
        // its icon string to the host before the picker closes.
        adapter = IconLibGridAdapter(viewModel.languageManager.appLanguage(viewModel.userManager) != "fr",
            object :
                IconLibGridAdapter.Listener {
                override fun onIconClicked(icon: Icon) {
                    listener.onIconClicked(icon.icon)
                    close()
                }
            }
        )
        // Before the first layout, or while one is pending, the view's width is not yet reliable,
        // so the grid is set up from a one-time layout listener. Otherwise it is set up at once
        // with the current width, and both paths do the same work.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
               override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                   // Removed first so the setup runs only for the first layout pass and observers
                   // are not registered twice.
                   v?.removeOnLayoutChangeListener(this)
                   val parentWidth = view.width
                   val ctx = requireContext()
                   // Integer division gives the number of whole 48 dp cells that fit; for example,
                   // a 1080 px wide view at 3 px per dp gives 1080 / 144 = 7 columns.
                   val spanCount = parentWidth / 48.dpToPx(ctx)
                   val layoutManager = GridLayoutManager(context,spanCount)
                   // view type 0 takes the whole row, every other type one cell
                   layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                       override fun getSpanSize(position: Int): Int =
                           if (adapter!!.getItemViewType(position) != 0) 1 else spanCount
                   }
                   with(binding.gridRecyclerView) {
                       setNestedScrollingEnabled(false)
                       setLayoutManager(layoutManager)
                       setAdapter(this@IconLibDialogFragment.adapter)
                       // Observing with viewLifecycleOwner ties both observers to this view, so
                       // they stop when onDestroyView runs.
                       viewModel.networkError.observe(
                           viewLifecycleOwner,
                           Observer { showNetworkError(it) }

                       )
                       // The loading choice reads state.data, not the filtered list. A search with
                       // no matches therefore still shows the content view with an empty grid, and
                       // only an empty data set shows the loading view.
                       viewModel.state.observe(viewLifecycleOwner, Observer { state ->
                           if (state.data.isEmpty()) {
                               binding.loadingView.makeVisible()
                               binding.contentView.makeGone()
                           } else {
                               binding.loadingView.makeGone()
                               binding.contentView.makeVisible()
                           }

                           this@IconLibDialogFragment.adapter!!.entries = state.filteredViewItems
                           // The whole list is replaced, so every visible cell is rebound.
                           this@IconLibDialogFragment.adapter!!.notifyDataSetChanged()

                       })
                   }
               }
            })
        } else {
            // use the already sized view
            val parentWidth = view.width
            val ctx = requireContext()
            // Same column calculation as the listener path, using the width already measured.
            val spanCount = parentWidth / 48.dpToPx(ctx)
            val layoutManager = GridLayoutManager(context, spanCount)
            // view type 0 takes the whole row, every other type one cell
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (adapter!!.getItemViewType(position) != 0) 1 else spanCount
            }
            with(binding.gridRecyclerView) {
                setNestedScrollingEnabled(false)
                setLayoutManager(layoutManager)
                setAdapter(this@IconLibDialogFragment.adapter)
                // Show error if there is one
                viewModel.networkError.observe(
                    viewLifecycleOwner,
                    Observer { showNetworkError(it) }

                )
                viewModel.state.observe(viewLifecycleOwner, Observer { state ->
                    // Empty data?
                    if (state.data.isEmpty()) {
                        binding.loadingView.makeVisible()
                        binding.contentView.makeGone()
                    } else {
                        binding.loadingView.makeGone()
                        binding.contentView.makeVisible()
                    }

                    // Populate UI ;-)
                    this@IconLibDialogFragment.adapter!!.entries = state.filteredViewItems
                    this@IconLibDialogFragment.adapter!!.notifyDataSetChanged()

                })
            }
        }


        //Adds Textview hint
        binding.searchInputView.editText.hint = getString(R.string.iconLib_search_icon)
        // skip(1) drops the value textChanges emits for the current text on subscription, so only
        // user edits trigger a query.
        val disposable = binding.searchInputView.editText.textChanges()
            .skip(1)
            .map { it.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ str ->
                if (str.isEmpty()) {
                    // An empty query falls back to init, the same call made when the view is
                    // created.
                    viewModel.init()

                } else {
                    viewModel.search(str)

                }
            }, {

            })
        // Adding the subscription to compositeDisposable lets it be disposed together with the
        // others held there.
        compositeDisposable.add(disposable)
    }

    /**
     * Implemented by IconLibActivity, or by a parent fragment when the picker is its child; it
     * receives the chosen icon's name.
     */
    interface Listener {
        fun onIconClicked(icon: String)
    }

}
