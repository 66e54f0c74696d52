/*
 * Implements the timetable contract's component by holding an AppComponent given to its private
 * constructor; the nested Builder only keeps an AppComponent field.
 */
package be.garvevel.mobile.modules.timetable.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerTimetablesContract_Component implements TimetablesContract.Component {
    public final AppComponent appComponent;

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {
        }
    }

    private DaggerTimetablesContract_Component(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
