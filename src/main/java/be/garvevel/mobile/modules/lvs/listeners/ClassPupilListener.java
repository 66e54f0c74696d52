/*
 * Callback for a class-and-pupil list: it reports a tapped class, or a tapped pupil together with
 * that pupil's class.
 */
package be.garvevel.mobile.modules.lvs.listeners;

import be.garvevel.mobile.model.lvs.SearchPupil;

public interface ClassPupilListener {
    void onClassClicked(be.garvevel.mobile.model.lvs.Class clazz);

    void onPupilClicked(be.garvevel.mobile.model.lvs.Class clazz, SearchPupil pupil);
}
