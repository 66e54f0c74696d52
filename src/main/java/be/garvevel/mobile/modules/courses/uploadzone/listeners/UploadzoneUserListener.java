/*
 * Implemented by the screen that hosts the user list, which opens the tapped user's files or the
 * folder details.
 */
package be.garvevel.mobile.modules.courses.uploadzone.listeners;

import be.garvevel.mobile.model.courses.Item;

/**
 * Callbacks from the upload zone user list: a user's folder was tapped, or the folder information.
 */
public interface UploadzoneUserListener {
    void onUserClicked(Item user);

    void onAboutThisMapClicked();
}
