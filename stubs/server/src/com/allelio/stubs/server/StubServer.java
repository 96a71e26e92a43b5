// A small stand-in for the app's REST server (the "v2.0/..." endpoints that ApiManager calls), for
// tests and the start command. Its state lives in memory only: it is seeded from
// stubs/server/data.json (relative to the working directory, or the file named by the system
// property stub.data), with every "{base}" in the file replaced by this server's base URL, and it
// changes as requests arrive. It also serves a tiny PNG for any GET /img/<name> and a small HTML
// page with og: tags for GET /page/<name> (link previews).
package com.allelio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    /** Collections of JSON rows, by name ("users", "wall_posts", "rsvps", "enrolments", ...). */
    final Map<String, JsonArray> db = new LinkedHashMap<>();
    /** Uploaded files by stored name; served back under /img/. */
    final Map<String, byte[]> uploads = new HashMap<>();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new ArrayList<>();
    private final String base;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String file = System.getProperty("stub.data", "stubs/server/data.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace("{base}", base);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) db.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw new IOException("Cannot load the stub data " + Paths.get(file).toAbsolutePath() + ": " + e, e);
        }
        new Api(this).register();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/"; the app resolves "v2.0/..." against it. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** A copy of one collection's rows (empty if unknown), e.g. list("rsvps"). */
    public synchronized JsonArray list(String collection) {
        JsonArray rows = db.get(collection);
        return rows == null ? new JsonArray() : rows.deepCopy();
    }

    /** A copy of the first row of a collection whose field (as text) equals value, or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && !v.isJsonObject() && !v.isJsonArray() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Start command: java ... StubServer [port] (default 8089); runs until killed. */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, "([^/]+)");
            }
            m.appendTail(re);
            pattern = Pattern.compile(re.toString().replace(".", "\\."));
        }
    }

    /** Routes are tried in the order they are added, so fixed paths go before {param} paths. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Thrown by handlers to answer at once with a status and an envelope. */
    static final class Halt extends RuntimeException {
        final int status;
        final JsonObject body;

        Halt(int status, JsonObject body) {
            super(body.toString(), null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** A raw (non-JSON) answer. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void handle(HttpExchange ex) {
        int status = 200;
        Object out;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                out = dispatch(r);
            }
        } catch (Halt h) {
            status = h.status;
            out = h.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Api.envelope("error", "Stub server error: " + e, null);
        }
        try {
            Raw raw = out instanceof Raw ? (Raw) out
                    : new Raw("application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.bytes);
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) {
        if (r.method.equals("GET") && r.path.startsWith("img/")) {
            byte[] up = uploads.get(r.path.substring(4));
            return up != null ? new Raw(mime(r.path), up) : new Raw("image/png", png(r.path));
        }
        if (r.method.equals("GET") && r.path.startsWith("page/")) return new Raw("text/html; charset=utf-8", page(r.path.substring(5)));
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!rt.method.equals(r.method) || !m.matches()) continue;
            for (int i = 0; i < rt.names.size(); i++) r.params.put(rt.names.get(i), decode(m.group(i + 1)));
            if (Api.blank(r.header("api-key")) || Api.blank(r.header("api-secret"))) {
                throw new Halt(401, Api.envelope("error", "Missing api-key or api-secret header.", null));
            }
            return rt.handler.handle(r);
        }
        throw new Halt(404, Api.envelope("error", "No such endpoint: " + r.method + " /" + r.path, null));
    }

    // ---------------------------------------------------------------- requests

    static final class Part {
        String name, filename, contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static final class Req {
        final String method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        final byte[] body;
        JsonObject token; // the "tokens" row once the token is checked
        private JsonObject json;
        private List<Part> parts;

        Req(HttpExchange ex) {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            path = decode(p.startsWith("/") ? p.substring(1) : p);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    query.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            }
            headers = ex.getRequestHeaders();
            body = readAll(ex.getRequestBody());
        }

        String q(String k) {
            return query.get(k);
        }

        String p(String k) {
            return params.get(k);
        }

        String header(String k) {
            return headers.getFirst(k);
        }

        boolean isMultipart() {
            String ct = header("Content-Type");
            return ct != null && ct.toLowerCase().startsWith("multipart/");
        }

        /** The body as a JSON object; an empty object when there is none or it is not JSON. */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                if (!isMultipart() && body.length > 0) {
                    try {
                        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                        if (e.isJsonObject()) json = e.getAsJsonObject();
                    } catch (RuntimeException ignored) {
                        // not JSON: treated as empty
                    }
                }
            }
            return json;
        }

        List<Part> parts() {
            if (parts == null) parts = isMultipart() ? multipart(body, header("Content-Type")) : new ArrayList<Part>();
            return parts;
        }

        /** Text of a named multipart field, or null. */
        String part(String name) {
            for (Part pt : parts()) if (name.equals(pt.name) && pt.filename == null) return pt.text();
            return null;
        }

        List<Part> files() {
            List<Part> out = new ArrayList<>();
            for (Part pt : parts()) if (pt.filename != null) out.add(pt);
            return out;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Splits a multipart/form-data body; ISO-8859-1 keeps the bytes one to one. */
    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> out = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return out;
        String s = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + bm.group(1);
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            start = s.indexOf("\r\n", start) + 2;
            int next = s.indexOf("\r\n" + delim, start);
            int split = s.indexOf("\r\n\r\n", start);
            if (next < 0 || split < 0 || split > next) break;
            Part pt = new Part();
            for (String line : s.substring(start, split).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    pt.name = attr(line, "name");
                    pt.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    pt.contentType = line.substring(13).trim();
                }
            }
            pt.data = s.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            out.add(pt);
            pos = next + 2;
        }
        return out;
    }

    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    // ---------------------------------------------------------------- images and pages

    /** The content type for a file name, by its extension. */
    static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        if (ext.matches("png|gif|bmp|webp")) return "image/" + ext;
        if (ext.matches("jpe?g")) return "image/jpeg";
        return ext.equals("pdf") ? "application/pdf" : "application/octet-stream";
    }

    /** An 8x8 solid-colour PNG whose colour depends on the name. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0xFFFFFF, w = 8;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0, i = 0; y < w; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[1024];
        int zlen = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, zlen));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    /** The "pages" row of that name (title, description, image) as HTML with og: tags. */
    private byte[] page(String name) {
        JsonObject row = null;
        for (JsonElement e : db.containsKey("pages") ? db.get("pages") : new JsonArray()) {
            if (name.equals(Api.s(e.getAsJsonObject(), "name"))) row = e.getAsJsonObject();
        }
        String title = row != null ? Api.s(row, "title") : name;
        String desc = row != null ? Api.s(row, "description") : "A page about " + name + ".";
        String img = row != null ? Api.s(row, "image") : base + "img/page-" + name + ".png";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + "<meta name=\"description\" content=\"" + esc(desc) + "\">"
                + "<meta property=\"og:title\" content=\"" + esc(title) + "\">"
                + "<meta property=\"og:description\" content=\"" + esc(desc) + "\">"
                + "<meta property=\"og:image\" content=\"" + esc(img) + "\">"
                + "<meta property=\"og:url\" content=\"" + esc(base + "page/" + name) + "\">"
                + "</head><body><h1>" + esc(title) + "</h1><p>" + esc(desc) + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
