/*
 * Receives either one target Uri with a name, or a list of UriFileName entries.
 */
package be.garvevel.mobile.callback;

import android.net.Uri;

import be.garvevel.mobile.model.UriFileName;

import java.util.List;

public interface UriCallback
{
    void process(Uri targetUri, String name);
    void process(List<UriFileName> list);
}
