/*
 * Mosby MVP presenter contract tied to GradebooksContract$View. The view asks it to load
 * gradebooks and reports which courses were picked. Three open overloads take the kind of entry
 * tapped.
 */
package be.garvevel.mobile.modules.gradebookphone.ui;

import be.garvevel.mobile.model.gradebook.Clazz;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Group;
import be.garvevel.mobile.model.gradebook.SharedGradebook;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

/**
 * Loads the teacher's gradebooks and resolves what an opened entry shows.
 */
public interface GradebooksContract$Presenter extends MvpPresenter<GradebooksContract$View> {

    void loadGradebooks(boolean forceRefresh);

    void coursesPicked(List<Course> courses);

    /**
     * The argument's compile-time type chooses between the shared gradebook, class and group
     * overloads.
     */
    void open(SharedGradebook gradebook);

    void open(Clazz clazz);

    void open(Group group);
}
