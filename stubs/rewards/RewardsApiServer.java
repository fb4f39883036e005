// Stand-in for the rewards API server, for running the app and its tests on this machine.
package rewards;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardsApiServer {

    private static final String BASE_PATH = "/loyalty/API/";
    private static final String TOKEN_PATH = BASE_PATH + "get_loyalty_access_token.php";

    private final File shopsFile;
    private HttpServer server;

    public RewardsApiServer(File shopsFile) {
        this.shopsFile = shopsFile;
    }

    /** Starts on 127.0.0.1 (port 0 = any free one) and returns the API base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod()) || !TOKEN_PATH.equals(path)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            JSONObject answer = accessToken(form.get("shopid"));
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private JSONObject accessToken(String shopId) throws IOException, JSONException {
        JSONObject shops = new JSONObject(new String(Files.readAllBytes(shopsFile.toPath()),
                StandardCharsets.UTF_8));
        JSONObject answer = new JSONObject();
        JSONObject shop = shopId == null ? null : shops.optJSONObject(shopId);
        if (shop == null) {
            answer.put("Error", "Unknown shop");
            return answer;
        }
        JSONObject data = new JSONObject();
        data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        data.put("originURL", shop.opt("originURL"));
        data.put("rewardsPosition", shop.opt("rewardsPosition"));
        data.put("mainbackgroundColor", shop.opt("mainbackgroundColor"));
        answer.put("Data", data);
        return answer;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String shops = args.length > 1 ? args[1] : "stubs/rewards/shops.json";
        RewardsApiServer server = new RewardsApiServer(new File(shops));
        System.out.println(server.start(port));
    }
}
