/*
 * Pairs a Mosby MVP view and presenter for the timetable list. The view shows a list of
 * TimetableItem through MvpLceeView and has three single-item outcomes, and the presenter offers
 * list and single-item loading plus a stored preferred ViewMode.
 */
package be.garvevel.mobile.modules.timetable.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.ViewMode;
import be.garvevel.mobile.modules.timetable.models.TimetableItem;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import java.util.List;

/**
 * MVP contract of the screen: the view and the presenter that drives it.
 */
public interface TimetablesContract {
    /**
     * The content is the list of timetable items; a single item opens either in the browser or in an
     * in-app web view at a given url.
     */
    interface View extends MvpLceeView<List<? extends TimetableItem>> {
        void showTimetableInBrowser(TimetableItem timetableItem);

        /**
         * The url arrives separately from the item, so it can differ from anything the item holds.
         */
        void showTimetableInWebView(TimetableItem timetableItem, String url);

        void showTimetableNotFoundError();
    }

    /**
     * Presenter for the timetable screen; it drives a View and stores the view mode
     * the user prefers.
     */
    interface Presenter extends MvpPresenter<View> {
        ViewMode getPreferredViewMode();

        void loadTimetable(TimetableItem timetableItem);

        void loadTimetables(boolean pullToRefresh);

        void setPreferredViewMode(ViewMode viewMode);
    }
}
