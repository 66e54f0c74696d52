// Part of the school platform stand-in: one HTTP response.
package schoolserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Response {
    final int status;
    final Map<String, String> headers = new LinkedHashMap<>();
    final byte[] body;

    Response(int status, String contentType, String body) {
        this.status = status;
        this.body = body.getBytes(StandardCharsets.UTF_8);
        headers.put("Content-Type", contentType);
    }

    Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body;
        headers.put("Content-Type", contentType);
    }

    static Response json(int status, String json) {
        return new Response(status, "application/json; charset=utf-8", json);
    }

    static Response html(String html) {
        return new Response(200, "text/html; charset=utf-8", html);
    }

    static Response redirect(String location) {
        Response r = new Response(302, "text/plain", "");
        r.headers.put("Location", location);
        return r;
    }
}
