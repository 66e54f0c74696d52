/*
 * A single no-argument callback, so callers can pass code to run later.
 */
package be.garvevel.mobile.callback;

/**
 * Runs one deferred action once what it waits for is ready (e.g. data that was still loading).
 */
public interface ActionCallBack
{
    void doAction();
}
