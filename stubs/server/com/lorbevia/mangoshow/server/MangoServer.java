package com.lorbevia.mangoshow.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's REST server, its H5 pages and its file host, on one localhost port, with
 * the MQTT broker (Broker) on a second one. The REST side speaks the app's wire format: the body
 * {"data": ae(json)} is decrypted with the cipher of the native library live-sc (AES-128-CBC, IV in
 * front, Base64), the "signature" header must be the HMAC-SHA256 of the sign string that
 * JsonSecurity.buildSignString builds, and answers carry {"code","message","messageI18n","data":
 * ae(json)}. The work behind each endpoint is done on the in-memory Store (Apis* classes).
 * Start: main(args) or start(port); 0 picks a free port.
 */
public final class MangoServer {
    static final Gson GSON = new Gson();
    private static final byte[] AES_KEY = "MangoShow-liveSC".getBytes(StandardCharsets.UTF_8);
    private static final byte[] HMAC_KEY = "mango-show/live-sc/request-signature".getBytes(StandardCharsets.UTF_8);
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, Api> ROUTES = new HashMap<>();
    private static final List<String[]> CALLS = new ArrayList<>();
    /** Set by rejectNextSignature(): the next signed request is checked against another key. */
    private static final java.util.concurrent.atomic.AtomicBoolean REJECT_SIGNATURE = new java.util.concurrent.atomic.AtomicBoolean();
    /** Set by completeNextCharge(): only then does the checkout page's Pay complete its order. */
    private static final java.util.concurrent.atomic.AtomicBoolean COMPLETE_CHARGE = new java.util.concurrent.atomic.AtomicBoolean();
    private static HttpServer http;
    private static java.util.concurrent.ScheduledExecutorService workers;
    static Store store;
    static Broker broker;

    static {
        ApisUser.register(ROUTES);
        ApisLive.register(ROUTES);
        ApisTrade.register(ROUTES);
    }

    private MangoServer() {
    }

    /** One endpoint: returns the answer's data (a model object, JsonElement or null) or throws Fail. */
    interface Api {
        Object handle(Req r) throws Fail;
    }

    /** A refused request: the app's result code, a message, its i18n key and optional data. */
    static final class Fail extends Exception {
        final String code, i18n;
        final Object data;

        Fail(String code, String message, String i18n) {
            this(code, message, i18n, null);
        }

        Fail(String code, String message, String i18n, Object data) {
            super(message);
            this.code = code;
            this.i18n = i18n;
            this.data = data;
        }
    }

    /** A decrypted request: the BaseParam JSON, its "params" payload and the caller. */
    static final class Req {
        final String path, agent;
        final JsonObject all, p;

        Req(String path, JsonObject all, String agent) {
            this.path = path;
            this.all = all;
            this.agent = agent;
            this.p = all.has("params") && all.get("params").isJsonObject() ? all.getAsJsonObject("params") : new JsonObject();
        }

        JsonElement e(String k) {
            JsonElement v = p.get(k);
            return v == null || v.isJsonNull() ? null : v;
        }

        String s(String k) {
            JsonElement v = e(k);
            return v == null ? null : v.getAsString();
        }

        long l(String k) {
            JsonElement v = e(k);
            return v == null ? 0 : v.getAsLong();
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k) {
            JsonElement v = e(k);
            return v == null ? 0 : v.getAsDouble();
        }

        boolean b(String k) {
            JsonElement v = e(k);
            return v != null && v.getAsBoolean();
        }

        /** The caller's session, or null when the token is missing or no longer valid. */
        Store.User user() {
            JsonElement t = all.get("token");
            return t == null || t.isJsonNull() ? null : store.byToken(t.getAsString());
        }

        /** The logged-in caller; F_AUTH (the app logs out and shows the message) otherwise. */
        Store.User me() throws Fail {
            Store.User u = user();
            if (u == null) {
                throw new Fail("F_AUTH", "Your session has expired, please log in again", "ERR_AUTH");
            }
            if (u.banUntil > System.currentTimeMillis()) {
                throw new Fail("F_BAN", "Your account is banned", "ERR_BAN", o("time", u.banUntil));
            }
            return u;
        }
    }

    // ---------- life cycle ----------

    /** Starts the REST server on port (0 = free) and the broker on a free port; returns the REST port. */
    public static synchronized int start(int port) throws IOException {
        return start(port, 0);
    }

    public static synchronized int start(int port, int mqttPort) throws IOException {
        if (http != null) {
            return port();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        store = new Store(baseUrl());
        broker = new Broker(store);
        broker.start(mqttPort);
        http.createContext("/", MangoServer::exchange);
        workers = Executors.newScheduledThreadPool(8);
        http.setExecutor(workers);
        http.start();
        log("REST/H5 on " + baseUrl() + ", MQTT on " + broker.url());
        return port();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            workers.shutdownNow();
            broker.stop();
            synchronized (CALLS) {
                CALLS.clear();
            }
        }
    }

    public static int port() {
        return http.getAddress().getPort();
    }

    public static int mqttPort() {
        return broker.port();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code the server sent to that phone (it is also printed to the log), or null. */
    public static String smsCode(String countryCode, String phone) {
        return store.smsCodes.get(countryCode + phone);
    }

    /** The decrypted bodies of the calls made so far to that path, oldest first. */
    public static List<JsonObject> calls(String path) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (CALLS) {
            for (String[] c : CALLS) {
                if (c[0].equals(path)) {
                    out.add(MangoServer.json(c[1]));
                }
            }
        }
        return out;
    }

    /** Adds a file to the file host (as an upload would); returns its download URL. */
    public static String putFile(String name, byte[] content) {
        store.files.put(name, content);
        return baseUrl() + "/files/" + name;
    }

    /** The uid of the account that uses this phone number (seeded hosts: Ayu 62/81100001, Nina 66/81100002, Maya 60/81100003, Budi 62/81100004, password mango123; Budi also signs in with Facebook token fb-token-budi and Google id token google-id-token-budi), or 0. */
    public static long uidOf(String countryCode, String phone) {
        synchronized (store) {
            Store.User u = store.phones.get(countryCode + phone);
            return u == null ? 0 : u.uid;
        }
    }

    /** Publishes text on an MQTT topic, as the server does for its IM messages. */
    public static void publish(String topic, String text) {
        broker.publish(topic, text);
    }

    /** "username topicFilter" of every subscription the broker has accepted so far. */
    public static List<String> subscriptions() {
        return new ArrayList<>(broker.subscriptions);
    }

    /** The message ids the app has acknowledged on mango/chat/ack/<uid>. */
    public static List<String> acks() {
        return new ArrayList<>(store.acks);
    }

    /** Logs uid in as a second device would and returns its IM login {clientId, username, pwd} (LoginData.messaging). */
    public static String[] imLogin(long uid) {
        synchronized (store) {
            JsonObject m = store.login(store.users.get(uid)).getAsJsonObject("messaging");
            return new String[]{m.get("clientId").getAsString(), m.get("username").getAsString(), m.get("pwd").getAsString()};
        }
    }

    /** Ends the user's session (its token answers F_AUTH) or bans the user until the given time (F_BAN). */
    public static void expireSession(long uid, long bannedUntil) {
        synchronized (store) {
            Store.User u = store.users.get(uid);
            u.banUntil = bannedUntil;
            if (bannedUntil == 0) {
                store.tokens.remove(u.token);
            }
        }
    }

    /** The server checks the next request's signature with a rotated key, so it refuses it (F_AUTH, "The request signature is not valid"). */
    public static void rejectNextSignature() {
        REJECT_SIGNATURE.set(true);
    }

    /** A test's own call: the checkout page's next Pay completes its order; without it every Pay fails and the order stays waiting. */
    public static void completeNextCharge() {
        COMPLETE_CHARGE.set(true);
    }

    static boolean takeChargeCompletion() {
        return COMPLETE_CHARGE.getAndSet(false);
    }

    /** Makes the host's running live secret, as /live/on does: a 4-digit password, or a ticket price, or a price per minute (the others null/0). */
    public static void lockLive(long hostUid, String passphase, long price, long priceInPeriod) {
        synchronized (store) {
            Store.Live l = store.users.get(hostUid).live;
            l.secret = true;
            l.passphase = passphase;
            l.price = price;
            l.priceInPeriod = priceInPeriod;
        }
    }

    /** Sets a user's diamond balance (what recharges and spending change). */
    public static void setJewels(long uid, long jewels) {
        synchronized (store) {
            store.users.get(uid).jewel = jewels;
        }
    }

    /** Whether the user may go live (/live/prepare answers F_FORBIDDEN otherwise). */
    public static void setHost(long uid, boolean host) {
        synchronized (store) {
            store.users.get(uid).host = host;
        }
    }

    /** Calls an endpoint as uid's own device would (a viewer's gift or guest request, the other host's PK answer), without signing in anew; returns {"code","message","data"} with data in plain JSON. */
    public static JsonObject as(long uid, String path, JsonObject params) {
        JsonObject answer = new JsonObject();
        try {
            Object data;
            synchronized (store) {
                Store.User u = store.users.get(uid);
                if (u.token == null) {
                    u.token = store.hex(16);
                    store.tokens.put(u.token, u);
                }
                data = ROUTES.get(path).handle(new Req(path, o("uid", uid, "token", u.token, "params", params), "device-" + uid));
            }
            answer.addProperty("code", "S_OK");
            answer.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("message", f.getMessage());
        }
        return answer;
    }

    /** Adds n hosts ("Host 1"…) who are live now, with fewer audience than the seeded lives; returns their uids. */
    public static List<Long> addLiveHosts(int n) {
        List<Long> uids = new ArrayList<>();
        synchronized (store) {
            for (int i = 1; i <= n; i++) {
                Store.User u = store.newUser("Host " + i, "female", "Indonesia");
                Store.Live l = new Store.Live();
                l.lid = store.id();
                l.anchor = u;
                l.title = "Live " + i;
                l.cover = u.avatar = u.icon("avatar_" + u.uid);
                l.streamName = "s" + u.uid + "_" + l.lid;
                l.startTime = System.currentTimeMillis() - 60000L * i;
                u.live = l;
                store.lives.put(l.lid, l);
                uids.add(u.uid);
            }
        }
        return uids;
    }

    /** Adds a game to those every live's entry offers (gameList): its title, icon file name and link. */
    public static void addGame(String title, String icon, String mangoUrl) {
        synchronized (store) {
            store.games.add(o("title", title, "imgUrl", Store.base + "/files/" + icon, "mangoUrl", mangoUrl));
        }
    }

    /** Whether the hot feed's first page carries banners (on by default). */
    public static void setHotBanners(boolean on) {
        synchronized (store) {
            store.hotBanners = on;
        }
    }

    /** The app version the server offers (/version) and whether updating is forced. */
    public static void setLatestVersion(String version, boolean force) {
        synchronized (store) {
            store.latestVersion = version;
            store.forceUpdate = force;
        }
    }

    /** The app configuration /splash/get/conf answers (showGoogle, showPhone, canChatLevel); changes apply at once. */
    public static JsonObject appConfs() {
        return store.appConfs;
    }

    /** Adds or replaces a localised text of the i18n resources (GET /i18n/get/conf). */
    public static void putText(String language, String key, String text) {
        synchronized (store) {
            store.i18n.computeIfAbsent(language, k -> new java.util.LinkedHashMap<>()).put(key, text);
        }
    }

    public static void main(String[] args) throws Exception {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("MangoServer port " + p + " mqtt " + mqttPort());
        Runtime.getRuntime().addShutdownHook(new Thread(MangoServer::stop));
        Thread.currentThread().join();
    }

    static void log(String s) {
        System.out.println("[mango-server] " + s);
    }

    // ---------- HTTP ----------

    private static void exchange(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), m = x.getRequestMethod();
            byte[] body = x.getRequestBody().readAllBytes();
            Api api = ROUTES.get(path);
            if (api != null && m.equals("POST")) {
                send(x, 200, "application/json", api(x, path, api, new String(body, StandardCharsets.UTF_8)));
            } else if (m.equals("PUT") && path.startsWith("/files/")) {
                store.files.put(path.substring(7), body);
                log("upload " + path + " " + body.length + " bytes");
                send(x, 200, "text/plain", new byte[0]);
            } else if (m.equals("GET") || m.equals("POST")) {
                get(x, path, query(x));
            } else {
                send(x, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs r under the store's lock a moment after the current call, once its answer has reached the app. */
    static void afterAnswer(Runnable r) {
        workers.schedule(() -> {
            synchronized (store) {
                r.run();
            }
        }, 300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static byte[] api(HttpExchange x, String path, Api api, String body) {
        JsonObject answer = new JsonObject();
        String plain = "";
        try {
            JsonElement data = MangoServer.json(body).get("data");
            plain = data == null || data.isJsonNull() ? "" : ad(data.getAsString());
        } catch (RuntimeException e) {
            plain = "";
        }
        synchronized (CALLS) {
            CALLS.add(new String[]{path, plain.isEmpty() ? "{}" : plain});
        }
        log("POST " + path + " " + plain);
        try {
            if (plain.isEmpty()) {
                throw new Fail("F_ILLEGAL_PARAMS", "The request could not be read", "ERR_ILLEGAL_PARAMS");
            }
            String expected = REJECT_SIGNATURE.getAndSet(false) ? sign("rotated:" + signString(plain)) : sign(signString(plain));
            if (!expected.equals(x.getRequestHeaders().getFirst("signature"))) {
                throw new Fail("F_AUTH", "The request signature is not valid", "ERR_SIGNATURE");
            }
            Object data;
            synchronized (store) {
                data = api.handle(new Req(path, MangoServer.json(plain), x.getRequestHeaders().getFirst("sign-agent")));
            }
            answer.addProperty("code", "S_OK");
            answer.addProperty("message", "");
            put(answer, data);
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("message", f.getMessage());
            answer.addProperty("messageI18n", f.i18n);
            put(answer, f.data);
        }
        log("  -> " + answer.get("code").getAsString() + " " + (answer.has("message") ? answer.get("message").getAsString() : ""));
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void put(JsonObject answer, Object data) {
        JsonElement d = data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        if (!d.isJsonNull()) {
            log("  data " + d);
            answer.addProperty("data", ae(d.toString()));
        }
    }

    private static void get(HttpExchange x, String path, Map<String, String> q) throws IOException {
        if (path.equals("/im/get/url")) {
            send(x, 200, "application/json", o("url", broker.url()).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/i18n/get/conf")) {
            send(x, 200, "application/json", store.i18n(q.get("language"), q.get("region")).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/dns_png")) {
            // Host and port only: the app puts the scheme in front (BaseUrlManager).
            String hp = "127.0.0.1:" + port();
            send(x, 200, "application/json", o("url", hp, "h5Url", hp).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && store.files.containsKey(path.substring(7))) {
            byte[] f = store.files.get(path.substring(7));
            String range = x.getRequestHeaders().getFirst("Range");
            long from = range != null && range.startsWith("bytes=") ? Long.parseLong(range.substring(6, range.indexOf('-'))) : 0;
            if (from > f.length) {
                send(x, 416, "text/plain", new byte[0]);
                return;
            }
            byte[] part = java.util.Arrays.copyOfRange(f, (int) from, f.length);
            if (range != null) {
                x.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (f.length - 1) + "/" + f.length);
            }
            send(x, range != null ? 206 : 200, "application/octet-stream", part);
        } else if (path.endsWith(".html") || path.startsWith("/h5/")) {
            String page = Pages.page(path, q);
            send(x, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
        } else {
            send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(HttpExchange x) {
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------- wire format (the same cipher and signature as the native library live-sc) ----------

    static String ae(String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(iv));
            byte[] ct = c.doFinal(text.getBytes(StandardCharsets.UTF_8)), all = new byte[16 + ct.length];
            System.arraycopy(iv, 0, all, 0, 16);
            System.arraycopy(ct, 0, all, 16, ct.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or "" when the input is not a cipher text of this key. */
    static String ad(String text) {
        try {
            byte[] all = Base64.getDecoder().decode(text);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(all, 0, 16));
            return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(HMAC_KEY, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** As the app builds it: top-level keys but "params", sorted, "k=v&" each, values as org.json prints them. */
    static String signString(String json) {
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String k = keys.next();
                if (!k.equals("params")) {
                    sorted.put(k, object.get(k));
                }
            }
            StringBuilder sb = new StringBuilder();
            sorted.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
            return sb.toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    // ---------- JSON helpers ----------

    /** A JSON object from key/value pairs; values go through Gson, collections through a() (null values are left out). */
    static JsonObject o(Object... kv) {
        JsonObject jo = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                Object v = kv[i + 1];
                jo.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Collection ? a((Collection<?>) v) : GSON.toJsonTree(v));
            }
        }
        return jo;
    }

    static JsonObject json(String text) {
        return GSON.fromJson(text, JsonObject.class);
    }

    static JsonArray a(Collection<?> items) {
        JsonArray ja = new JsonArray();
        for (Object it : items) {
            ja.add(it instanceof JsonElement ? (JsonElement) it : GSON.toJsonTree(it));
        }
        return ja;
    }
}
