package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the public speed-test servers: a small HTTPS server on this machine, port 8080. Its
 * key comes from the JVM's key store (-Djavax.net.ssl.keyStore, made by android-res.sh); the app's
 * run trusts it through the same file as its trust store.
 *
 * <ul>
 * <li>GET /speedtest/servers: the client's position and the server list (XML). Both servers are this
 * one, under the path prefixes /near/ and /far/.</li>
 * <li>GET /{near,far}/download?size=N: N random bytes.</li>
 * <li>POST /{near,far}/upload: reads the whole body and answers with its size.</li>
 * </ul>
 */
public final class SpeedTestServer {
    public static final int PORT = 8080;

    private static final String SERVERS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n"
            + "<client lat=\"52.52\" lon=\"13.40\"/>\n<servers>\n"
            + "<server url=\"http://localhost:8080/far/upload\" lat=\"48.85\" lon=\"2.35\" name=\"Far\""
            + " country=\"Here\" id=\"2\" sponsor=\"Far Stub\" host=\"localhost:8080\"/>\n"
            + "<server url=\"http://localhost:8080/near/upload\" lat=\"52.50\" lon=\"13.42\" name=\"Near\""
            + " country=\"Here\" id=\"1\" sponsor=\"Near Stub\" host=\"localhost:8080\"/>\n"
            + "</servers>\n</settings>\n";

    public static void start() throws IOException, NoSuchAlgorithmException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "speed-test-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", SpeedTestServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (exchange) {
            if (path.equals("/speedtest/servers")) {
                byte[] body = SERVERS.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/xml");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else if (path.endsWith("/download")) {
                String query = exchange.getRequestURI().getQuery();
                long size = Long.parseLong(query.substring(query.indexOf("size=") + 5));
                exchange.sendResponseHeaders(200, size);
                byte[] chunk = new byte[64 * 1024];
                new Random().nextBytes(chunk);
                OutputStream out = exchange.getResponseBody();
                for (long left = size; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            } else if (path.endsWith("/upload") && exchange.getRequestMethod().equals("POST")) {
                long size = 0;
                byte[] buffer = new byte[64 * 1024];
                InputStream in = exchange.getRequestBody();
                for (int read; (read = in.read(buffer)) > 0; ) {
                    size += read;
                }
                byte[] body = ("size=" + size).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Speed-test server on https://localhost:" + PORT + "/speedtest/servers");
        Thread.currentThread().join();
    }
}
