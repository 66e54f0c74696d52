package be.garvevel.mobile.modules.timetable.ui;

import be.garvevel.mobile.model.ViewMode;
import be.garvevel.mobile.modules.timetable.models.TimetableItem;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Presenter for the timetable screen; it drives a TimetablesContract$View and stores the view mode
 * the user prefers.
 */
public interface TimetablesContract$Presenter extends MvpPresenter<TimetablesContract$View> {
    ViewMode getPreferredViewMode();

    void loadTimetable(TimetableItem timetableItem);

    void loadTimetables(boolean pullToRefresh);

    void setPreferredViewMode(ViewMode viewMode);
}
