/*
 * The contract between the upload screen and its presenter. The presenter only attaches and
 * detaches the view. The view's three callbacks report a finished upload, show a failure message
 * by string resource, or reload.
 */
package be.garvevel.mobile.modules.mydoc.upload;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * MVP contract of the screen: the nested pieces (View, Presenter) stand in one outer type.
 */
public interface MyDocUploadContract {

    /**
     * Upload presenter; it adds nothing to the Mosby base presenter.
     */
    interface Presenter
        extends MvpPresenter<View> {
    }

    interface View extends
                                    MvpView {

        void uploadSuccess();

        /**
         * strRes is a string resource id for the error message.
         */
        void showWebserviceFailure(final int strRes);

        void loadData();
    }
}
