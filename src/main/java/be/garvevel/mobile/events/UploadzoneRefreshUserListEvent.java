package be.garvevel.mobile.events;

/**
 * Otto bus event: the upload zone's folder changed, so the user list beside it
 * (modules.courses.uploadzone.UserListFragment) reloads its data. It carries nothing.
 */
public class UploadzoneRefreshUserListEvent {
}
