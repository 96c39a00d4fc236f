// Part of the stand-in backend (stubs/server): stands in for the VOD service at vod.service.example (video
// feeds, videos, moments) and for the media hosts cdn.media.example and cdn.videohost.example: images are drawn
// per path, HLS playlists are written from the video's length (a moment's is 60 s; a live video's reach as far as its
// match has been played, and stay open), the data file's voice notes are silence of their length, and voice notes PUT
// to their upload URL are kept and served back, their length read from the file. Moment MP4s are not served.
package io.vole.sportz.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.vole.sportz.standin.Router.Answer;
import io.vole.sportz.standin.Router.HttpError;
import io.vole.sportz.standin.Router.Request;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class Vod {
  static final String HOST = "vod.service.example";
  static final String MEDIA = "cdn.media.example";
  static final String VIDEO = "cdn.videohost.example";
  static final int PAGE = 10;
  /** The Shortz feed's page of moments. */
  static final int FEED_PAGE = 4;

  private final World world;
  private final Accounts accounts;
  private final Interactions interactions;
  /** path on cdn.media.example → uploaded bytes */
  final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
  /** upload path → voice note id waiting for its file */
  final Map<String, String> pendingUploads = new ConcurrentHashMap<>();
  /** called with the voice note id and its file once the file has arrived */
  java.util.function.BiConsumer<String, byte[]> onUploaded = (id, file) -> { };

  Vod(World world, Accounts accounts, Interactions interactions) {
    this.world = world;
    this.accounts = accounts;
    this.interactions = interactions;
  }

  void routes(Router r) {
    r.on("GET", HOST, "/feed/sportz", req -> landing(req, null));
    r.on("GET", HOST, "/feed/related", req -> World.map("items", List.of(videoInsert(req, "related", "Related videos", null, true))));
    r.on("GET", HOST, "/feed/match/{matchId}", req -> landing(req, req.param("matchId")));
    r.on("GET", HOST, "/feed/inserts", req -> World.map("items", landingInserts(req, null)));
    r.on("GET", HOST, "/feed/showcase/{itemId}", this::showcase);
    r.on("GET", HOST, "/moments", this::feed);
    r.on("GET", HOST, "/moments/tag/{slug}", req -> momentsFrom(req, byTag(req.param("slug")), null, PAGE));
    r.on("GET", HOST, "/moments/tab/{selectedTab}", this::feed);
    r.on("POST", HOST, "/moments/list", this::momentList);
    r.on("GET", HOST, "/video/{videoId}", this::video);
    for (String host : List.of(MEDIA, VIDEO)) {
      r.on("GET", host, "/**", this::media);
      r.on("PUT", host, "/**", this::upload);
    }
  }

  private String user(Request req) {
    return accounts.userIdOrNull(req);
  }

  /** A video's or moment's pictures; the 16:9 one is a path on the media host, as the app's video rows read it. */
  static Map<String, Object> image(String url) {
    return World.map("4_3", url, "16_9", url.substring(url.indexOf('/', "https://".length()) + 1), "9_16", url);
  }

  private Map<String, Object> channel() {
    return World.map("id", "ch-sportz", "name", "Sportz", "logo", World.logo("channels", "ch-sportz"),
        "coverPhoto", World.CDN + "channels/ch-sportz-cover.jpg", "active", true, "advertisementId", null, "isFollowing", false);
  }

  private Map<String, Object> counts(String iKey) {
    Map<String, Object> info = interactions.info(iKey, null);
    @SuppressWarnings("unchecked")
    Map<String, Object> stats = (Map<String, Object>) info.get("stats");
    return World.map("like", stats.get("like"), "comment", stats.get("comment"), "view", stats.get("view"), "video", world.list("videos").size());
  }

  private long created(JsonObject item) {
    String matchId = World.str(item, "match");
    return matchId == null ? world.startedAt / 1000 : world.kickoff.get(matchId) / 1000 + 2 * 3600;
  }

  /** VodVideo */
  Map<String, Object> videoItem(JsonObject v, String userId) {
    String iKey = "video:" + World.id(v);
    long created = created(v);
    return World.map("id", World.id(v), "type", "video", "title", World.str(v, "title"), "videoImage", image(World.str(v, "image")),
        "counts", counts(iKey), "program", World.map("id", "pg-highlights", "name", "Highlights", "channel", channel(),
            "counts", counts(iKey), "active", true),
        "length", v.get("seconds").getAsLong(), "recordTime", World.map("createdAt", created, "updatedAt", created),
        "activationTime", created, "live", live(v), "iKey", iKey, "isTest", false, "iInfo", interactions.info(iKey, userId));
  }

  private List<Object> videos(Request req, String matchId) {
    List<Object> out = new ArrayList<>();
    for (JsonElement e : world.list("videos")) {
      if (matchId == null || matchId.equals(World.str(e.getAsJsonObject(), "match"))) out.add(videoItem(e.getAsJsonObject(), user(req)));
    }
    return out;
  }

  /** The items of a landing insert (its id), as the app loads them: the moments, or the videos less the one [references] names. */
  private Object showcase(Request req) {
    List<Object> items = new ArrayList<>();
    if (req.param("itemId").equals("moments")) {
      for (JsonObject m : allMoments()) items.add(moment(m, user(req)));
      return World.map("items", items);
    }
    items.addAll(videos(req, null));
    items.removeIf(v -> ((Map<?, ?>) v).get("id").equals(req.query.get("references")));
    return World.map("items", items);
  }

  /** VodInsert: a landing names its inserts; their items come from showcase. */
  private Map<String, Object> videoInsert(Request req, String id, String title, String matchId, boolean references) {
    long now = world.startedAt / 1000;
    List<Object> items = videos(req, matchId);
    return World.map("id", id, "title", title, "description", null, "axis", "horizontal", "type", "video", "active", true,
        "contentCount", items.size(), "channelId", "ch-sportz", "channelThumbnail", channel(), "references", references,
        "recordTime", World.map("createdAt", now, "updatedAt", now), "items", null, "isVodShowcase", false,
        "endpoint", null, "names", World.map("en", title, "tr", title, "de", title));
  }

  /** VodLandingResponse: the videos (of one match, when given) and the moments. */
  Object landing(Request req, String matchId) {
    return World.map("items", landingInserts(req, matchId));
  }

  private List<Object> landingInserts(Request req, String matchId) {
    long now = world.startedAt / 1000;
    List<Object> moments = new ArrayList<>();
    for (JsonObject m : allMoments()) {
      if (matchId == null || matchId.equals(World.str(m, "match"))) moments.add(moment(m, user(req)));
    }
    Map<String, Object> momentInsert = World.map("id", "moments", "title", "Moments", "description", null, "axis", "vertical",
        "type", "momentThumbnail", "active", true, "contentCount", moments.size(), "channelId", null, "channelThumbnail", null,
        "references", false, "recordTime", World.map("createdAt", now, "updatedAt", now), "items", null, "isVodShowcase", false,
        "endpoint", "https://" + HOST + "/moments", "names", World.map("en", "Moments", "tr", "Moments", "de", "Moments"));
    return List.of(videoInsert(req, "videos", "Videos", matchId, false), momentInsert);
  }

  List<JsonObject> allMoments() {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : world.list("moments")) out.add(e.getAsJsonObject());
    return out;
  }

  private List<JsonObject> byTag(String slug) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject m : allMoments()) if (slug.equals(World.str(m, "tag"))) out.add(m);
    return out;
  }

  /** VodMoment */
  Map<String, Object> moment(JsonObject m, String userId) {
    String iKey = "moment:" + World.id(m);
    return World.map("id", World.id(m), "type", "momentThumbnail", "description", World.str(m, "title"),
        "user", World.map("id", "ch-sportz", "username", "sportz", "name", "Sportz", "photoUrl", World.logo("channels", "ch-sportz")),
        "mediaType", "shorts", "url", World.str(m, "mp4"), "hasAdSection", false, "isAdEligible", false, "length", 20L,
        "iKey", iKey, "isTest", false,
        "sourceInfo", World.map("youtubeId", null, "embedCode", World.map("CMAF", null, "DASH", null,
            "HLS", "https://" + VIDEO + "/moments/" + World.id(m) + "/master.m3u8", "MSS", null, "MP4", World.str(m, "mp4"))),
        "thumbnail", image(World.str(m, "image")), "iInfo", interactions.info(iKey, userId), "clickableAdInfo", null,
        "firstFrame", World.str(m, "image"), "titleTags", List.of(World.map("name", World.str(m, "tag"), "slug", World.str(m, "tag"))),
        "shortsExtras", new ArrayList<>());
  }

  /** VodMomentListResponse from [list]; with [firstId] that moment leads; pages follow pageRef. */
  private Map<String, Object> momentsFrom(Request req, List<JsonObject> list, String firstId, int size) {
    List<Object> items = new ArrayList<>();
    String userId = user(req);
    if (firstId != null) {
      for (JsonObject m : list) if (World.id(m).equals(firstId)) items.add(moment(m, userId));
    }
    for (JsonObject m : list) if (!World.id(m).equals(firstId)) items.add(moment(m, userId));
    Map<String, Object> page = Interactions.page(items, req.query.get("pageRef"), size);
    page.put("metadata", null);
    return page;
  }

  /**
   * The Shortz feed (both tabs): pages of FEED_PAGE moments; the first page holds an ad placeholder after its second
   * moment for each of the data file's shortzAds, counted in metadata (the app fills them from ads/placements).
   */
  @SuppressWarnings("unchecked")
  private Object feed(Request req) {
    Map<String, Object> page = momentsFrom(req, allMoments(), req.query.get("id"), FEED_PAGE);
    List<Object> items = (List<Object>) page.get("items");
    int ads = 0;
    String pageRef = req.query.get("pageRef");
    if ((pageRef == null || pageRef.isEmpty()) && items.size() > 2 && world.list("shortzAds") != null) {
      for (JsonElement ad : world.list("shortzAds")) items.add(2 + ads++, World.map("id", "slot-" + World.id(ad), "mediaType", "adPlaceholder"));
    }
    page.put("metadata", World.map("adPlacementCount", ads, "adSectionCount", 0));
    return page;
  }

  private Object momentList(Request req) {
    List<Object> items = new ArrayList<>();
    JsonObject body = req.json().getAsJsonObject();
    for (String key : body.keySet()) {
      for (JsonElement id : body.getAsJsonArray(key)) {
        for (JsonObject m : allMoments()) if (World.id(m).equals(id.getAsString())) items.add(moment(m, user(req)));
      }
    }
    return World.map("items", items, "metadata", null, "nextPageRef", null);
  }

  /** StaticVideoObject */
  private Object video(Request req) {
    return staticVideo(req.param("videoId"));
  }

  Map<String, Object> staticVideo(String videoId) {
    List<JsonElement> all = new ArrayList<>();
    world.list("videos").forEach(all::add);
    for (int i = 0; i < all.size(); i++) {
      JsonObject v = all.get(i).getAsJsonObject();
      if (!World.id(v).equals(videoId)) continue;
      String iKey = "video:" + World.id(v);
      long created = created(v);
      JsonObject next = i + 1 < all.size() ? all.get(i + 1).getAsJsonObject() : null;
      return World.map("id", World.id(v), "publisherId", "ch-sportz", "videoType", "vod",
          "sourceInfo", World.map("youtubeId", World.str(v, "youtubeId"), "embedCode", World.map("CMAF", null, "DASH", null, "HLS", World.str(v, "hls"),
              "MSS", null, "MP4", null)),
          "part", 1, "title", World.str(v, "title"), "length", v.get("seconds").getAsInt(), "channelThumbnail", channel(),
          "thumbnails", image(World.str(v, "image")), "description", World.str(v, "title"),
          "tags", List.of(World.map("name", "Highlights", "slug", "highlights")), "stars", new ArrayList<>(),
          "recordTime", World.map("created", (int) created, "updated", (int) created), "iKey", iKey, "live", live(v),
          "program", World.map("id", "pg-highlights", "name", "Highlights", "channel", channel(), "counts", counts(iKey), "active", true),
          "nextVideo", next == null ? null : World.map("id", World.id(next), "title", World.str(next, "title"),
              "thumbnails", image(World.str(next, "image"))),
          "competitionInfo", null, "signedCookies", null, "matchId", World.str(v, "match"), "activationTime", (int) created);
    }
    throw new HttpError(404, "no such video");
  }

  // ---- media ----

  private Object media(Request req) throws IOException {
    String path = req.path;
    byte[] uploaded = uploads.get(req.host + path);
    if (uploaded != null) return new Answer(200, uploaded, "audio/mpeg");
    if (path.startsWith("/voice-notes/") && path.endsWith(".mp3")) {
      int seconds = voiceNoteSeconds(path.substring("/voice-notes/".length(), path.length() - 4));
      if (seconds > 0) return new Answer(200, silence(seconds), "audio/mpeg");
    }
    if (path.endsWith(".m3u8")) return new Answer(200, playlist(path).getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
    if (path.endsWith(".ts")) return new Answer(200, emptyTransportStream(), "video/mp2t");
    if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")) return new Answer(200, picture(path), "image/png");
    throw new HttpError(404, "no media at " + path);
  }

  /** A video of the data file marked live: the stream of its match. */
  private static boolean live(JsonObject v) {
    return v.has("live") && v.get("live").getAsBoolean();
  }

  /** A playlist of 10-second segments covering the video the path names; a live one's end is the match's time played so far. */
  private String playlist(String path) {
    int seconds = 60;
    boolean live = false;
    for (JsonElement e : world.list("videos")) {
      JsonObject v = e.getAsJsonObject();
      if (!path.contains("/" + World.id(v) + "/")) continue;
      seconds = v.get("seconds").getAsInt();
      live = live(v);
      if (live) seconds = (int) Math.max(10, Math.min(seconds, (System.currentTimeMillis() - world.kickoff.get(World.str(v, "match"))) / 1000));
    }
    String base = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", "");
    StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
    for (int i = 0; i * 10 < seconds; i++) {
      sb.append("#EXTINF:").append(Math.min(10, seconds - i * 10)).append(".0,\n").append(base).append('-').append(i).append(".ts\n");
    }
    return live ? sb.toString() : sb.append("#EXT-X-ENDLIST\n").toString();
  }

  /** The length of a voice note of the data file, or 0. */
  private int voiceNoteSeconds(String id) {
    for (JsonElement h : world.list("headlines")) {
      for (JsonElement n : h.getAsJsonObject().getAsJsonArray("voiceNotes")) {
        if (World.id(n).equals(id)) return n.getAsJsonObject().get("seconds").getAsInt();
      }
    }
    return 0;
  }

  /**
   * The length in milliseconds an MPEG-4 file (what the app's recorder writes: AAC in MPEG-4) gives in its movie
   * header (moov/mvhd), or 0 when the file holds none.
   */
  static int lengthMillis(byte[] file) {
    ByteBuffer b = ByteBuffer.wrap(file);
    try {
      while (b.remaining() >= 8) {
        int at = b.position();
        long size = b.getInt() & 0xFFFFFFFFL;
        String type = new String(file, at + 4, 4, StandardCharsets.ISO_8859_1);
        b.getInt();
        if (size == 1) size = b.getLong();
        if (size == 0) size = b.limit() - at;
        if (size < b.position() - at || at + size > b.limit()) return 0;
        if (type.equals("moov")) {
          b.limit((int) (at + size));
        } else if (type.equals("mvhd")) {
          int version = b.get();
          b.position(b.position() + 3 + (version == 1 ? 16 : 8));
          long timescale = b.getInt() & 0xFFFFFFFFL;
          long duration = version == 1 ? b.getLong() : b.getInt() & 0xFFFFFFFFL;
          return timescale == 0 ? 0 : (int) (duration * 1000 / timescale);
        } else {
          b.position((int) (at + size));
        }
      }
    } catch (RuntimeException e) {
      // A header cut short.
    }
    return 0;
  }

  /** MP3 silence: MPEG-1 Layer III frames (32 kbit/s, 44.1 kHz, mono) with empty side information. */
  private static byte[] silence(int seconds) {
    int frames = (int) Math.ceil(seconds * 44100 / 1152.0);
    byte[] out = new byte[frames * 104];
    for (int f = 0; f < frames; f++) {
      out[f * 104] = (byte) 0xFF;
      out[f * 104 + 1] = (byte) 0xFB;
      out[f * 104 + 2] = 0x10;
      out[f * 104 + 3] = (byte) 0xC4;
    }
    return out;
  }

  /** MPEG-TS null packets: a well-formed segment that holds no programme. */
  private static byte[] emptyTransportStream() {
    byte[] out = new byte[188 * 4];
    for (int p = 0; p < 4; p++) {
      int at = p * 188;
      out[at] = 0x47;
      out[at + 1] = 0x1F;
      out[at + 2] = (byte) 0xFF;
      out[at + 3] = 0x10;
      for (int i = 4; i < 188; i++) out[at + i] = (byte) 0xFF;
    }
    return out;
  }

  /** A 64×64 picture whose colours come from the path, so each logo or photo looks its own. */
  private static byte[] picture(String path) throws IOException {
    int h = path.hashCode();
    BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(h & 0xFFFFFF));
    g.fillRect(0, 0, 64, 64);
    g.setColor(new Color(~h & 0xFFFFFF));
    g.fillOval(16, 16, 32, 32);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }

  /** PUT of a voice note to the upload URL the backend handed out; any other path answers 403. */
  private Object upload(Request req) {
    String key = req.host + req.path;
    String noteId = pendingUploads.get(key);
    if (noteId == null || !req.path.startsWith("/voice-notes/")) throw new HttpError(403, "no upload expected at " + req.path);
    String expected = pendingUploads.get(key + "?sig");
    if (expected != null && !expected.equals(req.query.get("sig"))) throw new HttpError(403, "upload URL expired");
    if (req.body.length == 0) throw new HttpError(400, "empty file");
    uploads.put(key, req.body);
    pendingUploads.remove(key);
    pendingUploads.remove(key + "?sig");
    onUploaded.accept(noteId, req.body);
    return Answer.empty(200);
  }
}
