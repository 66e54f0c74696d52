package be.garvevel.mobile.modules.timetable.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.modules.timetable.models.TimetableItem;

import java.util.List;

/**
 * The content is the list of timetable items; a single item opens either in the browser or in an
 * in-app web view at a given url.
 */
public interface TimetablesContract$View extends MvpLceeView<List<? extends TimetableItem>> {
    void showTimetableInBrowser(TimetableItem timetableItem);

    void showTimetableInWebView(TimetableItem timetableItem, String url);

    void showTimetableNotFoundError();
}
