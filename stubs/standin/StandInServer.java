// Stand-in for tbfw's backend, which can't be had: a small HTTP server on this machine (loopback) that answers
// the app's calls in the shape XHttp reads, {"code":0,"msg":"…","data":…}, keeping what the app sends and
// answering from that and from the reference data in data.json beside it. It answers the calls the app makes
// when it starts; a code other than 0 with a Chinese msg is a refusal.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer implements HttpHandler {
    /** the settings: the port (0 = any free one) and the reference data */
    public static final String PORT_SETTING = "tbfw.port";
    public static final String DATA_SETTING = "tbfw.data";

    private static final ObjectMapper JSON = new ObjectMapper();
    private final Map<String, Object> data;
    private final File dataDir;
    /** what the app sent: device codes by uid */
    private final Map<String, String> devices = new HashMap<>();
    private final HttpServer http;

    /** a refusal: code other than 0 and its message */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    @SuppressWarnings("unchecked")
    private StandInServer(int port, File dataFile) throws IOException {
        data = JSON.readValue(dataFile, Map.class);
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    /** the address the app's tbfw.host setting points at */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.parseInt(System.getProperty(PORT_SETTING, "8080")),
                new File(System.getProperty(DATA_SETTING, "stubs/standin/data.json")));
        System.out.println("stand-in server: " + server.getUrl() + " (set the app's tbfw.host to it)");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            serveFile(exchange, new File(dataDir, path));
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            params.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object result = answer(path, params);
            reply.put("code", 0);
            reply.put("msg", "成功");
            reply.put("data", result);
        } catch (Refusal refusal) {
            reply.put("code", refusal.code);
            reply.put("msg", refusal.getMessage());
        }
        byte[] bytes = JSON.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void serveFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(java.nio.file.Files.readAllBytes(file.toPath()));
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private synchronized Object answer(String path, Map<String, String> params) throws Refusal {
        switch (path) {
            case "member/bingcode"://推送设备号
                devices.put(uid(params), required(params, "device_code", "缺少设备号"));
                return null;
            case "home/advlist"://首页广告、分享信息、客服电话
                return advList(params.get("type"));
            case "member"://个人信息
            case "user/sysmsg"://系统消息
            case "user/messign/my_news"://留言消息
                user(params);
                return null;
            default:
                throw new Refusal(1, "暂不支持该接口");
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> advList(String type) {
        Map<String, Object> adv = new LinkedHashMap<>();
        List<Map<String, String>> slots = new ArrayList<>();
        Object ofType = ((Map<String, Object>) data.get("adv")).get(type == null ? "adv" : type);
        if (ofType != null) {
            for (Map<String, String> slot : (List<Map<String, String>>) ofType) {
                Map<String, String> shown = new LinkedHashMap<>(slot);
                shown.put("adv_path", absolute(slot.get("adv_path")));
                slots.add(shown);
            }
        }
        adv.put("adv", slots);
        adv.put("share", data.get("share"));
        adv.put("server_phone", data.get("server_phone"));
        return adv;
    }

    /** a file of the data folder is served by its path relative to the server */
    private String absolute(String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : getUrl() + path;
    }

    private static String uid(Map<String, String> params) {
        String uid = params.get("uid");
        return uid == null || uid.isEmpty() ? "0" : uid;
    }

    private static String required(Map<String, String> params, String key, String msg) throws Refusal {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new Refusal(1, msg);
        }
        return value;
    }

    /** nobody logs in here yet: a call without a login is refused, a token from elsewhere has expired (5) */
    private static void user(Map<String, String> params) throws Refusal {
        if ("0".equals(uid(params)) || params.get("token") == null || params.get("token").isEmpty()) {
            throw new Refusal(1, "请先登录");
        }
        throw new Refusal(5, "登录已失效，请重新登录");
    }
}
