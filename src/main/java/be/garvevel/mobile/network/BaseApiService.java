/*
 * Base for API services: holds the session and shared-preferences managers for subclasses and
 * builds RPC request paths.
 */
package be.garvevel.mobile.network;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;

public class BaseApiService {
    public final ISessionManager sessionManager;
    public final ISharedPreferencesManager sharedPreferencesManager;

    public BaseApiService(ISessionManager sessionManager, ISharedPreferencesManager sharedPreferencesManager) {
        this.sessionManager = sessionManager;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }


    /**
     * For example, getUrl("mod", "list") yields "/mod/Rpc/request?method=list"; nothing is
     * encoded, so both parts must already be URL-safe.
     */
    public String getUrl(String module, String method) {
        return "/" + module + "/Rpc/request?method=" + method;
    }

}
