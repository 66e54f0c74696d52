package be.garvevel.mobile.modules.mydoc.upload;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Upload presenter; it adds nothing to the Mosby base presenter.
 */
public interface MyDocUploadContract$Presenter
    extends MvpPresenter<MyDocUploadContract$View> {
}
