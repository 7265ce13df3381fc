/*
 * Stand-in for the app's backend, which can't be had: it answers the ad configuration, the app grid
 * and the install counter from the data files in its folder, and keeps the counts that it is sent.
 * The app reaches it through the JVM's HTTP proxy setting (http.proxyHost, http.proxyPort).
 * Run: Backend <port> <data folder>
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** packageName as a multipart part or as a url-encoded field. */
    private static final Pattern PACKAGE_NAME = Pattern.compile(
            "name=\"packageName\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)|(?:^|&)packageName=([^&]*)");

    private final HttpServer server;
    private final File data;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public Backend(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("backend on port " + backend.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** How many installs this package has counted. */
    public int count(String packageName) {
        return counts.getOrDefault(packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher matcher = PACKAGE_NAME.matcher(body);
        String packageName = !matcher.find() ? ""
                : matcher.group(1) != null ? matcher.group(1) : URLDecoder.decode(matcher.group(2), "UTF-8");
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        try {
            switch (path) {
                case "/Adresponse/reactive/newreactiv.json":
                    reply = file("newreactiv.json");
                    break;
                case "/api/GetAppGrid.php":
                    reply = grid(packageName);
                    break;
                case "/api/SaveAppCount.php":
                case "/app/SaveAppCount.php":
                    reply = String.valueOf(counts.merge(packageName, 1, Integer::sum)).getBytes(StandardCharsets.UTF_8);
                    break;
                default:
                    reply = path.startsWith("/icons/") ? file(path.substring(1)) : null;
            }
        } catch (JSONException e) {
            reply = null;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    /** The catalogue, without the asking app itself. */
    private byte[] grid(String packageName) throws IOException, JSONException {
        byte[] catalogue = file("apps.json");
        if (catalogue == null) {
            return null;
        }
        JSONObject reply = new JSONObject(new String(catalogue, StandardCharsets.UTF_8));
        JSONArray apps = reply.optJSONArray("data");
        if (apps != null) {
            JSONArray others = new JSONArray();
            for (int i = 0; i < apps.length(); i++) {
                if (!packageName.equals(apps.getJSONObject(i).getString("appPackageName"))) {
                    others.put(apps.get(i));
                }
            }
            reply.put("data", others);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] file(String name) throws IOException {
        File file = new File(data, name);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }
}
