package be.garvevel.mobile.modules.planner

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.presence.scanner.PresenceAutoScanConfirmedDialogFragment
import be.garvevel.mobile.modules.presence.scanner.ScanState
import be.garvevel.mobile.utils.AvatarHelper

/**
 * Fills the automatic-scan confirmation with the pupil just scanned (name, picture) and the code
 * that was saved for them, in that code's colour.
 */
class PresenceStateObserver(
    private val fragment: PresenceAutoScanConfirmedDialogFragment
) : Observer<ScanState> {

    override fun onChanged(state: ScanState) {
        val view = fragment.view ?: return
        val userInfo = state.response?.userInfo
        view.findViewById<TextView>(R.id.txtName).text = userInfo?.nameOfUser.orEmpty()
        userInfo?.let { AvatarHelper.setAvatarUrlPng(view.findViewById<ImageView>(R.id.avatar), it.userPictureUrl) }
        val txtCode = view.findViewById<TextView>(R.id.txtCode)
        val code = state.automaticScan
        txtCode.text = code?.let { "${it.code} ${it.name}" }.orEmpty()
        code?.let { txtCode.setTextColor(it.getAvatarBorderColor(view.context)) }
    }
}
