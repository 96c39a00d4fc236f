// Part of the stand-in backend (stands in for the live-score socket.io service): hands one request of the
// JDK's HTTPS server to the engine.io server as the few servlet calls it makes (request line, headers,
// body, attributes, async completion).
package io.vole.sportz.standin;

import com.sun.net.httpserver.HttpExchange;
import jakarta.servlet.AsyncContext;
import jakarta.servlet.ReadListener;
import jakarta.servlet.ServletInputStream;
import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.WriteListener;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ServletBridge {
  private final HttpExchange exchange;
  private final byte[] body;
  private final Map<String, Object> attributes = new HashMap<>();
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
  private int status = 200;
  private boolean async;
  private boolean sent;

  private ServletBridge(HttpExchange exchange) throws IOException {
    this.exchange = exchange;
    this.body = exchange.getRequestBody().readAllBytes();
  }

  /** Runs [engine] over the exchange; the response goes out now, or when the engine completes it later. */
  static void serve(HttpExchange exchange, Engine engine) throws IOException {
    ServletBridge bridge = new ServletBridge(exchange);
    engine.handle(bridge.request(), bridge.response());
    if (!bridge.async) bridge.finish();
  }

  interface Engine {
    void handle(HttpServletRequest request, HttpServletResponse response) throws IOException;
  }

  private synchronized void finish() {
    if (sent) return;
    sent = true;
    writer.flush();
    byte[] bytes = out.toByteArray();
    try {
      exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
      if (bytes.length > 0) exchange.getResponseBody().write(bytes);
    } catch (IOException ignored) {
      // The client went away; nothing to tell it.
    } finally {
      exchange.close();
    }
  }

  private HttpServletRequest request() {
    AsyncContext context = (AsyncContext) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {AsyncContext.class}, (proxy, method, args) -> {
          if (method.getName().equals("complete")) finish();
          return null;
        });
    return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
          switch (method.getName()) {
            case "getMethod": return exchange.getRequestMethod();
            case "getQueryString": return exchange.getRequestURI().getRawQuery();
            case "getHeader": return exchange.getRequestHeaders().getFirst((String) args[0]);
            case "getHeaderNames": return Collections.enumeration(exchange.getRequestHeaders().keySet());
            case "getHeaders": {
              List<String> values = exchange.getRequestHeaders().get((String) args[0]);
              return Collections.enumeration(values == null ? List.of() : values);
            }
            case "getAttribute": return attributes.get((String) args[0]);
            case "setAttribute": attributes.put((String) args[0], args[1]); return null;
            case "getContentLength": return body.length;
            case "getInputStream": return input();
            case "isAsyncSupported": return true;
            case "isAsyncStarted": return async;
            case "startAsync": async = true; return context;
            case "getAsyncContext": return context;
            case "hashCode": return System.identityHashCode(proxy);
            case "equals": return proxy == args[0];
            // Any request method not handled above answers null here, such as getRequestURI,
            // getContentType or getCharacterEncoding, whereas a servlet container returns the
            // request's actual values for them.
            default: return null;
          }
        });
  }

  private HttpServletResponse response() {
    return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {HttpServletResponse.class}, (proxy, method, args) -> {
          switch (method.getName()) {
            case "setStatus": status = (Integer) args[0]; return null;
            case "addHeader":
            // setHeader here adds a value beside any already set under that name, unlike
            // HttpServletResponse.setHeader, which replaces the existing values.
            case "setHeader": exchange.getResponseHeaders().add((String) args[0], (String) args[1]); return null;
            case "setContentType": exchange.getResponseHeaders().set("Content-Type", (String) args[0]); return null;
            case "getWriter": return writer;
            case "getOutputStream": return output();
            case "hashCode": return System.identityHashCode(proxy);
            case "equals": return proxy == args[0];
            // Unhandled response calls such as sendError, sendRedirect or flushBuffer do nothing
            // here, whereas in a servlet container they commit the response.
            default: return null;
          }
        });
  }

  private ServletInputStream input() {
    java.io.ByteArrayInputStream in = new java.io.ByteArrayInputStream(body);
    return new ServletInputStream() {
      @Override public int read() throws IOException { return in.read(); }
      @Override public int read(byte[] b, int off, int len) throws IOException {
        int n = in.readNBytes(b, off, len);
        return n == 0 && len > 0 ? -1 : n;
      }
      @Override public boolean isFinished() { return in.available() == 0; }
      @Override public boolean isReady() { return true; }
      // The listener is never called here, whereas a servlet container calls its onDataAvailable
      // and onAllDataRead once non-blocking reading is set up.
      @Override public void setReadListener(ReadListener listener) {}
    };
  }

  private ServletOutputStream output() {
    return new ServletOutputStream() {
      @Override public void write(int b) { out.write(b); }
      @Override public void write(byte[] b, int off, int len) { out.write(b, off, len); }
      @Override public boolean isReady() { return true; }
      // The write listener is likewise ignored, whereas a servlet container calls its
      // onWritePossible when output can be written.
      @Override public void setWriteListener(WriteListener listener) {}
    };
  }
}
