/*
 * Contract for live sessions: list, fetch and describe sessions by String id, start one for a
 * course, and build a join URL.
 */
package be.garvevel.mobile.network.repositories;

import be.garvevel.mobile.model.live.SessionApiModel;
import be.garvevel.mobile.model.live.SessionInfoApiModel;
import be.garvevel.mobile.network.services.SettingsRequestModel;

import io.reactivex.Single;

import java.util.List;

public interface LiveRepository {

    Single<List<SessionApiModel>> getSessions();

    Single<SessionApiModel> getSession(String sessionId);

    /**
     * Returns a plain String on the calling thread rather than a Single.
     */
    String getJoinSessionUrl(String userId, String sessionId);

    Single<SessionInfoApiModel> getSessionInfo(String sessionId);

    /**
     * The course id is a String here, unlike the long ids in ConferenceRepository.
     */
    Single<SessionApiModel> startSession(String courseId, SettingsRequestModel requestModel);
}
