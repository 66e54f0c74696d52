/*
 * Runnable that opens a connection to a fixed ping address, passing the app's package name as the
 * id parameter; no response is read. The PingStarter argument is ignored.
 */
package ly.img.android;

import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Simple alive Ping to Server.
 */
public class PackagePingTask implements Runnable {
    public final Context context;

    public PackagePingTask(@SuppressWarnings("UnusedParameters") PingStarter instance, Context context){
        this.context = context;
    }

    @Override
    public void run() {
        // Errors are printed and swallowed, so a failed ping never reaches the caller.
        try {
            URL url = new URL("https://vendor.example/haveaniceday" + "?id=" + context.getPackageName());
            URLConnection connection = url.openConnection();
            connection.connect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
