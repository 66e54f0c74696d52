/*
 * Pairs the item picker, a load/content/empty/error view over TreeItem rows, with a presenter
 * whose single call loads them.
 */
package be.garvevel.mobile.modules.helpdesk.item.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.common.interfaces.TreeItem;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

/**
 * MVP contract between the helpdesk item picker and its presenter.
 */
public interface SelectHelpdeskItemContract {

    /**
     * The content type is a flat List of TreeItem, which is the form the item tree arrives in.
     */
    interface View extends MvpLceeView<List<TreeItem>> {
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Loads the items with their standard texts; the view receives them as a tree.
         */
        void loadHelpdeskItems(boolean pullToRefresh);
    }
}
