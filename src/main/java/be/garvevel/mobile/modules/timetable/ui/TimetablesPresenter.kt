/*
 * Loads the timetable list from the repository and resolves a single timetable's address before
 * handing it to the view. Both tasks run on the IO scheduler and deliver their results on the UI
 * thread through the provider's transformer. Each subscription is registered with addDisposable,
 * and the preferred list or grid mode is read from and written to shared preferences.
 */
package be.garvevel.mobile.modules.timetable.ui

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.modules.timetable.models.TimetableItem
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.services.interfaces.TimetableRepository
import be.garvevel.mobile.services.utils.OkHttpUtils
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class TimetablesPresenter @Inject constructor(
    val timetableRepository: TimetableRepository,
    val schedulerProvider: SchedulerProvider,
    val sharedPreferences: SharedPreferencesManager,
    val httpClientFactory: HTTPClientFactory
) : RxMvpBasePresenter<TimetablesContract.View>(), TimetablesContract.Presenter {

    /**
     * Redirects are turned off so the server's redirect response comes back unchanged and
     * loadTimetable can read its Location header; the client is built once, on first use.
     */
    val httpClient: OkHttpClient by lazy {
        httpClientFactory.defaultHTTPClient.newBuilder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
    }

    override fun getPreferredViewMode(): ViewMode {
        return sharedPreferences.getViewModeTimetables()
    }

    override fun loadTimetable(item: TimetableItem) {
        // An item without an attachment is reported as not found without any network call.
        if (item.attachment == null) {
            view?.showTimetableNotFoundError()
            return
        }

        addDisposable(
            Single.fromCallable {
                // handle garvevel web server redirect URL before returning
                val request = Request.Builder().url(item.fullUrl()).build()
                httpClient.newCall(request).execute().use { response ->
                    response.header("Location") ?: item.fullUrl()
                }
            }
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { url -> view?.showTimetableInWebView(item, url) }
                ) {
                    // Network or I/O failures from the blocking call end up here and show the same
                    // not-found dialog.
                    Timber.e(it)
                    view?.showTimetableNotFoundError()
                }
        )
    }

    override fun loadTimetables(showLoading: Boolean) {
        view?.showLoading(showLoading)
        addDisposable(
            timetableRepository.findAll()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe({ data ->
                    view?.setData(data)
                    if (data.isEmpty()) {
                        view?.showEmpty()
                    } else {
                        view?.showContent()
                    }
                }) {
                    view?.showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(it))
                })
    }

    override fun setPreferredViewMode(mode: ViewMode) {
        sharedPreferences.setViewModeTimetables(mode)
    }
}
