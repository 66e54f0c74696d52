/*
 * Sends a counter value to the StatHat ez endpoint. It builds a URL-encoded form body from the
 * key, stat name and count, then posts it on a background task. Any exception while building or
 * starting the request is printed to standard error instead of being thrown.
 */
package be.garvevel.mobile.utils;

import java.io.PrintStream;
import java.net.URLEncoder;

public class StatHat {
    public static void ezPostCount(String ezkey, String stat, Double count) {
        try {
            StringBuilder sb = new StringBuilder();
            // The body takes the form ezkey=K&stat=S&count=C with each part encoded. For example,
            // key k, stat app open and count 3.0 give ezkey=k&stat=app+open&count=3.0.
            sb.append(URLEncoder.encode("ezkey", "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(ezkey, "UTF-8"));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(sb.toString());
            sb2.append("&");
            sb2.append(URLEncoder.encode("stat", "UTF-8"));
            sb2.append("=");
            sb2.append(URLEncoder.encode(stat, "UTF-8"));
            String sb3 = sb2.toString();
            StringBuilder sb4 = new StringBuilder();
            sb4.append(sb3);
            sb4.append("&");
            sb4.append(URLEncoder.encode("count", "UTF-8"));
            sb4.append("=");
            sb4.append(URLEncoder.encode(count.toString(), "UTF-8"));
            // The post runs on a StatHatPostTask and the method returns without waiting for the
            // response.
            new StatHatPostTask("http://api.stathat.com/ez", sb4.toString()).execute(new Void[0]);
        } catch (Exception e) {
            PrintStream printStream = System.err;
            StringBuilder sb5 = new StringBuilder();
            sb5.append("ezPostCount exception:  ");
            sb5.append(e);
            printStream.println(sb5.toString());
        }
    }
}
