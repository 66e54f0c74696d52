/*
 * Flips a SettingView's checked state on every click, so the whole row works as a toggle.
 */
package be.garvevel.mobile.modules.account.ui

import android.view.View

import be.garvevel.widget.SettingView

class SettingViewClickListener(private val settingView: SettingView) : View.OnClickListener {
	override fun onClick(v: View) {
		settingView.isChecked = !settingView.isChecked
	}
}
