/*
 * Lacking a setter, the type string stays null unless deserialization fills it.
 */
package be.garvevel.mobile.model;

import java.io.Serializable;

/**
 * The kind of children a file system entry holds, as the platform names it.
 */
public class ChildType implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
