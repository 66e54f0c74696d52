/*
 * Runnable that shows a long toast with the license expiry date. expiryTime is in seconds and is
 * multiplied by 1000 to build the Date.
 */
package ly.img.android;

import android.widget.Toast;

import java.util.Date;

public class LicenseExpiryNotifier implements Runnable {
        public final License license;
        public final long expiryTime;

        @Override
        public void run() {
            Toast.makeText(Sdk.getContext(), "Your PESDK license expire soon at: " + (new Date(this.expiryTime * 1000L)).toString(), Toast.LENGTH_LONG).show();
        }

        public LicenseExpiryNotifier(License license, long expiryTime) {
            this.license = license;
            this.expiryTime = expiryTime;
        }
}
