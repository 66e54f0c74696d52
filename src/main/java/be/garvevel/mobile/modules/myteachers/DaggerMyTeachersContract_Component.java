/*
 * Holds the AppComponent for the teachers component in a final field. Unlike the marker-based
 * variants here, the constructor takes only the AppComponent.
 */
package be.garvevel.mobile.modules.myteachers;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerMyTeachersContract_Component
implements MyTeachersContract.Component {
    public final AppComponent appComponent;

    public DaggerMyTeachersContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * With only this private constructor, Builder can be instantiated solely from code inside
         * the enclosing class.
         */
        private Builder() {
        }
    }
}
