// Stand-in for the app's HTTP API server, which can't be had here: a plain JDK HttpServer on
// 127.0.0.1 that answers every endpoint of manager/ApiManager from its own data (data.json) and
// from what it stores in memory. The app keeps its hostnames (sapi.autoquote.example,
// m.autoquote.example); the JVM's http.proxyHost/http.proxyPort point them here, so requests come
// with an absolute URI and are dispatched on host, path and query (mod/extra or s=/App/Apply/...).
// HTTPS (the login) goes through https.proxyHost/https.proxyPort: a CONNECT tunnel on a second port
// leads to an HttpsServer with the same handler, whose certificate for sapi.autoquote.example is in
// stubserver.p12 beside data.json; the client trusts it through javax.net.ssl.trustStore.
// This file is the HTTP plumbing: request parsing (query, url-encoded and multipart bodies),
// dispatch, JSON replies, a placeholder PNG for image paths and the uploaded faces.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    static final String S_HOST = "sapi.autoquote.example", M_HOST = "m.autoquote.example";
    /** A 1x1 grey PNG, answered for every image path (logos, car pictures, banners). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4cOAAAASEAkHhja8nAAAAAElFTkSuQmCC");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** The key store with the stand-in's certificate, also the client's trust store; its password. */
    public static final String KEY_STORE = "stubserver/stubserver.p12", KEY_STORE_PASSWORD = "stubserver";

    private final HttpServer http;
    private final Api api;
    private HttpsServer https;
    private ServerSocket tunnel;

    private ApiServer(HttpServer http, Api api) { this.http = http; this.api = api; }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final ApiServer s = new ApiServer(http, new Api(Data.load()));
            http.createContext("/", s::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
            http.start();
            s.startHttps();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in API server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The port to use as HTTPS proxy: it answers CONNECT and tunnels to the HTTPS side. */
    public int httpsProxyPort() { return tunnel.getLocalPort(); }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try { tunnel.close(); } catch (IOException ignored) { }
    }

    /** The HTTPS side: the same handler behind TLS on a free port, reached through a CONNECT tunnel on another. */
    private void startHttps() throws IOException {
        try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream(KEY_STORE)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_STORE_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("cannot load " + KEY_STORE, e);
        }
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver-tls"); t.setDaemon(true); return t; }));
        https.start();
        tunnel = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try { Socket c = tunnel.accept(); pipe(c); } catch (IOException ignored) { }
            }
        }, "stubserver-connect");
        accept.setDaemon(true);
        accept.start();
    }

    /** Reads the CONNECT request's head, answers 200 and then copies bytes both ways to the HTTPS side. */
    private void pipe(Socket client) {
        Thread t = new Thread(() -> {
            try (Socket c = client; Socket to = new Socket("127.0.0.1", https.getAddress().getPort())) {
                InputStream in = c.getInputStream();
                for (int n = 0, b; n < 4 && (b = in.read()) >= 0; ) n = (b == '\r' || b == '\n') ? n + 1 : 0;
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Thread back = new Thread(() -> copy(to, c));
                back.setDaemon(true);
                back.start();
                copy(c, to);
                back.join();
            } catch (IOException | InterruptedException ignored) { }
        }, "stubserver-tunnel");
        t.setDaemon(true);
        t.start();
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) { out.write(b, 0, n); out.flush(); }
            to.shutdownOutput();
        } catch (IOException ignored) { }
    }

    /** The last login code sent to a mobile (what the user reads in the SMS), or null. */
    public String lastCode(String mobile) { return api.lastCode(mobile); }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API server on http://127.0.0.1:" + s.port()
                + " (use it as HTTP proxy for " + S_HOST + " and " + M_HOST + "), HTTPS proxy on port "
                + s.httpsProxyPort() + " (trust store " + KEY_STORE + ", password " + KEY_STORE_PASSWORD + ")");
        Thread.currentThread().join();
    }

    // ---- plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try { handle(ex); } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally { ex.close(); }
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "";
        }
        host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        boolean local = host.equals("127.0.0.1") || host.equals("localhost");

        Map<String, String> p = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), p);
        Map<String, byte[]> files = new LinkedHashMap<>();
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) readBody(ex, p, files);

        Map<String, Object> data = null;
        if (path.equals("/app.php") && (local || host.equals(S_HOST))) {
            data = api.sapi(p.get("mod"), p.get("extra"), p, files);
        } else if (path.equals("/tg/index.php") && (local || host.equals(M_HOST))) {
            data = api.apply(p.get("s"), p);
        } else if (path.equals("/wap.php") && (local || host.equals(M_HOST))) {
            data = "dealerApi".equals(p.get("mod")) && "orderSave".equals(p.get("extra")) ? api.orderSave(p)
                    : Api.fail("unknown request: mod=" + p.get("mod") + " extra=" + p.get("extra"));
        }
        if (data != null) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("ret", 200);
            body.put("data", data);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] face = api.face(path);
        if (face != null) { send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", face); return; }
        if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) { send(ex, 200, "image/png", PNG); return; }
        send(ex, 404, "text/plain", ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private static void readBody(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            String boundary = type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(body, boundary, p, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
    }

    /** multipart/form-data: text fields go to p, file fields (with a filename) to files under "name" and their name under "name.filename". */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indices are byte offsets
        String delim = "--" + boundary;
        int at = s.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (s.startsWith("--", start)) break;
            int next = s.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            String part = s.substring(start, next);
            int h = part.indexOf("\r\n\r\n");
            if (h >= 0) {
                String head = part.substring(0, h);
                byte[] content = part.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, content);
                        p.put(name + ".filename", new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    } else {
                        p.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
