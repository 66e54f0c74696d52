package be.garvevel.mobile.modules.mydoc.upload;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MyDocUploadContract$View extends
                                MvpView {

    void uploadSuccess();

    /**
     * strRes is a string resource id for the error message.
     */
    void showWebserviceFailure(final int strRes);

    void loadData();
}
