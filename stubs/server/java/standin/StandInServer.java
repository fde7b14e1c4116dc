// Stands in for the loan portal and the finance news feed the app calls, which cannot be reached here.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the app's loan and news requests on a loopback port chosen by the system, reading
 * loan.json and news.json from the standin.data directory on every request with each {BASE}
 * replaced by this server's base url. handle sends each path through answer, which gives a JSON
 * object for API and news paths, an embedded PNG for /img/, a short HTML page for /page/, or null,
 * sent as a bodiless 404. An exception while answering becomes an error object, code 500 under
 * /api/ and news status 1 elsewhere, still sent with HTTP 200. Articles and pages are looked up by
 * a depth-first search of the parsed JSON for an object whose url or link equals the requested
 * one.
 */
public class StandInServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPwmvAIAALkAb2JlVB1AAAAAElFTkSuQmCC");
    private final HttpServer server;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    public static StandInServer start() {
        try {
            final StandInServer s = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            s.server.createContext("/", ex -> s.handle(ex));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject data(String name) throws Exception {
        String dir = System.getProperty("standin.data", "stubs/server/data");
        String text = new String(Files.readAllBytes(Paths.get(dir, name)), "UTF-8");
        return JSON.parseObject(text.replace("{BASE}", baseUrl()), Feature.OrderedField);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object answer;
        try {
            answer = answer(path, query(ex.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            answer = path.startsWith("/api/") ? err(500, "服务器繁忙，请稍后再试") : news(1, "数据读取失败", null);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = "image/png";
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes("UTF-8");
            type = "text/html; charset=utf-8";
        } else {
            body = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (answer != null) out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> q) throws Exception {
        if (path.equals("/api/loan/home")) {
            JSONObject loan = data("loan.json"), body = new JSONObject();
            for (String k : new String[]{"banners", "categorys", "hotChannels"}) body.put(k, loan.get(k));
            JSONObject r = err(200, "ok");
            r.put("body", body);
            return r;
        }
        if (path.startsWith("/api/loan/channel/")) {
            JSONArray channels = data("loan.json").getJSONObject("channels").getJSONArray(path.substring(18));
            if (channels == null) return err(404, "没有找到该分类的产品");
            JSONObject r = err(200, "ok"), body = new JSONObject();
            body.put("channels", channels);
            r.put("body", body);
            return r;
        }
        if (path.equals("/client/getNewsZXList") || path.endsWith("ClientNewsService.getZXToutiaoList")) {
            JSONObject all = data("news.json");
            JSONArray items = all.getJSONArray(q.get("type")), list = new JSONArray();
            if (items == null) return news(1, "未知的新闻类型", null);
            int from = 0, n = all.getIntValue("page");
            if (q.containsKey("offset")) {
                from = Integer.parseInt(q.get("offset"));
                n = Integer.parseInt(q.get("length"));
            }
            for (int i = 0; i < Math.min(n, items.size()); i++) list.add(items.get((from + i) % items.size()));
            JSONObject d = new JSONObject();
            d.put("focus", list.subList(0, Math.min(1, list.size())));
            d.put("zxlist", list);
            return news(0, "ok", d);
        }
        if (path.equals("/client/getNewsMoreList")) {
            JSONArray items = data("news.json").getJSONArray(q.get("type")), list = new JSONArray();
            if (items == null) return news(1, "未知的新闻类型", null);
            int num = Integer.parseInt(q.get("num")), i = 0;
            while (i < items.size() && !items.getJSONObject(i).getString("order").equals(q.get("order"))) i++;
            for (i++; i < items.size() && list.size() < num; i++) list.add(items.get(i));
            return news(0, "ok", list);
        }
        if (path.equals("/toutiao/content") || path.equals("/news/news")) {
            JSONObject item = find(data("news.json"), "url", q.get("url"));
            if (item == null) return news(2, "文章不存在", null);
            JSONObject c = new JSONObject(true);
            c.put("content-type", "text");
            c.put("title", item.getString("title"));
            c.put("content", "<p>" + (item.containsKey("brief") ? item.getString("brief") : item.getString("title")) + "</p>");
            c.put("menddatetime", item.getString("createdatetime"));
            JSONArray d = new JSONArray();
            d.add(c);
            return news(0, "ok", d);
        }
        if (path.startsWith("/img/")) return PNG;
        if (path.startsWith("/page/")) {
            JSONObject item = find(data("loan.json"), "link", baseUrl() + path);
            if (item == null) item = find(data("news.json"), "url", baseUrl() + path);
            String title = item == null ? path : item.containsKey("name") ? item.getString("name") : item.getString("title");
            Object text = item == null ? "本页面由本机的替身服务器提供。" : item.containsKey("quotaRange")
                    ? "额度：" + item.get("quotaRange") + "，" + item.get("successRate") : item.getOrDefault("brief", title);
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                    + title + "</h2><p>" + text + "</p></body></html>";
        }
        return null;
    }

    private static JSONObject find(Object node, String key, String value) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            if (value != null && value.equals(o.get(key))) return o;
            node = o.values();
        }
        if (node instanceof Iterable) {
            for (Object child : (Iterable<?>) node) {
                JSONObject f = find(child, key, value);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static JSONObject err(int code, String message) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("message", message);
        return r;
    }

    private static JSONObject news(int code, String msg, Object data) {
        JSONObject status = new JSONObject(true), result = new JSONObject(true), r = new JSONObject();
        status.put("code", code);
        status.put("msg", msg);
        result.put("status", status);
        if (data != null) result.put("data", data);
        r.put("result", result);
        return r;
    }

    // The article url is the app's last parameter, so "url" takes the rest of the query.
    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        int u = ("&" + raw).indexOf("&url=");
        if (u >= 0) {
            m.put("url", URLDecoder.decode(raw.substring(u + 4), "UTF-8"));
            raw = raw.substring(0, Math.max(0, u - 1));
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}
