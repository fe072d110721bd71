// Stand-in for the app's API server (api-one.example / api-two.example), for tests and the start.
// JDK 17 with org.json (from android-all), run from the project root by Maven with the test classpath.
// HTTPS on port 8443 with target/stub.p12 (password "changeit"); data from stubs/server/data.txt.
import com.sun.net.httpserver.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final String IMG = "https://api-one.example:8443/img/";
    static final int PAGE = 10;
    record Msg(long id, int tid, int sub, int cid, String by, String uid, String text) {}
    static final List<Msg> msgs = new ArrayList<>();
    static final List<long[]> pics = new ArrayList<>(); // {id, picture category}
    static final Map<Integer, String> tops = new LinkedHashMap<>(), subs = new LinkedHashMap<>(), pcats = new HashMap<>();
    static final List<JSONObject> vids = new ArrayList<>();
    static final Set<String> PATHS = Set.of("getMessageList", "subCatSMS", "getSearchListData", "getPictureList",
            "getImageByCategory", "getSearchCatList", "getSubCategoryList", "getVideoList");

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        for (String line : Files.readAllLines(Path.of("stubs/server/data.txt"), UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            switch (f[0]) {
                case "top" -> tops.put(Integer.valueOf(f[1]), f[2]);
                case "sub" -> subs.put(Integer.valueOf(f[1]), f[2]);
                case "pcat" -> pcats.put(Integer.valueOf(f[1]), f[2]);
                case "pic" -> {
                    String[] r = f[1].split("-");
                    if (!pcats.containsKey(Integer.valueOf(f[2]))) throw new IllegalArgumentException("data.txt: " + line);
                    for (long id = Long.parseLong(r[0]); id <= Long.parseLong(r[r.length - 1]); id++)
                        pics.add(new long[] {id, Long.parseLong(f[2])});
                }
                case "vid" -> vids.add(obj("id", Long.valueOf(f[1]), "title", f[2], "url", f[3]));
                case "msg" -> msgs.add(new Msg(Long.parseLong(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]),
                        Integer.parseInt(f[4]), f[5], f[6], f[7].replace("\\n", "\n")));
                default -> throw new IllegalArgumentException("data.txt: " + line);
            }
        }
        msgs.sort((a, b) -> Long.compare(b.id(), a.id())); // newest first
        pics.sort((a, b) -> Long.compare(b[0], a[0]));
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8443), 0);
        } catch (BindException e) {
            System.out.println("StubServer: port 8443 is already in use, not starting another one.");
            return;
        }
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub.p12")) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("StubServer: listening on https://127.0.0.1:8443/ (" + msgs.size() + " messages, "
                + pics.size() + " pictures)");
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
            byte[] out;
            String type = "application/json; charset=utf-8";
            if (path.matches("/img/\\d{1,9}\\.png") && pics.stream().anyMatch(p -> name.equals(p[0] + ".png"))) {
                out = png(Long.parseLong(name.substring(0, name.length() - 4)), 120, 160, true);
                type = "image/png";
            } else if (PATHS.contains(name)) {
                String body = new String(x.getRequestBody().readAllBytes(), UTF_8), json;
                try {
                    json = answer(name, body);
                } catch (IllegalArgumentException | JSONException e) {
                    json = "{\"error\":1,\"data\":[]}";
                }
                out = json.getBytes(UTF_8);
            } else {
                x.sendResponseHeaders(404, -1);
                return;
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } finally {
            x.close();
        }
    }

    static String answer(String path, String body) throws JSONException {
        if (path.equals("getSearchCatList")) return data(tops.values().stream());
        JSONObject r = new JSONObject(body);
        switch (path) {
            case "getMessageList": {
                long did = r.getLong("did"), tid = r.getLong("tid");
                return data(page(m -> (tid == 0 || m.tid() == tid) && (did <= 0 || m.id() < did)).map(StubServer::row));
            }
            case "subCatSMS": {
                long did = r.getLong("did"), sub = r.getLong("sub_id");
                return data(page(m -> m.sub() == sub && (did <= 0 || m.id() < did)).map(StubServer::row));
            }
            case "getSearchListData": {
                long id = r.getLong("id");
                String k = r.getString("keyword").toLowerCase(Locale.ROOT);
                Predicate<String> has = s -> s != null && s.toLowerCase(Locale.ROOT).contains(k);
                return data(page(m -> m.cid() == 1 && (id <= 0 || m.id() < id)
                        && (has.test(m.text()) || has.test(tops.get(m.tid())) || has.test(subs.get(m.sub()))))
                        .map(m -> obj("msg", m.text(), "id", m.id())));
            }
            case "getPictureList":
                return data(pics.stream().skip(r.getLong("id")).limit(PAGE).map(p -> obj("url", IMG + p[0] + ".png", "id", p[0])));
            case "getImageByCategory": {
                long cat = r.getLong("categoryId"), off = r.getLong("messageId");
                return data(pics.stream().filter(p -> p[1] == cat).skip(off).limit(PAGE)
                        .map(p -> obj("url", IMG + p[0] + ".png", "messageId", p[0])));
            }
            case "getSubCategoryList":
                return data(subs.entrySet().stream().map(e -> obj("sub_id", e.getKey(), "name", e.getValue())));
            default: // getVideoList
                return data(vids.stream());
        }
    }

    static Stream<Msg> page(Predicate<Msg> p) { return msgs.stream().filter(p).limit(PAGE); }

    static JSONObject row(Msg m) {
        List<Object> kv = new ArrayList<>(List.of("did", m.id(), "cid", m.cid()));
        if (m.cid() == 1) kv.addAll(List.of("text_msg", m.text()));
        else kv.addAll(List.of("image_msg", m.text(), "base", Base64.getEncoder().encodeToString(png(m.id(), 64, 64, false))));
        kv.addAll(List.of("tid", m.tid(), "postby", m.by(), "uid", m.uid()));
        return obj(kv.toArray());
    }

    /** A solid colour derived from id, with the id written on it if label is set. */
    static byte[] png(long id, int w, int h, boolean label) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.getHSBColor(id * 0.137f % 1f, 0.55f, 0.85f));
        g.fillRect(0, 0, w, h);
        if (label) try {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
            g.drawString(String.valueOf(id), 12, h / 2 + 12);
        } catch (Throwable e) { /* no fonts here: colour only */ }
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try { ImageIO.write(im, "png", o); } catch (IOException e) { throw new UncheckedIOException(e); }
        return o.toByteArray();
    }

    // ---- JSON ----
    static String data(Stream<?> rows) { return obj("error", 0, "data", new JSONArray(rows.toList())).toString(); }

    static JSONObject obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return new JSONObject(m);
    }

}
