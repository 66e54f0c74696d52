/*
 * Holds one shared Gson in a constant, since a Gson instance is thread-safe; the private
 * constructor blocks instantiation.
 */
package be.garvevel.mobile.common;

import com.google.gson.Gson;

/**
 * One plain Gson for the places that (de)serialise without injection (push payloads, saved events).
 */
public final class GsonProvider {
    public static final Gson GSON = new Gson();

    private GsonProvider() {
    }
}
