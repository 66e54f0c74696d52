/*
 * Holds the session and preference managers shared by API repositories. Also builds relative RPC
 * request paths.
 */
package be.garvevel.mobile.network;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;

public class BaseApiRepository {
    public final SessionManager sessionManager;
    public final SharedPreferencesManager sharedPreferencesManager;

    public BaseApiRepository(final SessionManager sessionManager, final SharedPreferencesManager sharedPreferencesManager) {
        this.sessionManager = sessionManager;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public String getUrl(String service, String rpcMethod) {
        // For service "agenda" and method "list" this yields /agenda/Rpc/request?method=list.
        // Neither part is URL-encoded, so both must already be URL-safe.
        String restUrl = '/' + service + "/Rpc/request";
        restUrl += "?method=" + rpcMethod;

        return restUrl;
    }
}
