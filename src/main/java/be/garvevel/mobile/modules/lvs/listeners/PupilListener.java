/*
 * Callback that passes both the class and the tapped pupil to the receiver.
 */
package be.garvevel.mobile.modules.lvs.listeners;

import be.garvevel.mobile.model.lvs.Pupil;

/**
 * Told when a pupil of a class is tapped in the pupil list.
 */
public interface PupilListener {
    void onPupilClicked(be.garvevel.mobile.model.lvs.Class clazz, Pupil pupil);
}
