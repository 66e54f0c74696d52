/*
 * An input filter that lets text through only if it consists solely of letters, digits, hyphens
 * and dots.
 */
package be.garvevel.mobile.modules.account

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DomainInputFilter : InputFilter {

    private val mPattern = Pattern.compile("^[a-zA-Z0-9-.]+\$")

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val matcher = mPattern.matcher(source)
        // The whole source is matched, not just start..end; an empty source fails the pattern and
        // also yields "".
        return if (!matcher.matches()) "" else source
    }

}
