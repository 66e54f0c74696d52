package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Loads the lesson hours of one pupil's presence on one date.
 */
public interface GradePresenceHoursContract$Presenter extends MvpPresenter<GradePresenceHoursContract$View> {

    /**
     * pullToRefresh only picks the loading indicator. The date is read as yyyyMMdd, as on the
     * presences screen that opens this one.
     */
    void loadPresenceHours(boolean pullToRefresh, Long pupilId, String date);
}
