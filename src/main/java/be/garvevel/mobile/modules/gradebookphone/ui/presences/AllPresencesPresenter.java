/*
 * Loads one pupil's presences for a date from the gradebook repository and hands the response to
 * the view. It also routes a chosen day part to the view's hours screen.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.gradebook.GradePresenceDayPart;
import be.garvevel.mobile.modules.gradebook.responses.GetPresencesSchoolyearObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class AllPresencesPresenter
  extends RxMvpBasePresenter<AllPresencesContract$View>
  implements AllPresencesContract$Presenter
{
  public final GradebookRepository gradebookService;
  public final SchedulerProvider schedulerProvider;
  
  @Inject
  public AllPresencesPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider)
  {
    this.gradebookService = gradebookService;
    this.schedulerProvider = schedulerProvider;
  }
  
  public void loadPresenceDayPart(GradePresenceDayPart presenceDayPart)
  {
    if (isViewAttached()) {
      // Only the day part's presence date is forwarded; the view supplies the pupil from its own
      // arguments.
      getView().showPresenceHours(presenceDayPart.getPresenceDate());
    }
  }
  
  public void loadPresences(boolean pullToRefresh, Long pupilId, String date)
  {
    // getView is used here without an attach check, so a view must be attached when loading
    // starts.
    getView().showLoading(pullToRefresh);
    // The pupil id is unboxed, so it must not be null; the response arrives on the UI thread and
    // errors go to a handler from newErrorMessageHandler.
    addDisposable(this.gradebookService.getPresencesDetailsByPupilAndDate(pupilId.longValue(), date).compose(this.schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<GetPresencesSchoolyearObject>()
    {
      public void accept(GetPresencesSchoolyearObject response)
        throws Exception
      {
        if (AllPresencesPresenter.this.isViewAttached())
        {
          AllPresencesPresenter.this.getView().setData(response);
          AllPresencesPresenter.this.getView().showContent();
        }
      }
    }, newErrorMessageHandler()));
  }
}
