/*
 * Text and color resource for a circular text icon in place of an image.
 */
package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem

import androidx.annotation.ColorRes

data class TextViewImageData(
    val text: String,
    @ColorRes val color: Int
)
