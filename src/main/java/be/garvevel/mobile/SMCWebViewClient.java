/*
 * Routes WebView navigation and resource loading around the signed-in account's domain. Links on
 * that domain become file downloads, deep links, in-WebView loads or authenticated custom tabs.
 * Every other link opens outside the WebView. HTTPS requests to the domain are fetched through the
 * authenticating HTTP client and handed back to the WebView, with default loading as the fallback.
 */
package be.garvevel.mobile;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.managers.interfaces.DeepLinkManager;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils;
import be.garvevel.mobile.utils.BrowserUtils;
import be.garvevel.widget.dialogs.DialogHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class SMCWebViewClient extends WebViewClient implements DownloadUtils.Callback {

    public Context context;
    public HTTPClientFactory httpClientFactory;
    public DownloadUtils downloadUtils;
    public DeepLinkManager deepLinkManager;
    public SessionManager sessionManager;
    public boolean openLinksInWebView = false;

    public SMCWebViewClient(Context context, HTTPClientFactory httpClientFactory, DownloadUtils downloadUtils, SessionManager sessionManager, DeepLinkManager deepLinkManager) {
        this.context = context;
        this.httpClientFactory = httpClientFactory;
        this.downloadUtils = downloadUtils;
        this.sessionManager = sessionManager;
        this.deepLinkManager = deepLinkManager;
    }

    @Override
    public void onFileOpenFailed() {
        if (context != null) {
            DialogHelper.showOpenFileFailedDialog(context);
        }
    }

    @Override
    public void onDownloadFailed() {
        if (context != null) {
            DialogHelper.showDownloadFailedDialog(context);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // YouTube watch pages and links to other hosts go to BrowserUtils.open. The host check
        // ignores case, and a URL without a host never matches.
        if (!url.toLowerCase().contains("youtube.com/watch") && isAccountHost(Uri.parse(url).getHost())) {

            // Redirect links like this are downloaded to a file named temp_file and opened, but
            // only when the context is an Activity. Otherwise they fall through to the deep link
            // step.
            if (url.contains("index.php?module=Browse&file=redirect&redirParam=") && (context instanceof Activity)) {
                downloadUtils.downloadAndOpenFile(context, url, "temp_file", this);
                return true;
            }

            if (!deepLinkManager.handleUri(context, url)) {
                if (openLinksInWebView) {
                    view.loadUrl(url);
                } else {
                    AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(view.getContext(), url, false);
                }
            }

            // Every path returns true, so the WebView never loads a clicked link on its own; only
            // the explicit view.loadUrl keeps a link inside it.
            return true;
        }
        BrowserUtils.open(view.getContext(), url, false);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            String mime = "";
            // Only HTTPS requests to the account host are intercepted. Other requests, and any
            // request that throws IOException, get the default handling.
            if (HttpUrl.parse(url) != null && HttpUrl.parse(url).isHttps() && isAccountHost(HttpUrl.parse(url).host())) {
                Response response = httpClientFactory.authenticateURLAndExecute(url);

                String extract = response.header("Content-Type");
                if (extract != null) {
                    // Only the media type before the first semicolon is kept: "text/html;
                    // charset=utf-8" gives "text/html".
                    String[] array = extract.split(";");
                    mime = array[0].trim();
                }

                // The response body stream goes straight to the WebView. The encoding argument
                // comes from the content-encoding header, or "utf-8" when that header is absent.
                return new WebResourceResponse(mime, response.header("content-encoding", "utf-8"), response.body().byteStream());
            } else {
                return super.shouldInterceptRequest(view, url);
            }

        } catch (IOException e) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    private boolean isAccountHost(String host) {
        return host != null && host.equalsIgnoreCase(sessionManager.getSession().getAccount().getDomain());
    }

}
