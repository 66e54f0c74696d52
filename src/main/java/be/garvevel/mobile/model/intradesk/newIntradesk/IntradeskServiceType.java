/*
 * Three item kinds, each carrying the lowercase plural string that getRawValue returns, for
 * example FOLDER gives "folders".
 */
package be.garvevel.mobile.model.intradesk.newIntradesk;

public enum IntradeskServiceType
{
    FILE("files"), FOLDER("folders"), WEBLINK("weblinks"),;

    private final String rawValue;

    IntradeskServiceType(String rawValue)
    {
        this.rawValue = rawValue;
    }

    public final String getRawValue()
    {
        return rawValue;
    }
}
