/*
 * Sealed parcelable base for icons, extended by SvgIcon and ZillSvgIcon.
 */
package be.garvevel.mobile.modules.planner.detail

import android.os.Parcelable

sealed class Icon : Parcelable
