/*
 * A comment-entry section laid out from XML that holds a description field and a close-ticket
 * switch. After inflation it binds both child views and moves focus to the description. Clearing
 * focus on the section also clears the description's focus and hides the soft keyboard for that
 * field's window. The host can show or hide the switch, while the command and listener fields are
 * public fields this class never reads itself, and the Listener interface declares no methods.
 */
package be.garvevel.mobile.modules.helpdesk.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.utils.KeyboardUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

public class HelpdeskTicketCommentCommonSectionView extends LinearLayout {

    // region Variables - Communication
    public CreateHelpdeskCommentCommand createHelpdeskCommentCommand;
    public HelpdeskTicketCommentCommonSectionView.Listener listener;

    @BindView(R.id.descriptionTextInputEditText)
    public TextInputEditText descriptionTextInputEditText;

    @BindView(R.id.close_ticket_switch)
    public Switch closeTicketSwitch;
    // endregion

    public interface Listener {
    }

    // region Constructors
    public HelpdeskTicketCommentCommonSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpdeskTicketCommentCommonSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // endregion

    // region Lifecycle
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come before the focus request, because the annotated fields stay null
        // until bind fills them from this view's children.
        ButterKnife.bind(this);

        descriptionTextInputEditText.requestFocus();

    }

    @Override
    public void clearFocus() {
        super.clearFocus();

        descriptionTextInputEditText.clearFocus();
        // The description field's window token tells the keyboard helper which window's input
        // method to close.
        KeyboardUtils.hideKeyboard(getContext(), descriptionTextInputEditText.getWindowToken());
    }
    // endregion

    // region Init

    public void setCloseTicketSwitchVisibility(int visibility) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        closeTicketSwitch.setVisibility(visibility);
    }

    // endregion
}
