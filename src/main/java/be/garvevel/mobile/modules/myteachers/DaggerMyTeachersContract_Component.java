package be.garvevel.mobile.modules.myteachers;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerMyTeachersContract_Component
implements MyTeachersContract$Component {
    public final AppComponent appComponent;

    /**
     * The marker argument is ignored; only the AppComponent is stored.
     */
    public DaggerMyTeachersContract_Component(AppComponent appComponent, DaggerMyTeachersContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * The marker only exposes the private constructor; appComponent starts null.
         */
        public Builder(DaggerMyTeachersContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
