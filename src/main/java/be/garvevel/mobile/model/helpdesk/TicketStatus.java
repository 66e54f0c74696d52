/*
 * Lists ticket statuses, each with its raw string, an icon drawable and a label string resource.
 * The raw strings match those that HelpdeskTicket.getStatus switches on. UNKNOWN is what that
 * method returns for any other string, so it has its own icon and label.
 */
package be.garvevel.mobile.model.helpdesk;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

public enum TicketStatus {
    NEW("new", R.drawable.ic_bullet_ball_blue_16x16, R.string.helpdesk_status_new),
    OPEN("open", R.drawable.ic_bullet_ball_yellow_16x16, R.string.helpdesk_status_open),
    CLOSED("closed", R.drawable.ic_bullet_ball_green_16x16, R.string.helpdesk_status_closed),
    PENDING("pending", R.drawable.ic_bullet_ball_pink_16x16, R.string.helpdesk_status_pending),
    UNKNOWN("unknown", R.drawable.ic_bullet_ball_grey_16x16, R.string.helpdesk_status_unknown);

    private String rawValue;
    private int description;
    private int image;

    /**
     * The arguments are raw value, image, then description, matching each constant above.
     */
    TicketStatus(String rawValue,
                 int image,
                 int description) {
        this.rawValue = rawValue;
        this.image = image;
        this.description = description;
    }

    @StringRes
    public int getDescription() {
        return description;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }

    public String getRawValue() {
        return rawValue;
    }
}
