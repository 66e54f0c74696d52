/*
 * Stores the AppComponent for the my-courses component in a final field, set once by the
 * constructor. The nested Builder holds a public appComponent field.
 */
package be.garvevel.mobile.modules.myCourses;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerMyCoursesContract_Component
implements MyCoursesContract$Component {
    public final AppComponent appComponent;

    public DaggerMyCoursesContract_Component(AppComponent appComponent, DaggerMyCoursesContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * The marker argument is only there to select this overload, which chains to the private
         * constructor.
         */
        public Builder(DaggerMyCoursesContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
