/*
 * Pairs one icon with its section's tags as a single grid entry in the icon library list.
 */
package be.garvevel.mobile.modules.iconlib

import be.garvevel.mobile.modules.iconlib.data.Icon
import be.garvevel.mobile.modules.iconlib.data.IconTags

data class IconItem(val icon: Icon, val sectionTags: IconTags) : IconLibItem()
