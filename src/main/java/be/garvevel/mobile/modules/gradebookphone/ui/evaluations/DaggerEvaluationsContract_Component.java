/*
 * Implements EvaluationsContract$Component by storing the AppComponent passed to its constructor
 * in a public final field. The nested Builder holds only an appComponent field, which is null
 * until a caller sets it.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerEvaluationsContract_Component implements EvaluationsContract$Component {
    public final AppComponent appComponent;

    public DaggerEvaluationsContract_Component(AppComponent appComponent, DaggerEvaluationsContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        /**
         * This public constructor delegates to the private no-argument constructor.
         */
        public Builder(DaggerEvaluationsContract_Component$1 unused) {
            this();
        }
    }
}
