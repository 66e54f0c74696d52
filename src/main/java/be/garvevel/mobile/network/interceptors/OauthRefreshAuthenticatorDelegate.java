/*
 * Callbacks for token refresh: build the refresh call, store the new token pair, or clear the
 * user's tokens.
 */
package be.garvevel.mobile.network.interceptors;

import be.garvevel.mobile.network.responses.GetTokensResponse;

import retrofit2.Call;

public interface OauthRefreshAuthenticatorDelegate {
    Call<GetTokensResponse> refreshTokenCall();
    void saveNewTokens(String token, String refreshToken);
    void removeTokensFromUser();
}
