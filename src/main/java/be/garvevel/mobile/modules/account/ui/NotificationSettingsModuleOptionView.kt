/*
 * Vertical layout that setData rebuilds: a text with the event description, then one switch per
 * action type. Each switch gets its own checked listener, which holds the module, the event, the
 * action type and the fragment.
 */
package be.garvevel.mobile.modules.account.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import be.garvevel.mobile.R
import be.garvevel.mobile.model.account.NotifyEventSettingActionType
import be.garvevel.mobile.model.account.NotifyEventSettingEvent
import be.garvevel.mobile.model.account.NotifyEventSettingModule

/**
 * One notification event of a module: its description and a switch per way of being told (its
 * action types); a switch saves its setting when toggled.
 */
class NotificationSettingsModuleOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(
        notifyModule: NotifyEventSettingModule,
        notifyEvent: NotifyEventSettingEvent,
        fragment: NotificationSettingsModuleFragment
    ) {
        // Old children are cleared first, so calling setData again on a reused view does not add a
        // second set.
        removeAllViews()
        addView(TextView(context).apply {
            text = notifyEvent.description
            setTextColor(ContextCompat.getColor(context, R.color.start_text))
        })
        for (actionType: NotifyEventSettingActionType in notifyEvent.actionTypes) {
            addView(SwitchCompat(context).apply {
                text = actionType.name
                // Value 1 means this way of being told is on.
                isChecked = actionType.value == 1
                // A disabled switch still shows its stored state but cannot be toggled.
                isEnabled = actionType.isEnabled
                // The listener is set after isChecked, so setting the starting value does not fire
                // a save.
                setOnCheckedChangeListener(
                    NotificationSettingsModuleCheckedListener(notifyModule, notifyEvent, actionType, fragment)
                )
            })
        }
    }
}
