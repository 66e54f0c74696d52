/*
 * Form section with the title and description inputs of a new helpdesk ticket.
 * HelpdeskTicketCreateCommonSectionConsumer writes its text into the shared
 * CreateHelpdeskTicketCommand and notifies the listener, so both fields must be set before edits
 * arrive. setHelpdeskItem fills the description with a category's standard text parsed from HTML.
 * It asks first when the user has already typed something. clearFocus drops focus from both inputs
 * and hides the soft keyboard.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.modules.form.FormViewDialogListener;
import be.garvevel.mobile.network.commands.CreateHelpdeskTicketCommand;
import be.garvevel.mobile.utils.KeyboardUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

public class HelpdeskTicketCreateCommonSectionView extends LinearLayout {
    public HelpdeskTicketCreateCommonSectionView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpdeskTicketCreateCommonSectionView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Declares no methods; the consumer casts the listener to HelpdeskTicketCreateFragment to call
     * helpdeskTicketUpdated.
     */
    public interface Listener {
    }

    public Listener listener;
    /**
     * Receives the title and description through the consumer; it must be assigned before typing
     * starts, or those writes throw on null.
     */
    public CreateHelpdeskTicketCommand createHelpdeskTicketCommand;

    @BindView(R.id.titleTextInputEditText) public TextInputEditText titleTextInputEditText;
    @BindView(R.id.descriptionTextInputEditText) public TextInputEditText descriptionTextInputEditText;

    @Override
    public void clearFocus() {
        super.clearFocus();

        // Both inputs lose focus and the keyboard is hidden for each, so it closes no matter which
        // field was active.
        titleTextInputEditText.clearFocus();
        descriptionTextInputEditText.clearFocus();
        KeyboardUtils.hideKeyboard(getContext(), titleTextInputEditText.getWindowToken());
        KeyboardUtils.hideKeyboard(getContext(), descriptionTextInputEditText.getWindowToken());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The title field gets focus as soon as the views are bound, so it is the first input in
        // use.
        titleTextInputEditText.requestFocus();
    }

    public void setHelpdeskItem(final HelpdeskItem helpdeskItem) {
        // Items without standard text leave the description as it is.
        if (!helpdeskItem.hasStandardText()) {
            return;
        }

        // An empty description is filled at once without asking, parsing the standard text in
        // legacy HTML mode.
        if (StringUtils.isEmptyOrNull(descriptionTextInputEditText.getText().toString())) {
            Spanned html = HtmlCompat.fromHtml(helpdeskItem.getStandardText(), HtmlCompat.FROM_HTML_MODE_LEGACY);

            // LinkMovementMethod makes links in the parsed standard text respond to taps inside
            // the input.
            descriptionTextInputEditText.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionTextInputEditText.setText(html);

        } else {
            // Typed text is only replaced after confirmation. The dialog cannot be cancelled, so
            // the user must choose: "use" overwrites with the standard text. "keep" goes to a
            // shared dismiss listener, and this code does not change the text on that path.
            new AlertDialog.Builder(getContext()).setMessage(R.string.helpdesk_replace_description_with_standard_text).setCancelable(false)
                                                 .setPositiveButton(R.string.use, (dialog, which) -> {
                                                     descriptionTextInputEditText.setMovementMethod(LinkMovementMethod.getInstance());
                                                     descriptionTextInputEditText.setText(HtmlCompat.fromHtml(helpdeskItem.getStandardText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                                 })
                                                 .setNegativeButton(R.string.keep,
                                                     FormViewDialogListener.Companion.getHELPDESK_TICKET_CREATE_DISMISS()
                                                 )
                                                 .show();
        }
    }
}
