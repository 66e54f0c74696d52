/*
 * Dialog that draws a QR code from a string passed in its arguments. newInstance stores the string
 * under "QR_CODE", and onViewCreated reads it back and renders it into imgQr with showQrCode.
 * Instances must come from newInstance, because the arguments are required.
 */
package be.garvevel.mobile.modules.presence.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import be.garvevel.extensions.showQrCode
import be.garvevel.mobile.databinding.ViewQrCodeBinding
import be.garvevel.mobile.modules.BaseDialogFragment

class PresenceQrProgressDialogFragment : BaseDialogFragment() {

    private var _binding: ViewQrCodeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ViewQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imgQr = binding.imgQr
        // requireArguments throws when no arguments were set, and the cast fails if the key is
        // absent.
        val qr = requireArguments()["QR_CODE"] as String
        imgQr.showQrCode(qr)
    }

    companion object {
        /**
         * Passing the string through arguments lets the framework restore it when the dialog is
         * recreated.
         */
        fun newInstance(qrCode: String) = PresenceQrProgressDialogFragment().apply {
            arguments = bundleOf("QR_CODE" to qrCode)
        }
    }
}
