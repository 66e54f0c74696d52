/*
 * Defines the Mosby MVP contract for the pupil-notes dashboard. The presenter loads notes and item
 * details. The view receives the notes list, the item to open, an error or a request to hide its
 * spinner.
 */
package be.garvevel.mobile.modules.lvs.dashboard.lvs.ui;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.modules.lvs.dashboard.lvs.PupilNote;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface DashboardLVSContract {
    interface View extends MvpView {
        void setData(List<PupilNote> pupilNotes);
        void showDetailsOfItem(Item item);
        void showError(Throwable t);
        void hideSpinner();
    }

    interface Presenter extends MvpPresenter<View> {
        @Override
        @UiThread
        void attachView(@NonNull View view);

        @Override
        @UiThread
        void destroy();

        @Override
        @UiThread
        void detachView();

        /**
         * Mosby deprecates this overload in favour of detachView() and destroy().
         */
        @Override
        @Deprecated
        @UiThread
        void detachView(boolean retainInstance);

        void loadDetailsOfItem(PupilNote model);
        void loadPupilNotes(boolean reload);
    }
}
