/*
 * Contract for loading and starting parent contact sessions. It lists all sessions and fetches one
 * by id, each both as a suspending call taking a Continuation and as an RxJava Single. It also
 * fetches a session's info, starts a session with settings, and builds a join URL.
 */
package be.garvevel.mobile.modules.parentcontact.data;

import be.garvevel.mobile.network.services.SettingsRequestModel;

import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ParentContactRepository {

    Object getParentContactSessions(Continuation<? super List<ParentContactSession>> continuation);

    Single<List<ParentContactSession>> getParentContactSessionsSingle();

    Object getParentContactSession(
            String parentContactSessionId,
            Continuation<? super ParentContactSession> continuation
    );

    Single<ParentContactSession> getParentContactSessionSingle(String parentContactSessionId);

    /**
     * Returns a String directly rather than a Single or a suspending result.
     */
    String getJoinParentContactSessionUrl(String path, String accessCode);

    Single<ParentContactSessionInfo> getParentContactSessionInfo(String parentContactSessionId);

    Single<ParentContactSession> startParentContactSession(
            String parentContactSessionId,
            SettingsRequestModel settingsRequestModel
    );
}
