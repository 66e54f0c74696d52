/*
 * Builds a plain OkHttp client for raw requests, and Retrofit OAuth, account and device services
 * bound to a domain or a user.
 */
package be.garvevel.mobile.network.interfaces;

import be.garvevel.mobile.model.User;
import be.garvevel.mobile.network.interfaces.retrofit.AccountService;
import be.garvevel.mobile.network.interfaces.retrofit.DeviceService;
import be.garvevel.mobile.network.interfaces.retrofit.OAuthService;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public interface HTTPClientFactory {

    //Only use this if you really need a non-retrofit HTTPClient
    OkHttpClient getDefaultHTTPClient();

    /**
     * Executes an authenticated request to the given URL and returns the raw OkHttp response.
     * Under OkHttp rules the caller must close it, and IOException signals a failed call.
     */
    Response authenticateURLAndExecute(String url) throws IOException;

    OAuthService createRetrofitOAuthServiceForDomain(String domain);

    AccountService createNewAccountServiceForUser(User user);

    DeviceService createRetrofitDeviceServiceForUser(User user);
}
