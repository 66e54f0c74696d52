/*
 * Loads the data behind a gradebook periods screen and passes the user's choice of period or
 * report on to the view. init stores the context, courses, shared gradebook and gradebooks, and
 * must run before loadPeriodsAndReports. That method chains four requests one after another:
 * initGradebook, then pupils for the returned owners, then periods, then reports. Each request
 * starts only inside the previous one's success consumer, so a failure stops the chain at its
 * error handler. The init response and pupils are kept in fields and later handed on by the open
 * methods.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.periods;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.helpers.DataHelper;
import be.garvevel.mobile.modules.gradebook.responses.GetPeriodsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetReportsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.responses.SuccessCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PeriodsPresenter
  extends RxMvpBasePresenter<PeriodsContract$View>
  implements PeriodsContract$Presenter
{
  public GradebookContext mGradebookContext;
  public ArrayList<GradebookAdapter.IGradebook> mGradebooks;
  public List<Course> mCourses;
  public SharedGradebook mSharedGradebook;
  /**
   * Set from the initGradebook response; openProjectPeriod dereferences it, so it stays null until
   * the first load step succeeds.
   */
  public InitGradebookResponseObject mInitGradebookObject;
  public List<Pupil> mPupils;
  public final GradebookRepository mGradebookService;
  public final SchedulerProvider schedulerProvider;
  
  @Inject
  public PeriodsPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider)
  {
    this.mGradebookService = gradebookService;
    this.schedulerProvider = schedulerProvider;
  }
  
  /**
   * Only stores references; no request is made until loadPeriodsAndReports runs.
   */
  public void init(GradebookContext gradebookContext, ArrayList<Course> courses, SharedGradebook sharedGradebook, ArrayList<GradebookAdapter.IGradebook> gradebooks)
  {
    this.mGradebookContext = gradebookContext;
    this.mCourses = courses;
    this.mSharedGradebook = sharedGradebook;
    this.mGradebooks = gradebooks;
  }
  
  public void loadPeriodsAndReports()
  {
    // Passing false selects the full loading display rather than a pull-to-refresh indicator.
    getView().showLoading(false);
    // Runs the periods-and-reports half of the chain; it is invoked only after the pupils have
    // been stored, so mInitGradebookObject and mPupils are set before any item can be opened.
    SuccessCallback<Void> successCallback = new SuccessCallback<Void>()
    {
      public void onSuccess(Void param)
      {
        // singleTransformIoToUi delivers the result on the UI thread, and registering the
        // disposable ties the request to the presenter.
        PeriodsPresenter.this.addDisposable(PeriodsPresenter.this.mGradebookService.getPeriods(PeriodsPresenter.this.mGradebookContext, PeriodsPresenter.this.mCourses, PeriodsPresenter.this.mSharedGradebook).compose(PeriodsPresenter.this.schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<GetPeriodsResponseObject>()
        {
          public void accept(GetPeriodsResponseObject periodsResponse)
            throws Exception
          {
            List<Period> periods = periodsResponse.getPeriods();
            if (!periods.isEmpty()) {
              // the active period is looked up but not kept
              periods.get(periodsResponse.getActiveN());
            }
            // Reports are requested only once periods have arrived, so the captured periods list
            // is ready when both are merged.
            PeriodsPresenter.this.addDisposable(PeriodsPresenter.this.mGradebookService.getReports(PeriodsPresenter.this.mGradebookContext, PeriodsPresenter.this.mSharedGradebook).compose(PeriodsPresenter.this.schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<GetReportsResponseObject>()
            {
              public void accept(GetReportsResponseObject reportsResponse)
                throws Exception
              {
                // Builds a mixed list in a fixed order: evaluation-open periods wrapped with true,
                // then project-open periods wrapped with false, then the reports. For periods A
                // (both open), B (evaluation only) and C (project only) and one report R, items
                // becomes A(true), B(true), A(false), C(false), R, so a period open for both
                // appears twice.
                ArrayList<Object> items = new ArrayList();
                for (Period period : periods) {
                  if (period.isEvaluationOpen()) {
                    items.add(Period.newPeriod(period, true));
                  }
                }
                for (Period period : periods) {
                  if (period.isProjectOpen()) {
                    items.add(Period.newPeriod(period, false));
                  }
                }
                if (!reportsResponse.getReports().isEmpty())
                {
                  items.addAll(reportsResponse.getReports());
                  // the active report is looked up but not kept
                  reportsResponse.getReports().get(reportsResponse.getActiveN());
                }
                // The view may have detached while the requests ran; with no open periods and no
                // reports the empty state is shown instead of content.
                if (PeriodsPresenter.this.isViewAttached()) {
                  if (items.isEmpty())
                  {
                    PeriodsPresenter.this.getView().showEmpty();
                  }
                  else
                  {
                    PeriodsPresenter.this.getView().setData(items);
                    PeriodsPresenter.this.getView().showContent();
                  }
                }
              }
            }, PeriodsPresenter.this.newErrorMessageHandler()));
          }
        }, PeriodsPresenter.this.newErrorMessageHandler()));
      }
    };
    // First step of the chain: the teacher id comes from the shared gradebook, and the response's
    // owners select which pupils are loaded next.
    addDisposable(this.mGradebookService.initGradebook(DataHelper.getCurrentTeacherId(this.mSharedGradebook), this.mCourses, this.mGradebookContext).compose(this.schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<InitGradebookResponseObject>()
    {
      public void accept(InitGradebookResponseObject initGradebookResponseObject)
        throws Exception
      {
        PeriodsPresenter.this.mInitGradebookObject = initGradebookResponseObject;
        PeriodsPresenter.this.addDisposable(PeriodsPresenter.this.mGradebookService.getPupilsInContext(PeriodsPresenter.this.mGradebookContext, initGradebookResponseObject.getOwners(), PeriodsPresenter.this.mCourses).compose(PeriodsPresenter.this.schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<List<Pupil>>()
        {
          public void accept(List<Pupil> pupils)
            throws Exception
          {
            PeriodsPresenter.this.mPupils = pupils;
            successCallback.onSuccess(null);
          }
        }, PeriodsPresenter.this.newErrorMessageHandler()));
      }
    }, newErrorMessageHandler()));
  }
  
  /**
   * Forwards the stored context, init response, pupils and courses with the chosen period; nothing
   * happens without an attached view.
   */
  public void openEvaluationPeriod(Period period)
  {
    if (isViewAttached()) {
      getView().showEvaluationPeriod(this.mGradebookContext, this.mSharedGradebook, this.mInitGradebookObject, this.mPupils, period, this.mCourses);
    }
  }
  
  public void openProjectPeriod(Period period)
  {
    if (isViewAttached())
    {
      // Writes the chosen period and the current teacher into the init response's shared handshake
      // object before handing it on, so the handshake keeps the last opened period's id.
      this.mInitGradebookObject.getContextHandshake().setPeriodId(period.getId());
      this.mInitGradebookObject.getContextHandshake().setTeacherId(DataHelper.getCurrentTeacherId(this.mSharedGradebook));
      getView().showProjectPeriod(this.mInitGradebookObject.getContextHandshake(), this.mGradebookContext, this.mSharedGradebook, this.mInitGradebookObject, period);
    }
  }
  
  /**
   * Unlike the period screens, the report screen also receives the gradebooks list given to init.
   */
  public void openReport(Report report)
  {
    if (isViewAttached()) {
      getView().showReports(this.mGradebookContext, this.mSharedGradebook, this.mInitGradebookObject, this.mPupils, this.mCourses, this.mGradebooks, report);
    }
  }
}
