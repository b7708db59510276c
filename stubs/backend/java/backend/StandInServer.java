// Stand-in for the app's backend (call-car-core-interface): a small local HTTP server
// that records requests and serves canned JSON from answers/ or from tests; it computes nothing.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final String DEFAULT_URL = "http://127.0.0.1:18080/call-car-core-interface";
    static final String LOGIN_PATH = "/login/semiLogin/c_login.json";

    private static HttpServer server;
    private static String context;
    private static final Map<String, String> answers = new HashMap<>();
    private static final Map<String, List<Request>> recorded = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static class Request {
        public final String path;
        public final String cookie;
        public final Map<String, String> fields;

        Request(String path, String cookie, Map<String, String> fields) {
            this.path = path;
            this.cookie = cookie;
            this.fields = Collections.unmodifiableMap(fields);
        }

        @Override
        public String toString() {
            return path + " cookie=" + cookie + " fields=" + fields;
        }
    }

    private StandInServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        URI uri = URI.create(System.getProperty("server.base.url", DEFAULT_URL));
        String path = uri.getPath() == null ? "" : uri.getPath();
        context = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void reset() {
        answers.clear();
        recorded.clear();
    }

    public static synchronized void answer(String path, String json) {
        answers.put(path, json);
    }

    public static synchronized List<Request> requests(String path) {
        List<Request> list = recorded.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static synchronized Request last(String path) {
        List<Request> list = recorded.get(path);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static synchronized void record(Request request) {
        recorded.computeIfAbsent(request.path, k -> new ArrayList<>()).add(request);
    }

    private static synchronized String testAnswer(String path) {
        return answers.get(path);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (!full.startsWith(context + "/")) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String path = full.substring(context.length());
            record(new Request(path, cookie(ex), fields(ex, body)));

            if (path.equals(LOGIN_PATH)) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + newSessionId() + "; Path=/");
            }
            byte[] out = null;
            String json = testAnswer(path);
            if (json != null) {
                out = json.getBytes(StandardCharsets.UTF_8);
            } else {
                out = resource(path);
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String type = path.endsWith(".png") ? "image/png" : "application/json;charset=UTF-8";
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static String newSessionId() {
        byte[] b = new byte[16];
        synchronized (random) {
            random.nextBytes(b);
        }
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    private static String cookie(HttpExchange ex) {
        List<String> parts = new ArrayList<>();
        List<String> values = ex.getRequestHeaders().get("Cookie");
        if (values != null) {
            for (String v : values) {
                if (v != null && !v.trim().isEmpty()) {
                    parts.add(v.trim());
                }
            }
        }
        return String.join("; ", parts);
    }

    private static Map<String, String> fields(HttpExchange ex, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), fields);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type), fields);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
        }
        return fields;
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String boundary(String type) {
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    // Byte-safe split: ISO-8859-1 maps each byte to one char, so UTF-8 values are rebuilt afterwards.
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields) {
        if (boundary == null) {
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String name = partName(part.substring(0, split));
            if (name == null) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            fields.put(name, new String(raw, StandardCharsets.UTF_8));
        }
    }

    private static String partName(String headers) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            int i = line.indexOf("name=\"");
            while (i > 0 && Character.isLetter(line.charAt(i - 1))) {
                // skip "filename=" and look for a plain "name="
                i = line.indexOf("name=\"", i + 1);
            }
            if (i < 0) {
                return null;
            }
            int start = i + 6;
            int end = line.indexOf('"', start);
            return end < 0 ? null : new String(
                    line.substring(start, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] resource(String path) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/answers" + path);
        if (in == null) {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl != null) {
                in = cl.getResourceAsStream("answers" + path);
            }
        }
        if (in == null) {
            return null;
        }
        try (InputStream is = in) {
            return readAll(is);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
