/*
 * Stand-in for the app's server (api.oilservice.example), which can't be had here: a small working
 * replacement on 127.0.0.1 that answers ApiService's endpoints from its own in-memory state, with
 * real rules, in the reply shape that BaseObserver/HttpResponse read:
 * {"code":1,"message":"...","data":...,"sessionid":"..."} (code 1 = success, 101 = not logged in).
 * Settings (system properties): appserver.port (0 = any free port), appserver.balance (the balance
 * a new account starts with, the only way money reaches an account here). The object storage the
 * app uploads pictures to is served beside it (see Storage); start() sets asc.ossUrl to it.
 * Every request and every SMS code sent is written to the log (stdout), prefixed "appserver:".
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AppServer {

    /** One endpoint: answers the data of a successful reply, or throws ApiError. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    private static AppServer instance;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** session id → user */
    final Map<String, Accounts.User> sessions = new ConcurrentHashMap<>();

    public Accounts accounts;
    public Wallet wallet;
    public Payments payments;
    public Cars cars;
    public Storage storage;
    public Content content;
    public Keep keep;
    public Oil oil;
    public OilPrices oilPrices;
    public Addresses addresses;
    /** Endpoints that fail with HTTP 500, as a server that is down does (tests fill it; reset empties it). */
    public final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Starts the server once per JVM and points the app at it (system property asc.baseUrl). */
    public static synchronized AppServer start() {
        if (instance == null) {
            try {
                instance = new AppServer(Integer.getInteger("appserver.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("asc.baseUrl", instance.baseUrl());
            System.setProperty("asc.ossUrl", instance.ossUrl());
        }
        return instance;
    }

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/oss/", e -> storage.serve(e));
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        }));
        reset();
        http.start();
        log("listening on " + baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Where the object storage stand-in (see Storage) takes uploads to an OSS endpoint: here + endpoint. */
    public String ossUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/oss/";
    }

    /** Forgets every user, session and everything they made. */
    public synchronized void reset() {
        routes.clear();
        sessions.clear();
        failing.clear();
        accounts = new Accounts(this);
        wallet = new Wallet(this);
        payments = new Payments(this);
        cars = new Cars(this);
        storage = new Storage(this);
        content = new Content(this);
        keep = new Keep(this);
        oil = new Oil(this);
        oilPrices = new OilPrices(this);
        addresses = new Addresses(this);
    }

    void route(String endpoint, Handler handler) {
        routes.put(endpoint, handler);
    }

    static void log(String line) {
        System.out.println("appserver: " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = new TreeMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String session = null;
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID") && !kv[1].isEmpty()) {
                    session = kv[1];
                }
            }
        }
        Request request = new Request(this, endpoint, params, session);
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            Handler handler = routes.get(endpoint);
            if (failing.contains(endpoint)) {
                status = 500;
                throw new ApiError(-500, "服务器错误");
            }
            if (handler == null) {
                status = 404;
                throw new ApiError(-404, "接口不存在");
            }
            checkSign(params);
            Object data;
            synchronized (this) {
                data = handler.handle(request);
            }
            reply.put("code", 1);
            reply.put("message", "成功");
            reply.put("data", data == null ? "" : data);
            reply.put("sessionid", request.newSession);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("message", e.getMessage());
            reply.put("data", null);
            reply.put("sessionid", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("code", -1);
            reply.put("message", "服务器错误");
        }
        log(endpoint + " " + params + " -> " + reply.get("code") + " " + reply.get("message"));
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app signs every request: MD5 of the sorted "key=value" pairs joined by "&", "sign" left out. */
    private static void checkSign(Map<String, String> params) throws ApiError {
        String sign = params.get("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equalsIgnoreCase(md5(text.toString()))) {
            throw new ApiError(-2, "签名错误");
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tab-separated rows of one of the server's own data files on the class path ('#' lines are comments). */
    static List<String[]> rows(String resource) {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = AppServer.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException(resource + " is not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }
}
