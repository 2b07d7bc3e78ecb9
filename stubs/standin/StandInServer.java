// Stand-in for tbfw's backend, which can't be had: a small HTTP server on this machine (loopback) that answers
// the app's calls in the shape XHttp reads, {"code":0,"msg":"…","data":…}, keeping what the app sends in one
// Store and answering from that and from the reference data in data.json beside it; a code other than 0 with a
// Chinese msg is a refusal. This class is the dispatcher: each group of paths is a class of its own beside it.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer implements HttpHandler {
    /** the settings: the port (0 = any free one) and the reference data */
    public static final String PORT_SETTING = "tbfw.port";
    public static final String DATA_SETTING = "tbfw.data";

    private static final ObjectMapper JSON = new ObjectMapper();
    private final Store store;
    /** the paths answered, each by its group's class */
    private final Map<String, Path> paths = new HashMap<>();
    private final HttpServer http;
    /** 我的收藏、报名、交易, which WeChat's payment notification reaches */
    private final Mine mine;

    /** an answer with its own message instead of "成功" */
    static class Said {
        final String msg;
        final Object data;

        Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** an answer that is a web page (HTML) instead of JSON */
    static class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** one path's answer from the call's parameters (an uploaded file's parameter holds its path under uploads/) */
    interface Path {
        Object answer(Map<String, String> params) throws Refusal;
    }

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
        store = new Store(JSON.readValue(dataFile, Map.class), dataFile.getAbsoluteFile().getParentFile());
        Reference reference = new Reference(store, paths);
        new Accounts(store, reference, paths);
        Listings listings = new Listings(store, reference, paths);
        new Publish(store, reference, listings, paths);
        new Service(store, paths);
        new Wallet(store, paths);
        Companies companies = new Companies(store, reference, paths);
        new MyCompany(store, reference, companies, paths);
        new Customers(store, companies, paths);
        new Actions(store, paths);
        new Messages(store, paths);
        mine = new Mine(store, reference, listings, companies, paths);
        new Releases(store, listings, mine, paths);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
        store.setUrl(getUrl());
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

    /** the last SMS code the server sent to the number for the purpose (reg, forgot, bind, ...), as its log shows */
    public synchronized String sentCode(String type, String mobile) {
        return store.sentCode(type, mobile);
    }

    /** the records of a store table, as the server keeps them (what the app sent, for a test to see) */
    public synchronized java.util.List<Map<String, Object>> records(String table) {
        return new java.util.ArrayList<>(store.table(table));
    }

    /** WeChat's notification to the backend that the payment request (its prepayid) was paid: the order is paid */
    public synchronized void paid(String prepayid) {
        mine.paid(prepayid);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.parseInt(System.getProperty(PORT_SETTING, "8080")),
                new File(System.getProperty(DATA_SETTING, "stubs/standin/data.json")));
        System.out.println("stand-in server: " + server.getUrl() + " (set the app's tbfw.host to it)");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/") || path.startsWith("uploads/")) {
            serveFile(exchange, path.startsWith("files/") ? new File(store.dataDir, path) : new File(store.uploads, path.substring(8)));
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream body = exchange.getRequestBody()) {
            byte[] bytes = body.readAllBytes();
            if (type != null && type.startsWith("multipart/form-data")) {
                params.putAll(parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9)));
            } else {
                params.putAll(parse(new String(bytes, StandardCharsets.UTF_8)));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object result = answer(path, params);
            if (result instanceof Page) {
                send(exchange, "text/html; charset=utf-8", ((Page) result).html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            reply.put("code", 0);
            reply.put("msg", result instanceof Said ? ((Said) result).msg : "成功");
            reply.put("data", result instanceof Said ? ((Said) result).data : result);
        } catch (Refusal refusal) {
            reply.put("code", refusal.code);
            reply.put("msg", refusal.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", JSON.writeValueAsBytes(reply));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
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
        Path answer = paths.get(path);
        if (answer == null) {
            throw new Refusal(1, "暂不支持该接口");
        }
        return answer.answer(params);
    }

    /** the form's fields; each file is kept under uploads/ and its field holds that path */
    private Map<String, String> parseMultipart(byte[] body, String boundary) throws IOException {
        Map<String, String> params = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = all.indexOf(delimiter);
        while (start >= 0) {
            int headersStart = start + delimiter.length() + 2;
            int headersEnd = all.indexOf("\r\n\r\n", headersStart);
            int next = all.indexOf("\r\n" + delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = all.substring(headersStart, headersEnd);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (name != null && fileName != null) {
                String kept = store.id() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                java.nio.file.Files.write(new File(store.uploads, kept).toPath(), content);
                params.put(name, "uploads/" + kept);
            } else if (name != null && !String.valueOf(params.get(name)).startsWith("uploads/")) {//a file under the name wins, as in PHP's $_FILES
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
        return params;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
