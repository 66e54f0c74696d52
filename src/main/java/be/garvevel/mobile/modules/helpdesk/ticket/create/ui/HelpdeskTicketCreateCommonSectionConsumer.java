/*
 * RxJava Consumer that copies an edit from the common section's text fields into that section's
 * CreateHelpdeskTicketCommand and then tells the creating fragment that the ticket changed. The id
 * given at construction decides which command field is written.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import androidx.core.text.HtmlCompat;

import io.reactivex.functions.Consumer;

public final class HelpdeskTicketCreateCommonSectionConsumer
  implements Consumer {
    /**
     * Fixed at construction; it is the only input to the switch in accept.
     */
    private final int classId;
    public final HelpdeskTicketCreateCommonSectionView commonSection;

    public HelpdeskTicketCreateCommonSectionConsumer(HelpdeskTicketCreateCommonSectionView helpdeskTicketCreateCommonSectionView, int n) {
        this.classId = n;
        this.commonSection = helpdeskTicketCreateCommonSectionView;
    }

    // Id 0 stores the typed title, any other id stores the description as HTML
    @Override
    public final void accept(Object object) {
        switch (this.classId) {
            default: {
                HelpdeskTicketCreateCommonSectionView helpdeskTicketCreateCommonSectionView = this.commonSection;
                object = (String)object;
                // This branch ignores the emitted value and converts the description field's
                // current styled text to HTML, so formatting spans are kept in the command.
                String string2 = HtmlCompat.toHtml(helpdeskTicketCreateCommonSectionView.descriptionTextInputEditText.getText(), 0);
                // The listener cast below requires the section's listener to be a
                // HelpdeskTicketCreateFragment; any other Listener throws ClassCastException.
                helpdeskTicketCreateCommonSectionView.createHelpdeskTicketCommand.description = string2;
                ((HelpdeskTicketCreateFragment)helpdeskTicketCreateCommonSectionView.listener).helpdeskTicketUpdated();
                break;
            }
            case 0: {
                HelpdeskTicketCreateCommonSectionView helpdeskTicketCreateCommonSectionView = this.commonSection;
                object = (String)object;
                // The title comes from the emitted value itself, which must be a String or the
                // cast throws.
                helpdeskTicketCreateCommonSectionView.createHelpdeskTicketCommand.title = (String)object;
                ((HelpdeskTicketCreateFragment)helpdeskTicketCreateCommonSectionView.listener).helpdeskTicketUpdated();
            }
        }
    }
}
