/*
 * A single switch listener works in one of two modes, fixed by which constructor ran. In kind 0 it
 * saves one notification event toggle through the fragment's accountService and flips the switch
 * back if the save fails. In kind 1 it sets wholeDay on a planner period to the checked state and
 * reports the period and its times to the edit view's listener. The fields of the mode not in use
 * stay null, and onCheckedChanged only dereferences the fields of the current kind.
 */
package be.garvevel.mobile.modules.account.ui

import android.widget.CompoundButton

import be.garvevel.mobile.model.account.NotifyEventSettingActionType
import be.garvevel.mobile.model.account.NotifyEventSettingEvent
import be.garvevel.mobile.model.account.NotifyEventSettingModule
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPeriodView

import java.time.LocalDateTime

class NotificationSettingsModuleCheckedListener : CompoundButton.OnCheckedChangeListener {

    // 0 saves a module event setting, any other value updates a planner period
    private val kind: Int

    /**
     * Set only by the first constructor; null in period mode.
     */
    private val notifyEventModule: NotifyEventSettingModule?
    private val notifyEvent: NotifyEventSettingEvent?
    private val notifyEventAction: NotifyEventSettingActionType?
    private val fragment: NotificationSettingsModuleFragment?

    private val period: Period?
    private val periodView: PlannedElementEditPeriodView?
    private val dateTimeFrom: LocalDateTime?
    private val dateTimeTo: LocalDateTime?

    constructor(notifyEventModule: NotifyEventSettingModule,
                notifyEvent: NotifyEventSettingEvent,
                notifyEventAction: NotifyEventSettingActionType,
                fragment: NotificationSettingsModuleFragment) {
        this.kind = 0
        this.notifyEventModule = notifyEventModule
        this.notifyEvent = notifyEvent
        this.notifyEventAction = notifyEventAction
        this.fragment = fragment

        this.period = null
        this.periodView = null
        this.dateTimeFrom = null
        this.dateTimeTo = null
    }

    /**
     * The two times are the period's times before whole-day is turned on. Checking the switch
     * stores them on the view so that unchecking can restore them.
     */
    constructor(period: Period, periodView: PlannedElementEditPeriodView, previousDateTimeFrom: LocalDateTime, previousDateTimeTo: LocalDateTime) {
        this.kind = 1
        this.notifyEventModule = null
        this.notifyEvent = null
        this.notifyEventAction = null
        this.fragment = null

        this.period = period
        this.periodView = periodView
        this.dateTimeFrom = previousDateTimeFrom
        this.dateTimeTo = previousDateTimeTo
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        if (kind != 0) {
            val periodView = periodView!!
            val dateTimeFrom = dateTimeFrom!!
            val dateTimeTo = dateTimeTo!!
            // Whole-day follows the checked state; the rest of the period is copied
            // unchanged.
            val customPeriod = period!!.copy(wholeDay = checked)
            // Checking the switch stores this listener's times on the view. It then falls through
            // and reports the period with those same times.
            if (checked) {
                periodView._previousDateTimeFrom = dateTimeFrom
                periodView._previousDateTimeTo = dateTimeTo
            } else if (periodView._previousDateTimeFrom != null && periodView._previousDateTimeTo != null) {
                if (periodView.listener != null) {
                    periodView.listener!!.periodChanged(customPeriod, periodView._previousDateTimeFrom!!, periodView._previousDateTimeTo!!)
                }

                return
            }

            if (periodView.listener != null) {
                periodView.listener!!.periodChanged(customPeriod, dateTimeFrom, dateTimeTo)
            }
        } else {
            val fragment = fragment!!
            // The setting key joins module, event name and action type with underscores. For
            // example, "planner", "created" and "push" give "planner_created_push". The value is
            // sent as the string "true" or "false" in the "event" category.
            val event = "${notifyEventModule!!.module}_${notifyEvent!!.name}_${notifyEventAction!!.type}"
            val disposable = fragment.accountService.saveSetting(fragment.account, event, "$checked", "event")
                    .compose(fragment.schedulerProvider.singleTransformIoToUi())
                    .subscribe({}, {
                        // Success needs no action. On failure the switch is reverted, and the
                        // listener is detached around the revert so that setting isChecked does
                        // not call this method again and send another save.
                        compoundButton.setOnCheckedChangeListener(null)
                        compoundButton.isChecked = !checked
                        compoundButton.setOnCheckedChangeListener(this)
                    })
            // The request is tied to the fragment's compositeDisposable, so whatever clears that
            // also cancels it.
            fragment.compositeDisposable.add(disposable)
        }
    }
}
