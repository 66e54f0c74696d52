/*
 * Opens a URL in a Custom Tab using the action bar color for the toolbar, optionally pinned to
 * Chrome. If that launch throws, it retries with a plain Custom Tab. If that also fails, it falls
 * back to a VIEW intent, and when no app can take that intent it shows an error dialog.
 */
package be.garvevel.mobile.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import timber.log.Timber;

public class BrowserUtils {
    public static void open(Context context, String str, boolean preferChrome) {
        if (!str.startsWith("http://") && !str.startsWith("https://")) {
            str = "http://" + str;
        }
        try {
            CustomTabsIntent build = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.action_bar)).build();
            // The Chrome package is pinned only when the package lookup succeeds; otherwise the
            // system picks the handler.
            if (preferChrome) {
                PackageManager packageManager = context.getPackageManager();
                boolean chromeInstalled = false;
                try {
                    packageManager.getPackageInfo("com.android.chrome", 0);
                    chromeInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (chromeInstalled) {
                    build.intent.setPackage("com.android.chrome");
                }
            }
            build.launchUrl(context, Uri.parse(str));
        } catch (Exception e) {
            // The retry builds a fresh intent without the package pin, so a failure caused by
            // pinning Chrome still lets another browser open the page.
            try {
                new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.action_bar)).build().launchUrl(context, Uri.parse(str));
            } catch (Exception e1) {
                // Last resort after both Custom Tab launches have thrown.
                openWebPage(context, str);
            }
        }
    }

    /**
     * Starts a generic VIEW intent for the URL. When no activity can handle it, the error is
     * logged and an OK-only dialog is shown instead of crashing.
     */
    public static void openWebPage(Context context, String str) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.Forest.e(e);
            // The dialog is shown only when a context is available.
            if (context != null) {
                new MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.default_error_message))
                        .setMessage(context.getString(R.string.error_no_activity))
                        .setPositiveButton(context.getString(android.R.string.ok), (dialog, which) -> dialog.dismiss())
                        .show();
            }
        }
    }
}
