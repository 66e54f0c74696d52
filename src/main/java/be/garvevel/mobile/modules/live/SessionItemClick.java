/*
 * Pairs a clicked session's UI model with the ActivityOptionsCompat for starting the next
 * activity; both fields are final and set once.
 */
package be.garvevel.mobile.modules.live;

import androidx.core.app.ActivityOptionsCompat;

import be.garvevel.mobile.modules.live.models.SessionUiModel;

public final class SessionItemClick {
    public final ActivityOptionsCompat options;
    public final SessionUiModel sessionUiModel;

    public SessionItemClick(SessionUiModel sessionUiModel, ActivityOptionsCompat activityOptionsCompat) {
        this.sessionUiModel = sessionUiModel;
        this.options = activityOptionsCompat;
    }
}
