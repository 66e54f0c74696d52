/*
 * Presenter side of the ratings picker; it adds nothing to the base presenter.
 */
package be.garvevel.mobile.modules.gradebook.ratings;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface RatingsContract$Presenter extends MvpPresenter<RatingsContract$View> {

}
