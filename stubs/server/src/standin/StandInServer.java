/*
 * Stand-in for the app's backend (the real server is not part of this project): one small HTTPS
 * server on this machine that keeps its state in memory, seeded from stubs/server/seed.json, and
 * answers each App/<name> path of EndPointInterface from that state and the request. Each area's
 * paths are a class of their own (UserPaths, ...) registered in the constructor, and its data a
 * seed-<area>.json beside seed.json.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInServer -Dexec.args=8443
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    /** The folder with seed.json and standin.p12, relative to the project root. */
    static final File HOME = new File(System.getProperty("standin.home", "stubs/server"));

    final Gson gson = new Gson();
    public final JsonObject state;
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final HttpsServer http;
    private Headers headers;

    public StandInServer(int port) throws Exception {
        try (Reader seed = new FileReader(new File(HOME, "seed.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(seed).getAsJsonObject();
        }
        // each area's own data: seed-<area>.json adds its top-level keys
        File[] areas = HOME.listFiles((dir, name) -> name.startsWith("seed-") && name.endsWith(".json"));
        for (File area : areas) {
            try (Reader seed = new FileReader(area, StandardCharsets.UTF_8)) {
                JsonParser.parseReader(seed).getAsJsonObject().entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
            }
        }
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        http.createContext("/App/", this::handle);
        new UserPaths(this).register();
        AepsPaths aeps = new AepsPaths(this);
        aeps.register();
        new CmsPaths(this).register();
        new DmtPaths(this).register();
        new MiniBankPaths(this, aeps).register();
        new FastagPaths(this).register();
        new ShopPaths(this).register();
        new HomeDashPaths(this).register();
        http.start();
        log("listening on https://localhost:" + port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds the path App/name, answered by handler from the request's JSON body. */
    void route(String name, Function<JsonObject, Object> handler) {
        routes.put(name, handler);
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    private synchronized Object answer(String name, JsonObject request, Headers headers) {
        this.headers = headers;
        return routes.get(name).apply(request);
    }

    /** A header of the request being answered, or "" (for paths whose client sends its ids so). */
    String header(String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value.trim();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/App/".length());
        int code = 200;
        String body;
        if (!routes.containsKey(name)) {
            code = 404;
            body = "{\"statuscode\":-1,\"msg\":\"Unknown path " + name + "\"}";
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                body = gson.toJson(answer(name, request, exchange.getRequestHeaders()));
            } catch (RuntimeException e) {
                code = 400;
                body = "{\"statuscode\":-1,\"msg\":\"Bad request\"}";
            }
        }
        log(exchange.getRequestMethod() + " /App/" + name + " -> " + code);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(HOME, "standin.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
    }
}
