// Part of the stand-in backend (stubs/server): the sports data it serves, read from stubs/standin-data.json.
// Match times are laid relative to the day the server starts; a match's status, minute and score are worked
// out from the clock each time they are asked for, so the live match moves on as its minutes pass.
package io.vole.sportz.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class World {
  static final String CDN = "https://cdn.media.example/";

  final JsonObject data;
  final Map<String, JsonObject> leagues = new LinkedHashMap<>();
  final Map<String, JsonObject> teams = new LinkedHashMap<>();
  final Map<String, JsonObject> players = new LinkedHashMap<>();
  final Map<String, JsonObject> matches = new LinkedHashMap<>();
  final Map<String, Long> kickoff = new LinkedHashMap<>();
  final long startedAt = System.currentTimeMillis();

  World(Path file) throws IOException {
    data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    for (JsonElement e : data.getAsJsonArray("leagues")) leagues.put(id(e), e.getAsJsonObject());
    for (JsonElement e : data.getAsJsonArray("teams")) {
      JsonObject team = e.getAsJsonObject();
      teams.put(id(e), team);
      for (JsonElement p : team.getAsJsonArray("squad")) {
        String[] f = p.getAsString().split("\\|");
        JsonObject player = new JsonObject();
        String playerId = "pl-" + id(e).substring(3) + "-" + f[0];
        player.addProperty("id", playerId);
        player.addProperty("shirt", Integer.parseInt(f[0]));
        player.addProperty("position", f[1]);
        player.addProperty("firstName", f[2]);
        player.addProperty("lastName", f[3]);
        player.addProperty("team", id(e));
        players.put(playerId, player);
      }
    }
    LocalDate today = LocalDate.now(ZoneOffset.UTC);
    long liveMinutes = data.get("liveMinute").getAsLong();
    for (JsonElement e : data.getAsJsonArray("matches")) {
      JsonObject m = e.getAsJsonObject();
      matches.put(id(e), m);
      long at;
      if (m.has("live") && m.get("live").getAsBoolean()) {
        at = startedAt - liveMinutes * 60_000L;
      } else {
        at = today.plusDays(m.get("day").getAsLong()).atTime(LocalTime.parse(m.get("time").getAsString()))
            .toInstant(ZoneOffset.UTC).toEpochMilli();
      }
      kickoff.put(id(e), at);
    }
  }

  static String id(JsonElement e) {
    return e.getAsJsonObject().get("id").getAsString();
  }

  static String str(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
  }

  static Map<String, Object> map(Object... keyValues) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
    return m;
  }

  static String logo(String kind, String id) {
    return CDN + kind + "/" + id + ".png";
  }

  // ---- clock ----

  /** Minutes played, or -1 before kick-off. Half time takes 15 minutes; a match lasts 105 in all. */
  long elapsed(String matchId) {
    long ms = System.currentTimeMillis() - kickoff.get(matchId);
    return ms < 0 ? -1 : ms / 60_000L;
  }

  /** The match clock (1..90) for [elapsed] minutes. */
  static int clock(long elapsed) {
    if (elapsed < 45) return (int) elapsed + 1;
    if (elapsed < 60) return 45;
    return (int) Math.min(90, elapsed - 15 + 1);
  }

  String status(String matchId) {
    long e = elapsed(matchId);
    if (e < 0) return "Fixture";
    return e < 105 ? "Playing" : "Played";
  }

  String period(String matchId) {
    long e = elapsed(matchId);
    if (e < 0) return "pre_match";
    if (e < 45) return "first_half";
    if (e < 60) return "half_time";
    if (e < 105) return "second_half";
    return "full_time";
  }

  /** The goals scored up to the match clock now. */
  List<JsonObject> goalsSoFar(String matchId) {
    List<JsonObject> goals = new ArrayList<>();
    long e = elapsed(matchId);
    if (e < 0) return goals;
    int clock = clock(e);
    boolean finished = e >= 105;
    for (JsonElement g : matches.get(matchId).getAsJsonArray("goals")) {
      if (finished || g.getAsJsonObject().get("minute").getAsInt() <= clock) goals.add(g.getAsJsonObject());
    }
    return goals;
  }

  int[] score(String matchId, int upToMinute) {
    int[] s = new int[2];
    for (JsonObject g : goalsSoFar(matchId)) {
      if (g.get("minute").getAsInt() > upToMinute) continue;
      s["home".equals(str(g, "side")) ? 0 : 1]++;
    }
    return s;
  }

  boolean isLive(String matchId) {
    return "Playing".equals(status(matchId));
  }

  // ---- models ----

  String playerName(JsonObject p) {
    return str(p, "firstName") + " " + str(p, "lastName");
  }

  JsonObject scorer(String matchId, JsonObject goal) {
    JsonObject m = matches.get(matchId);
    String teamId = str(m, str(goal, "side"));
    return players.get("pl-" + teamId.substring(3) + "-" + goal.get("shirt").getAsInt());
  }

  Map<String, Object> contestant(String teamId, String side) {
    JsonObject t = teams.get(teamId);
    JsonObject league = leagueOf(teamId);
    return map("_id", teamId, "opta_id", teamId, "code", str(t, "code"), "name", str(t, "name"),
        "displayName", str(t, "name"), "official_name", str(t, "name"), "shortName", str(t, "name"),
        "competition_opta_id", id(league), "logo", logo("teams", teamId), "lastSix", lastSix(teamId),
        "competition", map("opta_id", id(league), "name", str(league, "name"), "logo", logo("leagues", id(league))),
        "side", side, "position", side, "country", map("id", str(league, "country"), "name", str(league, "country")));
  }

  JsonObject leagueOf(String teamId) {
    for (JsonObject l : leagues.values()) {
      for (JsonElement t : l.getAsJsonArray("teams")) if (t.getAsString().equals(teamId)) return l;
    }
    return null;
  }

  /** W/D/L of the team's last six finished matches, newest last. */
  String lastSix(String teamId) {
    StringBuilder sb = new StringBuilder();
    for (String matchId : matches.keySet()) {
      JsonObject m = matches.get(matchId);
      if (!"Played".equals(status(matchId))) continue;
      boolean home = teamId.equals(str(m, "home"));
      if (!home && !teamId.equals(str(m, "away"))) continue;
      int[] s = score(matchId, 200);
      int mine = home ? s[0] : s[1];
      int theirs = home ? s[1] : s[0];
      sb.append(mine > theirs ? 'W' : mine == theirs ? 'D' : 'L');
    }
    return sb.length() > 6 ? sb.substring(sb.length() - 6) : sb.toString();
  }

  Map<String, Object> scoreItem(int[] s) {
    return map("home", s[0], "away", s[1]);
  }

  /** A match as MatchDetailResponse. */
  Map<String, Object> match(String matchId, boolean favorite) {
    JsonObject m = matches.get(matchId);
    JsonObject league = leagues.get(str(m, "league"));
    String home = str(m, "home");
    String away = str(m, "away");
    Instant at = Instant.ofEpochMilli(kickoff.get(matchId));
    String date = at.atOffset(ZoneOffset.UTC).toLocalDate() + "Z";
    String time = at.atOffset(ZoneOffset.UTC).toLocalTime().withNano(0).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")) + "Z";
    long e = elapsed(matchId);
    String status = status(matchId);
    int[] total = score(matchId, 200);
    int[] ht = score(matchId, 45);
    List<Object> periods = new ArrayList<>();
    if (e >= 0) periods.add(map("id", "1", "start", at.toString(), "end", e >= 45 ? at.plusSeconds(45 * 60).toString() : null,
        "lengthMin", (int) Math.min(e, 45), "lengthSec", 0));
    if (e >= 60) periods.add(map("id", "2", "start", at.plusSeconds(60 * 60).toString(),
        "end", e >= 105 ? at.plusSeconds(105 * 60).toString() : null, "lengthMin", (int) Math.min(e - 60, 45), "lengthSec", 0));
    List<Object> goals = new ArrayList<>();
    int h = 0;
    int a = 0;
    for (JsonObject g : goalsSoFar(matchId)) {
      boolean isHome = "home".equals(str(g, "side"));
      if (isHome) h++; else a++;
      JsonObject p = scorer(matchId, g);
      int minute = g.get("minute").getAsInt();
      goals.add(map("isHomeTeam", isHome, "contestantId", isHome ? home : away, "periodId", minute <= 45 ? 1 : 2,
          "timeMin", minute, "timeMinSec", minute + ":00", "lastUpdated", at.toString(),
          "timestamp", at.plusSeconds(minute * 60L + (minute > 45 ? 15 * 60 : 0)).toString(), "type", "G",
          "scorerId", p == null ? null : str(p, "id"), "scorerName", p == null ? null : playerName(p),
          "optaEventId", matchId + "-g" + minute, "assistPlayerId", null, "assistPlayerName", null,
          "homeScore", h, "awayScore", a));
    }
    String winner = null;
    if ("Played".equals(status)) winner = total[0] > total[1] ? "home" : total[0] < total[1] ? "away" : "draw";
    Map<String, Object> details = map("periodId", e < 0 ? 0 : e < 60 ? 1 : e < 105 ? 2 : 14, "matchStatus", status,
        "winner", winner, "matchLengthMin", e >= 105 ? 90 : null, "matchLengthSec", e >= 105 ? 0 : null,
        "period", periods, "scores", e < 0 ? null : map("ht", e >= 45 ? scoreItem(ht) : null,
            "ft", e >= 105 ? scoreItem(total) : null, "et", null, "pen", null, "total", scoreItem(total), "aggregate", null),
        "matchPeriod", period(matchId), "matchTime", e < 0 ? null : clock(e));
    Map<String, Object> competition = map("id", id(league), "name", str(league, "name"), "competitionCode", str(league, "code"),
        "competitionFormat", "Domestic league", "country", map("id", str(league, "country"), "name", str(league, "country")));
    String season = str(league, "season");
    Map<String, Object> stage = map("id", id(league) + "-regular", "formatId", "regular", "startDate", season.substring(0, 4) + "-08-01Z",
        "endDate", season.substring(5) + "-05-31Z", "name", "Regular Season");
    JsonObject venueTeam = teams.get(home);
    Map<String, Object> info = map("id", matchId, "coverageLevel", "15", "date", date, "time", time, "localDate", date.replace("Z", ""),
        "localTime", time.replace("Z", ""), "week", "1", "postMatch", e >= 105 ? "1" : "0", "attendanceInfoId", "",
        "attendanceInfo", "", "numberOfPeriods", 2, "periodLength", 45, "lastUpdated", Instant.now().toString(),
        "description", str(teams.get(home), "name") + " vs " + str(teams.get(away), "name"),
        "sport", map("id", "football", "name", "Football"), "ruleset", map("id", "men", "name", "Men"),
        "competition", competition,
        "tournamentCalendar", map("id", id(league) + "-" + season, "name", season, "startDate", season.substring(0, 4) + "-08-01Z",
            "endDate", season.substring(5) + "-05-31Z"),
        "stage", stage, "contestant", List.of(contestant(home, "home"), contestant(away, "away")),
        "venue", map("id", "vn-" + home, "neutral", "no", "longName", str(venueTeam, "venue"), "shortName", str(venueTeam, "venue")),
        "series", null);
    return map("match_datetime", kickoff.get(matchId) / 1000, "opta_id", matchId, "tournament_calendar_id", id(league) + "-" + season,
        "competition_id", id(league), "matchInfo", info,
        "liveData", map("matchDetails", details, "goal", goals, "card", new ArrayList<>(), "substitute", new ArrayList<>(),
            "lineUp", null, "matchDetailsExtra", null),
        "prediction", null, "isFavorite", favorite, "tempOwnerTeamId", null,
        "leagueInfo", map("id", id(league), "leagueName", str(league, "name"), "leagueLogo", logo("leagues", id(league)), "leagueId", id(league)),
        "events", new ArrayList<>(), "eventsV2", null, "hasVoiceNote", false, "voiceNotes", null, "stage", stage);
  }

  /** A team as the favourite-selection lists show it (BaseTeam). */
  Map<String, Object> baseTeam(String teamId, boolean selected) {
    JsonObject t = teams.get(teamId);
    return map("opta_id", teamId, "code", str(t, "code"), "name", str(t, "name"), "official_name", str(t, "name"),
        "competition_opta_id", id(leagueOf(teamId)), "logo", logo("teams", teamId), "isSelected", selected);
  }

  /** A team as TeamSummary. */
  Map<String, Object> teamSummary(String teamId) {
    JsonObject t = teams.get(teamId);
    return map("opta_id", teamId, "id", teamId, "name", str(t, "name"), "logo", logo("teams", teamId), "code", str(t, "code"),
        "displayName", str(t, "name"), "officialName", str(t, "name"), "lastSix", lastSix(teamId));
  }

  Map<String, Object> baseLeague(String leagueId, boolean selected) {
    JsonObject l = leagues.get(leagueId);
    return map("leagueLogo", logo("leagues", leagueId), "leagueName", str(l, "name"), "leagueId", leagueId, "isSelected", selected);
  }

  /** Rows of the league table (RankItem2) from the finished matches: played, won, drawn, lost, goals, points. */
  List<Map<String, Object>> standings(String leagueId) {
    Map<String, int[]> rows = new LinkedHashMap<>();
    for (JsonElement t : leagues.get(leagueId).getAsJsonArray("teams")) rows.put(t.getAsString(), new int[6]);
    for (String matchId : matches.keySet()) {
      JsonObject m = matches.get(matchId);
      if (!leagueId.equals(str(m, "league")) || !"Played".equals(status(matchId))) continue;
      int[] s = score(matchId, 200);
      int[] home = rows.get(str(m, "home"));
      int[] away = rows.get(str(m, "away"));
      home[0]++;
      away[0]++;
      home[4] += s[0];
      home[5] += s[1];
      away[4] += s[1];
      away[5] += s[0];
      if (s[0] > s[1]) { home[1]++; away[3]++; } else if (s[0] < s[1]) { away[1]++; home[3]++; } else { home[2]++; away[2]++; }
    }
    List<Map.Entry<String, int[]>> sorted = new ArrayList<>(rows.entrySet());
    sorted.sort((x, y) -> {
      int px = x.getValue()[1] * 3 + x.getValue()[2];
      int py = y.getValue()[1] * 3 + y.getValue()[2];
      if (px != py) return py - px;
      return (y.getValue()[4] - y.getValue()[5]) - (x.getValue()[4] - x.getValue()[5]);
    });
    List<Map<String, Object>> table = new ArrayList<>();
    int rank = 1;
    for (Map.Entry<String, int[]> row : sorted) {
      int[] r = row.getValue();
      JsonObject t = teams.get(row.getKey());
      String difference = (r[4] - r[5] > 0 ? "+" : "") + (r[4] - r[5]);
      table.add(map("contestantId", row.getKey(), "contestantName", str(t, "name"), "contestantShortName", str(t, "code"),
          "contestantClubName", str(t, "name"), "rank", rank, "lastRank", rank++, "matchesPlayed", r[0], "matchesWon", r[1],
          "matchesDrawn", r[2], "matchesLost", r[3], "goalsFor", r[4], "goalsAgainst", r[5], "goalDifference", difference,
          "goaldifference", difference, "points", r[1] * 3 + r[2], "live", false));
    }
    return table;
  }

  /** A match as the fixture lists show it (KnockoutMatch). */
  Map<String, Object> fixture(String matchId, boolean favorite) {
    JsonObject m = matches.get(matchId);
    long e = elapsed(matchId);
    int[] total = score(matchId, 200);
    int[] ht = score(matchId, 45);
    List<Object> sides = new ArrayList<>();
    for (String side : List.of("home", "away")) {
      JsonObject t = teams.get(str(m, side));
      sides.add(map("id", id(t), "name", str(t, "name"), "code", str(t, "code"), "side", side));
    }
    return map("id", matchId, "matchDateTime", kickoff.get(matchId) / 1000, "tournamentCalendarId", str(m, "league") + "-"
            + str(leagues.get(str(m, "league")), "season"), "competitionId", str(m, "league"), "teams", sides,
        "periodScores", e < 0 ? null : map("ht", e >= 45 ? scoreItem(ht) : null, "ft", e >= 105 ? scoreItem(total) : null,
            "total", scoreItem(total), "aggregate", null),
        "matchLiveMinutes", e < 0 ? null : clock(e), "matchLiveSeconds", "0", "matchPeriod", period(matchId),
        "matchStatus", status(matchId), "card", new ArrayList<>(), "isFavorite", favorite);
  }

  JsonArray list(String key) {
    return data.getAsJsonArray(key);
  }

  JsonObject find(String key, String id) {
    // A push's iKey ("<id>-<type>") carries the id up to its first dash, so an id is also found without its dashes.
    for (JsonElement e : list(key)) if (id(e).equals(id) || id(e).replace("-", "").equals(id)) return e.getAsJsonObject();
    return null;
  }
}
