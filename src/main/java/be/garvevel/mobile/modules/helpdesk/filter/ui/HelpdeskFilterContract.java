/*
 * Pairs the filter list screen, a load/content/empty/error view over a list of HelpdeskFilter,
 * with a presenter whose single call loads those filters.
 */
package be.garvevel.mobile.modules.helpdesk.filter.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

/**
 * MVP contract between the helpdesk filter list and its presenter.
 */
public interface HelpdeskFilterContract {

    /**
     * Adds nothing to MvpLceeView; its data type is the list of filters.
     */
    interface View extends MvpLceeView<List<HelpdeskFilter>> {
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Results arrive through the view's setData, showEmpty/showContent or showWebserviceFailure.
         */
        void loadHelpdeskFilters(boolean pullToRefresh);
    }
}
