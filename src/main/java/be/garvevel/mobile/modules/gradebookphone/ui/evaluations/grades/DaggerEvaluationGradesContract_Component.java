/*
 * Implements EvaluationGradesContract$Component by keeping the AppComponent given to its
 * constructor in a public final field. The nested Builder holds only an appComponent field, which
 * remains null until a caller assigns it.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerEvaluationGradesContract_Component implements EvaluationGradesContract$Component {
    public final AppComponent appComponent;

    public DaggerEvaluationGradesContract_Component(AppComponent appComponent, DaggerEvaluationGradesContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }

        /**
         * This public constructor delegates to the private no-argument constructor.
         */
        public Builder(DaggerEvaluationGradesContract_Component$1 unused) {
            this();
        }
    }
}
