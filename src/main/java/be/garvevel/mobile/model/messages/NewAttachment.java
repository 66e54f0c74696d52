/*
 * Immutable attachment of one of two kinds, chosen by the constructor used. A file carries a uri
 * string and a MyDoc document carries an id; the other field is left null. getUri parses the
 * stored string again on every call. getFile turns only file-scheme uris into a File.
 */
package be.garvevel.mobile.model.messages;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * A file or MyDoc document attached to a message being written. Files are sent as upload parts,
 * MyDoc documents by their id. The uri is kept as a string so drafts can be stored as JSON.
 */
public class NewAttachment implements Serializable {

    public enum Type {
        file,
        myDocItem
    }

    private final Type type;
    private final String name;
    private final String uri;
    private final String myDocItemId;

    public NewAttachment(String name, Uri uri) {
        this.type = Type.file;
        this.name = name;
        this.uri = uri == null ? null : uri.toString();
        this.myDocItemId = null;
    }

    public NewAttachment(String name, String myDocItemId) {
        this.type = Type.myDocItem;
        this.name = name;
        this.uri = null;
        this.myDocItemId = myDocItemId;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public String getMyDocItemId() {
        return myDocItemId;
    }

    /**
     * The local file behind a file:// attachment (a photo, video or recording the app made), or
     * null for content from other apps and MyDoc documents.
     */
    public File getFile() {
        Uri u = getUri();
        if (u != null && "file".equals(u.getScheme()) && u.getPath() != null) {
            return new File(u.getPath());
        }
        return null;
    }
}
