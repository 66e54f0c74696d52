/*
 * Wraps an icon section so it can sit as a header entry in the icon library list.
 */
package be.garvevel.mobile.modules.iconlib

import be.garvevel.mobile.modules.iconlib.data.IconSection

data class HeaderItem(val section: IconSection) : IconLibItem()
