/*
 * Holds shared HTTP request headers that mark calls as XMLHttpRequest and accept gzip-encoded
 * responses.
 */
package be.garvevel.mobile.common;

import java.util.HashMap;
import java.util.Map;

public class AppConstants
{
    public final static Map<String, String> headers = new HashMap<String, String>()
    {{
        put("X-Requested-With", "XMLHttpRequest");
        put("Accept-Encoding", "gzip");
    }};
}
