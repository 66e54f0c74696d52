/*
 * Lists ticket priorities, each with its numeric raw value, an icon drawable and a label string
 * resource. The raw values 1 to 3 are the ints that HelpdeskTicket.getPriority maps from.
 */
package be.garvevel.mobile.model.helpdesk;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

public enum TicketPriority {
    HIGH(3, R.drawable.ic_priority_arrow_up_red_16x16, R.string.priority_high),
    NORMAL(2, R.drawable.ic_priority_normal_blue_16x16, R.string.priority_normal),
    LOW(1, R.drawable.ic_priority_arrow_down_green_16x16, R.string.priority_low);

    private int rawValue;
    private int description;
    private int image;

    /**
     * The parameter order is raw value, image, then description, which differs from the order the
     * fields are declared in. Keep the constants above in this order.
     */
    TicketPriority(int rawValue,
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

    public int getRawValue() {
        return rawValue;
    }
}
