/*
 * Stand-in for the app's backend (the real one cannot be had): a small working server that keeps
 * state (seeded from stubs/server/seed.json), answers the app's requests from that state, serves
 * files (images, H5 pages) from stubs/server/files/, runs the push channel the JPush stand-in
 * polls and the order-pool socket.io server.
 *
 * The app reaches the same host under several bases (service/, api/, rideapp/, app/, carservice/,
 * ridehailing/, driverapp/, example/, and amap/ for the AMap track service); the base is stripped
 * and the rest ("app/getDriverInfo.ssm") picks the handler, so a handler answers under any base.
 * Paths under /standin/ are the stand-in's own (push channel, passenger actions for tests and
 * runs). Unknown paths: 404. Every request and every SMS code is logged to stdout.
 *
 * Handlers live in groups (AccountHandlers, HomeHandlers, OrderHandlers, TripHandlers,
 * MyOrderHandlers, WalletHandlers, InfoHandlers, InviteHandlers, ProfileHandlers, SignUpHandlers),
 * each registering its paths. Files the app uploads are kept under files/upload/temp/ (emptied at
 * start and on reset).
 */
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class StandInServer {

    /** Answers one request from the state and the request; runs under the server's lock. */
    public interface Route {
        JsonElement handle(Req req) throws Exception;
    }

    /** Answers one page (HTML) from the state and the request; runs under the server's lock. */
    public interface Page {
        String handle(Req req) throws Exception;
    }

    /** The bases the app uses on this host. */
    static final List<String> BASES = Arrays.asList(
            "service", "api", "rideapp", "app", "carservice", "ridehailing", "driverapp", "example", "amap", "ext");

    private final Path dir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> standinRoutes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final PushHub push = new PushHub();
    /** All handlers run under this lock, so state changes are seen whole. */
    final Object lock = new Object();
    private volatile State state;
    private volatile long lastAnswer;
    private HttpServer http;
    private ExecutorService executor;
    private OrderPoolSocket socket;
    final OrderHandlers orders;

    private StandInServer(Path dir) throws IOException {
        this.dir = dir;
        this.state = State.load(dir.resolve("seed.json"));
        new AccountHandlers(this).register();
        new HomeHandlers(this).register();
        orders = new OrderHandlers(this);
        orders.register();
        new TripHandlers(this).register();
        new MyOrderHandlers(this).register();
        new WalletHandlers(this).register();
        new InfoHandlers(this).register();
        new InviteHandlers(this).register();
        new ProfileHandlers(this).register();
        new SignUpHandlers(this).register();
        registerPushChannel();
        clearUploads();
    }

    /** Starts HTTP on httpPort and socket.io on socketPort (0 = a free port) on 127.0.0.1. */
    public static StandInServer start(int httpPort, int socketPort) {
        try {
            StandInServer s = new StandInServer(findDir());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
            s.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-http");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.executor);
            s.http.createContext("/", s::exchange);
            s.http.start();
            s.socket = new OrderPoolSocket(socketPort == 0 ? freePort() : socketPort);
            s.socket.start();
            System.out.println("[stand-in] HTTP " + s.url() + "  socket.io " + s.socketUrl() + "  data " + s.dir);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + socket.port;
    }

    /** Back to the seed: accounts, orders, sessions, codes, pushes, everything; the order-pool
     *  socket lets its clients go. */
    public void reset() {
        synchronized (lock) {
            try {
                state = State.load(dir.resolve("seed.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            push.clear();
            clearUploads();
        }
        if (socket != null) socket.disconnectAll();
        System.out.println("[stand-in] reset to the seed");
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        if (socket != null) socket.stop();
        System.out.println("[stand-in] stopped");
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (lock) {
            State.SmsCode c = state.smsCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Milliseconds since the last answer to the app (empty push polls aside). */
    public long quietMillis() {
        return System.currentTimeMillis() - lastAnswer;
    }

    /** The live state (a new object after reset()); change it under {@link #lock()} if handlers may run. */
    public State state() {
        return state;
    }

    public Object lock() {
        return lock;
    }

    public PushHub push() {
        return push;
    }

    OrderPoolSocket socket() {
        return socket;
    }

    /** Registers a handler for an app path (without base), e.g. "app/getDriverInfo.ssm". */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers a page for an app path (without base), e.g. "AppH5/xy/driverbilling.html". */
    void page(String path, Page page) {
        pages.put(path, page);
    }

    /** Registers a handler for /standin/&lt;path&gt;. */
    void standin(String path, Route route) {
        standinRoutes.put(path, route);
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** Where uploads go: files/upload/temp/ (emptied at start and on reset). */
    static final String UPLOAD_AREA = "upload/temp/";

    /** Stores an uploaded file as files/upload/temp/&lt;area&gt;/&lt;random&gt;.&lt;ext of name&gt;; its path under files/. */
    String storeUpload(String area, String name, byte[] data) throws IOException {
        String ext = "jpg";
        if (name != null && name.lastIndexOf('.') > 0) {
            String e = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (e.matches("[a-z0-9]{1,5}")) ext = e;
        }
        String rel = UPLOAD_AREA + area + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        Path file = dir.resolve("files").resolve(rel);
        Files.createDirectories(file.getParent());
        Files.write(file, data);
        return rel;
    }

    private void clearUploads() {
        Path temp = dir.resolve("files").resolve(UPLOAD_AREA);
        if (!Files.isDirectory(temp)) return;
        try (Stream<Path> walk = Files.walk(temp)) {
            walk.sorted(Comparator.reverseOrder())
                    .filter(p -> !p.equals(temp) && !p.getFileName().toString().equals(".gitignore"))
                    .forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            System.out.println("[stand-in] could not clear " + temp + ": " + e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 9092;
        StandInServer s = start(httpPort, socketPort);
        System.out.println("server " + s.url());
        System.out.println("socket " + s.socketUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        while (path.startsWith("/")) path = path.substring(1);
        String query = ex.getRequestURI().getRawQuery();
        int status = 200;
        String logAnswer;
        try {
            Route route;
            String rest;
            if (path.startsWith("standin/")) {
                rest = path.substring("standin/".length());
                route = standinRoutes.get(rest);
            } else {
                int slash = path.indexOf('/');
                boolean based = slash > 0 && BASES.contains(path.substring(0, slash));
                rest = based ? path.substring(slash + 1) : path;
                route = based ? routes.get(rest) : null;
            }
            if (route != null) {
                Req req = new Req(method, rest, query, ex.getRequestHeaders(), ex.getRequestBody());
                JsonElement answer;
                synchronized (lock) {
                    try {
                        answer = route.handle(req);
                    } catch (Json.Refusal refusal) {
                        answer = refusal.answer;
                    }
                }
                String text = answer.toString();
                for (Map.Entry<String, String> h : req.answerHeaders.entrySet()) {
                    ex.getResponseHeaders().set(h.getKey(), h.getValue());
                }
                send(ex, 200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
                if (rest.equals("push/poll") && text.equals("[]")) return; // empty polls (every 300 ms) are not logged
                lastAnswer = System.currentTimeMillis();
                logAnswer = text.length() > 400 ? text.substring(0, 400) + "..." : text;
                log(method, path, query, req, status, logAnswer);
                return;
            }
            Page page = path.startsWith("standin/") ? null : pages.get(rest);
            if (page != null) {
                Req req = new Req(method, rest, query, ex.getRequestHeaders(), ex.getRequestBody());
                String html;
                synchronized (lock) {
                    html = page.handle(req);
                }
                send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                log(method, path, query, req, status, "page");
                return;
            }
            Path file = findFile(path);
            if (file != null) {
                send(ex, 200, contentType(file), Files.readAllBytes(file));
                log(method, path, query, null, 200, "file " + dir.relativize(file));
                return;
            }
            status = 404;
            send(ex, 404, "text/plain;charset=UTF-8", ("no such path: /" + path).getBytes(StandardCharsets.UTF_8));
            log(method, path, query, null, 404, "");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            log(method, path, query, null, 500, String.valueOf(e));
        }
    }

    private static void log(String method, String path, String query, Req req, int status, String answer) {
        String params = req != null && !req.params.isEmpty() ? " " + req.params : (query == null ? "" : "?" + query);
        System.out.println("[stand-in] " + method + " /" + path + params + " -> " + status + " " + answer);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** files/&lt;path&gt;, else files/&lt;path without its base&gt;: a file is served under any base (a
     *  directory by its index.html). */
    private Path findFile(String path) {
        Path files = dir.resolve("files").normalize();
        String[] candidates = {path, null};
        int slash = path.indexOf('/');
        if (slash > 0 && BASES.contains(path.substring(0, slash))) candidates[1] = path.substring(slash + 1);
        for (String c : candidates) {
            if (c == null || c.isEmpty()) continue;
            Path p = files.resolve(c).normalize();
            if (p.startsWith(files) && Files.isDirectory(p)) p = p.resolve("index.html");
            if (p.startsWith(files) && Files.isRegularFile(p)) return p;
        }
        return null;
    }

    private static String contentType(Path file) {
        String n = file.getFileName().toString().toLowerCase();
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html;charset=UTF-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".css")) return "text/css;charset=UTF-8";
        if (n.endsWith(".js")) return "application/javascript;charset=UTF-8";
        if (n.endsWith(".json")) return "application/json;charset=UTF-8";
        return "application/octet-stream";
    }

    /** stubs/server: property telrerio.standin.dir, else found upwards from the working directory. */
    private static Path findDir() {
        String prop = System.getProperty("telrerio.standin.dir");
        if (prop != null) return Paths.get(prop).toAbsolutePath();
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path candidate = p.resolve("stubs/server");
            if (Files.isRegularFile(candidate.resolve("seed.json"))) return candidate;
            if (Files.isRegularFile(p.resolve("seed.json")) && p.getFileName() != null
                    && p.getFileName().toString().equals("server")) return p;
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + Paths.get("").toAbsolutePath()
                + " (set -Dtelrerio.standin.dir)");
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    // ---------------------------------------------------------------- push channel (JPush stand-in)

    private void registerPushChannel() {
        standin("push/alias", req -> {
            if (!req.has("alias")) return Json.fail(Json.BAD_PARAMS, "alias missing");
            push.register(req.str("alias"));
            return Json.ok("alias registered");
        });
        standin("push/deleteAlias", req -> {
            if (!req.has("alias")) return Json.fail(Json.BAD_PARAMS, "alias missing");
            push.unregister(req.str("alias"));
            return Json.ok("alias removed");
        });
        standin("push/poll", req -> push.poll(req.str("alias", "")));
    }
}
