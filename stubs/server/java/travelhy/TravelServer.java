/*
 * Stand-in for the app's own travel server travel_hy (http://203.0.113.10:8088/travel_hy/), which
 * can't be had. It answers the four JSON endpoints the app calls and serves the placeholder images
 * under uploadFile/, computing every answer from a data file (stubs/server/travel_hy.json), read
 * again on each request. The app keeps its fixed address: a run or test points the JVM's HTTP
 * proxy (http.proxyHost / http.proxyPort) at this server, which then receives the full URL in the
 * request line; plain paths are answered the same way.
 */
package travelhy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class TravelServer {
    private static final String ROOT = "/travel_hy/";
    // The fields of a recommended item (HomeInfoBean.Recommend) and of a list row (HongyaListBean.ListData).
    private static final String[] RECOMMEND = {"id", "typeId", "title", "cover"};
    private static final String[] LIST = {"id", "title", "headImg", "intro", "createTime", "readNum"};

    private final HttpServer server;
    private final Path dataFile;
    private final Path uploadDir;

    private TravelServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
        this.uploadDir = dataFile.getParent().resolve("uploadFile");
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static TravelServer start(int port, Path dataFile) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            TravelServer travel = new TravelServer(http, dataFile.toAbsolutePath());
            http.createContext("/", travel::handle);
            http.start();
            return travel;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        // For a proxied request the URI is absolute; getPath() is the path either way.
        String path = String.valueOf(ex.getRequestURI().getPath());
        String name = path.startsWith(ROOT) ? path.substring(ROOT.length()) : "";
        int code = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body;
        try {
            Path image = uploadDir.resolve(name.replaceFirst("^uploadFile/", ""));
            if (name.matches("uploadFile/[\\w.-]+\\.png") && Files.isRegularFile(image)) {
                type = "image/png";
                body = Files.readAllBytes(image);
            } else {
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                JsonObject answer = switch (name) {
                    case "homePageApp/getHomePageInfo.app" -> home(load());
                    case "articleAppApi/getMlhyInfo.app" -> mlhy(load());
                    case "articleAppApi/getArticleList.app" -> list(load(), query);
                    case "articleAppApi/getArticleInfo.app" -> info(load(), query);
                    default -> null;
                };
                code = answer == null ? 404 : 200;
                body = String.valueOf(answer == null ? "not found" : answer).getBytes(UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", code == 200 ? type : "text/plain;charset=UTF-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
        }
        return map;
    }

    /** The data: the file's sections, and its articles followed by those its series spell out. */
    private record Data(JsonObject root, List<JsonObject> articles) {
        JsonObject article(String id) {
            return articles.stream().filter(a -> str(a, "id").equals(id)).findFirst().orElse(null);
        }

        List<JsonObject> articles(JsonArray ids) {
            List<JsonObject> list = new ArrayList<>();
            ids.forEach(id -> list.add(article(id.getAsString())));
            list.removeIf(Objects::isNull);
            return list;
        }
    }

    private Data load() throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        List<JsonObject> articles = new ArrayList<>();
        root.getAsJsonArray("articles").forEach(a -> articles.add(a.getAsJsonObject()));
        // A series is one article pattern numbered from..to: %d in id and title takes the number,
        // which is also added to readNum.
        for (JsonElement e : root.has("series") ? root.getAsJsonArray("series") : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            for (int n = s.get("from").getAsInt(); n <= s.get("to").getAsInt(); n++) {
                JsonObject a = s.deepCopy();
                a.addProperty("id", String.format(str(s, "id"), n));
                a.addProperty("title", String.format(str(s, "title"), n));
                a.addProperty("readNum", s.get("readNum").getAsInt() + n);
                articles.add(a);
            }
        }
        for (JsonObject a : articles) {
            // The first of the comma-separated imgPaths is the article's list image and cover;
            // without its own content the body is its intro.
            a.addProperty("headImg", str(a, "imgPaths").split(",")[0]);
            a.addProperty("cover", str(a, "headImg"));
            a.addProperty("content", a.has("content") ? str(a, "content") : "<p>" + str(a, "intro") + "</p>");
        }
        return new Data(root, articles);
    }

    private static JsonObject home(Data data) {
        JsonObject d = new JsonObject();
        d.add("banner", data.root.get("banner"));
        List<JsonObject> types = new ArrayList<>();
        data.root.getAsJsonArray("types").forEach(t -> types.add(t.getAsJsonObject()));
        d.add("articleType", pick(types, "id", "name", "img"));
        JsonArray blocks = new JsonArray();
        for (JsonObject a : data.articles(data.root.getAsJsonArray("block"))) {
            JsonObject b = new JsonObject();
            b.addProperty("articleTypeId", str(a, "typeId"));
            b.addProperty("articleId", str(a, "id"));
            b.addProperty("cover", str(a, "cover"));
            blocks.add(b);
        }
        d.add("block", blocks);
        d.add("video", data.root.get("video"));
        d.add("recommend", pick(data.articles(data.root.getAsJsonArray("recommend")), RECOMMEND));
        return ok(d);
    }

    private static JsonObject mlhy(Data data) {
        JsonObject a = data.articles.stream().filter(x -> str(x, "typeId").equals("mlhy")).findFirst().orElse(null);
        if (a == null) {
            return fail("暂无魅力洪雅信息");
        }
        JsonObject d = new JsonObject();
        d.add("articleInfo", pick(a, "title", "content", "imgPaths", "createTime", "readNum"));
        d.add("recommend", pick(related(data, a), RECOMMEND));
        return ok(d);
    }

    private static JsonObject list(Data data, Map<String, String> q) {
        String typeId = q.getOrDefault("typeId", "");
        JsonObject type = null;
        for (JsonElement t : data.root.getAsJsonArray("types")) {
            type = str(t.getAsJsonObject(), "id").equals(typeId) ? t.getAsJsonObject() : type;
        }
        if (type == null) {
            return fail("文章类型不存在");
        }
        int pageIndex = number(q.getOrDefault("pageIndex", "1"));
        int pageSize = number(q.getOrDefault("pageSize", "20"));
        if (pageIndex < 1 || pageSize < 1) {
            return fail("分页参数错误");
        }
        // infoType, when given, narrows the type's articles (xwzx: xgxw news, zxhd activities).
        String infoType = q.getOrDefault("infoType", "");
        List<JsonObject> all = data.articles.stream()
                .filter(a -> str(a, "typeId").equals(typeId) && (infoType.isEmpty() || str(a, "infoType").equals(infoType)))
                .collect(Collectors.toList());
        JsonObject d = new JsonObject();
        d.add("list", pick(all.stream().skip((long) (pageIndex - 1) * pageSize).limit(pageSize).collect(Collectors.toList()), LIST));
        d.add("topList", pick(all.stream().filter(a -> str(a, "top").equals("true")).collect(Collectors.toList()), LIST));
        d.addProperty("info", str(type, "info"));
        return ok(d);
    }

    private static JsonObject info(Data data, Map<String, String> q) {
        String id = q.getOrDefault("id", "");
        JsonObject a = data.article(id);
        if (a == null) {
            return fail(id.isEmpty() ? "缺少文章id" : "文章不存在");
        }
        JsonObject d = new JsonObject();
        d.add("article", pick(a, "title", "content", "imgPaths", "createTime", "readNum", "intro", "toponymy"));
        d.add("recommend", pick(related(data, a), RECOMMEND));
        d.add("spotList", a.has("spotList") ? a.get("spotList") : new JsonArray());
        return ok(d);
    }

    /** An article's own rec ids, else up to four other articles of its type. */
    private static List<JsonObject> related(Data data, JsonObject a) {
        if (a.has("rec")) {
            return data.articles(a.getAsJsonArray("rec"));
        }
        return data.articles.stream()
                .filter(x -> x != a && str(x, "typeId").equals(str(a, "typeId")))
                .limit(4).collect(Collectors.toList());
    }

    private static JsonArray pick(List<JsonObject> from, String... keys) {
        JsonArray array = new JsonArray();
        from.forEach(o -> array.add(pick(o, keys)));
        return array;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.has(key) ? from.get(key) : new JsonPrimitive(""));
        }
        return to;
    }

    private static int number(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = fail("成功");
        answer.addProperty("state", "1");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "0");
        answer.addProperty("msg", msg);
        return answer;
    }
}
