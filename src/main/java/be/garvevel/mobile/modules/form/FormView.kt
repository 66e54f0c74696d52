/*
 * Builds a vertical form out of inflated row layouts, one row per field, and passes user edits,
 * date picks and dialog choices to a presenter that holds the form state. The presenter renders
 * the form by calling the add and show methods. Each show method finds the field's existing row by
 * its id tag or inflates a new one. It then refreshes the label, error, read-only state and value,
 * and adds the row to the layout only on first display. Select rows open an AlertDialog whose OK
 * button is handled by FormViewSelectListener, which writes the choice back through the presenter.
 */
package be.garvevel.mobile.modules.form

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R
import be.garvevel.mobile.model.form.Form
import be.garvevel.mobile.model.form.FormField
import be.garvevel.mobile.model.form.FormFieldCategory
import be.garvevel.mobile.model.form.FormFieldError
import be.garvevel.mobile.model.form.FormOption
import be.garvevel.widget.dialogs.DialogHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.mosby3.mvp.layout.MvpLinearLayout
import timber.log.Timber

class FormView : MvpLinearLayout<FormContract.View, FormContract.Presenter>, FormContract.View {

	/**
	 * Watchers are cached per field id so the same instance can be detached before the value is
	 * rewritten and attached again afterwards; creating a new watcher on every show would leave
	 * the earlier one attached and stack listeners on the field.
	 */
	@JvmField
	val textTextWatchers = HashMap<String, TextWatcher>()
	@JvmField
	val emailTextWatchers = HashMap<String, TextWatcher>()

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		orientation = VERTICAL
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		orientation = VERTICAL
	}

	override fun createPresenter() = FormPresenter()

	override fun addCategory(category: FormFieldCategory) {
		Timber.d("addCategory $category")
		val view = View.inflate(context, R.layout.listitem_form_category, null)
		view.findViewById<TextView>(R.id.textview_formfieldcategory_label)
			.apply {
				text = category.label
				tag = category.id
			}
		addView(view)
	}

	fun addDescription(description: String) {
		val view = View.inflate(context, R.layout.listitem_form_field_description, null) as TextView
		view.text = description
		addView(view)
	}

	override fun addFooter(label: String) {
		val view = View.inflate(context, R.layout.listitem_form_headerfooter, null) as TextView
		view.text = label
		addView(view)
	}

	override fun addHeader(label: String) {
		val view = View.inflate(context, R.layout.listitem_form_headerfooter, null) as TextView
		view.text = label
		addView(view)
	}

	/**
	 * Rows are keyed by their tag, and findViewWithTag also searches child views, so showing the
	 * same field id again returns the row already in the layout. A freshly inflated row has no
	 * parent yet, and callers test that to decide whether to add it.
	 */
	fun getView(id: String, @LayoutRes layout: Int): View {
		return findViewWithTag(id) ?: View.inflate(context, layout, null)
			.apply {
				tag = id
			}
	}

	/**
	 * Only the views are dropped: the watcher maps keep their entries, so a later show of the same
	 * field id reuses the cached watcher on the newly inflated row.
	 */
	override fun removeAllFields() {
		removeAllViews()
	}

	fun setData(form: Form) {
		presenter.setData(form)
	}

	fun setErrors(errors: List<FormFieldError>) {
		presenter.setErrors(errors)
	}

	/**
	 * The three values are passed straight to DatePickerDialog, whose month is zero-based, and the
	 * picked values go back to the presenter unchanged.
	 */
	override fun showDatePicker(fieldId: String, year: Int, montOfYear: Int, dayOfMonth: Int) {
		Timber.d("showDatePicker: $fieldId, year=$year, montOfYear=$montOfYear, dayOfMonth=$dayOfMonth")
		DatePickerDialog(context,
			{ _, year_, month_, dayOfMonth_ ->
				presenter.datePicked(fieldId, year_, month_, dayOfMonth_)
			},
			year,
			montOfYear,
			dayOfMonth
		).show()
	}

	override fun showErrorsDialog(errors: List<FormFieldError>) {
		// Joins the error texts with a line break between entries but none after the last, so
		// errors "A" and "B" give "A\nB", and an empty list gives an empty message.
		val message = errors.foldIndexed(StringBuilder()) { index, acc, formFieldError ->
			acc.append(formFieldError.error).also {
				if (index < errors.size - 1) {
					it.appendLine()
				}
			}
		}.toString()

		DialogHelper.showPositiveDialog(
			context,
			0,
			context.getString(R.string.VALIDATION_ERROR),
			message,
			context.getString(android.R.string.ok),
			true,
			null
		)
	}

	override fun showFieldDate(field: FormField) {
		Timber.d("showFieldDate: ${field.id} = ${field.value}")
		val view = getView(field.id, R.layout.listitem_form_field_date)
		val label = view.findViewById<TextInputLayout>(R.id.textinputlayout_formfielddate_label)
		val value = view.findViewById<TextInputEditText>(R.id.textinputlayout_formfielddate_value)

		showLabelAndError(label, value, field)

		// The date row has no text watcher, because the value only changes through the picker,
		// which the presenter handles.
		value.setText(field.value)

		// The click listener and description are attached only when the row is new; the
		// description is a separate sibling view without a tag, so later shows neither find nor
		// update it.
		if (view.parent == null) {
			value.setOnClickListener { presenter.pickDate(field.id) }
			addView(view)
			field.description?.let { addDescription(it) }
		}
	}

	override fun showFieldEmail(field: FormField) {
		Timber.d("showFieldEmail: ${field.id} = ${field.value}")
		val view = getView(field.id, R.layout.listitem_form_field_email)
		val label = view.findViewById<TextInputLayout>(R.id.textinputlayout_formfieldemail_label)
		val value = view.findViewById<TextInputEditText>(R.id.textinputlayout_formfieldemail_value)

		showLabelAndError(label, value, field)

		// On the first show of a field id a watcher is created and stored, and later shows reuse
		// it.
		val valueTextWatcher = emailTextWatchers[field.id] ?: emailTextWatcher(field.id)
		emailTextWatchers[field.id] = valueTextWatcher

		// The watcher is detached while the value is written back, so a programmatic setText does
		// not call updateField. The text is only replaced when it differs, which leaves the cursor
		// in place while the user is typing.
		value.removeTextChangedListener(valueTextWatcher)
		if ("${value.text}" != field.value) value.setText(field.value)
		// The keyboard action is Done for a field flagged isActionDone and Next for every other
		// field.
		value.imeOptions = if (field.isActionDone) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
		value.addTextChangedListener(valueTextWatcher)

		if (view.parent == null) {
			addView(view)
			field.description?.let { addDescription(it) }
		}
	}

	override fun showFieldMultiSelect(field: FormField) {
		Timber.d("showFieldSingleMulti: ${field.id} = ${field.value}")
		val view = getView(field.id, R.layout.listitem_form_field_simple_textvalue)
		val label = view.findViewById<TextView>(R.id.textview_formfieldsimpletextvalue_label)
		val value = view.findViewById<TextView>(R.id.textview_formfieldsimpletextvalue_value)
		val valueError = view.findViewById<TextView>(R.id.textview_formfieldsimpletextvalue_error)
		val valueDivider = view.findViewById<View>(R.id.view_formfieldsimpletextvalue_divider)

		showLabelAndError(label, value, field, valueError, valueDivider)

		// The stored value is a comma-separated list of option ids: "a,c" with options a, b, c
		// gives selectedItems [true, false, true], and the row shows "A, C" using the default ", "
		// separator.
		val values = field.value.split(",")
		val selectedOptions = mutableListOf<FormOption>()
		// The array is indexed like field.options and is passed to the dialog as the initial
		// checked state.
		val selectedItems = BooleanArray(field.options.size)
		field.options
			.forEachIndexed { index, formOption ->
				selectedItems[index] = values.contains(formOption.id)
				if (selectedItems[index]) selectedOptions.add(formOption)
			}
		value.text = selectedOptions.joinToString { it.label }

		// Rows are reused, so a field that becomes read-only must have the listener set on an
		// earlier show cleared.
		if (field.isReadOnly) {
			view.setOnClickListener(null)
		} else {
			view.setOnClickListener {
				// The dialog's listener reads the checked positions back from the list view
				AlertDialog.Builder(context)
					.setTitle(field.labelText)
					.setMultiChoiceItems(field.options.map { it.label }.toTypedArray(), selectedItems, null)
					.setPositiveButton(
						android.R.string.ok,
						FormViewSelectListener(this, field, FormViewSelectListener.FIELD_SINGLE_MULTI)
					)
					.show()
			}
		}

		if (view.parent == null) {
			addView(view)
			field.description?.let { addDescription(it) }
		}
	}

	override fun showFieldSingleSelect(field: FormField) {
		Timber.d("showFieldSingleSelect: ${field.id} = ${field.value}")
		val view = getView(field.id, R.layout.listitem_form_field_simple_textvalue)
		val label = view.findViewById<TextView>(R.id.textview_formfieldsimpletextvalue_label)
		val value = view.findViewById<TextView>(R.id.textview_formfieldsimpletextvalue_value)
		val valueError = view.findViewById<TextView>(R.id.textview_formfieldsimpletextvalue_error)
		val valueDivider = view.findViewById<View>(R.id.view_formfieldsimpletextvalue_divider)

		showLabelAndError(label, value, field, valueError, valueDivider)

		// When the value matches no option, find returns null, indexOf(null) gives -1, the row
		// text is cleared and the dialog opens with nothing checked.
		val selectedOption = field.options.find { it.id == field.value }
		val selectedOptionIndex = field.options.indexOf(selectedOption)

		value.text = selectedOption?.label

		if (field.isReadOnly) {
			view.setOnClickListener(null)
		} else {
			view.setOnClickListener {
				AlertDialog.Builder(context)
					.setTitle(field.labelText)
					.setSingleChoiceItems(field.options.map { it.label }.toTypedArray(), selectedOptionIndex, null)
					.setPositiveButton(
						android.R.string.ok,
						FormViewSelectListener(this, field, FormViewSelectListener.FIELD_SINGLE_SELECT)
					)
					.show()
			}
		}

		if (view.parent == null) {
			addView(view)
			field.description?.let { addDescription(it) }
		}
	}

	override fun showFieldText(field: FormField) {
		Timber.d("showFieldText: ${field.id} = ${field.value}")
		val view = getView(field.id, R.layout.listitem_form_field_text)
		val label = view.findViewById<TextInputLayout>(R.id.textinputlayout_formfieldtext_label)
		val value = view.findViewById<TextInputEditText>(R.id.textinputlayout_formfieldtext_value)

		showLabelAndError(label, value, field)

		// Same per-field watcher reuse as in showFieldEmail, kept in a separate map.
		val valueTextWatcher = textTextWatchers[field.id] ?: textTextWatcher(field.id)
		textTextWatchers[field.id] = valueTextWatcher

		value.removeTextChangedListener(valueTextWatcher)
		if ("${value.text}" != field.value) value.setText(field.value)
		value.imeOptions = if (field.isActionDone) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
		value.addTextChangedListener(valueTextWatcher)

		if (view.parent == null) {
			addView(view)
			field.description?.let { addDescription(it) }
		}
	}

	/**
	 * Sends the whole current text, with false as the last argument, to the presenter after every
	 * change.
	 */
	private fun textTextWatcher(fieldId: String): TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

		override fun afterTextChanged(s: Editable?) {
			presenter.updateField(fieldId, s.toString(), false)
		}
	}

	/**
	 * Same behaviour as textTextWatcher, kept as its own factory for the email map.
	 */
	private fun emailTextWatcher(fieldId: String): TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

		override fun afterTextChanged(s: Editable?) {
			presenter.updateField(fieldId, s.toString(), false)
		}
	}

	/**
	 * The error slot is enabled only while an error is present. Read-only disables both the layout
	 * and the edit text, and the caller rewrites all of these on every show so a reused row picks
	 * up the new state.
	 */
	fun showLabelAndError(label: TextInputLayout, value: TextInputEditText, field: FormField) {
		label.hint = field.labelText
		label.isErrorEnabled = field.error != null
		label.error = field.error
		label.isEnabled = !field.isReadOnly
		label.isFocusable = !field.isReadOnly
		value.isEnabled = !field.isReadOnly
		value.isFocusable = !field.isReadOnly
	}

	fun showLabelAndError(
		label: TextView,
		value: TextView,
		field: FormField,
		valueError: TextView,
		valueDivider: View
	) {
		label.text = field.labelText
		// The error line takes no space unless an error is set.
		valueError.visibility = if (field.error != null) View.VISIBLE else View.GONE
		valueError.text = field.error
		label.isEnabled = !field.isReadOnly
		label.isFocusable = !field.isReadOnly
		value.isEnabled = !field.isReadOnly
		value.isFocusable = !field.isReadOnly
		// A grey divider marks a read-only row and a black one an editable row; both branches run
		// on every show because the row may be reused.
		if (field.isReadOnly) valueDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_aa)) else valueDivider.setBackgroundColor(
			ContextCompat.getColor(
				context,
				R.color.black
			)
		)
	}
}
