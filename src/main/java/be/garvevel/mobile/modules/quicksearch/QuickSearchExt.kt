/*
 * Turns quick search text parts into display text by replacing placeholder tokens with localized
 * strings from the config's token table.
 */
package be.garvevel.mobile.modules.quicksearch

import android.content.Context
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchTextPart

fun QuickSearchItem.getTitle(context: Context, config: QuickSearchConfig): CharSequence {
    // Each part is translated on its own, then the parts are joined with no separator.
    return title.map { it.translate(context, config) }.joinToString(separator = "")
}

fun QuickSearchTextPart.translate(context: Context, config: QuickSearchConfig): String {
    var text = this.part
    config.translationKeys.forEach { key ->
        text = text.replace(key.key,context.getString(key.value))
    }
    return text
}
