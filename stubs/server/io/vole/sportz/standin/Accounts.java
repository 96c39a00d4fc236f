// Part of the stand-in backend (stubs/server): devices, users and their tokens, kept while the server runs.
// A device registers (or signs in with the test Google account) and gets an access token that lasts an hour and
// a refresh token; calls with an unknown or expired access token answer 401.
package io.vole.sportz.standin;

import com.google.gson.JsonObject;
import io.vole.sportz.standin.Router.HttpError;
import io.vole.sportz.standin.Router.Request;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
  static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

  private final World world;
  /** deviceId → userId */
  private final Map<String, String> devices = new ConcurrentHashMap<>();
  /** accessToken → {userId, expiry} */
  private final Map<String, Object[]> accessTokens = new ConcurrentHashMap<>();
  /** refreshToken → userId */
  private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
  /** userId → User */
  final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
  /** userId → deviceId that user came from, for sign-out. */
  private final Map<String, String> deviceOfUser = new ConcurrentHashMap<>();
  /** deviceId → extra role its user holds (e.g. commentator), granted by a test; not an endpoint of the app's backend. */
  private final Map<String, String> deviceRoles = new ConcurrentHashMap<>();

  Accounts(World world) {
    this.world = world;
  }

  private Map<String, Object> newUser(String userId, String name, String photo, boolean accredited) {
    Map<String, Object> user = World.map("id", userId, "username", "user" + userId.substring(0, 6), "name", name,
        "photoUrl", photo, "isAccredited", accredited, "team", null, "followStatus", null,
        "accountId", (long) (userId.hashCode() & 0x7fffffff), "language", "tr", "roles", List.of("user"),
        "settings", World.map("appSettings", null, "notifications", null), "appIntros", new ArrayList<>(),
        "isUsernameSetByUser", false);
    users.put(userId, user);
    return user;
  }

  /** New tokens for the user, as Token. */
  Map<String, Object> issue(String userId) {
    String access = "at-" + UUID.randomUUID();
    String refresh = "rt-" + UUID.randomUUID();
    accessTokens.put(access, new Object[] {userId, System.currentTimeMillis() + TOKEN_LIFETIME_MS});
    refreshTokens.put(refresh, userId);
    return World.map("token", access, "accessToken", access, "refreshToken", refresh);
  }

  /** register: a device (new or known) gets tokens for its user. */
  Object register(Request request) {
    JsonObject body = request.json().getAsJsonObject();
    String deviceId = deviceId(body);
    String userId = devices.computeIfAbsent(deviceId, d -> {
      String id = UUID.randomUUID().toString().replace("-", "");
      newUser(id, null, null, false);
      deviceOfUser.put(id, d);
      return id;
    });
    Map<String, Object> user = users.get(userId);
    if (body.has("language")) user.put("language", body.get("language").getAsString());
    if (deviceRoles.containsKey(deviceId)) user.put("roles", List.of("user", deviceRoles.get(deviceId)));
    return World.map("token", issue(userId));
  }

  /** PUT standin/devices/{deviceId}/roles/{role} (tests only): the device's user, now or once it registers, holds the role. */
  Object grantRole(Request request) {
    String deviceId = request.param("deviceId");
    deviceRoles.put(deviceId, request.param("role"));
    String userId = devices.get(deviceId);
    if (userId != null) users.get(userId).put("roles", List.of("user", request.param("role")));
    return Router.Answer.empty(204);
  }

  private static String deviceId(JsonObject body) {
    JsonObject info = body.has("deviceInfo") && body.get("deviceInfo").isJsonObject() ? body.getAsJsonObject("deviceInfo") : null;
    String deviceId = info == null ? null : World.str(info, "deviceId");
    if (deviceId == null || deviceId.isEmpty()) throw new HttpError(400, "deviceInfo.deviceId is required");
    return deviceId;
  }

  /** appInit: the caller's token is checked (401 when it is not valid) and fresh tokens are handed out. */
  Object appInit(Request request) {
    return issue(userId(request));
  }

  /** getAccessToken: new tokens for a refresh token, or for a registered device id. */
  Object refresh(String refreshToken) {
    String userId = refreshToken == null ? null : refreshTokens.get(refreshToken);
    if (userId == null && refreshToken != null) userId = devices.get(refreshToken);
    if (userId == null) throw new HttpError(401, "unknown refresh token");
    return issue(userId);
  }

  /** Whether [token] is a current access token. */
  boolean isValid(String token) {
    Object[] entry = token == null ? null : accessTokens.get(token);
    return entry != null && (Long) entry[1] >= System.currentTimeMillis();
  }

  /** The user the request's token belongs to; 401 otherwise. */
  String userId(Request request) {
    String token = request.token();
    Object[] entry = token == null ? null : accessTokens.get(token);
    if (entry == null || (Long) entry[1] < System.currentTimeMillis()) throw new HttpError(401, "invalid or expired token");
    return (String) entry[0];
  }

  /** The user, or null when the request carries no valid token (for answers that read the same for everyone). */
  String userIdOrNull(Request request) {
    try {
      return userId(request);
    } catch (HttpError e) {
      return null;
    }
  }

  Map<String, Object> user(Request request) {
    return users.get(userId(request));
  }

  /** updateUser: the body's fields; an empty username, or one already taken, answers 400 with suggestions. */
  Object updateUser(Request request) {
    Map<String, Object> user = user(request);
    JsonObject body = request.json().getAsJsonObject();
    for (String key : body.keySet()) {
      String value = body.get(key).isJsonNull() ? null : body.get(key).getAsString();
      if (key.equals("username")) {
        if (value == null || value.isBlank()) {
          String own = (String) user.get("username");
          return Router.Answer.status(400, World.map("error", World.map("statusCode", 40040, "message", "username empty",
              "extra", World.map("suggestions", List.of(own + "1", own + "_" + (users.size() + 1), own + "2026")))));
        }
        for (Map<String, Object> other : users.values()) {
          if (other != user && value != null && value.equalsIgnoreCase((String) other.get("username"))) {
            return Router.Answer.status(400, World.map("error", World.map("statusCode", 40040, "message", "username taken",
                "extra", World.map("suggestions", List.of(value + "1", value + "_" + (users.size() + 1), value + "2026")))));
          }
        }
        user.put("isUsernameSetByUser", true);
      }
      user.put(key, value);
    }
    return user;
  }

  /** The device the user came from, or null. */
  String deviceOf(String userId) {
    return deviceOfUser.get(userId);
  }

  /** setNotificationSettings */
  Object notificationSettings(Request request) {
    Map<String, Object> user = user(request);
    JsonObject body = request.json().getAsJsonObject();
    user.put("settings", World.map("appSettings", null,
        "notifications", World.map("notificationSettings", World.str(body, "notificationSettings"))));
    return Router.Answer.empty(204);
  }

  /** signInWithGoogle: only the test account's ID token is accepted; the device now belongs to that account. */
  Object signInWithGoogle(Request request) {
    JsonObject body = request.json().getAsJsonObject();
    JsonObject account = world.data.getAsJsonObject("testAccount");
    if (!World.str(account, "googleIdToken").equals(World.str(body, "token"))) throw new HttpError(401, "Google ID token not accepted");
    String userId = "google-" + Integer.toHexString(World.str(account, "email").hashCode());
    if (!users.containsKey(userId)) newUser(userId, World.str(account, "name"), World.str(account, "photo"), true);
    String deviceId = deviceId(body);
    String before = devices.put(deviceId, userId);
    if (before != null && !before.equals(userId)) deviceOfUser.put(before, deviceId);
    deviceOfUser.put(userId, deviceId);
    return issue(userId);
  }

  /** logout: the device gets an anonymous user of its own again. */
  Object logout(Request request) {
    userId(request);
    accessTokens.remove(request.token());
    JsonObject body = request.json().getAsJsonObject();
    String deviceId = deviceId(body);
    String anonymous = null;
    for (Map.Entry<String, String> e : deviceOfUser.entrySet()) {
      if (e.getValue().equals(deviceId) && !e.getKey().startsWith("google-")) anonymous = e.getKey();
    }
    if (anonymous == null) {
      anonymous = UUID.randomUUID().toString().replace("-", "");
      newUser(anonymous, null, null, false);
      deviceOfUser.put(anonymous, deviceId);
    }
    devices.put(deviceId, anonymous);
    return issue(anonymous);
  }
}
