// Part of the school platform stand-in: what the platform knows (platforms, users and their passwords,
// tokens, authorization codes, devices), seeded from seed.json and changed by the requests.
package schoolserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolState {
    String clientId;
    String clientSecret;
    long accessTokenSeconds = 3600;
    List<Platform> platforms = new ArrayList<>();

    private final transient Map<String, Token> accessTokens = new HashMap<>();
    private final transient Map<String, Token> refreshTokens = new HashMap<>();
    private final transient Map<String, AuthCode> codes = new HashMap<>();
    private final transient Map<String, Device> devices = new HashMap<>();
    private final transient SecureRandom random = new SecureRandom();

    static class Platform {
        String name;
        String schoolName;
        List<User> users = new ArrayList<>();
    }

    static class User {
        long userID;
        long ssID;
        long userLT;
        String username;
        String password;
        String name;
        String sex;
        String email;
        String avatarUrl = "";
        boolean isTeacher;
        boolean isPupil;
        boolean eula;
        boolean mailAddressValid = true;
        boolean notification = true;
        boolean disabled;
        List<String> modules = new ArrayList<>();
        int unreadMessages;
        transient String platform;
    }

    static class Token {
        final String value;
        final User user;
        final long expiresAt;
        boolean revoked;

        Token(String value, User user, long expiresAt) {
            this.value = value;
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    static class AuthCode {
        final User user;
        final String challenge;

        AuthCode(User user, String challenge) {
            this.user = user;
            this.challenge = challenge;
        }
    }

    static class Device {
        String identifier;
        User user;
        String deviceTitle;
        String deviceId;
        String appVersion;
        boolean pincodeEnabled;
    }

    public static SchoolState load(InputStream json) {
        SchoolState state = new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), SchoolState.class);
        for (Platform p : state.platforms) {
            for (User u : p.users) {
                u.platform = p.name;
            }
        }
        return state;
    }

    /** The state from the seed file that ships with the stand-in. */
    public static SchoolState seeded() {
        return load(SchoolState.class.getResourceAsStream("seed.json"));
    }

    synchronized Platform platform(String name) {
        for (Platform p : platforms) {
            if (p.name.equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    synchronized User login(String platform, String username, String password) {
        Platform p = platform(platform);
        if (p == null) {
            return null;
        }
        for (User u : p.users) {
            if (u.username.equals(username) && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    synchronized String newCode(User user, String challenge) {
        String code = randomString();
        codes.put(code, new AuthCode(user, challenge));
        return code;
    }

    /** A code is used once. */
    synchronized AuthCode takeCode(String code) {
        return code == null ? null : codes.remove(code);
    }

    /** Issues a new access and refresh token pair; returns {access, refresh}. */
    synchronized String[] issueTokens(User user) {
        Token access = new Token(randomString(), user, System.currentTimeMillis() + accessTokenSeconds * 1000);
        Token refresh = new Token(randomString(), user, Long.MAX_VALUE);
        accessTokens.put(access.value, access);
        refreshTokens.put(refresh.value, refresh);
        return new String[]{access.value, refresh.value};
    }

    synchronized Token accessToken(String value) {
        return value == null ? null : accessTokens.get(value);
    }

    synchronized Token refreshToken(String value) {
        return value == null ? null : refreshTokens.get(value);
    }

    /** Makes an access token expire now (what time does to it). */
    public synchronized void expireAccessToken(String value) {
        Token t = accessTokens.get(value);
        if (t != null) {
            accessTokens.put(value, new Token(value, t.user, 0));
        }
    }

    /** Revokes all tokens of a user, as the platform does when the user signs out everywhere. */
    public synchronized void revokeTokens(String platform, String username) {
        for (Map<String, Token> tokens : List.of(accessTokens, refreshTokens)) {
            for (Token t : tokens.values()) {
                if (t.user.platform.equalsIgnoreCase(platform) && t.user.username.equals(username)) {
                    t.revoked = true;
                }
            }
        }
    }

    synchronized Device registerDevice(User user, String deviceTitle, String deviceId, String appVersion,
                                       boolean pincodeEnabled) {
        Device d = new Device();
        d.identifier = randomString();
        d.user = user;
        d.deviceTitle = deviceTitle;
        d.deviceId = deviceId;
        d.appVersion = appVersion;
        d.pincodeEnabled = pincodeEnabled;
        devices.put(d.identifier, d);
        return d;
    }

    synchronized Device device(String identifier) {
        return identifier == null ? null : devices.get(identifier);
    }

    synchronized List<Device> devicesOf(User user) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.user == user) {
                list.add(d);
            }
        }
        return list;
    }

    String randomString() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
