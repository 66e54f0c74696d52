/*
 * A singleton function object that maps a form option to its label text.
 */
package be.garvevel.mobile.modules.form

import be.garvevel.mobile.model.form.FormOption

internal object FormOptionLabel : (FormOption) -> CharSequence {
    override fun invoke(option: FormOption): CharSequence = option.label
}
