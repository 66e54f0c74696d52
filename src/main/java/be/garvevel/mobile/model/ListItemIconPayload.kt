/*
 * Holds the ListItemPayload texts for one list row plus an optional icon and two nullable flags,
 * so null is a third state besides true and false.
 */
package be.garvevel.mobile.model

import android.graphics.drawable.Drawable

data class ListItemIconPayload(val icon: Drawable?,
                               val hasOptionsMenu: Boolean?,
                               val isMultiSelect: Boolean?,
                               override val title: String?,
                               override val subTitle: String?,
                               override val footnote: String?) : ListItemPayload
