// Stand-in for the ad-config server that the splash posts to (its host does not exist here): a
// small local HTTP server. It reads the posted form field "packagename" and answers from a data
// file of configs keyed by package name: {"success":1,"data":[...]} for a known package,
// {"success":0} for another.
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigServer {
    public final HttpServer server;
    /** Requests answered so far. */
    public volatile int requests;

    public AdConfigServer(final File dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String packageName = null;
            for (String field : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && URLDecoder.decode(pair[0], "UTF-8").equals("packagename")) {
                    packageName = URLDecoder.decode(pair[1], "UTF-8");
                }
            }
            String reply;
            try {
                JSONObject configs = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
                JSONArray data = packageName == null ? null : configs.optJSONArray(packageName);
                reply = data == null ? "{\"success\":0}" : new JSONObject().put("success", 1).put("data", data).toString();
            } catch (JSONException e) {
                throw new IOException(e);
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            requests++;
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/newadservice/com_calvito_scndbbplayer_scndvidplay.php";
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
