// Part of the stand-in backend (stubs/server): stands in for the interactions service at api.service.example
// (OtherService): likes, bookmarks, views, clicks, shares, reads and comments on any interactable key (iKey),
// kept per user while the server runs. A second like or bookmark of the same key answers 409.
package io.vole.sportz.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.vole.sportz.standin.Router.Answer;
import io.vole.sportz.standin.Router.HttpError;
import io.vole.sportz.standin.Router.Request;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

final class Interactions {
  static final String HOST = "api.service.example";
  static final String I = "/interactions-api/v1/interactables";
  static final int PAGE = 10;

  private final Accounts accounts;
  private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
  /** iKey → userId → time (seconds) */
  private final Map<String, Map<String, Long>> bookmarks = new ConcurrentHashMap<>();
  private final Map<String, Map<String, AtomicInteger>> counters = new ConcurrentHashMap<>();
  private final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();

  Interactions(Accounts accounts) {
    this.accounts = accounts;
  }

  void routes(Router r) {
    r.on("GET", HOST, I + "/mybookmarks/shorts", this::bookmarkedShorts);
    r.on("POST", HOST, I + "/info/by/iKeys", this::infoByKeys);
    r.on("GET", HOST, I + "/{iKey}/info", req -> info(req.param("iKey"), accounts.userId(req)));
    r.on("GET", HOST, I + "/{iKey}/comments", this::comments);
    r.on("POST", HOST, I + "/{iKey}/comments", this::addComment);
    r.on("DELETE", HOST, "/interactions-api/v1/comments/{id}", this::deleteComment);
    r.on("POST", HOST, I + "/{iKey}/like", req -> toggle(likes, req, true));
    r.on("POST", HOST, I + "/{iKey}/unlike", req -> toggle(likes, req, false));
    r.on("POST", HOST, I + "/{iKey}/bookmark", req -> bookmark(req, true));
    r.on("POST", HOST, I + "/{iKey}/removeBookmark", req -> bookmark(req, false));
    for (String action : List.of("forward", "view", "click", "read")) {
      r.on("POST", HOST, I + "/{iKey}/" + action, req -> {
        accounts.userId(req);
        count(req.param("iKey"), action).incrementAndGet();
        return Answer.empty(204);
      });
    }
  }

  AtomicInteger count(String iKey, String action) {
    return counters.computeIfAbsent(iKey, k -> new ConcurrentHashMap<>()).computeIfAbsent(action, k -> new AtomicInteger());
  }

  int likeCount(String iKey) {
    return likes.getOrDefault(iKey, Set.of()).size();
  }

  /** IInfo for one key as the given user sees it. */
  Map<String, Object> info(String iKey, String userId) {
    Map<String, Long> marks = bookmarks.getOrDefault(iKey, Map.of());
    Map<String, Object> stats = World.map("like", likeCount(iKey), "reMessage", 0, "reply", 0,
        "comment", comments.getOrDefault(iKey, List.of()).size(), "bookmark", marks.size(),
        "view", count(iKey, "view").get(), "click", count(iKey, "click").get(), "forward", count(iKey, "forward").get());
    return World.map("iKey", iKey, "stats", stats, "isLiked", userId != null && likes.getOrDefault(iKey, Set.of()).contains(userId),
        "isBookmarked", userId != null && marks.containsKey(userId), "isFavorited", false);
  }

  private Object infoByKeys(Request req) {
    String userId = accounts.userId(req);
    List<Object> out = new ArrayList<>();
    JsonObject body = req.json().getAsJsonObject();
    for (String key : body.keySet()) {
      for (JsonElement iKey : body.getAsJsonArray(key)) out.add(info(iKey.getAsString(), userId));
    }
    return out;
  }

  private Object toggle(Map<String, Set<String>> store, Request req, boolean on) {
    String userId = accounts.userId(req);
    Set<String> users = store.computeIfAbsent(req.param("iKey"), k -> ConcurrentHashMap.newKeySet());
    boolean changed = on ? users.add(userId) : users.remove(userId);
    return changed ? Boolean.TRUE : Answer.status(409, false);
  }

  private Object bookmark(Request req, boolean on) {
    String userId = accounts.userId(req);
    Map<String, Long> marks = bookmarks.computeIfAbsent(req.param("iKey"), k -> new ConcurrentHashMap<>());
    boolean changed = on ? marks.putIfAbsent(userId, System.currentTimeMillis() / 1000) == null : marks.remove(userId) != null;
    return changed ? Boolean.TRUE : Answer.status(409, false);
  }

  /** Bookmarked moments of the user, newest first, in pages of PAGE; pageRef is the index to go on from. */
  private Object bookmarkedShorts(Request req) {
    String userId = accounts.userId(req);
    List<Map<String, Object>> items = new ArrayList<>();
    for (Map.Entry<String, Map<String, Long>> e : bookmarks.entrySet()) {
      Long at = e.getValue().get(userId);
      if (at == null || !e.getKey().startsWith("moment:")) continue;
      String id = e.getKey().substring("moment:".length());
      items.add(World.map("actionTime", at.intValue(), "iKey", e.getKey(), "id", id, "interactableId", id));
    }
    items.sort((a, b) -> Integer.compare((Integer) b.get("actionTime"), (Integer) a.get("actionTime")));
    return page(items, req.query.get("pageRef"), PAGE);
  }

  static Map<String, Object> page(List<? extends Object> items, String pageRef, int size) {
    int from = 0;
    try {
      if (pageRef != null && !pageRef.isEmpty()) from = Integer.parseInt(pageRef);
    } catch (NumberFormatException ignored) {
      // An unknown page reference starts from the first page.
    }
    from = Math.min(Math.max(from, 0), items.size());
    int to = Math.min(items.size(), from + size);
    return World.map("items", new ArrayList<>(items.subList(from, to)), "nextPageRef", to < items.size() ? String.valueOf(to) : null);
  }

  /** Comments on a key, newest first; ?limit= gives the first ones, ?pageRef= pages on. */
  private Object comments(Request req) {
    String userId = accounts.userId(req);
    List<Map<String, Object>> all = new ArrayList<>();
    for (Map<String, Object> c : comments.getOrDefault(req.param("iKey"), List.of())) all.add(asSeenBy(c, userId));
    Collections.reverse(all);
    int size = PAGE;
    if (req.query.containsKey("limit")) size = Math.max(1, Integer.parseInt(req.query.get("limit")));
    Object answer = page(all, req.query.get("pageRef"), size);
    // -Dstandin.commentsDelay=<ms> holds the answer that long once it is made, as a slow network would.
    LockSupport.parkNanos(Long.getLong("standin.commentsDelay", 0) * 1_000_000);
    return answer;
  }

  private Map<String, Object> asSeenBy(Map<String, Object> comment, String userId) {
    Map<String, Object> c = new LinkedHashMap<>(comment);
    String key = "comment:" + c.get("id");
    // A comment is liked under its own key.
    c.put("iKey", key);
    c.put("isLiked", userId != null && likes.getOrDefault(key, Set.of()).contains(userId));
    c.put("counts", World.map("like", likeCount(key)));
    return c;
  }

  private Object addComment(Request req) {
    String userId = accounts.userId(req);
    JsonObject body = req.json().getAsJsonObject();
    String text = World.str(body, "comment");
    if (text == null) text = World.str(body, "text");
    if (text == null && !body.keySet().isEmpty()) text = World.str(body, body.keySet().iterator().next());
    if (text == null || text.isBlank()) throw new HttpError(400, "empty comment");
    Map<String, Object> user = accounts.users.get(userId);
    Map<String, Object> comment = World.map("id", UUID.randomUUID().toString(), "iKey", req.param("iKey"), "comment", text,
        "actionTime", (int) (System.currentTimeMillis() / 1000),
        "user", World.map("id", userId, "username", user.get("username"), "name", user.get("name"), "photoUrl", user.get("photoUrl")));
    comments.computeIfAbsent(req.param("iKey"), k -> new CopyOnWriteArrayList<>()).add(comment);
    return asSeenBy(comment, userId);
  }

  /** A comment in the data, by a user who is not one of the devices' users. */
  void seedComment(String iKey, String username, String name, String text) {
    comments.computeIfAbsent(iKey, k -> new CopyOnWriteArrayList<>()).add(World.map("id", UUID.randomUUID().toString(), "iKey", iKey,
        "comment", text, "actionTime", (int) (System.currentTimeMillis() / 1000),
        "user", World.map("id", "us-" + username, "username", username, "name", name, "photoUrl", null)));
  }

  /** Only the comment's author may delete it. */
  private Object deleteComment(Request req) {
    String userId = accounts.userId(req);
    for (List<Map<String, Object>> list : comments.values()) {
      for (Map<String, Object> c : list) {
        if (!req.param("id").equals(c.get("id"))) continue;
        @SuppressWarnings("unchecked")
        Map<String, Object> author = (Map<String, Object>) c.get("user");
        if (!userId.equals(author.get("id"))) throw new HttpError(403, "not your comment");
        list.remove(c);
        return Answer.empty(204);
      }
    }
    throw new HttpError(404, "no such comment");
  }
}
