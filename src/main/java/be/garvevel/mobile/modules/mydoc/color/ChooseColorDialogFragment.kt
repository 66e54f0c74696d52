/*
 * Shows the folder colours as an AlertDialog around a RecyclerView driven by
 * ChooseColorDialogAdapter. The dialog registers itself as the adapter's listener. It passes the
 * tapped colour on to its own listener, together with the folders it got in its "PAYLOAD"
 * argument, and then closes. The arguments must hold a Payload under "PAYLOAD" before
 * onCreateDialog runs.
 */
package be.garvevel.mobile.modules.mydoc.color

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.modules.form.FormViewDialogListener

import java.io.Serializable

class ChooseColorDialogFragment : DialogFragment(), ChooseColorDialogAdapter.Listener {
  interface Listener {
    fun onColorTapped(
      color: String?,
      folders: List<DirectoryListingFolder>?
    )
  }

  lateinit var payload: Payload

  lateinit var recyclerView: RecyclerView

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The cast fails if the argument is missing, so callers must always supply a Payload.
    payload = arguments?.getSerializable("PAYLOAD") as Payload
    val activity = requireActivity()
    val view: View = activity.layoutInflater.inflate(R.layout.fragment_recycler_view_mvp, null)
    val mContentView = view.findViewById<SwipeRefreshLayout>(R.id.contentView)
    // The colours are fixed, so a pull only ends the refresh indicator.
    mContentView.setOnRefreshListener { mContentView.isRefreshing = false }
    recyclerView = view.findViewById(R.id.recyclerView)
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.addItemDecoration(SMSCListDivider(context, 62f))
    val listItems = ChooseColorDialogAdapter()
    listItems.listener = this
    recyclerView.adapter = listItems
    return AlertDialog.Builder(activity)
        .setTitle(getString(R.string.my_doc_choose_a_color))
        .setNegativeButton(R.string.cancel, FormViewDialogListener.CHOOSE_COLOR_DIALOG)
        .setView(view)
        .create()
  }

  /**
   * Called by the adapter when a row is tapped. The folders are passed on unchanged from the
   * payload. The dialog is dismissed in every case, even when no listener is set.
   */
  override fun didTapOnColor(color: String) {
    if (this.listener != null) {
      this.listener!!.onColorTapped(color, payload.folders)
    }
    this.dismiss()
  }

  /**
   * Serializable so it can be stored in and read back from the arguments Bundle, which also keeps
   * it when the dialog is recreated.
   */
  data class Payload(val folders: List<DirectoryListingFolder>) : Serializable

  companion object

  /**
   * Set by the caller after the fragment is created.
   */
  var listener: Listener? = null

}
