// Part of the stand-in backend (stubs/server): routes a request by host, method and path pattern
// ("/x/{id}/y") to a handler, and turns what the handler gives back into a JSON answer.
package io.vole.sportz.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router {
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  /** One request as the handlers see it. */
  static final class Request {
    final String method;
    final String host;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> query = new HashMap<>();
    final HttpExchange exchange;
    final byte[] body;

    Request(HttpExchange exchange, String host, String path, byte[] body) {
      this.exchange = exchange;
      this.method = exchange.getRequestMethod();
      this.host = host;
      this.path = path;
      this.body = body;
      String raw = exchange.getRequestURI().getRawQuery();
      if (raw != null) {
        for (String pair : raw.split("&")) {
          int eq = pair.indexOf('=');
          String key = eq < 0 ? pair : pair.substring(0, eq);
          String value = eq < 0 ? "" : pair.substring(eq + 1);
          query.put(decode(key), decode(value));
        }
      }
    }

    String header(String name) {
      return exchange.getRequestHeaders().getFirst(name);
    }

    String param(String name) {
      return params.get(name);
    }

    JsonElement json() {
      if (body.length == 0) return JsonNull.INSTANCE;
      return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    /** The bearer token (backend.example) or the x-auth-token (the interaction and VOD services). */
    String token() {
      String auth = header("Authorization");
      if (auth != null && auth.startsWith("Bearer ")) return auth.substring(7).trim();
      return header("x-auth-token");
    }
  }

  /** An answer with a status other than 200, or a body that is not JSON. */
  static final class Answer {
    final int status;
    final byte[] body;
    final String contentType;

    Answer(int status, byte[] body, String contentType) {
      this.status = status;
      this.body = body;
      this.contentType = contentType;
    }

    static Answer status(int status, Object json) {
      return new Answer(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static Answer empty(int status) {
      return new Answer(status, new byte[0], null);
    }
  }

  static final class HttpError extends RuntimeException {
    final int status;

    HttpError(int status, String message) {
      super(message);
      this.status = status;
    }
  }

  interface Handler {
    Object handle(Request request) throws IOException;
  }

  private static final class Route {
    final String method;
    final String host;
    final Pattern pattern;
    final List<String> names;
    final Handler handler;

    Route(String method, String host, Pattern pattern, List<String> names, Handler handler) {
      this.method = method;
      this.host = host;
      this.pattern = pattern;
      this.names = names;
      this.handler = handler;
    }
  }

  private final List<Route> routes = new ArrayList<>();

  /** [host] null matches any host; [path] may hold {name} segments and end in "**" for any rest. */
  void on(String method, String host, String path, Handler handler) {
    List<String> names = new ArrayList<>();
    Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
    StringBuilder regex = new StringBuilder();
    int last = 0;
    while (m.find()) {
      regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
      names.add(m.group(1));
      last = m.end();
    }
    String rest = path.substring(last);
    if (rest.endsWith("**")) {
      regex.append(Pattern.quote(rest.substring(0, rest.length() - 2))).append(".*");
    } else {
      regex.append(Pattern.quote(rest)).append("/?");
    }
    routes.add(new Route(method, host, Pattern.compile(regex.toString()), names, handler));
  }

  void handle(HttpExchange exchange) throws IOException {
    String host = exchange.getRequestHeaders().getFirst("Host");
    if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
    String path = exchange.getRequestURI().getRawPath();
    Request request = new Request(exchange, host, path, exchange.getRequestBody().readAllBytes());
    Answer answer;
    try {
      answer = dispatch(request);
    } catch (HttpError e) {
      answer = Answer.status(e.status, Map.of("error", Map.of("statusCode", e.status, "message", e.getMessage())));
    } catch (RuntimeException e) {
      e.printStackTrace();
      answer = Answer.status(500, Map.of("error", Map.of("statusCode", 500, "message", String.valueOf(e))));
    }
    if (answer.contentType != null) exchange.getResponseHeaders().set("Content-Type", answer.contentType);
    exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
    if (answer.body.length > 0) exchange.getResponseBody().write(answer.body);
    exchange.close();
  }

  private Answer dispatch(Request request) throws IOException {
    boolean pathKnown = false;
    for (Route route : routes) {
      if (route.host != null && !route.host.equals(request.host)) continue;
      Matcher m = route.pattern.matcher(request.path);
      if (!m.matches()) continue;
      pathKnown = true;
      if (!route.method.equals(request.method)) continue;
      request.params.clear();
      for (int i = 0; i < route.names.size(); i++) request.params.put(route.names.get(i), decode(m.group(i + 1)));
      Object result = route.handler.handle(request);
      if (result instanceof Answer) return (Answer) result;
      return Answer.status(200, result);
    }
    return Answer.status(pathKnown ? 405 : 404, Map.of("error", Map.of("statusCode", pathKnown ? 405 : 404,
        "message", request.method + " " + request.host + request.path)));
  }

  static String decode(String s) {
    return URLDecoder.decode(s, StandardCharsets.UTF_8);
  }
}
