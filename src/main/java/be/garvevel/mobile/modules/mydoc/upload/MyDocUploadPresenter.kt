/*
 * Presenter for the upload view with no methods of its own. It exposes its repository and
 * scheduler publicly, so MyDocUploadFragment can build the upload stream itself.
 */
package be.garvevel.mobile.modules.mydoc.upload

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.network.interfaces.SMSCRepository
import javax.inject.Inject

class MyDocUploadPresenter @Inject constructor(
    val smscRepository: SMSCRepository,
    val schedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<MyDocUploadContract.View>(), MyDocUploadContract.Presenter
