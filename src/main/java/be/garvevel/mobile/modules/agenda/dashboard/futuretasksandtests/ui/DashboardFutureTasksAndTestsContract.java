/*
 * The presenter loads the widget's entries, either once or as a refresh, and resolves a tapped
 * entry into its lesson. The view shows the rows or an error, hides the spinner, and opens the
 * lesson with the chosen assignment's ID.
 */
package be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui;

import be.garvevel.mobile.model.agenda.AgendaItem;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * MVP contract between the dashboard "tasks and tests" widget and its presenter.
 */
public interface DashboardFutureTasksAndTestsContract {
    interface View extends MvpView {
        void showData(List<FutureTasksAndTestsLineEntryDto> data);

        void showError(Throwable throwable);

        void hideSpinner();

        /**
         * Opens the lesson of a task; idFromTask tells which assignment to show.
         */
        void showAgendaDetails(AgendaItem item, long idFromTask);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadTodaysItems(boolean refresh);

        void getLesson(FutureTasksAndTestsLineEntryDto entry);
    }
}
