/*
 * Opens a link in the browser after first asking the account repository for a one-time-password
 * version of it. The repository request runs through IoToUiComposer, and BrowserUtils.open is
 * called with the result. If the request fails, BrowserUtils.open gets the plain link instead, so
 * the user still reaches the page, only without authentication.
 */
package be.garvevel.mobile.utils

import android.annotation.SuppressLint
import android.content.Context
import be.garvevel.mobile.Application
import be.garvevel.mobile.IoToUiComposer
import io.reactivex.functions.Consumer

object AuthenticatedBrowserUtils {

    @SuppressLint("CheckResult")
    @JvmStatic
    fun openInChromeCustomTabsWithAuthentication(context: Context?, link: String?, isDarkTheme: Boolean) {
        // A null link ends the call here, so the repository is never asked and nothing opens.
        if (link == null) return
        val oneTimePasswordAsSingle = Application.getInstance().appComponent
            .accountRepository()
            .getOneTimePasswordAsSingle(link)
        IoToUiComposer.composeIoToUi(Application.getInstance().appComponent, oneTimePasswordAsSingle)
            .subscribe(Consumer {
                BrowserUtils.open(context, it, isDarkTheme)
            }, Consumer {
                // Any error in the one-time-password request lands here, and the original link is
                // opened unchanged.
                BrowserUtils.open(context, link, isDarkTheme)
            })
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun openWithAuthentication(context: Context?, link: String?) {
        if (link == null) return
        val oneTimePasswordAsSingle = Application.getInstance().appComponent
            .accountRepository()
            .getOneTimePasswordAsSingle(link)
        IoToUiComposer.composeIoToUi(Application.getInstance().appComponent, oneTimePasswordAsSingle)
            .subscribe(Consumer{ BrowserUtils.open(context, it, false) },
                Consumer{
                    BrowserUtils.open(context, link, false)
                })
    }
}
