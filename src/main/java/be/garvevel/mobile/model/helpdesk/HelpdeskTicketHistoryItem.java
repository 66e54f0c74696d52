package be.garvevel.mobile.model.helpdesk;

import android.content.Context;

import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;

/**
 * Entry in a ticket's history. Its date is formatted for the context's locale.
 */
public class HelpdeskTicketHistoryItem {

    private APIUser user;
    private String date;
    private String text;

    public String getDate(Context context) {
        return DateFormatters.getDateAsFormattedString(date, LanguageUtils.getLocale(context));
    }

    public String getText() {
        return text;
    }

    public APIUser getUser() {
        return user;
    }
}
