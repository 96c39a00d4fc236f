// The stand-in backend: one HTTPS server on 127.0.0.1:443 that answers every host the app calls (the hosts file
// stubs/hosts points them here; stubs/truststore.jks trusts its certificate, stubs/standin.p12). It stands in for
// the app's backend (backend.example), the interactions and VOD services, the tab-link hosts, the image and
// video CDNs, the voice-note upload URLs and the live-score socket.io service. Start it with start(); a second
// call, also from another Robolectric sandbox of the same JVM, does nothing.
package io.vole.sportz.standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInBackend {
  private static final String STARTED = "standin.backend.started";

  private StandInBackend() {}

  /** Starts the server once per JVM. The folder of its files is -Dstandin.dir (default: ./stubs). */
  public static synchronized void start() {
    if (System.getProperty(STARTED) != null) return;
    try {
      Path dir = Path.of(System.getProperty("standin.dir", "stubs")).toAbsolutePath();
      HttpsServer server;
      try {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
      } catch (BindException e) {
        // Another JVM on this machine (a test run or the start command) already serves the stand-in.
        System.err.println("stand-in backend: 127.0.0.1:443 is taken, using the one already running");
        System.setProperty(STARTED, "elsewhere");
        return;
      }
      KeyStore keys = KeyStore.getInstance("PKCS12");
      try (InputStream in = Files.newInputStream(dir.resolve("standin.p12"))) {
        keys.load(in, "standin".toCharArray());
      }
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(keys, "standin".toCharArray());
      SSLContext ssl = SSLContext.getInstance("TLS");
      ssl.init(kmf.getKeyManagers(), null, null);

      World world = new World(dir.resolve("standin-data.json"));
      Accounts accounts = new Accounts(world);
      Router router = new Router();
      Interactions interactions = new Interactions(accounts);
      interactions.routes(router);
      Vod vod = new Vod(world, accounts, interactions);
      vod.routes(router);
      new Sportz(world, accounts, interactions).routes(router, vod);
      LiveSocket live = new LiveSocket(world, accounts);

      server.setHttpsConfigurator(new HttpsConfigurator(ssl));
      server.setExecutor(Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in backend");
        t.setDaemon(true);
        return t;
      }));
      server.createContext("/", exchange -> {
        try {
          String host = exchange.getRequestHeaders().getFirst("Host");
          if (host != null && host.startsWith(LiveSocket.HOST) && exchange.getRequestURI().getPath().startsWith("/socket.io/")) {
            ServletBridge.serve(exchange, live.engine::handleRequest);
          } else {
            router.handle(exchange);
          }
        } catch (Exception e) {
          e.printStackTrace();
          exchange.close();
        }
      });
      server.start();
      System.setProperty(STARTED, "true");
    } catch (Exception e) {
      throw new IllegalStateException("stand-in backend did not start", e);
    }
  }

  /** The start command's entry: runs the server until the JVM is stopped. */
  public static void main(String[] args) throws InterruptedException {
    start();
    Thread.currentThread().join();
  }
}
