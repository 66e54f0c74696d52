/*
 * Declares the post box list view and its presenter. The view receives the boxes as a List and
 * adds nothing to the loading, content and error states of MvpLceeView.
 */
package be.garvevel.mobile.modules.messages.ui.postboxes;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.messages.PostBox;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

/**
 * MVP contract between the post box list (inbox, sent, folders, drafts) and its presenter.
 */
public interface PostBoxListContract {
    interface View extends MvpLceeView<List<PostBox>> {
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Loads the user's post boxes; when the user may send messages and has saved drafts, a
         * drafts box (id "-1") is added at the end.
         */
        void loadPostBoxes(boolean pullToRefresh);
    }
}
