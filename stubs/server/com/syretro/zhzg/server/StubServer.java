// Small working replacement for the app's backend (all its hosts), for tests and the start command: JDK HttpServer + Gson,
// in-memory state seeded from stubs/server/data. Each area registers its routes (by path) in its own *Api class.
package com.syretro.zhzg.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class StubServer {

    /** A route's answer: an object is sent as JSON, a String as text, a byte[] as a file. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public static final File DATA = new File("stubs/server/data");

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Every request path seen, in order (for tests that check a report was sent). */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Files stored by the upload routes, by their URL path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Accounts accounts = new Accounts(this);
    private HttpServer http;
    private String base;

    public StubServer() {
        try {
            StartApi.register(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        NewsApi.register(this);
        AvApi.register(this);
        AccountApi.register(this);
        AipaiApi.register(this);
        ReportApi.register(this);
        TourApi.register(this);
        GovApi.register(this);
        BankApi.register(this);
        WebApi.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** This server's address, for URLs it hands out (uploaded files and the like). */
    public String base() {
        return base;
    }

    /** Stores an uploaded file and returns the URL path it is served under. */
    public String store(String dir, String name, byte[] content) {
        String path = "files/" + dir + "/" + (files.size() + 1) + "_" + name.replaceAll("[^\\w.]", "_");
        files.put("/" + path, content);
        return path;
    }

    public static String data(String name) {
        try {
            return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The usual answer shape: {code, msg, data}. */
    public static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return result(0, "成功", data);
    }

    public static Map<String, Object> fail(String msg) {
        return result(1, msg, null);
    }

    /** A map of the given keys and values, in order: map("k1", v1, "k2", v2). */
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            @SuppressWarnings("unchecked")
            V v = (V) kv[i + 1];
            m.put((String) kv[i], v);
        }
        return m;
    }

    /** A small picture of one colour, chosen by the seed. */
    static byte[] png(int seed) {
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        int c = Color.getHSBColor((seed & 0xff) / 255f, 0.4f, 0.85f).getRGB();
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, c);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        log.add(path);
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(ex);
            Handler h = routes.get(path);
            Object answer;
            if (h != null) {
                answer = h.handle(req);
            } else if (files.containsKey(path)) {
                answer = files.get(path);
            } else {
                status = 404;
                answer = fail("no route " + path);
            }
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer instanceof String) {
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
