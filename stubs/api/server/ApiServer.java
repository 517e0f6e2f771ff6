/*
 * Serves JSON built from stubs/api/jokes.json and stubs/api/news.json, which start reads once
 * (relative to the working directory) and keeps in memory, with jokes sorted by updatetime, newest
 * first. Each request's query is split into a map and routed by path through answer, which filters
 * the data and cuts one page from it with page. Every response goes out with HTTP status 200.
 * Unknown paths and news types are reported only through reason and error_code in the body.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the joke and news web APIs, which can't be reached here: answers
 * /joke/content/list.php, /joke/content/text.php, /joke/randJoke.php and /toutiao/index on
 * 127.0.0.1 from its data files stubs/api/jokes.json and stubs/api/news.json.
 */
public class ApiServer {

    /** Starts the server on port (0: a free one); server.getAddress().getPort() tells which. */
    public static HttpServer start(int port) throws IOException {
        List<JsonObject> jokes = read("jokes.json");
        List<JsonObject> news = read("news.json");
        jokes.sort(Comparator.comparing((JsonObject joke) -> joke.get("updatetime").getAsString()).reversed());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            JsonObject answer = answer(exchange.getRequestURI().getPath(), query, jokes, news);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static JsonObject answer(String path, Map<String, String> query, List<JsonObject> jokes, List<JsonObject> news) {
        JsonObject answer = new JsonObject();
        answer.addProperty("reason", "Success");
        answer.addProperty("error_code", 0);
        JsonObject result = new JsonObject();
        List<JsonObject> items = new ArrayList<>();
        switch (path) {
            case "/joke/content/list.php":
                // The jokes from before time, newest first.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(Long.parseLong(query.getOrDefault("time", "0")) * 1000));
                for (JsonObject joke : jokes) {
                    if (joke.get("updatetime").getAsString().compareTo(time) < 0) {
                        items.add(joke);
                    }
                }
                result.add("data", page(items, query));
                break;
            case "/joke/content/text.php":
                result.add("data", page(jokes, query));
                break;
            case "/joke/randJoke.php":
                items.addAll(jokes);
                Collections.shuffle(items);
                answer.add("result", page(items, new HashMap<>()));
                return answer;
            case "/toutiao/index":
                String type = query.get("type");
                for (JsonObject item : news) {
                    if (item.get("type").getAsString().equals(type)) {
                        items.add(item);
                    }
                }
                if (items.isEmpty()) {
                    answer.addProperty("reason", "不支持的新闻类型: " + type);
                    answer.addProperty("error_code", 10001);
                    return answer;
                }
                result.add("data", page(items, query));
                break;
            default:
                answer.addProperty("reason", "接口不存在: " + path);
                answer.addProperty("error_code", 10005);
                return answer;
        }
        answer.add("result", result);
        return answer;
    }

    /** Page page (from 1) of pagesize items (default 10) of the list. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("pagesize", "10"));
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) {
            data.add(items.get(i));
        }
        return data;
    }

    private static List<JsonObject> read(String name) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/api", name)), StandardCharsets.UTF_8)).getAsJsonArray()) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }
}
