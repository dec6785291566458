/*
 * Keeps the whole server state in memory as maps and lists keyed by uid, token, phone, third-party
 * key and lid, and turns that state into Gson objects through MangoServer.o and a. The constructor
 * stores the base URL in the static field base, which every icon and banner URL reads, and then
 * runs seed(). seed() builds one small orange PNG and files it under each seeded image name, then
 * adds the gifts, cars, en and in texts, an official account moved to uid 10000, and four hosts,
 * three of them with a running live. login rotates a user's token and IM credentials and publishes
 * a kick to any previous client through MangoServer.broker. The live and entry shapes show a
 * secret live's pull URL only to a ticket holder or its anchor. chatLine and liveChatLine drop a
 * line on a block, too low a level, a mute or a kick before it reaches the broker.
 */
package com.lorbevia.mangoshow.server;

import static com.lorbevia.mangoshow.server.MangoServer.a;
import static com.lorbevia.mangoshow.server.MangoServer.o;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The server's state, in memory: users and sessions, relations, lives, gifts and their records,
 * PK and guest sessions, the shop, orders, uploaded files and the seed data. It also builds the
 * JSON shapes of the app's models (data.model, data.im.payload) from that state. All access runs
 * under the Store's lock (MangoServer and Broker synchronise on it).
 */
final class Store {
    static final long OFFICIAL_UID = 10000;
    static String base;
    long nextId = 100;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>(), phones = new HashMap<>(), thirdParty = new HashMap<>();
    final Map<String, Pending> registrations = new HashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<Long, Live> lives = new LinkedHashMap<>();
    final List<GiftRecord> giftRecords = new ArrayList<>();
    final Map<Long, JsonObject> gifts = new LinkedHashMap<>();
    final List<Car> cars = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Pk> pkRecords = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String> acks = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Map<String, String>> i18n = new HashMap<>();
    final List<String[]> countries = new ArrayList<>(); // {iso, name}
    final List<String> tags = Arrays.asList("Music", "Chat", "Dance", "Game", "Outdoor");
    final List<JsonObject> games = new ArrayList<>(); // the games offered in lives (entry gameList)
    final JsonObject appConfs = o("showGoogle", true, "showPhone", true, "canChatLevel", 1);
    final JsonObject vipScene = o("code", 3001, "jewel", 3000, "days", 30, "multiple", 1, "discount", 0, "valid", true);
    boolean hotBanners = true; // whether the hot feed (/main/list/hot) offers banners
    String latestVersion = "1.0", ipCountry = "ID";
    boolean forceUpdate;

    static final class User {
        long uid, shortId, birthday, exp, jewel, bean, vipExpire, created, lastCheckin, firstChargeReward, banUntil;
        String name, avatar, country, gender, bio, cc, phone, pwd, token, imClientId, imPwd;
        double lat, lon;
        String address;
        boolean host = true, firstCharged;
        List<String> covers = new ArrayList<>();
        final Set<Long> following = new LinkedHashSet<>(), fans = new LinkedHashSet<>(), black = new LinkedHashSet<>();
        final Map<Long, Long> bag = new LinkedHashMap<>(); // gid -> count
        final Map<Integer, Long> carExpire = new LinkedHashMap<>(); // car code -> expiry
        int carInUse;
        Live live; // the current (not ended) live

        int level() {
            return 1 + (int) Math.sqrt(exp / 100.0);
        }

        boolean vip() {
            return vipExpire > System.currentTimeMillis();
        }

        JsonObject base() {
            return o("uid", uid, "shortId", shortId, "name", name, "avatar", avatar, "country", country, "gender", gender,
                    "level", level(), "levelIcon", icon("level_" + level()), "vipLevel", vip() ? "vip1" : null,
                    "vipLevelIcon", vip() ? icon("vip1") : null);
        }

        JsonObject detail() {
            return o("age", age(), "bio", bio, "covers", covers);
        }

        int age() {
            return birthday == 0 ? 0 : java.time.Period.between(LocalDate.ofEpochDay(birthday / 86400000L), LocalDate.now()).getYears();
        }

        JsonObject chatUser() {
            return o("uid", uid, "name", name, "avatar", avatar, "gender", gender, "labels", labels());
        }

        JsonObject liveUser() {
            return o("uid", uid, "shortId", shortId, "name", name, "avatar", avatar, "labels", labels());
        }

        JsonObject simple() {
            return o("uid", uid, "avatar", avatar, "vipLevel", vip() ? "vip1" : null);
        }

        JsonObject guest(boolean video) {
            return o("uid", uid, "username", name, "avatar", avatar, "vipLevel", vip() ? "vip1" : null, "video", video);
        }

        List<String> labels() {
            List<String> l = new ArrayList<>();
            l.add("Lv." + level());
            if (vip()) {
                l.add("VIP");
            }
            return l;
        }

        String icon(String name) {
            return base + "/files/" + name + ".png";
        }
    }

    /** A registration begun by /tour/phone or a third-party login, finished by /tour/register. */
    static final class Pending {
        String cc, phone, identity, name, avatar;
    }

    static final class Live {
        long lid, startTime, stopTime, price, priceInPeriod, diamonds, newFans;
        User anchor;
        String title, cover, streamName, passphase, address;
        List<String> tags = new ArrayList<>();
        boolean secret;
        double lat, lon;
        final Set<Long> audience = new LinkedHashSet<>(), viewers = new LinkedHashSet<>(), admins = new LinkedHashSet<>(),
                kicked = new HashSet<>(), forbidden = new HashSet<>(), tickets = new HashSet<>();
        final Map<Long, Boolean> waiting = new LinkedHashMap<>(), guests = new LinkedHashMap<>(); // uid -> video
        Pk pk;

        boolean ended() {
            return stopTime > 0;
        }

        String pull() {
            return "rtmp://127.0.0.1:1935/live/" + streamName;
        }
    }

    static final class GiftRecord {
        long from, to, gid, count, jewels, lid, time, loopId;
    }

    static final class Car {
        int code, codeForVip;
        String name, desc;
        List<JsonObject> prices = new ArrayList<>();
    }

    static final class Order {
        String id, catalog, state = "Waiting", price, currency;
        long uid, amount, time;
    }

    static final class Pk {
        long id, start, end;
        User a, b; // inviter, invited
        boolean running;
        long giveup;
        final Map<Long, Long> score = new HashMap<>();
        final Map<Long, Map<Long, Long>> contributors = new HashMap<>(); // host -> sender -> jewels

        User other(User u) {
            return u == a ? b : a;
        }
    }

    Store(String base) {
        Store.base = base;
        seed();
    }

    long id() {
        return ++nextId;
    }

    // ---------- sessions ----------

    User byToken(String token) {
        return tokens.get(token);
    }

    User imUser(String username) {
        try {
            return users.get(Long.parseLong(username));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized boolean imLoginValid(String username, String pwd) {
        User u = imUser(username);
        return u != null && u.imPwd != null && u.imPwd.equals(pwd);
    }

    /** A new session: token and IM login; the previous device is told to leave (kick topic). */
    JsonObject login(User u) {
        String oldClient = u.imClientId;
        tokens.remove(u.token);
        u.token = hex(16);
        u.imClientId = "mango-" + u.uid + "-" + hex(3);
        u.imPwd = hex(12);
        tokens.put(u.token, u);
        if (oldClient != null) {
            MangoServer.broker.publish(Broker.kick(u.uid), o("clientId", oldClient).toString());
        }
        return o("token", u.token, "fullUser", o("user", u.base(), "userDetail", u.detail(), "userPrivacy", o("birthday", u.birthday)),
                "messaging", o("clientId", u.imClientId, "serverUrl", MangoServer.broker.url(), "username", String.valueOf(u.uid), "pwd", u.imPwd),
                "checkData", checkin(u), "time", System.currentTimeMillis(), "name", u.name, "avatar", u.avatar);
    }

    JsonObject checkin(User u) {
        boolean done = u.lastCheckin >= LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return o("showCheckin", !done, "checkinUrl", "mangolive://halfview?url=" + base + "/h5/checkin.html");
    }

    User newUser(String name, String gender, String country) {
        User u = new User();
        u.uid = id();
        u.shortId = 100000 + u.uid;
        u.name = name != null ? name : "Mango" + u.shortId;
        u.gender = gender;
        u.country = country;
        u.created = System.currentTimeMillis();
        u.bag.put(1L, 5L); // welcome pack
        users.put(u.uid, u);
        return u;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        MangoServer.RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---------- shapes shared by several areas ----------

    JsonObject relation(User me, User u) {
        return o("follow", me != null && me.following.contains(u.uid), "black", me != null && me.black.contains(u.uid));
    }

    /** Live shape; a secret live shows its pull URL only to holders of a ticket. */
    JsonObject live(Live l, User me) {
        if (l == null) {
            return null;
        }
        boolean open = !l.secret || (me != null && (l.tickets.contains(me.uid) || me == l.anchor));
        String distance = me == null || (me.lat == 0 && me.lon == 0) || (l.lat == 0 && l.lon == 0) ? null
                : String.format("%.1fkm", km(me.lat, me.lon, l.lat, l.lon));
        return o("lid", l.lid, "audienceCount", l.audience.size(), "diamondSum", l.diamonds, "distance", distance,
                "pk", l.pk != null && l.pk.running, "title", l.title, "coverUrl", l.cover, "tagList", l.tags,
                "pullUrlList", open && !l.ended() ? Collections.singletonList(l.pull()) : Collections.emptyList(),
                "passphaseOn", l.secret && l.passphase != null, "priceOn", l.secret && l.price > 0, "price", l.price,
                "priceInPeriodOn", l.secret && l.priceInPeriod > 0, "priceInPeriod", l.priceInPeriod, "secret", l.secret);
    }

    JsonObject anchor(User me, User u) {
        return o("live", live(u.live, me), "user", u.base(), "relation", relation(me, u));
    }

    /** UserInfo and LiveUserInfo share these fields. */
    JsonObject info(User me, User u) {
        return o("user", u.base(), "detail", u.detail(), "privacy", o("birthday", u.birthday), "relation", relation(me, u),
                "live", live(u.live, me), "fansCount", u.fans.size(), "followCount", u.following.size(),
                "giftSendCount", sum(r -> r.from == u.uid), "giftReceiveCount", sum(r -> r.to == u.uid));
    }

    JsonObject liveDetail(Live l) {
        return o("administerCount", l.admins.size(), "administerLimit", 5, "newFansCount", l.newFans, "startTime", l.startTime, "stopTime", l.stopTime);
    }

    /** LiveEntryData for me; ticket is present when me may watch a secret live. */
    JsonObject entry(Live l, User me) {
        boolean holder = l.secret && (l.tickets.contains(me.uid) || me == l.anchor);
        JsonObject rtc = rtc("guest-" + l.lid, me); // the guest-live channel, for the host and any viewer who may be accepted
        return o("fullLive", o("live", live(l, me), "detail", liveDetail(l)), "ticket", holder ? new JsonObject() : null,
                "bannerList", a(banners("live")), "gameList", a(banners("game")), "guestToken", rtc);
    }

    JsonObject rtc(String channel, User u) {
        return o("appId", "mango-local", "channel", channel, "token", MangoServer.sign(channel + "/" + u.uid).substring(0, 32), "username", String.valueOf(u.uid));
    }

    JsonObject account(User u) {
        return o("jewel", u.jewel);
    }

    long sum(Predicate<GiftRecord> p) {
        return giftRecords.stream().filter(p).mapToLong(r -> r.jewels).sum();
    }

    /** Users visible to me: not me, neither blocked by nor blocking me. */
    boolean visible(User me, User u) {
        return me == null || (u != me && !me.black.contains(u.uid) && !u.black.contains(me.uid));
    }

    List<User> liveAnchors(User me) {
        return users.values().stream().filter(u -> u.live != null && visible(me, u)).collect(Collectors.toList());
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return all.subList(from, Math.min(all.size(), from + (limit <= 0 ? 30 : limit)));
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.PI / 180, h = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lon2 - lon1) * p / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    List<JsonObject> banners(String where) {
        List<JsonObject> l = new ArrayList<>();
        if (where.equals("game")) {
            l.addAll(games);
            return l;
        }
        l.add(o("title", "Top up", "imgUrl", base + "/files/banner_charge.png", "mangoUrl", "mangolive://charge"));
        if (where.equals("hot") || where.equals("live")) {
            User first = liveAnchors(null).stream().findFirst().orElse(null);
            if (first != null) {
                l.add(o("title", first.name, "imgUrl", base + "/files/banner_host.png", "mangoUrl", "mangolive://profile?tid=" + first.uid));
            }
        }
        return l;
    }

    // ---------- IM effects of chat ----------

    /** A private line from the app (ChatSendBody) goes to the peer's recv topic, unless blocked or below the chat level. */
    void chatLine(User from, long to, JsonObject body) {
        User peer = users.get(to);
        if (peer == null || peer.black.contains(from.uid) || from.level() < appConfs.get("canChatLevel").getAsInt()) {
            MangoServer.log("chat line from " + from.uid + " to " + to + " dropped");
            return;
        }
        String img = body.has("imageUrl") && !body.get("imageUrl").isJsonNull() ? body.get("imageUrl").getAsString() : null;
        if (img != null && !img.isEmpty()) {
            MangoServer.broker.chat(to, "USER_IMG", from, o("url", img, "textInList", "[Image]"));
        } else {
            MangoServer.broker.chat(to, "USER_TEXT", from, o("text", body.has("body") ? body.get("body").getAsString() : ""));
        }
    }

    /** A line typed in a live (LiveSendBody) goes to everyone in it, unless the sender is muted or kicked. */
    void liveChatLine(User from, long anchorUid, JsonObject body) {
        User anchor = users.get(anchorUid);
        Live l = anchor == null ? null : anchor.live;
        if (l == null || l.forbidden.contains(from.uid) || l.kicked.contains(from.uid)) {
            return;
        }
        MangoServer.broker.live(anchorUid, "LIVE_USER_CHAT", from, o("user", from.liveUser(), "text", body.get("body").getAsString(),
                "style", from.vip() ? 1 : 0));
    }

    // ---------- i18n ----------

    JsonObject i18n(String language, String region) {
        Map<String, String> res = i18n.getOrDefault(language, i18n.get("en"));
        List<JsonObject> l = new ArrayList<>();
        res.forEach((k, v) -> l.add(o("resId", k, "content", v)));
        return o("language", language, "region", region, "resources", a(l));
    }

    // ---------- seed data ----------

    private void seed() {
        byte[] png = png();
        for (String f : Arrays.asList("banner_charge", "banner_host", "vip1", "car_1", "car_2", "car_3", "car_4", "sticker_1", "sticker_2")) {
            files.put(f + ".png", png);
        }
        for (int i = 1; i <= 60; i++) {
            files.put("level_" + i + ".png", png);
        }
        files.put("sticker_1.bundle", "bundle:bunny ears".getBytes());
        files.put("sticker_2.bundle", "bundle:sunglasses".getBytes());
        countries.addAll(Arrays.asList(new String[]{"ID", "Indonesia"}, new String[]{"TH", "Thailand"},
                new String[]{"MY", "Malaysia"}, new String[]{"PH", "Philippines"}));
        Object[][] giftSeed = {{"Rose", 1, "HOT"}, {"Kiss", 10, null}, {"Heart", 50, null}, {"Sports car", 500, "NEW"}, {"Rocket", 1000, null}, {"Castle", 5000, null}};
        for (Object[] g : giftSeed) {
            long gid = gifts.size() + 1;
            files.put("gift_" + gid + ".png", png);
            gifts.put(gid, o("gid", gid, "name", g[0], "iconUrl", base + "/files/gift_" + gid + ".png", "tag", g[2], "price", g[1],
                    "quicklySend", (int) g[1] <= 10));
        }
        Object[][] carSeed = {{"Scooter", 0, 300}, {"Convertible", 0, 1500}, {"Limousine", 0, 6000}, {"Golden chariot", 1, 12000}};
        for (Object[] c : carSeed) {
            Car car = new Car();
            car.code = 2001 + cars.size();
            car.name = (String) c[0];
            car.codeForVip = (int) c[1];
            car.desc = car.codeForVip > 0 ? "For VIP members" : "Shown when you enter a live";
            for (int days : new int[]{7, 30}) {
                car.prices.add(o("code", car.code * 10 + (days == 7 ? 1 : 2), "jewel", (int) c[2] * days / 7, "days", days,
                        "multiple", 1, "discount", 0, "valid", true, "selected", days == 7));
            }
            cars.add(car);
        }
        Map<String, String> en = new LinkedHashMap<>(), in = new LinkedHashMap<>();
        String[][] texts = {{"ERR_AUTH", "Your session has expired, please log in again", "Sesi Anda telah berakhir, silakan masuk lagi"},
                {"ERR_SIGNATURE", "The request signature is not valid", "Tanda tangan permintaan tidak valid"},
                {"ERR_PASSWORD", "Wrong password", "Kata sandi salah"}, {"ERR_SMSCODE", "Wrong verification code", "Kode verifikasi salah"},
                {"ERR_BALANCE", "Not enough diamonds", "Berlian tidak cukup"}, {"TEXT_FIRST_CHARGE_100_DIAMOND", "First top-up reward: 100 diamonds", "Hadiah isi ulang pertama: 100 berlian"},
                {"TEXT_LIVE_REMIND", "is live now, come and watch", "sedang live, ayo tonton"}};
        for (String[] t : texts) {
            en.put(t[0], t[1]);
            in.put(t[0], t[2]);
        }
        i18n.put("en", en);
        i18n.put("in", in);
        User official = newUser("Mango Live", "female", "Indonesia");
        users.remove(official.uid);
        official.uid = OFFICIAL_UID;
        users.put(OFFICIAL_UID, official);
        Object[][] hosts = {{"Ayu", "female", "Indonesia", "62", "81100001", -6.2, 106.8, "Sing with me"},
                {"Nina", "female", "Thailand", "66", "81100002", 13.75, 100.5, "Morning chat"},
                {"Maya", "female", "Malaysia", "60", "81100003", 3.14, 101.7, "Dance night"},
                {"Budi", "male", "Indonesia", "62", "81100004", -6.9, 107.6, null}};
        for (Object[] h : hosts) {
            User u = newUser((String) h[0], (String) h[1], (String) h[2]);
            u.cc = (String) h[3];
            u.phone = (String) h[4];
            u.pwd = MangoServer.sign("mango123");
            u.avatar = u.icon("avatar_" + u.uid);
            files.put("avatar_" + u.uid + ".png", png);
            u.birthday = LocalDate.of(1996, 5, 1).toEpochDay() * 86400000L;
            u.lat = (double) h[5];
            u.lon = (double) h[6];
            u.jewel = 2000;
            u.exp = 900;
            phones.put(u.cc + u.phone, u);
            if (u.name.equals("Budi")) {
                // Budi also signs in with Facebook and Google: the tokens those SDKs give the app on his device.
                thirdParty.put("facebook:fb-token-budi", u);
                thirdParty.put("google:google-id-token-budi", u);
            }
            if (h[7] != null) {
                Live l = new Live();
                l.lid = id();
                l.anchor = u;
                l.title = (String) h[7];
                l.cover = u.avatar;
                l.streamName = "s" + u.uid + "_" + l.lid;
                l.tags.add(tags.get(lives.size()));
                l.startTime = System.currentTimeMillis() - 600000L * (lives.size() + 1);
                l.lat = u.lat;
                l.lon = u.lon;
                u.live = l;
                lives.put(l.lid, l);
            }
        }
    }

    private static byte[] png() {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64; i++) {
                img.setRGB(i % 8, i / 8, 0xFFA500);
            }
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> sorted(List<T> l, Comparator<T> c) {
        List<T> copy = new ArrayList<>(l);
        copy.sort(c);
        return copy;
    }
}
