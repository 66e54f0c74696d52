/*
 * Lists the kinds of form input; imeOptionNextTypes holds only TEXT and EMAIL.
 */
package be.garvevel.mobile.model.form

enum class FormFieldType {
    TEXT,
    EMAIL,
    DATE,
    SINGLE_SELECT,
    MULTI_SELECT,
    UNKNOWN,
    ;

    companion object {
        val imeOptionNextTypes = listOf(TEXT, EMAIL)
    }
}
