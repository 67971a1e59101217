package appserver;

import com.bp.launcher.request.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's own server, which can't be had. Serves every endpoint named in
 * com.bp.launcher.request.Urls from the small data set in stubs/appserver/data: data.json holds
 * each endpoint's answer ("${base}" in it becomes this server's address), files/ the previews,
 * zips and icons. Lists are filtered by the request's parameters (an item matches when its field
 * of that name equals the value or is an array holding it) and paged by page/pageSize; answers go
 * out in the envelope {"code":200,"msg":"ok","result":...}, the weather in its raw shape, files as
 * they are. Posted events are kept for events(). In-process: start(port)/stop(); by itself: main.
 */
public class AppServer implements HttpHandler {
    /** The parameters each list endpoint is filtered by. */
    private static final Map<String, String[]> FILTERS = new HashMap<>();
    private static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    static {
        FILTERS.put(Urls.RES_LIST, new String[] {"resourceType", "wallpaperType"});
        FILTERS.put(Urls.WALLPAPER_LIST, new String[] {"source"});
        FILTERS.put(Urls.EMOJI_LIST, new String[] {"typeCode"});
    }

    private final JsonObject data;
    private final File files;

    private AppServer(File dir, String base) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
        files = new File(dir, "files");
    }

    /** Starts on 127.0.0.1:port with the data set under stubs/appserver/data (run from the project root). */
    public static synchronized void start(int port) throws IOException {
        stop();
        HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        created.createContext("/", new AppServer(new File("stubs/appserver/data"), "http://127.0.0.1:" + port + "/"));
        created.start();
        server = created;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The bodies of the events posted so far. */
    public static List<String> events() {
        return EVENTS;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("app server on http://127.0.0.1:" + port + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith(Urls.FILES)) {
                File file = new File(files, path.substring(Urls.FILES.length()));
                if (file.isFile()) {
                    reply(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    replyError(exchange);
                }
                return;
            }
            if (path.equals(Urls.EVENT)) {
                EVENTS.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply(exchange, 200, envelope(JsonNull.INSTANCE));
                return;
            }
            JsonElement answer = data.get(path);
            if (answer != null && path.equals(Urls.WEATHER)) {
                answer = answer.getAsJsonObject().get(String.valueOf(params.get("city")));
                if (answer != null) {
                    reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (answer == null) {
                replyError(exchange);
                return;
            }
            if (path.equals(Urls.VERSION)) {
                answer = versionCheck(answer.getAsJsonObject(), params.get("versionCode"));
            } else if (answer.isJsonArray()) {
                answer = page(filter(answer.getAsJsonArray(), FILTERS.get(path), params), params);
            }
            byte[] body = envelope(answer);
            if (path.equals(Urls.MORE_APPS)) {
                // The "more" list asks for a native ad among its items.
                JsonObject withTopic = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                withTopic.addProperty("hasTopic", true);
                body = withTopic.toString().getBytes(StandardCharsets.UTF_8);
            }
            reply(exchange, 200, body);
        } finally {
            exchange.close();
        }
    }

    /** The latest version, with hasNew when it is newer than the asking versionCode. */
    private static JsonObject versionCheck(JsonObject latest, String versionCode) {
        JsonObject result = latest.deepCopy();
        int asking = versionCode == null ? 0 : Integer.parseInt(versionCode);
        result.addProperty("hasNew", latest.get("versionCode").getAsInt() > asking);
        return result;
    }

    private static JsonArray filter(JsonArray items, String[] keys, Map<String, String> params) {
        if (keys == null) {
            return items;
        }
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            boolean matches = true;
            for (String key : keys) {
                JsonElement value = item.getAsJsonObject().get(key);
                if (params.containsKey(key) && value != null && !holds(value, params.get(key))) {
                    matches = false;
                }
            }
            if (matches) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static boolean holds(JsonElement value, String wanted) {
        if (!value.isJsonArray()) {
            return value.getAsString().equals(wanted);
        }
        for (JsonElement element : value.getAsJsonArray()) {
            if (element.getAsString().equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    /** Page n (from 1) of pageSize items (10 by default) when a page is asked for. */
    private static JsonArray page(JsonArray items, Map<String, String> params) {
        if (!params.containsKey("page")) {
            return items;
        }
        int size = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        int first = (Integer.parseInt(params.get("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(first, 0); i < Math.min(first + size, items.size()); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static byte[] envelope(JsonElement result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "ok");
        envelope.add("result", result);
        return envelope.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void replyError(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 404);
        envelope.addProperty("msg", "not found");
        envelope.add("result", JsonNull.INSTANCE);
        reply(exchange, 404, envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                }
            }
        }
        return params;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
