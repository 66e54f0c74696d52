/*
 * Shows a PIN dialog for a user that either creates a PIN and then confirms it, or only confirms
 * one, keeping PINs in private SharedPreferences keyed by the user's identifier. dialogContent
 * rebuilds the texts and click handlers for the current pinMode. CREATE holds the typed value in
 * pendingPin and switches to CONFIRM, which compares the input against pendingPin or, when there
 * is none, the saved PIN. A match saves the input, copies it to the user's pinCode, reports it
 * with the otherUser flag through the listener and dismisses the dialog. onCreate must inflate the
 * binding before dialogContent runs.
 */
package be.garvevel.widget.newPin

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.view.WindowManager
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ActivityPinBinding
import be.garvevel.mobile.model.User

class PinCodeDialog : Dialog {
    private val user: User
    private var pinMode: PinMode
    private lateinit var binding: ActivityPinBinding
    /**
     * When true, the CONFIRM toolbar's back arrow returns to CREATE instead of cancelling.
     */
    private val isCreateConfirm: Boolean
    var listener: PinCodeUtilDialogListener? = null
    private val otherUser: Boolean
    /**
     * Null until CREATE's continue button sets it; while null, CONFIRM checks against the saved
     * PIN.
     */
    private var pendingPin: String? = null

    constructor(context: Context, pinMode: PinMode, user: User) : super(context) {
        this.pinMode = pinMode
        this.user = user
        this.otherUser = false
        this.isCreateConfirm = false
    }

    constructor(context: Context, pinMode: PinMode, user: User, otherUser: Boolean, isCreateConfirm: Boolean) : super(context) {
        this.pinMode = pinMode
        this.user = user
        this.otherUser = otherUser
        this.isCreateConfirm = isCreateConfirm
    }

    private fun dialogContent() {
        // Each mode switch starts with an empty field, so the confirm step cannot reuse the typed
        // text.
        binding.etPinInput.setText("")
        when (pinMode) {
            PinMode.CREATE -> {
                binding.incToolbar.toolbar.title = context.getString(R.string.PIN_CREATE_TITLE)
                binding.tvPinInfo.text = context.getString(R.string.PIN_CREATE_INFO_4_DIGITS)
                binding.tvPinError.text = ""
                binding.btnContinue.text = context.getString(R.string.PIN_CONTINUE)
                binding.btnContinue.setOnClickListener {
                    // The PIN is held in memory until it is confirmed, and CONFIRM compares against
                    // this value. The field length is not checked here.
                    pendingPin = binding.etPinInput.text.toString()
                    pinMode = PinMode.CONFIRM
                    dialogContent()
                }
                binding.incToolbar.toolbar.setNavigationOnClickListener{
                    cancel()
                }
                binding.btnCancel.setOnClickListener {
                    cancel()
                }
            }
            PinMode.CONFIRM -> {
                binding.incToolbar.toolbar.title = context.getString(R.string.PIN_CONFIRM_TITLE)
                binding.tvPinInfo.text = context.getString(R.string.PIN_CONFIRM_INFO)
                binding.btnContinue.text = context.getString(R.string.PIN_OK)
                binding.incToolbar.toolbar.setNavigationOnClickListener{
                    if(isCreateConfirm) {
                        pinMode = PinMode.CREATE
                        dialogContent()
                    }else {
                        listener?.cancel()
                        cancel()
                    }
                }
                binding.btnContinue.setOnClickListener {
                    // With pendingPin 1234, typing 1243 shows the error and keeps the dialog open,
                    // while typing 1234 saves the PIN.
                    if (binding.etPinInput.text.toString() != (pendingPin ?: pinCodeSharedPreferences().getString(user.identifier, ""))) {
                        binding.tvPinError.text = context.getString(R.string.PIN_WRONG_PIN)
                    } else {
                        // apply() writes to disk in the background but updates the in-memory map
                        // at once, so the read below already sees the new PIN.
                        pinCodeSharedPreferences().edit()
                            .putString(user.identifier, binding.etPinInput.text.toString()).apply()
                        this.user.pinCode = pinCodeSharedPreferences().getString(user.identifier, "")
                        listener?.onSuccess(this.user.pinCode, otherUser)
                        this.dismiss()
                    }
                }
                binding.btnCancel.setOnClickListener {
                    listener?.cancel()
                }
                // The watcher checks pinMode itself because it stays attached to the field after
                // the mode changes back to CREATE.
                binding.etPinInput.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int) {
                    }

                    // Shows the error only once four digits are entered and they differ from the stored PIN
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if(pinMode == PinMode.CONFIRM) {
                            // With pendingPin 1234, typing 12 clears the error because only 2
                            // digits are in, while typing 1235 shows it.
                            if(binding.etPinInput.text.toString() != (pendingPin ?: pinCodeSharedPreferences().getString(user.identifier, "")) && binding.etPinInput.text.length == 4)
                                binding.tvPinError.text = context.getString(R.string.PIN_WRONG_PIN)
                            else
                                binding.tvPinError.text = ""
                        }
                    }
                })
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvPinUserTitle.text = user.name
        dialogContent()
        binding.incToolbar.toolbar.setNavigationIcon(R.drawable.ic_up)
        // Focus plus the visible soft-input state opens the keyboard as soon as the dialog shows.
        binding.etPinInput.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * The same file name is used for every read and write, so all users' PINs share one store
     * keyed by identifier.
     */
    private fun pinCodeSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences("pinutils", Context.MODE_PRIVATE)
    }

}
