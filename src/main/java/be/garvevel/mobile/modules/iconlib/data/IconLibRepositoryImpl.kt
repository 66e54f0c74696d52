/*
 * Loads the icon sections once and keeps them in memory. getIcons returns the cached list when
 * there is one. Otherwise it reads and parses the JSON resource on the IO dispatcher and stores
 * the result for later calls.
 */
package be.garvevel.mobile.modules.iconlib.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The icon library ships with the app: icons.json (next to this class) lists the sections and
 * their icons with Dutch/French names and search values. The icons themselves are the platform's
 * SVGs, loaded by name.
 */
@Singleton
class IconLibRepositoryImpl @Inject constructor(
    private val gson: Gson
) : IconLibRepository {

    /**
     * Null until the first successful parse. A missing resource returns an empty list without
     * filling this field, so the next call tries again.
     */
    private var sections: List<IconSection>? = null

    override suspend fun getIcons(): List<IconSection> {
        sections?.let { return it }
        return withContext(Dispatchers.IO) {
            // The name has no leading slash, so Class.getResourceAsStream resolves it in this
            // class's package.
            val stream = IconLibRepositoryImpl::class.java.getResourceAsStream(ICONS_FILE)
                ?: return@withContext emptyList<IconSection>()
            val type = object : TypeToken<List<IconSection>>() {}.type
            // use closes the reader, and with it the stream, even when Gson throws; a parse
            // failure leaves sections null and reaches the caller.
            stream.bufferedReader(Charsets.UTF_8).use { reader ->
                gson.fromJson<List<IconSection>>(reader, type)
            }.also { sections = it }
        }
    }

    companion object {
        const val ICONS_FILE = "icons.json"
    }
}
