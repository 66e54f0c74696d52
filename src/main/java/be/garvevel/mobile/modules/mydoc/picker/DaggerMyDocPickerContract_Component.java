/*
 * Stores the AppComponent for the document picker component in a final field. The nested Builder
 * carries an appComponent field.
 */
package be.garvevel.mobile.modules.mydoc.picker;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerMyDocPickerContract_Component
implements MyDocPickerContract$Component {
    public final AppComponent appComponent;

    public DaggerMyDocPickerContract_Component(AppComponent appComponent, DaggerMyDocPickerContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    public static final class Builder {
        public AppComponent appComponent;

        /**
         * Delegates to the private constructor. The marker parameter exists only to give this
         * overload its own signature.
         */
        public Builder(DaggerMyDocPickerContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
