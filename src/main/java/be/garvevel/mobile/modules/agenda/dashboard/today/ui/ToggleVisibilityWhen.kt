/*
 * Maps a flag to View.VISIBLE if true, else View.GONE, which frees its layout space.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui

import android.view.View

fun Boolean.setVisibleWhen(): Int = if (this) View.VISIBLE else View.GONE
