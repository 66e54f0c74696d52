/*
 * Covers the sign-in steps against a domain: checking the platform, starting the OAuth flow,
 * exchanging a code for a User, and registering the device with an access token.
 */
package be.garvevel.mobile.network.interfaces;

import be.garvevel.mobile.model.User;
import be.garvevel.mobile.network.responses.DeviceRegistrationResponse;

import io.reactivex.Single;

public interface OAuthRepository {
    Single<Boolean> verifyPlatform(String domain);
    Single<OAuthRequest> startOAuthFlow(String domain);
    Single<User> fetchUserForCode(String code, String domain);
    Single<DeviceRegistrationResponse> deviceRegistration(
            String domain,
            String accessToken,
            String mobileId,
            String buildName,
            boolean active
    );
}
