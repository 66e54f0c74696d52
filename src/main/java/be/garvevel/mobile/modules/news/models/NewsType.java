/*
 * Each news filter keeps the word its toString returns; every constant maps to its own name except
 * clazz, which maps to class.
 */
package be.garvevel.mobile.modules.news.models;

/**
 * Which news a list shows. toString gives the value the News RPC expects ("class" for clazz, since
 * class is a Java keyword).
 */
public enum NewsType {
    all("all"),
    school("school"),
    group("group"),
    clazz("class"),
    course("course");

    private final String value;

    NewsType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
