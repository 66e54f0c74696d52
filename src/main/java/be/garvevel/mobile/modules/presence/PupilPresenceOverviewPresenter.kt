package be.garvevel.mobile.modules.presence

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.lvs.Class
import be.garvevel.mobile.services.interfaces.LvsRepository
import be.garvevel.mobile.services.utils.OkHttpUtils
import com.hannesdorfmann.mosby3.mvp.MvpView
import javax.inject.Inject

class PupilPresenceOverviewPresenter @Inject constructor(
  private val lvsRepository: LvsRepository,
  private val schedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<PupilPresenceOverviewContract.View>(), PupilPresenceOverviewContract.Presenter {

  private var view: PupilPresenceOverviewContract.View? = null

  /**
   * Set when the load is disposed (detachView(false) at pause) before it answered; attachView makes
   * it again.
   */
  private var loadCut = false

  override fun attachView(view: PupilPresenceOverviewContract.View) {
    this.view = view
    if (loadCut) loadCurrentUserClassesAndPupils()
  }

  /**
   * Uses the first class and its first pupil. An empty class tree emits nothing, so the view only
   * hides its progress.
   */
  override fun loadCurrentUserClassesAndPupils() {
    loadCut = false
    addDisposable(
      lvsRepository.classTree
        .filter { classes: List<Class> -> classes.isNotEmpty() }
        .map { classes: List<Class> -> classes[0] }
        .flatMapSingleElement { clazz ->
          lvsRepository.getPupils(clazz.id).map { response ->
            ClassPupilPair(clazz, response.pupils[0])
          }
        }
        .compose(schedulerProvider.maybeTransformIoToUi())
        .doOnDispose { loadCut = true }
        .subscribe(
          { (clazz, pupil) ->
            view?.showAbsencesOfClazzAndPupil(clazz, pupil)
          },
          { e -> view?.showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(e)) },
          { view?.hideDefaultProgress() }
        )
    )
  }

  override fun detachView() {
    view = null
  }
}
