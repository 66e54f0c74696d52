/*
 * Copies a generic account Form for one of two screens, replacing its fields, header and footer
 * from string resources. getForm is the only public entry and calls three private helpers, each an
 * exhaustive when over this, so a new constant must be handled in every helper before the enum
 * compiles.
 */
package be.garvevel.mobile.model.account

import android.content.Context
import be.garvevel.mobile.R
import be.garvevel.mobile.model.form.Form
import be.garvevel.mobile.model.form.FormField

enum class AccountFormType(private val type: String) {
    PROFILE("profile"),
    PERSONAL_SETTINGS("personal-settings");

    /**
     * Only fields, header and footer change in the copy; every other Form property carries over
     * unchanged.
     */
    fun getForm(form: Form, context: Context): Form {
        return form.copy(
            fields = getFields(form.fields, context),
            header = getHeader(),
            footer = getFooter(context)
        )
    }

    /**
     * Every branch returns a field, so mapNotNull drops nothing and the output keeps the input's
     * size and order.
     */
    private fun getFields(fields: List<FormField>, context: Context): List<FormField> {
        return when (this) {
            PROFILE, PERSONAL_SETTINGS -> {
                // The e-mail field gets a confirmation message; all other fields are kept as they are
                fields.mapNotNull { field ->
                    when (field.id) {
                        "email" ->
                            field.copy(
                                description = context.getString(R.string.ACCOUNT_INFORMATION_FORM_MAIL_ADDRESS_CONFIRMATION_MESSAGE)
                            )
                        else -> field
                    }
                }
            }
        }
    }

    /**
     * Both screens yield null, so the copied form never has a header.
     */
    private fun getHeader(): String? {
        return when (this) {
            PROFILE, PERSONAL_SETTINGS ->
                null
        }
    }

    private fun getFooter(context: Context): String {
        return when (this) {
            // PROFILE joins the required-fields text and the changeable message with a blank line
            // between them.
            PROFILE -> "${context.getString(R.string.ACCOUNT_INFORMATION_FORM_REQUIRED_FIELDS)}\n\n" +
                        "${context.getString(R.string.ACCOUNT_INFORMATION_FORM_CHANGEABLE_MESSAGE)}"
            PERSONAL_SETTINGS ->
                context.getString(R.string.ACCOUNT_INFORMATION_FORM_REQUIRED_FIELDS)
        }
    }

    /**
     * Returns the constructor key, so PROFILE prints as "profile" rather than as its constant
     * name.
     */
    override fun toString(): String {
        return type
    }
}
