/*
 * View side of the ratings picker: it is handed the rating scale and the chosen symbol, which may
 * be null.
 */
package be.garvevel.mobile.modules.gradebook.ratings;

import be.garvevel.mobile.model.gradebook.projects.Rating;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface RatingsContract$View extends MvpView {
    void showRatings(List<Rating> ratings, String rating);
}
