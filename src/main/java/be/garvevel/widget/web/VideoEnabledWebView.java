/*
 * A WebView that sets itself up when built and sends navigation through an SMCWebViewClient made
 * from the application component. It also wraps HTML fragments in a full page and handles its own
 * downloads. For a download it takes the filename from Content-Disposition, fetches the file
 * through downloadUtils and opens it. With no usable filename, or if the fetch or open fails, it
 * hands the URL to an ACTION_VIEW intent instead.
 */
package be.garvevel.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.SMCWebViewClient;
import be.garvevel.mobile.utils.FileOpen;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoEnabledWebView extends WebView implements DownloadListener {
    public SMCWebViewClient webViewClient;

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setup is skipped when the view is drawn in the layout editor, so the Application
        // singleton and its component are only reached at run time.
        if (!isInEditMode()) {
            init();
        }
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init();
        }
    }


    public final void init() {
        // This goes through the override below, so JavaScript is on from the start; the client is
        // a plain WebChromeClient, not the fullscreen one.
        setWebChromeClient(new WebChromeClient());
        // Kept in a public field so other code can reach the same client instance that is
        // installed here.
        webViewClient = new SMCWebViewClient(getContext(), Application.getInstance().appComponent.httpClientFactory(), Application.getInstance().appComponent.downloadUtils(),
                Application.getInstance().appComponent.sessionManager(), Application.getInstance().appComponent.deepLinkManager());
        setWebViewClient(webViewClient);
        setVerticalScrollBarEnabled(true);
        setVerticalScrollbarOverlay(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Any exception while setting the cache path is swallowed, so setup still reaches the
        // download listener.
        try {
            settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        } catch (Exception e) {
            // Nothing
        }
        // The view itself receives the download callbacks, which land in onDownloadStart.
        setDownloadListener(this);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // JavaScript is switched on whenever a chrome client is installed, whatever the settings
        // were before.
        getSettings().setJavaScriptEnabled(true);
        super.setWebChromeClient(client);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // The fragment is put in a body under a base tag for baseUrl, so relative links and images
        // resolve against it. The style rule before it keeps images inline and no wider than the
        // view.
        super.loadDataWithBaseURL(baseUrl, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" +
                "<html><head><base href=\""+baseUrl+"\"/></head><body>"+data+"</body></html>", mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        // An empty header map sends both overloads through the two-argument version.
        loadUrl(url, new HashMap<>());
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        Objects.toString(additionalHttpHeaders);
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Lets any app that handles ACTION_VIEW open the URL; this is the path for downloads with no
     * filename or that fail.
     */
    public final void downloadFallback(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getContext().startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String filename = null;
        if (contentDisposition != null) {
            // Non-greedy up to the first closing quote: attachment; filename="a b.pdf" gives a
            // b.pdf. An unquoted filename=a.pdf does not match, so the fallback is used.
            Matcher m = Pattern.compile("filename=\"(.+?)\"").matcher(contentDisposition);
            if (m.find())
                filename = m.group(1);
        }
        if (filename == null) {
            downloadFallback(url);
        } else {
            // The toast appears before the download starts, because the download only begins on
            // subscribe.
            Toast.makeText(getContext(), getContext().getString(R.string.download_file), Toast.LENGTH_SHORT).show();
            // On success the file is opened; an IOException while opening and an error from the
            // download both fall back to the intent.
            Application.getInstance().appComponent.downloadUtils().downloadFile(getContext(),  url, filename).subscribe(file -> {
                try {
                    FileOpen.openFile(getContext(), file);
                } catch (IOException e) {
                    downloadFallback(url);
                }
            }, err -> downloadFallback(url));
        }
    }

}
