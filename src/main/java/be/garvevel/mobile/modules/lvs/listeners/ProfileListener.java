/*
 * Single callback that hands the receiver the pupil whose profile was requested.
 */
package be.garvevel.mobile.modules.lvs.listeners;

import be.garvevel.mobile.model.lvs.Pupil;

/**
 * Told when the pupil's profile is asked for from an LVS list.
 */
public interface ProfileListener {
    void onProfileClicked(Pupil pupil);
}
