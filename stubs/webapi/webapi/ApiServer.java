package webapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's web API (its server can't be had here), on this machine's loopback at
 * the app's base URL: config, login, AI templates and the log, its data in api-data.json beside
 * this file (the Spark keys RSA-encrypted for the app's key). The config says the app charges;
 * nobody is a member unless a test calls makeMember.
 */
public class ApiServer {

    /** The bodies the log endpoint received. */
    public static final List<JsonObject> LOGS = new CopyOnWriteArrayList<>();

    private static final Set<String> MEMBERS = ConcurrentHashMap.newKeySet();
    private static HttpServer server;
    private static JsonObject data;

    public static void start(String baseUrl) throws IOException {
        stop();
        LOGS.clear();
        MEMBERS.clear();
        try (FileReader reader = new FileReader("stubs/webapi/webapi/api-data.json", StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/webapi/", ApiServer::handle);
        server.start();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void makeMember(String username) {
        MEMBERS.add(username);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject req = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        if (req == null) {
            req = new JsonObject();
        }
        JsonObject res = new JsonObject();
        JsonObject resData = new JsonObject();
        res.addProperty("code", 200);
        res.addProperty("message", "成功");
        switch (exchange.getRequestURI().getPath()) {
            case "/webapi/config/findConfig":
                resData.add("resultMap", data.get("config"));
                break;
            case "/webapi/aiItem/queryAiItem":
                resData.add("aiItemList", data.get("aiItems"));
                break;
            case "/webapi/aiItem/saveAiLog":
                LOGS.add(req);
                break;
            case "/webapi/user/login":
                String name = req.has("username") ? req.get("username").getAsString() : "";
                JsonElement password = data.getAsJsonObject("users").get(name);
                if (password == null || !password.equals(req.get("password"))) {
                    res.addProperty("code", 500);
                    res.addProperty("message", "用户名或密码错误");
                }
                resData.addProperty("vip", MEMBERS.contains(name));
                break;
            default:
                res.addProperty("code", 404);
                res.addProperty("message", "没有这个接口");
        }
        res.add("data", resData);
        byte[] bytes = new Gson().toJson(res).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
