// Part of the school platform stand-in: one HTTP request as the routes see it.
package schoolserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Request {
    final String method;
    final String host;
    final String path;
    final Map<String, String> query;
    final Map<String, String> headers;
    final byte[] body;

    Request(String method, String host, String target, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = host;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.query = parseForm(q < 0 ? "" : target.substring(q + 1));
        this.headers = headers;
        this.body = body;
    }

    /** The platform name: the first label of the host. */
    String platform() {
        int dot = host.indexOf('.');
        return dot < 0 ? host : host.substring(0, dot);
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    Map<String, String> form() {
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            return multipartFields(type.substring(type.indexOf("boundary=") + 9));
        }
        return type.startsWith("application/x-www-form-urlencoded") ? parseForm(bodyText()) : new LinkedHashMap<>();
    }

    /** The fields of a multipart body: each part's name to its text (file parts to their file name). */
    private Map<String, String> multipartFields(String boundary) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String[] part : parts(boundary)) {
            map.put(part[0], new String((part[1] != null ? part[1] : part[2]).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Each part of a multipart body as {name, file name or null, content}, one char a byte. */
    private java.util.List<String[]> parts(String boundary) {
        java.util.List<String[]> parts = new java.util.ArrayList<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            int file = part.indexOf("filename=\"");
            parts.add(new String[]{part.substring(name + 6, part.indexOf('"', name + 6)),
                    file >= 0 && file < split ? part.substring(file + 10, part.indexOf('"', file + 10)) : null,
                    part.substring(split + 4, part.length() - 2)});
        }
        return parts;
    }

    /** The file parts of a multipart body, in order: each part's file name and bytes (same-named parts kept apart). */
    java.util.List<Map.Entry<String, byte[]>> files() {
        java.util.List<Map.Entry<String, byte[]>> files = new java.util.ArrayList<>();
        String type = headers.getOrDefault("content-type", "");
        String latin1 = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : type.startsWith("multipart/form-data") ? latin1.split("--" + type.substring(type.indexOf("boundary=") + 9)) : new String[0]) {
            int split = part.indexOf("\r\n\r\n");
            int file = part.indexOf("filename=\"");
            if (split >= 0 && file >= 0 && file < split) {
                String name = part.substring(file + 10, part.indexOf('"', file + 10));
                files.add(Map.entry(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
        return files;
    }

    String bearer() {
        String auth = headers.get("authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }
}
