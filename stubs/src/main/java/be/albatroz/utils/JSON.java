// Stand-in for be.albatroz.utils.JSON, a helper library that is not served by any registry:
// static helpers on a Gson JsonReader that swallow IOException, as the app's callers expect.
package be.albatroz.utils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class JSON {

    private JSON() {
    }

    public static boolean hasNext(JsonReader reader) {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            return false;
        }
    }

    /** The next token; END_DOCUMENT when the reader fails. */
    public static JsonToken peek(JsonReader reader) {
        try {
            return reader.peek();
        } catch (IOException e) {
            return JsonToken.END_DOCUMENT;
        }
    }

    public static String nextName(JsonReader reader) {
        try {
            return reader.nextName();
        } catch (IOException e) {
            return "";
        }
    }

    /** A string, number or boolean value as text; null for a JSON null or another kind of value (which is skipped). */
    public static String getString(JsonReader reader) {
        try {
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                return reader.nextString();
            }
            if (token == JsonToken.BOOLEAN) {
                return String.valueOf(reader.nextBoolean());
            }
            reader.skipValue();
        } catch (IOException e) {
            // nothing readable
        }
        return null;
    }

    public static long getLong(JsonReader reader) {
        String value = getString(reader);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return (long) getDouble(value);
        }
    }

    public static int getInt(JsonReader reader) {
        return (int) getLong(reader);
    }

    public static float getFloat(JsonReader reader) {
        return (float) getDouble(getString(reader));
    }

    private static double getDouble(String value) {
        try {
            return value == null ? 0d : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
