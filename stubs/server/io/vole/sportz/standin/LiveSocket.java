// Part of the stand-in backend (stubs/server): stands in for the live-score socket.io service at
// livescore-socket.example. Each time a live match's minute passes it pushes LIVE_MATCH_V2 with that match's
// new events (kick-off and half-time periods, goals, a heartbeat with the minute); a client that connects gets
// the current heartbeat of every live match at once. Clients send nothing; one without a current access token
// (query token=) is disconnected.
package io.vole.sportz.standin;

import com.google.gson.JsonObject;
import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;

final class LiveSocket {
  static final String HOST = "livescore-socket.example";
  static final String EVENT = "LIVE_MATCH_V2";

  final EngineIoServer engine;
  private final SocketIoNamespace namespace;
  private final World world;
  /** matchId → elapsed minutes already pushed */
  private final Map<String, Long> pushed = new HashMap<>();

  LiveSocket(World world, Accounts accounts) {
    this.world = world;
    engine = new EngineIoServer(EngineIoServerOptions.newFromDefault().setCorsHandlingDisabled(true));
    namespace = new SocketIoServer(engine).namespace("/");
    namespace.on("connection", args -> {
      SocketIoSocket socket = (SocketIoSocket) args[0];
      // The client's access token comes in the handshake query; without a current one it is let go.
      if (!accounts.isValid(socket.getInitialQuery().get("token"))) {
        socket.disconnect(true);
        return;
      }
      for (String matchId : world.matches.keySet()) {
        if (world.isLive(matchId)) socket.send(EVENT, events(matchId, List.of(heartbeat(matchId))));
      }
    });
    for (String matchId : world.matches.keySet()) pushed.put(matchId, world.elapsed(matchId));
    ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "stand-in live clock");
      t.setDaemon(true);
      return t;
    });
    clock.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
  }

  /** Pushes what happened in each match since the last tick. */
  private synchronized void tick() {
    try {
      for (String matchId : world.matches.keySet()) {
        long before = pushed.get(matchId);
        long now = world.elapsed(matchId);
        if (now == before) continue;
        pushed.put(matchId, now);
        if (now < 0 || before >= 105) continue;
        List<Map<String, Object>> events = new ArrayList<>();
        for (long e = before + 1; e <= Math.min(now, 105); e++) events.addAll(happenedAt(matchId, e));
        events.add(heartbeat(matchId));
        namespace.broadcast(null, EVENT, events(matchId, events));
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /** The events of the minute that begins [elapsed] minutes after kick-off. */
  private List<Map<String, Object>> happenedAt(String matchId, long elapsed) {
    List<Map<String, Object>> events = new ArrayList<>();
    String periodType = elapsed == 0 ? "matchStarted" : elapsed == 45 ? "halfTime" : elapsed == 60 ? "secondHalfStarted"
        : elapsed == 105 ? "fullTime" : null;
    if (periodType != null) {
      Map<String, Object> period = base(matchId, "period", "center", World.clock(elapsed));
      int[] s = world.score(matchId, 200);
      period.put("periodType", periodType);
      period.put("homeTeamScore", s[0]);
      period.put("awayTeamScore", s[1]);
      events.add(period);
    }
    if (elapsed < 105 && (elapsed < 45 || elapsed >= 60)) {
      int minute = World.clock(elapsed);
      for (JsonObject g : world.goalsSoFar(matchId)) {
        if (g.get("minute").getAsInt() != minute) continue;
        Map<String, Object> goal = base(matchId, "goal", World.str(g, "side"), minute);
        JsonObject p = world.scorer(matchId, g);
        goal.put("scorer", World.map("id", World.str(p, "id"), "teamId", World.str(p, "team"), "name", world.playerName(p)));
        goal.put("goalType", "goal");
        goal.put("assist", null);
        events.add(goal);
      }
    }
    return events;
  }

  private Map<String, Object> heartbeat(String matchId) {
    long e = world.elapsed(matchId);
    Map<String, Object> beat = base(matchId, "heartbeat", "center", World.clock(e));
    beat.put("status", world.status(matchId));
    beat.put("periodType", e < 45 ? "matchStarted" : e < 60 ? "halfTime" : e < 105 ? "secondHalfStarted" : "fullTime");
    beat.put("deletedEventId", null);
    return beat;
  }

  private Map<String, Object> base(String matchId, String type, String side, int minute) {
    JsonObject m = world.matches.get(matchId);
    int[] total = world.score(matchId, 200);
    int[] ht = world.score(matchId, 45);
    boolean finished = world.elapsed(matchId) >= 105;
    Map<String, Object> match = World.map("id", matchId, "leagueId", World.str(m, "league"),
        "matchStartTime", (int) (world.kickoff.get(matchId) / 1000),
        "homeTeam", World.map("id", World.str(m, "home"), "name", World.str(world.teams.get(World.str(m, "home")), "name")),
        "awayTeam", World.map("id", World.str(m, "away"), "name", World.str(world.teams.get(World.str(m, "away")), "name")),
        "scores", World.map("halfTime", World.map("homeTeam", ht[0], "awayTeam", ht[1]),
            "fullTime", finished ? World.map("homeTeam", total[0], "awayTeam", total[1]) : null,
            "total", World.map("homeTeam", total[0], "awayTeam", total[1])));
    return World.map("eventId", matchId + "-" + type + "-" + minute, "eventType", type, "eventTimestamp", System.currentTimeMillis(),
        "eventSide", side, "eventMatchTimeMin", minute, "timeMinDisplay", minute + "'", "match", match);
  }

  private static JSONArray events(String matchId, List<Map<String, Object>> events) {
    try {
      return new JSONArray(Router.GSON.toJson(events));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
