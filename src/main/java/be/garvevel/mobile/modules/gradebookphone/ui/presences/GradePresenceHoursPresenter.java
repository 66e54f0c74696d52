/*
 * Fetches the presence hour blocks of one pupil and date from the gradebook repository on the io
 * scheduler and delivers them on the UI thread. A null or empty result shows the empty view;
 * otherwise the list is set and then the content is shown. Failures go to the base presenter's
 * error handler.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.gradebook.GradePresenceHour;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the presence hour blocks of one pupil on one date.
 */
public class GradePresenceHoursPresenter extends RxMvpBasePresenter<GradePresenceHoursContract$View>
        implements GradePresenceHoursContract$Presenter {

    public final GradebookRepository gradebookService;
    public final SchedulerProvider schedulerProvider;

    @Inject
    public GradePresenceHoursPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider) {
        this.gradebookService = gradebookService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void loadPresenceHours(boolean pullToRefresh, Long pupilId, String date) {
        // The view may already be detached, so every view call is guarded.
        if (isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }
        addDisposable(gradebookService.getPresenceHourBlocksByPupilAndDate(pupilId.longValue(), date)
                .compose(schedulerProvider.<List<GradePresenceHour>>singleTransformIoToUi())
                .subscribe(hours -> {
                    if (isViewAttached()) {
                        // Null is treated like an empty list, so setData never receives null.
                        if (hours == null || hours.isEmpty()) {
                            getView().showEmpty();
                        } else {
                            // setData comes before showContent, so the list is filled when it
                            // appears.
                            getView().setData(hours);
                            getView().showContent();
                        }
                    }
                }, newErrorMessageHandler()));
    }
}
