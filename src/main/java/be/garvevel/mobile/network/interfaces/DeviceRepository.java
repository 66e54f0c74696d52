/*
 * Reports a user's device token, name and active flag, and emits Unit when done.
 */
package be.garvevel.mobile.network.interfaces;

import be.garvevel.mobile.model.User;

import io.reactivex.Single;

import kotlin.Unit;

public interface DeviceRepository {

    Single<Unit> deviceUpdate(
        User user,
        String deviceToken,
        String deviceName,
        boolean active
    );
}
