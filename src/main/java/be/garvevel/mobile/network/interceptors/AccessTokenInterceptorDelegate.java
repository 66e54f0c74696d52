/*
 * Supplies the current access token string to an interceptor on demand.
 */
package be.garvevel.mobile.network.interceptors;

public interface AccessTokenInterceptorDelegate {
    String currentAccessTokenValue();
}
