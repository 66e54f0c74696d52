/*
 * Course list component that stores the AppComponent given to its private constructor; a nested
 * Builder, also privately constructed, exposes a public AppComponent field.
 */
package be.garvevel.mobile.modules.courses.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerCoursesListContract_Component implements CoursesListContract.Component {
    public final AppComponent appComponent;

    public static final class Builder {
        public AppComponent appComponent;


        private Builder() {

        }
    }

    private DaggerCoursesListContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
