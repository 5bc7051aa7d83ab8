package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's configuration server (ServerUrls' hosts), run on this machine.
 * It serves the ad configuration from the data files beside it (res.json for
 * /api/sdk.ad.requestRes, ads.json for /api/sdk.ad.requestAds) in the answer form BaseRequest
 * reads, and keeps the bodies posted to /api/sdk.ad.uploadResult. Point the SDK at it with the
 * system property "hippo.host" (see ServerUrls).
 */
public class ConfigServer {

    private final HttpServer server;
    private final List<String> uploads = new ArrayList<>();

    private ConfigServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/sdk.ad.requestRes", exchange -> answer(exchange, "{\"state\":{\"code\":2000000},\"data\":" + read("res.json") + "}"));
        server.createContext("/api/sdk.ad.requestAds", exchange -> answer(exchange, "{\"state\":{\"code\":2000000},\"data\":" + read("ads.json") + "}"));
        server.createContext("/api/sdk.ad.uploadResult", exchange -> {
            synchronized (uploads) {
                uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            answer(exchange, "{\"state\":{\"code\":2000000}}");
        });
        server.start();
    }

    /**
     * Starts the server on the loopback address; port 0 takes any free port.
     */
    public static ConfigServer start(int port) throws IOException {
        return new ConfigServer(port);
    }

    /**
     * The host to give ServerUrls, e.g. "http://127.0.0.1:40123".
     */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The request bodies posted to uploadResult so far, oldest first.
     */
    public List<String> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(String name) throws IOException {
        try (InputStream in = ConfigServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
