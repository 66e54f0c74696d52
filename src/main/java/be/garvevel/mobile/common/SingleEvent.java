/*
 * Wraps a value so that only the first getContentIfNotHandled call returns it and later calls get
 * null; the content field stays directly readable.
 */
package be.garvevel.mobile.common;

public class SingleEvent<T> {

    public final T content;
    public boolean hasBeenHandled = false;

    public SingleEvent(T content) {
        this.content = content;
    }

    public final T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return content;
        }
    }
}
