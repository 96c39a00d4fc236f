// Part of the stand-in backend (stubs/server): stands in for the app's own backend (backend.example, the paths of
// data/api/SportzService.kt) and for the tab-link hosts (service.example, api.example, feed-service.example).
// Every answer is worked out from World's data and from what the user did while the server runs: favourites,
// commentator follows, poll votes and match predictions (a second vote answers 409), voice notes.
package io.vole.sportz.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.vole.sportz.standin.Router.Answer;
import io.vole.sportz.standin.Router.HttpError;
import io.vole.sportz.standin.Router.Request;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Sportz {
  static final String HOST = "backend.example";
  static final String API = "/api/v1/";
  static final List<String> TAB_HOSTS = List.of("service.example", "api.example", "feed-service.example");

  private final World world;
  private final Accounts accounts;
  private final Interactions interactions;
  private Vod vod;
  /** userId → type → id → FavoriteResponse */
  private final Map<String, Map<String, Map<String, Map<String, Object>>>> favorites = new ConcurrentHashMap<>();
  /** userId → commentatorId → relationStatus */
  private final Map<String, Map<String, String>> follows = new ConcurrentHashMap<>();
  /** pollId → userId → choiceId */
  private final Map<String, Map<String, String>> pollVotes = new ConcurrentHashMap<>();
  /** matchId → userId → home|away|draw */
  private final Map<String, Map<String, String>> predictions = new ConcurrentHashMap<>();
  /** voice notes recorded through the app: id → VoiceNoteTab plus status and owner */
  private final Map<String, Map<String, Object>> notes = new ConcurrentHashMap<>();
  private final List<String> noteOrder = new CopyOnWriteArrayList<>();

  Sportz(World world, Accounts accounts, Interactions interactions) {
    this.world = world;
    this.accounts = accounts;
    this.interactions = interactions;
  }

  @SuppressWarnings("unchecked")
  void routes(Router r, Vod vod) {
    this.vod = vod;
    vod.onUploaded = (id, file) -> {
      Map<String, Object> note = notes.get(id);
      if (note == null) return;
      // A note's length is its recording's: what the uploaded file's header gives.
      ((Map<String, Object>) note.get("tab")).put("length", Vod.lengthMillis(file));
      note.put("status", "ready");
    };
    for (String host : TAB_HOSTS) r.on("GET", host, "/tabs/**", this::tab);
    // Commentators' voice notes on a match, from the data (matches[].voiceNotes).
    for (String matchId : world.matches.keySet()) {
      JsonObject m = world.matches.get(matchId);
      if (!m.has("voiceNotes")) continue;
      for (JsonElement v : m.getAsJsonArray("voiceNotes")) {
        JsonObject n = v.getAsJsonObject();
        notes.put(World.id(n), map("id", World.id(n), "owner", World.str(n, "commentator"), "matchId", matchId, "status", "ready",
            "tab", voiceNote(World.id(n), World.str(n, "commentator"), n.get("seconds").getAsInt(), n.get("seconds").getAsInt() * 1000,
                matchId, n.get("minute").getAsInt(), null)));
        noteOrder.add(World.id(n));
      }
    }
    // Comments on a match, from the data (matches[].comments), under the match's iKey.
    for (String matchId : world.matches.keySet()) {
      JsonObject m = world.matches.get(matchId);
      if (!m.has("comments")) continue;
      for (JsonElement c : m.getAsJsonArray("comments")) {
        JsonObject o = c.getAsJsonObject();
        interactions.seedComment("match:" + matchId, World.str(o, "username"), World.str(o, "name"), World.str(o, "text"));
      }
    }
    bind(r);
  }

  // ---- helpers ----

  private static Map<String, Object> map(Object... kv) {
    return World.map(kv);
  }

  private String user(Request req) {
    return accounts.userId(req);
  }

  private JsonObject league(String id) {
    JsonObject l = id == null ? null : world.leagues.get(id);
    if (l == null) throw new HttpError(404, "no such league " + id);
    return l;
  }

  private JsonObject team(String id) {
    JsonObject t = id == null ? null : world.teams.get(id);
    if (t == null) throw new HttpError(404, "no such team " + id);
    return t;
  }

  private JsonObject player(String id) {
    JsonObject p = id == null ? null : world.players.get(id);
    if (p == null) throw new HttpError(404, "no such player " + id);
    return p;
  }

  private void match(String id) {
    if (id == null || !world.matches.containsKey(id)) throw new HttpError(404, "no such match " + id);
  }

  private Map<String, Map<String, Object>> favs(String userId, String type) {
    return favorites.computeIfAbsent(userId, u -> new ConcurrentHashMap<>()).computeIfAbsent(type, t -> new LinkedHashMap<>());
  }

  private boolean isFavorite(String userId, String type, String id) {
    return userId != null && favs(userId, type).containsKey(id);
  }

  /** A match as MatchDetailResponse for the user: favourite flag, the prediction (with the user's answer), voice notes. */
  private Map<String, Object> matchFor(String userId, String matchId) {
    Map<String, Object> match = world.match(matchId, isFavorite(userId, "match", matchId));
    match.put("prediction", prediction(matchId, userId));
    List<Object> tabs = new ArrayList<>();
    for (String id : noteOrder) {
      Map<String, Object> note = notes.get(id);
      if (matchId.equals(note.get("matchId")) && "ready".equals(note.get("status"))) tabs.add(note.get("tab"));
    }
    match.put("hasVoiceNote", !tabs.isEmpty());
    match.put("voiceNotes", tabs.isEmpty() ? null : tabs);
    return match;
  }

  private static long now() {
    return System.currentTimeMillis();
  }

  /** RecordTime of headlines, polls and votes: milliseconds, as the headline screens format createdAt. */
  private static Map<String, Object> time(long ms) {
    return map("createdAt", ms, "updatedAt", ms);
  }

  // ---- device and user ----

  Object getAccessToken(Request req) {
    return accounts.refresh(req.query.get("refreshToken"));
  }

  /** The user; a device whose id holds the data file's appIntro.forDevicesContaining text also gets that intro. */
  Object getUserProfile(Request req) {
    Map<String, Object> user = accounts.user(req);
    JsonObject intro = world.data.getAsJsonObject("appIntro");
    String device = accounts.deviceOf(user(req));
    if (intro == null || device == null || !device.contains(World.str(intro, "forDevicesContaining"))) return user;
    Map<String, Object> withIntro = new LinkedHashMap<>(user);
    withIntro.put("appIntros", List.of(intro));
    return withIntro;
  }

  // ---- matches ----

  /** getAllMatch: the day that holds ?timestamp (seconds) in ?utcOffset (a zone id or offset), by league. */
  Object getAllMatch(Request req) {
    String userId = user(req);
    ZoneId zone;
    try {
      zone = ZoneId.of(req.query.getOrDefault("utcOffset", "UTC"));
    } catch (RuntimeException e) {
      zone = ZoneOffset.UTC;
    }
    long ts = Long.parseLong(req.query.getOrDefault("timestamp", String.valueOf(now() / 1000)));
    LocalDate day = Instant.ofEpochSecond(ts).atZone(zone).toLocalDate();
    Map<String, List<Object>> byLeague = new LinkedHashMap<>();
    for (String matchId : world.matches.keySet()) {
      if (!Instant.ofEpochMilli(world.kickoff.get(matchId)).atZone(zone).toLocalDate().equals(day)) continue;
      byLeague.computeIfAbsent(World.str(world.matches.get(matchId), "league"), k -> new ArrayList<>()).add(matchFor(userId, matchId));
    }
    List<Object> competitions = new ArrayList<>();
    for (Map.Entry<String, List<Object>> e : byLeague.entrySet()) {
      JsonObject l = world.leagues.get(e.getKey());
      competitions.add(map("competitionName", World.str(l, "name"), "competitionCode", World.str(l, "code"), "competitionId", e.getKey(),
          "competitionLogo", World.logo("leagues", e.getKey()), "displayName", World.str(l, "name"), "matches", e.getValue()));
    }
    return map("competitions", competitions);
  }

  /** getMatchSummary */
  Object getMatchSummary(Request req) {
    String userId = user(req);
    String matchId = req.param("matchId");
    match(matchId);
    JsonObject m = world.matches.get(matchId);
    long e = world.elapsed(matchId);
    List<Object> goals = new ArrayList<>();
    for (JsonObject g : world.goalsSoFar(matchId)) {
      JsonObject p = world.scorer(matchId, g);
      goals.add(map("isHomeTeam", "home".equals(World.str(g, "side")), "timeMin", g.get("minute").getAsInt(),
          "scorerId", World.str(p, "id"), "scorerName", world.playerName(p), "type", "G"));
    }
    int[] total = world.score(matchId, 200);
    int[] ht = world.score(matchId, 45);
    return map("id", matchId, "matchDateTime", world.kickoff.get(matchId) / 1000, "competitionId", World.str(m, "league"),
        "tournamentCalendarId", World.str(m, "league") + "-" + World.str(league(World.str(m, "league")), "season"),
        "teams", List.of(world.teamSummary(World.str(m, "home")), world.teamSummary(World.str(m, "away"))),
        "periodScores", e < 0 ? null : map("ht", e >= 45 ? map("home", ht[0], "away", ht[1]) : null, "ft", null, "et", null, "pen", null,
            "total", map("home", total[0], "away", total[1]), "aggregate", null),
        "matchLiveMinutes", e < 0 ? 0 : World.clock(e), "matchLiveSeconds", 0, "matchStatus", world.status(matchId),
        "matchPeriod", world.period(matchId), "goal", goals, "stageId", World.str(m, "league") + "-regular", "seriesId", null,
        "card", new ArrayList<>(), "isFavorite", isFavorite(userId, "match", matchId), "iKey", "match:" + matchId,
        "winner", e >= 105 ? (total[0] > total[1] ? "home" : total[0] < total[1] ? "away" : "draw") : null, "stageName", "Regular Season");
  }

  Object getConstantMessage(Request req) {
    user(req);
    // -Dstandin.technicalIssue=<text> (or the same system property set while running) sends a technical-issue message.
    String issue = System.getProperty("standin.technicalIssue");
    if (issue != null) {
      return map("_id", "constant-1", "id", "constant-1", "values", map("TR", issue, "EN", issue), "enabled", true,
          "createTime", world.startedAt / 1000, "_v", 0);
    }
    return map("_id", "constant-1", "id", "constant-1", "values", map("tr", "", "en", ""), "enabled", false,
        "createTime", world.startedAt / 1000, "_v", 0);
  }

  /** search: leagues, teams and players whose names hold the query (case ignored); only the groups with results. */
  Object search(Request req) {
    user(req);
    String q = req.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
    List<Object> leagues = new ArrayList<>();
    List<Object> teams = new ArrayList<>();
    List<Object> players = new ArrayList<>();
    for (JsonObject l : world.leagues.values()) {
      if (World.str(l, "name").toLowerCase(Locale.ROOT).contains(q)) leagues.add(map("opta_id", World.id(l), "searchType", "competition",
          "displayName", World.str(l, "name"), "logo", World.logo("leagues", World.id(l)), "countryIsoCode", World.str(l, "country")));
    }
    for (JsonObject t : world.teams.values()) {
      if (World.str(t, "name").toLowerCase(Locale.ROOT).contains(q)) teams.add(map("opta_id", World.id(t), "searchType", "team",
          "displayName", World.str(t, "name"), "country", World.str(world.leagueOf(World.id(t)), "country"), "logo", World.logo("teams", World.id(t))));
    }
    for (JsonObject p : world.players.values()) {
      if (world.playerName(p).toLowerCase(Locale.ROOT).contains(q)) players.add(map("opta_id", World.id(p), "searchType", "player",
          "nationality", World.str(world.leagueOf(World.str(p, "team")), "country"), "displayName", world.playerName(p),
          "logo", World.CDN + "people/" + World.id(p) + ".png"));
    }
    List<Object> groups = new ArrayList<>();
    if (!leagues.isEmpty()) groups.add(map("displayName", "Competitions", "searchType", "competitionSearch", "items", leagues));
    if (!teams.isEmpty()) groups.add(map("displayName", "Teams", "searchType", "teamSearch", "items", teams));
    if (!players.isEmpty()) groups.add(map("displayName", "Players", "searchType", "playerSearch", "items", players));
    // A query that matches nothing gets no groups, which the app shows as no results.
    return map("displayName", q, "searchType", "all", "items", groups);
  }

  // ---- favourites ----

  private Map<String, Object> favoriteTarget(String userId, String type, String id) {
    switch (type) {
      case "team": {
        JsonObject t = team(id);
        return map("id", id, "interactableType", type, "name", World.str(t, "name"), "photoUrl", World.logo("teams", id), "isFavorite", true);
      }
      case "league": {
        JsonObject l = league(id);
        return map("id", id, "interactableType", type, "name", World.str(l, "name"), "photoUrl", World.logo("leagues", id), "isFavorite", true);
      }
      case "player": {
        JsonObject p = player(id);
        return map("id", id, "interactableType", type, "name", world.playerName(p), "photoUrl", World.CDN + "people/" + id + ".png",
            "isFavorite", true);
      }
      case "match": {
        match(id);
        JsonObject m = world.matches.get(id);
        int[] s = world.score(id, 200);
        return map("id", id, "interactableType", type, "name", World.str(team(World.str(m, "home")), "name") + " - "
                + World.str(team(World.str(m, "away")), "name"), "photoUrl", World.logo("leagues", World.str(m, "league")),
            "team1", World.str(team(World.str(m, "home")), "name"), "team2", World.str(team(World.str(m, "away")), "name"),
            "time", String.valueOf(world.kickoff.get(id) / 1000), "score", world.elapsed(id) < 0 ? "" : s[0] + "-" + s[1],
            "isLive", world.isLive(id), "homeRedCardCount", 0, "awayRedCardCount", 0, "isFavorite", true);
      }
      default:
        throw new HttpError(400, "unknown favourite type " + type);
    }
  }

  private Map<String, Object> addFavorite(String userId, String type, String id) {
    Map<String, Map<String, Object>> mine = favs(userId, type);
    synchronized (mine) {
      Map<String, Object> existing = mine.get(id);
      if (existing != null) return existing;
      Map<String, Object> fav = map("_id", UUID.randomUUID().toString(), "id", id, "user", map("id", userId),
          "target", favoriteTarget(userId, type, id), "actionTime", now() / 1000);
      mine.put(id, fav);
      return fav;
    }
  }

  private static String type(Request req) {
    String type = req.query.get("type");
    if (type == null) throw new HttpError(400, "type is required");
    return type;
  }

  private List<Object> favoritesOf(String userId, String type) {
    Map<String, Map<String, Object>> mine = favs(userId, type);
    synchronized (mine) {
      return new ArrayList<>(mine.values());
    }
  }

  Object getAllFavorites(Request req) {
    return favoritesOf(user(req), type(req));
  }

  Object addFavorite(Request req) {
    return addFavorite(user(req), type(req), req.query.get("id"));
  }

  Object deleteFavorite(Request req) {
    Map<String, Map<String, Object>> mine = favs(user(req), type(req));
    synchronized (mine) {
      if (mine.remove(req.query.get("id")) == null) throw new HttpError(404, "not a favourite");
    }
    return Answer.empty(204);
  }

  /** updateFavorites: FavoriteUpdateRequest {addIds, removeIds, interactableType}; answers with what was done. */
  Object updateFavorites(Request req) {
    String userId = user(req);
    JsonObject body = req.json().getAsJsonObject();
    String type = World.str(body, "interactableType");
    List<String> added = new ArrayList<>();
    List<String> removed = new ArrayList<>();
    if (body.has("addIds") && body.get("addIds").isJsonArray()) {
      for (JsonElement id : body.getAsJsonArray("addIds")) {
        addFavorite(userId, type, id.getAsString());
        added.add(id.getAsString());
      }
    }
    if (body.has("removeIds") && body.get("removeIds").isJsonArray()) {
      Map<String, Map<String, Object>> mine = favs(userId, type);
      for (JsonElement id : body.getAsJsonArray("removeIds")) {
        synchronized (mine) {
          if (mine.remove(id.getAsString()) != null) removed.add(id.getAsString());
        }
      }
    }
    return map("addIds", added, "removeIds", removed, "interactableType", type);
  }

  /** getFavoriteFiltered: the user's favourites of a type among the ids of the body {"<key>": [ids]}. */
  Object getFavoriteFiltered(Request req) {
    String userId = user(req);
    List<String> ids = new ArrayList<>();
    JsonElement body = req.json();
    if (body.isJsonObject()) {
      for (String key : body.getAsJsonObject().keySet()) {
        for (JsonElement id : body.getAsJsonObject().getAsJsonArray(key)) ids.add(id.getAsString());
      }
    }
    List<Object> out = new ArrayList<>();
    Map<String, Map<String, Object>> mine = favs(userId, type(req));
    for (String id : ids) if (mine.containsKey(id)) out.add(mine.get(id));
    return out;
  }

  /** getFavoriteItem: the favourite entries among the comma-separated ids of a type (the app reads any entry as a favourite). */
  Object getFavoriteItem(Request req) {
    String userId = user(req);
    String type = type(req);
    String ids = req.query.getOrDefault("ids", "");
    List<Object> out = new ArrayList<>();
    for (String id : ids.split(",")) {
      if (id.isBlank()) continue;
      Map<String, Object> fav = favs(userId, type).get(id);
      if (fav != null) out.add(fav);
    }
    return out;
  }

  Object getAllLeagues(Request req) {
    String userId = user(req);
    List<Object> out = new ArrayList<>();
    for (String id : world.leagues.keySet()) out.add(world.baseLeague(id, isFavorite(userId, "league", id)));
    return out;
  }

  Object getAllTeams(Request req) {
    String userId = user(req);
    List<Object> out = new ArrayList<>();
    for (String id : world.teams.keySet()) out.add(world.baseTeam(id, isFavorite(userId, "team", id)));
    return out;
  }

  Object getAllTeamsByLeagueId(Request req) {
    user(req);
    String leagueId = req.query.get("leagueId");
    List<Object> out = new ArrayList<>();
    for (JsonElement t : league(leagueId).getAsJsonArray("teams")) out.add(world.teamSummary(t.getAsString()));
    return out;
  }

  // ---- commentators ----

  private String relation(String userId, String commentatorId) {
    return follows.getOrDefault(userId, Map.of()).getOrDefault(commentatorId, "neutral");
  }

  private Map<String, Object> commentator(JsonObject c, String userId) {
    return map("_id", World.id(c), "id", World.id(c), "username", World.id(c), "displayName", World.str(c, "name"), "photoUrl", World.str(c, "photo"),
        "language", "tr", "relationStatus", userId == null ? null : relation(userId, World.id(c)));
  }

  Object getAllCommentatorWithRelations(Request req) {
    String userId = user(req);
    List<Object> out = new ArrayList<>();
    for (JsonElement c : world.list("commentators")) out.add(commentator(c.getAsJsonObject(), userId));
    return map("commentators", out);
  }

  Object getUserCommentator(Request req) {
    String userId = user(req);
    List<Object> out = new ArrayList<>();
    for (Map.Entry<String, String> e : follows.getOrDefault(userId, Map.of()).entrySet()) {
      out.add(map("_id", userId + ":" + e.getKey(), "userId", userId, "commentatorId", e.getKey(), "relationStatus", e.getValue()));
    }
    return out;
  }

  private void setRelation(String userId, String commentatorId, String status) {
    if (world.find("commentators", commentatorId) == null) throw new HttpError(404, "no such commentator " + commentatorId);
    follows.computeIfAbsent(userId, u -> new ConcurrentHashMap<>()).put(commentatorId, status == null ? "neutral" : status);
  }

  Object updateUserCommentator(Request req) {
    String userId = user(req);
    JsonObject body = req.json().getAsJsonObject();
    setRelation(userId, World.str(body, "commentatorId"), World.str(body, "relationStatus"));
    return map("commentatorId", World.str(body, "commentatorId"), "relationStatus", relation(userId, World.str(body, "commentatorId")));
  }

  Object updateUserCommentators(Request req) {
    String userId = user(req);
    JsonElement body = req.json();
    List<Object> out = new ArrayList<>();
    if (body.isJsonObject() && body.getAsJsonObject().has("commentators")) {
      for (JsonElement e : body.getAsJsonObject().getAsJsonArray("commentators")) {
        JsonObject c = e.getAsJsonObject();
        setRelation(userId, World.str(c, "commentatorId"), World.str(c, "relationStatus"));
        out.add(map("commentatorId", World.str(c, "commentatorId"), "relationStatus", relation(userId, World.str(c, "commentatorId"))));
      }
    }
    return map("commentators", out);
  }

  // ---- headlines, polls, news ----

  /** VoiceNoteTab, its length in milliseconds as the app reads it; recordedSeconds is the recording app's own figure. */
  private Map<String, Object> voiceNote(String id, String commentatorId, int recordedSeconds, int lengthMillis, String matchId,
      Integer minute, String userId) {
    JsonObject c = world.find("commentators", commentatorId);
    return map("id", id, "iKey", "voiceNote:" + id, "matchId", matchId, "timeMin", minute,
        "matchPeriod", minute == null ? null : minute <= 45 ? "first_half" : "second_half", "recordedSeconds", (float) recordedSeconds,
        "commentator", c == null ? map("_id", commentatorId, "username", commentatorId, "displayName", commentatorId, "photoUrl", null,
            "language", "tr", "relationStatus", null) : commentator(c, userId),
        "transcription", null, "length", lengthMillis, "url", "https://" + Vod.MEDIA + "/voice-notes/" + id + ".mp3");
  }

  private List<Object> headlineVoiceNotes(JsonObject h, String userId) {
    List<Object> out = new ArrayList<>();
    for (JsonElement v : h.getAsJsonArray("voiceNotes")) {
      JsonObject n = v.getAsJsonObject();
      out.add(voiceNote(World.id(n), World.str(n, "commentator"), n.get("seconds").getAsInt(), n.get("seconds").getAsInt() * 1000,
          null, null, userId));
    }
    for (String id : noteOrder) {
      Map<String, Object> note = notes.get(id);
      if (World.id(h).equals(note.get("headlineId")) && "ready".equals(note.get("status"))) out.add(note.get("tab"));
    }
    return out;
  }

  private Map<String, Object> poll(JsonObject p, String userId) {
    String pollId = World.id(p);
    Map<String, String> votes = pollVotes.getOrDefault(pollId, Map.of());
    List<Object> choices = new ArrayList<>();
    for (JsonElement c : p.getAsJsonArray("choices")) {
      String choiceId = World.id(c);
      long count = votes.values().stream().filter(choiceId::equals).count();
      choices.add(map("id", choiceId, "text", World.str(c.getAsJsonObject(), "text"),
          "percentage", votes.isEmpty() ? 0f : Math.round(1000f * count / votes.size()) / 10f, "userAnswer", choiceId.equals(votes.get(userId))));
    }
    return map("choices", choices, "endTime", world.startedAt + 7L * 24 * 3600 * 1000, "id", pollId, "isActive", true,
        "answered", votes.containsKey(userId), "question", World.str(p, "question"), "totalVotes", votes.size(),
        "recordTime", time(world.startedAt), "relations", new ArrayList<>());
  }

  private Map<String, Object> headline(JsonObject h, String userId) {
    long at = LocalDate.now(ZoneOffset.UTC).plusDays(h.get("day").getAsLong()).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    return map("_id", World.id(h), "title", World.str(h, "title"), "type", map("name", World.str(h, "type"), "icon", null, "_id", World.str(h, "type")),
        "coverPhoto", World.str(h, "image"), "tags", List.of(World.str(h, "tag")), "iKey", "headline:" + World.id(h),
        "recordTime", time(at), "voiceNotes", headlineVoiceNotes(h, userId),
        "votes", h.has("poll") ? List.of(poll(h.getAsJsonObject("poll"), userId)) : List.of(), "videoId", World.str(h, "videoId"),
        "text", World.str(h, "text"), "commentator", null, "id", World.id(h));
  }

  private JsonObject headlineById(String id) {
    JsonObject h = world.find("headlines", id);
    if (h == null) throw new HttpError(404, "no such headline " + id);
    return h;
  }

  private Object headlinePage(Request req, String tag) {
    String userId = user(req);
    List<Object> all = new ArrayList<>();
    for (JsonElement e : world.list("headlines")) {
      if (tag == null || tag.equals(World.str(e.getAsJsonObject(), "tag"))) all.add(headline(e.getAsJsonObject(), userId));
    }
    int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
    int size = 3;
    int pages = Math.max(1, (all.size() + size - 1) / size);
    int from = Math.min(all.size(), (page - 1) * size);
    return map("total", all.size(), "totalPages", pages, "currentPage", page, "nextPage", page < pages ? page + 1 : null,
        "previousPage", page > 1 ? page - 1 : null, "results", all.subList(from, Math.min(all.size(), from + size)));
  }

  /** getHeadLines and, with ?tag=, getHeadLinesWithPageAndTag. */
  Object getHeadLinesWithPageAndTag(Request req) {
    return headlinePage(req, req.query.get("tag"));
  }

  Object getHeadlineById(Request req) {
    return headline(headlineById(req.param("headlineId")), user(req));
  }

  Object getVoteHeadline(Request req) {
    String userId = user(req);
    JsonObject h = headlineById(req.param("headlineId"));
    return h.has("poll") ? List.of(poll(h.getAsJsonObject("poll"), userId)) : List.of();
  }

  /** postVoteChoice: one vote per user and poll; a second answers 409. */
  Object postVoteChoice(Request req) {
    String userId = user(req);
    String voteId = req.param("voteId");
    String choiceId = req.param("choiceId");
    JsonObject poll = null;
    for (JsonElement h : world.list("headlines")) {
      JsonObject p = h.getAsJsonObject().getAsJsonObject("poll");
      if (p != null && voteId.equals(World.id(p))) poll = p;
    }
    if (poll == null) throw new HttpError(404, "no such poll " + voteId);
    boolean known = false;
    for (JsonElement c : poll.getAsJsonArray("choices")) known |= choiceId.equals(World.id(c));
    if (!known) throw new HttpError(400, "no such choice " + choiceId);
    Map<String, String> votes = pollVotes.computeIfAbsent(voteId, k -> new ConcurrentHashMap<>());
    if (votes.putIfAbsent(userId, choiceId) != null) throw new HttpError(409, "already voted");
    String id = voteId + ":" + userId;
    return map("__v", 0, "_id", id, "choiceId", choiceId, "id", id, "info", null, "recordTime", time(now()), "userId", userId,
        "voteId", voteId);
  }

  Object getHeadlineVoiceNotes(Request req) {
    return headlineVoiceNotes(headlineById(req.param("headlineId")), user(req));
  }

  Object getHeadlineShorts(Request req) {
    String userId = user(req);
    JsonObject h = headlineById(req.param("headlineId"));
    List<Object> out = new ArrayList<>();
    for (JsonObject m : vod.allMoments()) {
      String leagueId = World.str(world.matches.get(World.str(m, "match")), "league");
      if (World.str(h, "tag").equals(slug(World.str(world.leagues.get(leagueId), "name")))) out.add(vod.moment(m, userId));
    }
    return out;
  }

  private static String slug(String name) {
    return name.toLowerCase(Locale.ROOT).replace(' ', '-');
  }

  private Map<String, Object> news(JsonObject n) {
    long at = LocalDate.now(ZoneOffset.UTC).plusDays(n.get("day").getAsLong()).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    return map("_id", World.id(n), "category", "football", "id", World.id(n), "image", World.str(n, "image"), "interests", List.of(),
        "logo", World.logo("sources", "sportz"), "source", "Sportz", "team", "", "title", World.str(n, "title"),
        "url", "https://app.example/news/" + World.id(n),
        "time", map("created", (int) (at / 1000), "updated", (int) (at / 1000), "createdAt", at / 1000, "updatedAt", at / 1000,
            "expireAt", 0, "date", null));
  }

  Object getNews(Request req) {
    user(req);
    List<Object> out = new ArrayList<>();
    for (JsonElement e : world.list("news")) out.add(news(e.getAsJsonObject()));
    return out;
  }

  Object getNewsDetail(Request req) {
    user(req);
    JsonObject n = world.find("news", req.param("id"));
    if (n == null) throw new HttpError(404, "no such news");
    return news(n);
  }

  // ---- predictions ----

  /** votePrediction: home, away or draw once per user and match, before kick-off; a second answers 409. */
  Object votePrediction(Request req) {
    String userId = user(req);
    String matchId = req.param("matchId");
    match(matchId);
    String choice = req.query.get("choice");
    if (!List.of("home", "away", "draw").contains(choice)) throw new HttpError(400, "choice must be home, away or draw");
    if (world.elapsed(matchId) >= 0) throw new HttpError(400, "the match has started");
    Map<String, String> votes = predictions.computeIfAbsent(matchId, k -> new ConcurrentHashMap<>());
    if (votes.putIfAbsent(userId, choice) != null) throw new HttpError(409, "already predicted");
    return prediction(matchId, userId);
  }

  private Map<String, Object> prediction(String matchId, String userId) {
    Map<String, String> votes = predictions.getOrDefault(matchId, Map.of());
    int home = (int) votes.values().stream().filter("home"::equals).count();
    int away = (int) votes.values().stream().filter("away"::equals).count();
    int draw = votes.size() - home - away;
    int total = votes.size();
    long kickoff = world.kickoff.get(matchId);
    JsonObject m = world.matches.get(matchId);
    return map("recordTime", map("createdAt", world.startedAt / 1000, "updatedAt", now() / 1000, "expireAt", kickoff / 1000,
            "date", null, "created", world.startedAt / 1000),
        "predictionId", "pr-" + matchId, "matchId", matchId, "matchDate", Instant.ofEpochMilli(kickoff).atOffset(ZoneOffset.UTC).toLocalDate().toString(),
        "matchTime", Instant.ofEpochMilli(kickoff).atOffset(ZoneOffset.UTC).toLocalTime().toString(), "question", "Who will win?",
        "choice", map("home", World.str(team(World.str(m, "home")), "name"), "draw", "Draw", "away", World.str(team(World.str(m, "away")), "name")),
        "expireTime", kickoff, "vote", map("home", home, "away", away, "draw", draw, "total", total),
        "votePercentage", map("home", pct(home, total), "away", pct(away, total), "draw", pct(draw, total)),
        "logo", map("home", World.logo("teams", World.str(m, "home")), "away", World.logo("teams", World.str(m, "away"))),
        "userAnswer", votes.get(userId), "code", 200, "statusCode", 200);
  }

  private static String pct(int n, int total) {
    return total == 0 ? "0" : String.valueOf(Math.round(1000.0 * n / total) / 10.0);
  }

  // ---- voice notes ----

  private Map<String, Object> createNote(Request req, String matchId, String headlineId) {
    String userId = user(req);
    JsonObject body = req.json().getAsJsonObject();
    // The app's recordedSeconds (negative before kick-off) is kept as it is; the length comes with the file (onUploaded).
    int seconds = Integer.parseInt(World.str(body, "recordedSeconds"));
    String id = "vn-" + UUID.randomUUID().toString().substring(0, 8);
    Integer minute = body.has("timeMin") ? Integer.valueOf(World.str(body, "timeMin")) : null;
    Map<String, Object> tab = voiceNote(id, userId, seconds, 0, matchId, minute, userId);
    Map<String, Object> user = accounts.users.get(userId);
    tab.put("commentator", map("_id", userId, "username", user.get("username"), "displayName", user.get("username"),
        "photoUrl", user.get("photoUrl"), "language", user.get("language"), "relationStatus", null));
    Map<String, Object> note = map("id", id, "owner", userId, "matchId", matchId, "headlineId", headlineId, "status", "waitingUpload",
        "tab", tab);
    notes.put(id, note);
    noteOrder.add(id);
    return map("id", id, "matchId", matchId == null ? "" : matchId, "recordedSeconds", seconds, "commentatorId", userId,
        "status", "waitingUpload", "uploadUrl", uploadUrl(id));
  }

  /** A fresh upload URL; an older one for the same note stops working. */
  private String uploadUrl(String id) {
    String path = "/voice-notes/" + id + ".mp3";
    String sig = UUID.randomUUID().toString();
    vod.pendingUploads.put(Vod.MEDIA + path, id);
    vod.pendingUploads.put(Vod.MEDIA + path + "?sig", sig);
    return "https://" + Vod.MEDIA + path + "?sig=" + sig;
  }

  Object audioNoteUpload(Request req) {
    String matchId = World.str(req.json().getAsJsonObject(), "matchId");
    match(matchId);
    return createNote(req, matchId, null);
  }

  Object audioNoteUploadHeadline(Request req) {
    String iKey = World.str(req.json().getAsJsonObject(), "iKey");
    String headlineId = iKey != null && iKey.startsWith("headline:") ? iKey.substring(9) : iKey;
    headlineById(headlineId);
    return createNote(req, null, headlineId);
  }

  Object audioNoteUploadRefreshUrl(Request req) {
    String userId = user(req);
    Map<String, Object> note = notes.get(req.param("id"));
    if (note == null || !userId.equals(note.get("owner"))) throw new HttpError(404, "no such voice note");
    return map("commentatorId", userId, "id", note.get("id"), "matchId", note.get("matchId"), "status", note.get("status"),
        "uploadUrl", uploadUrl((String) note.get("id")));
  }

  /** getVoiceNotes: the matches that have voice notes recorded here, by league, 10 leagues a page. */
  Object getVoiceNotes(Request req) {
    String userId = user(req);
    Map<String, List<Map<String, Object>>> byMatch = new LinkedHashMap<>();
    for (String id : noteOrder) {
      Map<String, Object> note = notes.get(id);
      if (note.get("matchId") != null && "ready".equals(note.get("status"))) {
        byMatch.computeIfAbsent((String) note.get("matchId"), k -> new ArrayList<>()).add(note);
      }
    }
    Map<String, List<Object>> byLeague = new LinkedHashMap<>();
    for (Map.Entry<String, List<Map<String, Object>>> e : byMatch.entrySet()) {
      Map<String, Object> match = matchFor(userId, e.getKey());
      List<Object> tabs = new ArrayList<>();
      for (Map<String, Object> n : e.getValue()) tabs.add(n.get("tab"));
      match.put("hasVoiceNote", true);
      match.put("voiceNotes", tabs);
      byLeague.computeIfAbsent(World.str(world.matches.get(e.getKey()), "league"), k -> new ArrayList<>()).add(match);
    }
    List<Object> results = new ArrayList<>();
    for (Map.Entry<String, List<Object>> e : byLeague.entrySet()) {
      JsonObject l = world.leagues.get(e.getKey());
      results.add(map("competitionName", World.str(l, "name"), "competitionCode", World.str(l, "code"), "competitionId", e.getKey(),
          "competitionLogo", World.logo("leagues", e.getKey()), "displayName", World.str(l, "name"), "matches", e.getValue()));
    }
    int page = Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1")));
    int from = Math.min(results.size(), (page - 1) * 10);
    int to = Math.min(results.size(), from + 10);
    return map("results", results.subList(from, to), "nextPage", to < results.size() ? page + 1 : null, "prevPage", page > 1 ? page - 1 : null);
  }

  // ---- team, player and league pages ----

  private Map<String, Object> tab(String name, String type, String link, boolean selected) {
    return map("displayName", name, "type", type, "tabLink", link, "isSelected", selected, "data", null);
  }

  Object getTeamSummary(Request req) {
    user(req);
    String teamId = req.param("teamId");
    JsonObject t = team(teamId);
    JsonObject l = world.leagueOf(teamId);
    return map("opta_id", teamId, "code", World.str(t, "code"), "official_name", World.str(t, "name"), "logo", World.logo("teams", teamId),
        "country", World.str(l, "country"), "displayName", World.str(t, "name"), "seasonNames", List.of(World.str(l, "season"),
            (Integer.parseInt(World.str(l, "season").substring(0, 4)) - 1) + "/" + World.str(l, "season").substring(0, 4)));
  }

  Object getTeamDetailTabs(Request req) {
    user(req);
    String teamId = req.param("teamId");
    team(teamId);
    String season = req.params.getOrDefault("seasonName", World.str(world.leagueOf(teamId), "season"));
    String base = "/tabs/team/" + teamId + "/";
    String s = "?season=" + season.replace("/", "-");
    return List.of(tab("Season", "teamSeasonV2", base + "season" + s, true), tab("Fixture", "teamSeasonFixture", base + "fixture" + s, false),
        tab("Squad", "teamSeasonSquad", base + "squad" + s, false), tab("Stats", "teamSeasonStats", base + "stats" + s, false),
        tab("Standing", "teamSeasonStanding", base + "standing" + s, false));
  }

  Object getPlayerSummary(Request req) {
    user(req);
    JsonObject p = player(req.param("id"));
    String teamId = World.str(p, "team");
    return map("opta_id", World.id(p), "name", world.playerName(p), "shirtNumber", String.valueOf(p.get("shirt").getAsInt()),
        "teamId", teamId, "teamName", World.str(team(teamId), "name"), "teamLogo", World.logo("teams", teamId),
        "seasonNames", List.of(World.str(world.leagueOf(teamId), "season")));
  }

  Object getPlayerDetailTabs(Request req) {
    user(req);
    String playerId = req.param("id");
    player(playerId);
    return List.of(tab("Overview", "playerOverview", "/tabs/player/" + playerId + "/overview", true),
        tab("Stats", "playerSeasonStats", "/tabs/player/" + playerId + "/stats", false));
  }

  Object getLeagueSummary(Request req) {
    user(req);
    String leagueId = req.param("leagueId");
    JsonObject l = league(leagueId);
    return map("competitionId", leagueId, "name", World.str(l, "name"), "displayName", World.str(l, "name"), "richName", World.str(l, "name"),
        "country", World.str(l, "country"), "logo", World.logo("leagues", leagueId), "seasonNames", List.of(World.str(l, "season")));
  }

  Object getLeagueDetailTabs(Request req) {
    user(req);
    String leagueId = req.param("leagueId");
    league(leagueId);
    return List.of(tab("Fixture", "leagueFixture", "/tabs/league/" + leagueId + "/fixture", true),
        tab("Standing", "leagueSeasonStanding", "/tabs/league/" + leagueId + "/standing", false),
        tab("Stats", "leagueSeasonStatsV2", "/tabs/league/" + leagueId + "/stats", false));
  }

  /** The content behind a tab link: a league's or team's fixture and standing, a team's squad, a player's overview. */
  Object tab(Request req) {
    String userId = accounts.userIdOrNull(req);
    String[] parts = req.path.split("/");
    if (parts.length < 5) throw new HttpError(404, "no such tab");
    String kind = parts[2];
    String id = parts[3];
    String what = parts[4];
    switch (kind + "/" + what) {
      case "team/season": {
        // TeamSeasonTabResponse: the next match, the played matches and the league table.
        JsonObject l = world.leagueOf(team(id).get("id").getAsString());
        List<Object> items = new ArrayList<>();
        String next = nextMatch(id);
        if (next != null) items.add(map("displayName", "Next match", "type", "nextMatch", "competitionId", World.id(l),
            "items", List.of(world.fixture(next, isFavorite(userId, "match", next)))));
        List<Object> played = new ArrayList<>();
        for (String matchId : world.matches.keySet()) {
          JsonObject m = world.matches.get(matchId);
          boolean plays = id.equals(World.str(m, "home")) || id.equals(World.str(m, "away"));
          if (plays && "Played".equals(world.status(matchId))) played.add(world.fixture(matchId, isFavorite(userId, "match", matchId)));
        }
        items.add(map("displayName", "Last matches", "type", "lastMatches", "competitionId", World.id(l), "items", played));
        items.add(map("displayName", World.str(l, "name"), "type", "leagueStanding", "competitionId", World.id(l),
            "items", world.standings(World.id(l))));
        return map("items", items);
      }
      case "team/fixture": {
        // TeamFixtureTabResponse: the season's matches of the team, by competition.
        JsonObject l = world.leagueOf(team(id).get("id").getAsString());
        List<Object> matches = new ArrayList<>();
        for (String matchId : world.matches.keySet()) {
          JsonObject m = world.matches.get(matchId);
          if (id.equals(World.str(m, "home")) || id.equals(World.str(m, "away"))) matches.add(world.fixture(matchId, isFavorite(userId, "match", matchId)));
        }
        return map("items", List.of(map("displayName", World.str(l, "season"), "type", null, "items", List.of(map("competition",
            map("id", World.id(l), "displayName", World.str(l, "name"), "logo", World.logo("leagues", World.id(l))), "matches", matches)))));
      }
      case "team/standing": {
        // TeamStandingTabResponse: the season's table of the team's league.
        JsonObject l = world.leagueOf(team(id).get("id").getAsString());
        return map("items", List.of(map("displayName", World.str(l, "season"), "items", List.of(map("competitionId", World.id(l),
            "displayName", World.str(l, "name"), "ranking", world.standings(World.id(l)))))));
      }
      case "team/stats": {
        // TeamStatsTabResponse: the team's scorers this season, in its league.
        JsonObject l = world.leagueOf(team(id).get("id").getAsString());
        List<Object> scorers = new ArrayList<>();
        for (JsonObject p : world.players.values()) {
          int goals = goals(World.id(p));
          if (!id.equals(World.str(p, "team")) || goals == 0) continue;
          scorers.add(map("displayName", world.playerName(p), "value", (double) goals, "displayValue", String.valueOf(goals),
              "player", map("id", World.id(p), "firstName", World.str(p, "firstName"), "lastName", World.str(p, "lastName"),
                  "matchName", world.playerName(p), "position", World.str(p, "position"), "nationality", World.str(l, "country"), "team", null)));
        }
        return map("items", List.of(map("displayName", World.str(l, "season"), "items", List.of(map("displayName", World.str(l, "name"),
            "items", List.of(map("type", "goals", "displayName", "Goals", "items", scorers)))))));
      }
      case "league/fixture": {
        // LeagueFixtureTabData: the season's stages (a match's "stage", else the regular season), each with a round
        // a match day (KnockoutMatchGroup); the current stage and round hold the first match not yet played.
        league(id);
        Map<String, Map<LocalDate, List<Object>>> stages = new LinkedHashMap<>();
        String currentStage = null;
        LocalDate currentDay = null;
        for (String matchId : world.matches.keySet()) {
          JsonObject m = world.matches.get(matchId);
          if (!id.equals(World.str(m, "league"))) continue;
          String stage = m.has("stage") ? World.str(m, "stage") : "Regular Season";
          LocalDate day = Instant.ofEpochMilli(world.kickoff.get(matchId)).atOffset(ZoneOffset.UTC).toLocalDate();
          stages.computeIfAbsent(stage, k -> new java.util.TreeMap<>()).computeIfAbsent(day, d -> new ArrayList<>())
              .add(world.fixture(matchId, isFavorite(userId, "match", matchId)));
          if (currentStage == null && !"Played".equals(world.status(matchId))) {
            currentStage = stage;
            currentDay = day;
          }
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, Map<LocalDate, List<Object>>> stage : stages.entrySet()) {
          List<Object> rounds = new ArrayList<>();
          for (Map.Entry<LocalDate, List<Object>> d : stage.getValue().entrySet()) {
            String round = "Round " + (rounds.size() + 1);
            rounds.add(map("displayName", round, "id", id + "-" + stage.getKey() + "-" + round, "fixtures", List.of(map("matchDate",
                d.getKey().atStartOfDay().toEpochSecond(ZoneOffset.UTC), "matches", d.getValue())),
                "currentWeek", stage.getKey().equals(currentStage) && d.getKey().equals(currentDay)));
          }
          items.add(map("displayName", stage.getKey(), "items", rounds, "currentStage", stage.getKey().equals(currentStage)));
        }
        return map("items", items);
      }
      case "league/knockout":
        league(id);
        return map("items", knockoutStages(id, userId));
      case "league/standing": {
        // LeagueStandings: one table (LeagueStandingItem) of RankItem2 rows.
        JsonObject l = league(id);
        return map("items", List.of(map("displayName", World.str(l, "name"), "items", List.of(map("displayName", "Regular Season",
            "ranking", world.standings(World.id(l)), "promotionRelegationInfo", new ArrayList<>())))));
      }
      case "league/stats": {
        // LeagueStatsTabData: the league's scorers (LeagueStat of player performers).
        JsonObject l = league(id);
        List<Object> scorers = new ArrayList<>();
        for (JsonObject p : world.players.values()) {
          int goals = goals(World.id(p));
          String teamId = World.str(p, "team");
          if (goals == 0 || !id.equals(World.id(world.leagueOf(teamId)))) continue;
          scorers.add(map("player", map("id", World.id(p), "firstName", World.str(p, "firstName"), "lastName", World.str(p, "lastName"),
              "matchName", world.playerName(p), "position", World.str(p, "position"), "nationality", World.str(l, "country"),
              "team", map("id", teamId, "name", World.str(team(teamId), "name"), "displayName", World.str(team(teamId), "name"),
                  "logo", World.logo("teams", teamId))), "team", null, "value", (double) goals, "displayValue", String.valueOf(goals)));
        }
        return map("items", List.of(map("displayName", "Players", "items", List.of(map("statType", "goals", "displayName", "Goals",
            "performerType", "player", "topPerformers", scorers)))));
      }
      case "team/squad": {
        // SquadItems of type players: one SquadItem a position, goalkeepers first, then the coach.
        team(id);
        Map<String, List<Object>> byPosition = new LinkedHashMap<>();
        for (String position : List.of("goalkeeper", "defender", "midfielder", "attacker")) byPosition.put(position, new ArrayList<>());
        for (JsonObject p : world.players.values()) {
          if (!id.equals(World.str(p, "team"))) continue;
          String position = World.str(p, "position").toLowerCase(Locale.ROOT).replace("striker", "attacker");
          byPosition.get(position).add(map("id", World.id(p), "type", "player", "firstName", World.str(p, "firstName"),
              "lastName", World.str(p, "lastName"), "matchName", world.playerName(p),
              "nationality", World.str(world.leagueOf(id), "country"), "dateOfBirth", null, "countryOfBirth", null, "foot", null,
              "status", "active", "active", "yes", "height", null, "weight", null, "shirtNumber", p.get("shirt").getAsInt(),
              "playerPhoto", World.CDN + "people/" + World.id(p) + ".png", "position", World.str(p, "position"),
              "gameStarted", null, "playedMatch", null, "yellowCard", 0, "redCard", 0, "goals", goals(World.id(p)), "goalAssist", 0));
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byPosition.entrySet()) {
          groups.add(map("displayName", e.getKey().substring(0, 1).toUpperCase(Locale.ROOT) + e.getKey().substring(1) + "s",
              "type", e.getKey(), "players", e.getValue()));
        }
        String[] coach = World.str(team(id), "coach").split("\\|");
        groups.add(map("displayName", "Coach", "type", "coach", "players", List.of(map("id", id + "-coach", "type", "coach",
            "firstName", coach[0], "lastName", coach[1], "matchName", coach[0] + " " + coach[1]))));
        return map("items", List.of(map("displayName", "Squad", "type", "players", "items", groups)));
      }
      case "match/lineup": {
        match(id);
        JsonObject m = world.matches.get(id);
        List<Object> sides = new ArrayList<>();
        for (String side : List.of("home", "away")) {
          String teamId = World.str(m, side);
          List<Object> lineup = new ArrayList<>();
          for (JsonObject p : world.players.values()) {
            if (!teamId.equals(World.str(p, "team"))) continue;
            int goals = 0;
            for (JsonObject g : world.goalsSoFar(id)) if (World.id(p).equals(World.id(world.scorer(id, g)))) goals++;
            lineup.add(map("playerId", World.id(p), "shirtNumber", p.get("shirt").getAsInt(), "matchName", world.playerName(p),
                "position", World.str(p, "position"), "formationPlace", String.valueOf(lineup.size() + 1), "goalCount", goals,
                "assistCount", 0, "offMinute", null));
          }
          String[] coach = World.str(team(teamId), "coach").split("\\|");
          sides.add(map("type", "Starting", "displayName", World.str(team(teamId), "name"), "teamDetail", null,
              "teamOfficials", List.of(map("id", teamId + "-coach", "firstName", coach[0], "lastName", coach[1],
                  "shortFirstName", coach[0], "shortLastName", coach[1], "knownName", null, "type", "manager")),
              "players", lineup, "substitutes", new ArrayList<>(),
              "kit", map("id", teamId + "-kit", "colour1", side.equals("home") ? "#C8102E" : "#1D428A", "colour2", "#FFFFFF", "type", side),
              "formationUsed", "4411",
              "contestant", world.contestant(teamId, side)));
        }
        // LineUpTabData: set once the match is an hour from kick-off.
        boolean set = world.kickoff.get(id) - System.currentTimeMillis() < 3_600_000L;
        return map("status", set ? "set" : "notSet", "homeTeam", set ? sides.get(0) : null, "awayTeam", set ? sides.get(1) : null);
      }
      case "match/details": {
        // MatchDetailTabData: the goals so far by minute and the match facts.
        match(id);
        JsonObject m = world.matches.get(id);
        List<Object> events = new ArrayList<>();
        for (JsonObject g : world.goalsSoFar(id)) {
          JsonObject p = world.scorer(id, g);
          events.add(map("timeMin", g.get("minute").getAsInt(), "timeMinDisplay", g.get("minute").getAsInt() + "'",
              "events", List.of(map("type", "goal", "side", World.str(g, "side"), "player", map("id", World.id(p), "matchName", world.playerName(p))))));
        }
        JsonObject l = world.leagues.get(World.str(m, "league"));
        JsonObject home = team(World.str(m, "home"));
        return map("feedInserts", new ArrayList<>(), "events", events, "matchExtra", map(
            "league", map("id", World.id(l), "name", World.str(l, "name"), "logo", World.logo("leagues", World.id(l)), "icon", null, "fixtureInfo", null),
            "venue", map("id", World.id(home) + "-venue", "neutral", "no", "longName", World.str(home, "venue"), "shortName", World.str(home, "venue")),
            "weekNumber", null, "stage", null, "events", null, "broadcasters", List.of("Sportz TV"),
            "referees", List.of(map("id", "rf-1", "type", "Main", "firstName", "Lena", "lastName", "Strand", "shortFirstName", "L", "shortLastName", "Strand"))));
      }
      case "match/comparison": {
        // ComparisonTabData: earlier meetings of the two teams.
        match(id);
        JsonObject m = world.matches.get(id);
        List<Object> meetings = new ArrayList<>();
        for (String other : world.matches.keySet()) {
          JsonObject o = world.matches.get(other);
          boolean same = List.of(World.str(o, "home"), World.str(o, "away")).containsAll(List.of(World.str(m, "home"), World.str(m, "away")));
          if (!other.equals(id) && same && world.elapsed(other) >= 0) {
            int[] score = world.score(other, 200);
            meetings.add(map("id", other, "matchDateTime", world.kickoff.get(other) / 1000, "tournamentCalendarId", World.str(o, "league"),
                "competitionId", World.str(o, "league"), "winner", null, "stageId", World.str(o, "league") + "-regular",
                "teams", List.of(world.contestant(World.str(o, "home"), "home"), world.contestant(World.str(o, "away"), "away")),
                "matchStatus", world.status(other), "periodScores", map("total", map("home", score[0], "away", score[1]))));
          }
        }
        return map("comparisons", List.of(map("type", "versus", "team", null, "matches", meetings)));
      }
      case "match/stats": {
        // TeamDetailStatisticItem groups: goals so far a side.
        match(id);
        int[] score = world.score(id, 200);
        return List.of(map("name", "General", "stats", List.of(map("type", "goals", "name", "Goals", "value", score[0] + " - " + score[1]))));
      }
      case "match/iddaa":
        match(id);
        return matchFor(userId, id);
      case "player/overview": {
        // PlayerOverviewData: the player's properties and his team's next match.
        JsonObject p = player(id);
        String teamId = World.str(p, "team");
        List<Object> items = new ArrayList<>();
        items.add(map("type", "property", "displayName", "Profile", "items", List.of(
            map("type", "position", "displayName", "Position", "value", World.str(p, "position")),
            map("type", "shirtNumber", "displayName", "Shirt", "value", String.valueOf(p.get("shirt").getAsInt())),
            map("type", "goals", "displayName", "Goals", "value", String.valueOf(goals(id))))));
        String next = null;
        for (String matchId : world.matches.keySet()) {
          JsonObject m = world.matches.get(matchId);
          boolean plays = teamId.equals(World.str(m, "home")) || teamId.equals(World.str(m, "away"));
          if (plays && world.elapsed(matchId) < 0 && (next == null || world.kickoff.get(matchId) < world.kickoff.get(next))) next = matchId;
        }
        if (next != null) items.add(map("type", "nextMatch", "displayName", "Next match",
            "items", List.of(world.fixture(next, isFavorite(userId, "match", next)))));
        return map("opta_id", id, "name", world.playerName(p), "shirtNumber", String.valueOf(p.get("shirt").getAsInt()),
            "teamName", World.str(team(teamId), "name"), "teamLogo", World.logo("teams", teamId), "items", items);
      }
      case "player/stats": {
        // PlayerSeasonStatsData: one group of this season's numbers.
        player(id);
        int goals = goals(id);
        return map("type", "season", "items", List.of(map("displayName", "General", "statGroup", "general", "items", List.of(
            map("stat", "goals", "value", (double) goals, "displayValue", String.valueOf(goals), "displayName", "Goals")))));
      }
      default:
        throw new HttpError(404, "no such tab " + kind + "/" + what);
    }
  }

  /** Goals the player has scored so far in all matches. */
  private int goals(String playerId) {
    int goals = 0;
    for (String matchId : world.matches.keySet()) {
      for (JsonObject g : world.goalsSoFar(matchId)) if (playerId.equals(World.id(world.scorer(matchId, g)))) goals++;
    }
    return goals;
  }

  // ---- paths ----

  // ---- feed ----

  private Map<String, Object> insert(String id, String type, String title, String endpoint, Object items) {
    return map("recordTime", map("createdAt", world.startedAt / 1000, "updatedAt", world.startedAt / 1000, "expireAt", 0, "date", null,
            "created", world.startedAt / 1000),
        "_id", id, "id", id, "feedInsertType", type, "isActive", true, "names", map("en", title, "tr", title, "de", title),
        "axis", "horizontal", "endpoint", endpoint, "items", items, "isReversed", false, "vodShowcaseId", null,
        "feedLink", null, "feedDomain", null);
  }

  /** getFeedLanding: the home feed; each insert's items come from getFeedItemById. */
  Object getFeedLanding(Request req) {
    user(req);
    return List.of(insert("fi-nextmatch", "favorite_teams_next_match", "Next matches", null, null),
        insert("fi-live", "live_score_summary", "Live", null, null),
        insert("fi-favteams", "favorite_teams", "My teams", null, null),
        insert("fi-match-" + nextMatch(null), "prediction", "Prediction", null, null),
        insert("fi-news", "news", "News", null, null),
        insert("fi-shorts", "shorts", "Moments", null, null),
        insert("fi-video", "video", "Videos", null, null),
        insert("fi-vod", "vod_feed", "Watch", "https://" + Vod.HOST + "/feed/inserts", null));
  }

  /** getFeedItemById: the items of one feed insert, as TempInsert. */
  Object getFeedItemById(Request req) {
    String userId = user(req);
    List<Object> items = new ArrayList<>();
    switch (req.param("id")) {
      case "fi-live":
        for (String matchId : world.matches.keySet()) if (world.isLive(matchId)) items.add(liveSummary(matchId));
        break;
      case "fi-nextmatch":
        // NextMatch: the next match of each favourite team.
        for (Object t : favoritesOf(userId, "team")) {
          String next = nextMatch(String.valueOf(((Map<?, ?>) t).get("id")));
          if (next == null) continue;
          JsonObject m = world.matches.get(next);
          Instant at = Instant.ofEpochMilli(world.kickoff.get(next));
          JsonObject league = world.leagueOf(World.str(m, "home"));
          items.add(map("opta_id", next, "contestant", List.of(world.contestant(World.str(m, "home"), "home"),
                  world.contestant(World.str(m, "away"), "away")),
              "localDate", at.atOffset(ZoneOffset.UTC).toLocalDate().toString(), "localTime", at.atOffset(ZoneOffset.UTC).toLocalTime().toString(),
              "stadium", null, "leagueInfo", map("id", World.id(league), "leagueName", World.str(league, "name"),
                  "leagueLogo", World.logo("leagues", World.id(league)), "leagueId", World.id(league))));
        }
        break;
      case "fi-favteams":
        items.addAll(favoritesOf(userId, "team"));
        break;
      case "fi-news":
        // The feed's news rows carry time as epoch seconds (News.time), not the news list's object.
        for (JsonElement e : world.list("news")) {
          Map<String, Object> n = news(e.getAsJsonObject());
          n.put("time", ((Map<?, ?>) n.get("time")).get("createdAt"));
          items.add(n);
        }
        break;
      case "fi-shorts":
        for (JsonObject m : vod.allMoments()) items.add(vod.moment(m, userId));
        break;
      case "fi-video":
        for (JsonElement e : world.list("videos")) items.add(vod.videoItem(e.getAsJsonObject(), userId));
        break;
      default:
        if (req.param("id").startsWith("fi-match-")) return matchFeedItems(req.param("id").substring(9), userId);
        if (req.param("id").startsWith("fi-matchvod-")) {
          String matchId = req.param("id").substring(12);
          match(matchId);
          for (JsonElement e : world.list("videos")) {
            if (matchId.equals(World.str(e.getAsJsonObject(), "match"))) items.add(vod.videoItem(e.getAsJsonObject(), userId));
          }
          break;
        }
        throw new HttpError(404, "no such feed item " + req.param("id"));
    }
    return map("items", items);
  }

  /** LiveScoreSummary: a live match as the feed's live-score row reads it. */
  private Map<String, Object> liveSummary(String matchId) {
    JsonObject m = world.matches.get(matchId);
    String home = World.str(m, "home");
    String away = World.str(m, "away");
    JsonObject league = world.leagueOf(home);
    int[] score = world.score(matchId, 200);
    List<Object> teams = new ArrayList<>();
    for (String teamId : List.of(home, away)) {
      Map<String, Object> team = world.contestant(teamId, teamId.equals(home) ? "home" : "away");
      team.put("id", teamId);
      team.put("officialName", team.get("name"));
      teams.add(team);
    }
    return map("id", matchId, "matchDateTime", world.kickoff.get(matchId) / 1000,
        "tournamentCalendarId", World.id(league) + "-" + World.str(league, "season"), "competitionId", World.id(league),
        "teams", teams, "scores", List.of(map("teamId", home, "score", score[0]), map("teamId", away, "score", score[1])),
        "matchLiveMinutes", World.clock(world.elapsed(matchId)), "matchStatus", world.status(matchId),
        "matchPeriod", world.period(matchId));
  }

  private Object matchFeedItems(String matchId, String userId) {
    match(matchId);
    // A prediction insert's items are one Prediction object, not a list.
    return map("items", prediction(matchId, userId));
  }

  /** The first match not yet kicked off, of the team (or of any team when null). */
  private String nextMatch(String teamId) {
    String next = null;
    for (String matchId : world.matches.keySet()) {
      JsonObject m = world.matches.get(matchId);
      boolean plays = teamId == null || teamId.equals(World.str(m, "home")) || teamId.equals(World.str(m, "away"));
      if (plays && world.elapsed(matchId) < 0 && (next == null || world.kickoff.get(matchId) < world.kickoff.get(next))) next = matchId;
    }
    return next;
  }

  Object getMatchDetailFeed(Request req) {
    user(req);
    String matchId = req.param("matchId");
    match(matchId);
    return List.of(insert("fi-match-" + matchId, "prediction", "Prediction", null, null),
        insert("fi-matchvod-" + matchId, "match_vod", "Videos", "https://" + Vod.HOST + "/feed/match/" + matchId, null));
  }

  Object getMatchDetailTabs(Request req) {
    user(req);
    String matchId = req.param("matchId");
    match(matchId);
    String leagueId = World.str(world.matches.get(matchId), "league");
    String base = "/tabs/match/" + matchId + "/";
    List<Object> tabs = new ArrayList<>(List.of(tab("Match details", "matchDetails", base + "details", true),
        tab("Line-ups", "lineupV2", base + "lineup", false), tab("Comparison", "comparison", base + "comparison", false),
        tab("Statistics", "matchStats", base + "stats", false),
        tab("Standing", "leagueSeasonStanding", "/tabs/league/" + leagueId + "/standing", false),
        tab("Betting", "iddaa", base + "iddaa", false), tab("Comments", "comments", "", false)));
    // A cup (a league with a staged match, such as a final) also has its knockout bracket.
    if (!knockoutStages(leagueId, null).isEmpty()) tabs.add(5, tab("Knockout", "knockout", "/tabs/league/" + leagueId + "/knockout", false));
    return tabs;
  }

  /** The league's knockout stages (KnockoutStage): its matches with a "stage", each stage's matches by day (KnockoutMatchGroup). */
  private List<Object> knockoutStages(String leagueId, String userId) {
    Map<String, Map<LocalDate, List<Object>>> stages = new LinkedHashMap<>();
    for (String matchId : world.matches.keySet()) {
      JsonObject m = world.matches.get(matchId);
      if (!leagueId.equals(World.str(m, "league")) || !m.has("stage")) continue;
      LocalDate day = Instant.ofEpochMilli(world.kickoff.get(matchId)).atOffset(ZoneOffset.UTC).toLocalDate();
      stages.computeIfAbsent(World.str(m, "stage"), k -> new java.util.TreeMap<>()).computeIfAbsent(day, d -> new ArrayList<>())
          .add(world.fixture(matchId, isFavorite(userId, "match", matchId)));
    }
    List<Object> items = new ArrayList<>();
    for (Map.Entry<String, Map<LocalDate, List<Object>>> stage : stages.entrySet()) {
      List<Object> days = new ArrayList<>();
      for (Map.Entry<LocalDate, List<Object>> d : stage.getValue().entrySet()) {
        days.add(map("matchDate", d.getKey().atStartOfDay().toEpochSecond(ZoneOffset.UTC), "matches", d.getValue()));
      }
      items.add(map("displayName", stage.getKey(), "id", leagueId + "-" + stage.getKey(), "fixtures", days));
    }
    return items;
  }

  Object getMatchVodLanding(Request req) {
    user(req);
    match(req.param("matchId"));
    return vod.landing(req, req.param("matchId"));
  }

  Object getHeadlineVideos(Request req) {
    user(req);
    JsonObject h = headlineById(req.param("headlineId"));
    for (JsonElement v : world.list("videos")) {
      String leagueId = World.str(world.matches.get(World.str(v.getAsJsonObject(), "match")), "league");
      if (World.str(h, "tag").equals(slug(World.str(world.leagues.get(leagueId), "name")))) return vod.staticVideo(World.id(v));
    }
    throw new HttpError(404, "no video for headline");
  }

  Object getPlayerMatchStats(Request req) {
    user(req);
    String playerId = req.param("playerId");
    String matchId = req.param("matchId");
    JsonObject p = player(playerId);
    match(matchId);
    int goals = 0;
    for (JsonObject g : world.goalsSoFar(matchId)) if (playerId.equals(World.id(world.scorer(matchId, g)))) goals++;
    long e = world.elapsed(matchId);
    int minutes = e < 0 ? 0 : World.clock(e);
    return map("type", World.str(p, "position"), "items", List.of(map("type", "general", "displayName", "General",
        "statGroup", "general", "items", List.of(
            map("type", "minutesPlayed", "displayName", "Minutes played", "stat", "minutesPlayed", "value", minutes,
                "displayValue", String.valueOf(minutes)),
            map("type", "goals", "displayName", "Goals", "stat", "goals", "value", goals, "displayValue", String.valueOf(goals))))));
  }

  /** photoUpload: the multipart file is kept and served back from the media host. */
  Object photoUpload(Request req) {
    String userId = user(req);
    String contentType = req.header("Content-Type");
    if (contentType == null || !contentType.startsWith("multipart/form-data")) throw new HttpError(400, "multipart expected");
    String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
    String raw = new String(req.body, java.nio.charset.StandardCharsets.ISO_8859_1);
    byte[] file = null;
    for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      if (split < 0 || !part.substring(0, split).contains("filename=")) continue;
      String content = part.substring(split + 4);
      if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
      file = content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
    if (file == null || file.length == 0) throw new HttpError(400, "no file part");
    String path = "/photos/" + userId + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
    vod.uploads.put(Vod.MEDIA + path, file);
    String url = "https://" + Vod.MEDIA + path;
    accounts.users.get(userId).put("photoUrl", url);
    return map("original", url);
  }

  /** The ad server: it never has an ad to show. */
  Object noAds(Request req) {
    user(req);
    return map("items", List.of());
  }

  /** AdPlacementResponse: up to ?amount= of the data file's shortzAds (the Shortz feed's video ads). */
  Object placementAds(Request req) {
    user(req);
    List<Object> items = new ArrayList<>();
    int amount = Integer.parseInt(req.query.getOrDefault("amount", "0"));
    for (JsonElement ad : world.list("shortzAds")) if (items.size() < amount) items.add(ad);
    return map("items", items);
  }

  /** The data file's banners[bannerId] (BannerItem list, the ad top banner's items); none for other ids. */
  Object bannerAds(Request req) {
    user(req);
    JsonObject banners = world.data.getAsJsonObject("banners");
    JsonElement items = banners == null ? null : banners.get(req.param("bannerId"));
    return items == null ? map("items", List.of()) : map("items", items);
  }

  /**
   * A page's top banner: with -Dstandin.topBanner=<image url>, a dynamic one with that image for any page; else the
   * data file's first topBanners entry for the page, one with forDevicesContaining only for a device whose id holds it.
   */
  Object topBanner(Request req) {
    String device = accounts.deviceOf(user(req));
    String image = System.getProperty("standin.topBanner");
    if (image != null) {
      return map("_id", "tb-1", "id", "tb-1", "type", "dynamic", "dynamicTopBanner", map("_id", "tb-1", "bannerImage", image,
          "bannerLink", "https://app.example/match/mt-105", "linkTarget", null, "linkType", null, "title", "Top banner"));
    }
    for (JsonElement e : world.list("topBanners")) {
      String only = World.str(e.getAsJsonObject(), "forDevicesContaining");
      if (req.param("page").equals(World.str(e.getAsJsonObject(), "page")) && (only == null || device != null && device.contains(only))) {
        return e;
      }
    }
    return Answer.empty(204);
  }

  /** The data file's announcement, for a device whose id holds its forDevicesContaining text; none (204) for others. */
  Object getAnnouncement(Request req) {
    String device = accounts.deviceOf(user(req));
    JsonObject announcement = world.data.getAsJsonObject("announcement");
    if (announcement == null || device == null || !device.contains(World.str(announcement, "forDevicesContaining"))) {
      return Answer.empty(204);
    }
    return announcement;
  }

  /** Binds the handlers to the paths of SportzService (data/api/SportzService.kt). */
  private void bind(Router r) {
    Object[][] routes = {
        {"POST", "devices/register", (Router.Handler) accounts::register},
        {"GET", "auth/token", (Router.Handler) this::getAccessToken},
        {"POST", "devices/init", (Router.Handler) accounts::appInit},
        {"GET", "feed", (Router.Handler) this::getFeedLanding},
        {"GET", "matches/{matchId}/feed", (Router.Handler) this::getMatchDetailFeed},
        {"GET", "matches/{matchId}/tabs", (Router.Handler) this::getMatchDetailTabs},
        {"GET", "feed/items/{id}", (Router.Handler) this::getFeedItemById},
        {"GET", "users/me/commentator", (Router.Handler) this::getUserCommentator},
        {"PUT", "users/me/commentator", (Router.Handler) this::updateUserCommentator},
        {"GET", "commentators", (Router.Handler) this::getAllCommentatorWithRelations},
        {"PUT", "users/me/commentators", (Router.Handler) this::updateUserCommentators},
        {"GET", "favorites", (Router.Handler) this::getAllFavorites},
        {"PUT", "favorites", (Router.Handler) this::updateFavorites},
        {"POST", "favorites", (Router.Handler) this::addFavorite},
        {"DELETE", "favorites", (Router.Handler) this::deleteFavorite},
        {"GET", "leagues", (Router.Handler) this::getAllLeagues},
        {"POST", "favorites/filter", (Router.Handler) this::getFavoriteFiltered},
        {"GET", "favorites/items", (Router.Handler) this::getFavoriteItem},
        {"GET", "teams", (Router.Handler) this::getAllTeams},
        {"GET", "teams/by-league", (Router.Handler) this::getAllTeamsByLeagueId},
        {"POST", "files/photo", (Router.Handler) this::photoUpload},
        {"POST", "audio-notes", (Router.Handler) this::audioNoteUpload},
        {"POST", "audio-notes/headline", (Router.Handler) this::audioNoteUploadHeadline},
        {"GET", "audio-notes/{id}/upload-url", (Router.Handler) this::audioNoteUploadRefreshUrl},
        {"GET", "headlines", (Router.Handler) this::getHeadLinesWithPageAndTag},
        {"GET", "headlines/{headlineId}", (Router.Handler) this::getHeadlineById},
        {"POST", "votes/{voteId}/choices/{choiceId}", (Router.Handler) this::postVoteChoice},
        {"GET", "headlines/{headlineId}/votes", (Router.Handler) this::getVoteHeadline},
        {"GET", "headlines/{headlineId}/voice-notes", (Router.Handler) this::getHeadlineVoiceNotes},
        {"GET", "headlines/{headlineId}/shorts", (Router.Handler) this::getHeadlineShorts},
        {"GET", "headlines/{headlineId}/videos", (Router.Handler) this::getHeadlineVideos},
        {"GET", "competitions/{leagueId}/tabs", (Router.Handler) this::getLeagueDetailTabs},
        {"GET", "competitions/{leagueId}/seasons/{seasonName}/tabs", (Router.Handler) this::getLeagueDetailTabs},
        {"GET", "leagues/{leagueId}/summary", (Router.Handler) this::getLeagueSummary},
        {"GET", "leagues/{leagueId}/tabs", (Router.Handler) this::getLeagueDetailTabs},
        {"GET", "matches", (Router.Handler) this::getAllMatch},
        {"GET", "voice-notes", (Router.Handler) this::getVoiceNotes},
        {"GET", "matches/{matchId}/summary", (Router.Handler) this::getMatchSummary},
        {"GET", "constant-message", (Router.Handler) this::getConstantMessage},
        {"GET", "announcement", (Router.Handler) this::getAnnouncement},
        {"GET", "search", (Router.Handler) this::search},
        {"GET", "players/{playerId}/matches/{matchId}/stats", (Router.Handler) this::getPlayerMatchStats},
        {"GET", "news/{id}", (Router.Handler) this::getNewsDetail},
        {"GET", "news", (Router.Handler) this::getNews},
        {"GET", "players/{id}/tabs", (Router.Handler) this::getPlayerDetailTabs},
        {"GET", "players/{id}/seasons/{seasonName}/tabs", (Router.Handler) this::getPlayerDetailTabs},
        {"GET", "players/{id}/summary", (Router.Handler) this::getPlayerSummary},
        {"POST", "matches/{matchId}/prediction", (Router.Handler) this::votePrediction},
        {"GET", "teams/{teamId}/tabs", (Router.Handler) this::getTeamDetailTabs},
        {"GET", "teams/{teamId}/seasons/{seasonName}/tabs", (Router.Handler) this::getTeamDetailTabs},
        {"GET", "teams/{teamId}/summary", (Router.Handler) this::getTeamSummary},
        {"PUT", "users/me", (Router.Handler) accounts::updateUser},
        {"GET", "users/me", (Router.Handler) this::getUserProfile},
        {"PUT", "users/me/notification-settings", (Router.Handler) accounts::notificationSettings},
        {"POST", "auth/google", (Router.Handler) accounts::signInWithGoogle},
        {"POST", "auth/logout", (Router.Handler) accounts::logout},
        {"PUT", "standin/devices/{deviceId}/roles/{role}", (Router.Handler) accounts::grantRole},
        {"GET", "matches/{matchId}/vod", (Router.Handler) this::getMatchVodLanding},
        {"GET", "ads/placements/{placementId}", (Router.Handler) this::placementAds},
        {"GET", "ads/sections/{sectionId}", (Router.Handler) this::noAds},
        {"GET", "ads/banners/{bannerId}", (Router.Handler) this::bannerAds},
        {"GET", "ads/top-banner/{page}", (Router.Handler) this::topBanner},
    };
    for (Object[] route : routes) r.on((String) route[0], HOST, API + route[1], (Router.Handler) route[2]);
  }
}
