/*
 * Holds the active license for each product and builds licenses from a resource or a key. Licenses
 * live in static fields shared across the process, and the lazily created instance only chooses
 * between them. TrackingTask reports an export count to each configured domain in turn until one
 * answers. It then stores the returned authorization state and resets the edit count, both in the
 * shared preferences named by AUTHORIZATION_PREFS.
 */
package ly.img.android;

import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class LicenseManager {
    public static LicenseManager instance;
    /**
     * Computed when the class loads, from the package name. Sdk's context must therefore already
     * be set when this class is first touched, or getContext throws.
     */
    public static final String AUTHORIZATION_PREFS = Sdk.getPackageName2() + "_authorization_preferences";
    public static final AuthorizationLock lock = new AuthorizationLock();
    public static int pendingState = -1;
    public static int pendingEditCount = -1;
    public static String lastError = "";
    public static String emptyValue = "";
    @NonNull
    public static final License PESDK_LICENSE = new License(Product.PESDK);
    @NonNull
    public static final License VESDK_LICENSE = new License(Product.VESDK);
    @NonNull
    public static License pesdkLicense = PESDK_LICENSE;
    @NonNull
    public static License vesdkLicense = VESDK_LICENSE;

    /**
     * Precedence: a resource id other than -1 wins, then a non-empty key, and otherwise
     * previousLicense is returned unchanged. An IOException shows a toast and is rethrown as
     * AuthorizationException; LicenseInvalidException is rethrown with its message and cause.
     */
    public static License createLicense(String licensePath, int resId, String licenseKey, License previousLicense) {
        try {
            if (resId != -1) {
                return new License(Sdk.getContext().getString(resId), true);
            } else if (licenseKey != null && licenseKey.length() > 0) {
                return new License(License.readLicense(licenseKey), false);
            } else {
                return previousLicense;
            }
        } catch (IOException e) {
            Toast.makeText(Sdk.getContext(), "Could not find \"LICENSE\" file in assets folder. Please provide one.", Toast.LENGTH_LONG).show();
            throw new AuthorizationException("Could not find \"LICENSE\" file in assets folder. Please provide one.");
        } catch (LicenseInvalidException e) {
            throw new AuthorizationException(e.getMessage(), e);
        }
    }
    
    public final boolean hasWatermark(Product product) {
        return this.getLicense(product).hasWatermark;
    }

    /**
     * Created on the first call. The instance holds no fields, so getLicense always reads the
     * shared static licenses.
     */
    public static LicenseManager getInstance() {
        if (instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }
    
    public final License getLicense(Product product) {
        // Any product other than PESDK, including null, gets the VESDK license.
        return product == Product.PESDK ? pesdkLicense : vesdkLicense;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        System.exit(0);
    }

    public static class TrackingTask extends Thread {
        public static class TrackingReader extends BufferedReader {
            public static class HttpInputReader extends InputStreamReader {
                public HttpInputReader(URL url) throws IOException {
                    super(((HttpURLConnection) url.openConnection()).getInputStream());
                }
            }

            /**
             * Static buffer shared by all tasks. run clears it before each domain and appends each
             * line without separators before parsing it as JSON.
             */
            public static String response = "";

            public TrackingReader(URL url) throws IOException {
                super(new HttpInputReader(url));
            }
        }

        public String[] domains;

        public String apiToken;

        public int count;

        @Override
        public final void run() {
            for (String domain : domains) {
                try {
                    TrackingReader.response = "";
                    // Placeholders are replaced, then the count is appended. For domain D, token
                    // T, version 9.1.1 and count 3 the URL becomes
                    // D/track?apiKey=T&version=9.1.1&count=3.
                    String trackingUrl = "$DOMAIN$/track?apiKey=$API_TOKEN$&version=$VERSION$".replace("$DOMAIN$", domain).replace("$API_TOKEN$", apiToken).replace("$VERSION$", Sdk.getSanitizedVersion()) + "&count=" + this.count;

                    URL url = new URL(trackingUrl);
                    BufferedReader in = new TrackingReader(url);
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        TrackingReader.response += inputLine;
                    }

                    JSONObject jobj = new JSONObject(TrackingReader.response);
                    AuthorizationState authorizationState;

                    // A response that is not JSON, or that lacks "authorized", throws. Control
                    // then moves to the next domain without resetting edit_count.
                    if (!jobj.getBoolean("authorized")) {
                        authorizationState = AuthorizationState.UNAUTHORIZED;
                    } else {
                        authorizationState = AuthorizationState.AUTHORIZED;
                    }

                    LicenseManager.getInstance();
                    try {
                        // The state is stored by ordinal, so reordering AuthorizationState changes
                        // what stored values mean.
                        Sdk.getSharedPreferences2(AUTHORIZATION_PREFS, 0).edit().putInt("authorization_state", authorizationState.ordinal()).apply();
                    } catch (Exception ignored) {
                        // pass
                    }
                } catch (Exception ignored) {
                    // try the next domain
                    continue;
                }
                // Reached only after a domain's response has been parsed. The count is reset to 0
                // and the loop stops, so later domains are not contacted. If every domain fails,
                // edit_count keeps growing across exports.
                try {
                    Sdk.getSharedPreferences2(AUTHORIZATION_PREFS, 0).edit().putInt("edit_count", 0).apply();
                } catch (Exception ignored) {
                    // pass
                }
                break;
            }
        }

        public TrackingTask(String[] domains, String apiToken, int count) {
            this.domains = domains;
            this.apiToken = apiToken;
            this.count = count;
        }
    }

    public enum AuthorizationState {
        UNKNOWN,
        AUTHORIZED,
        UNAUTHORIZED
    }
}
