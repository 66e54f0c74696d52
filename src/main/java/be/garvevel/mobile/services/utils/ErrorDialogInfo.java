/*
 * Immutable bundle of an error dialog's icon, title and message resource IDs plus an optional link
 * listener, built by showErrorMessage.
 */
package be.garvevel.mobile.services.utils;

public class ErrorDialogInfo implements SMSCResponseHandler.Error {

    public final int iconId;
    public final int title;
    public final int content;
    public final OnClickListener onClickListener;

    public ErrorDialogInfo(int iconId, int title, int content, OnClickListener onClickListener) {
        this.iconId = iconId;
        this.title = title;
        this.content = content;
        this.onClickListener = onClickListener;
    }
}
