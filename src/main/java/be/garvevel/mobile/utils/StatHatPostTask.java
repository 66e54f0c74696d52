/*
 * Posts a prepared form body to a URL on a background thread and echoes each response line to
 * standard output. The task's result is always null. Any failure while connecting, writing or
 * reading is printed as a stack trace.
 */
package be.garvevel.mobile.utils;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

class StatHatPostTask extends AsyncTask<Void, Void, Void> {
    public final String data;
    public final String path;

    public StatHatPostTask(String path, String data) {
        this.path = path;
        this.data = data;
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        try {
            URLConnection openConnection = new URL(this.path).openConnection();
            // Enabling output turns the HTTP request into a POST carrying the body written below.
            openConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
            outputStreamWriter.write(this.data);
            outputStreamWriter.flush();
            // Opening the input stream sends the request and waits for the response. The loop
            // reads until the end of the stream, then closes both streams.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    outputStreamWriter.close();
                    bufferedReader.close();
                    return null;
                }
                System.out.println(readLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
