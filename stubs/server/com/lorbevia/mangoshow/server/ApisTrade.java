package com.lorbevia.mangoshow.server;

import static com.lorbevia.mangoshow.server.MangoServer.a;
import static com.lorbevia.mangoshow.server.MangoServer.broker;
import static com.lorbevia.mangoshow.server.MangoServer.o;
import static com.lorbevia.mangoshow.server.MangoServer.store;
import static com.lorbevia.mangoshow.server.Store.page;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.server.MangoServer.Api;
import com.lorbevia.mangoshow.server.MangoServer.Fail;
import com.lorbevia.mangoshow.server.MangoServer.Req;
import com.lorbevia.mangoshow.server.Store.Car;
import com.lorbevia.mangoshow.server.Store.GiftRecord;
import com.lorbevia.mangoshow.server.Store.Live;
import com.lorbevia.mangoshow.server.Store.Order;
import com.lorbevia.mangoshow.server.Store.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Gifts and ranks (GiftService), the shop (ShopApi), charging (ChargeApi) and the rest (CommonService, FileUploadService). */
final class ApisTrade {
    /** Charge catalogs: {method, countries ("*" = all), catalog code, diamonds, price, currency}. */
    private static final String[][] CATALOGS = {
            {"Google Play", "*", "diamond_60", "60", "0.99", "USD"}, {"Google Play", "*", "diamond_300", "300", "4.99", "USD"},
            {"Google Play", "*", "diamond_1200", "1200", "19.99", "USD"}, {"Bank transfer", "ID", "idr_100", "100", "25000", "IDR"},
            {"Bank transfer", "ID", "idr_500", "500", "120000", "IDR"}, {"TrueMoney", "TH", "thb_100", "100", "59", "THB"}};

    private ApisTrade() {
    }

    static void register(Map<String, Api> r) {
        // ----- GiftService -----
        r.put("/gift/list", q -> o("account", store.account(q.me()), "gifts", a(new ArrayList<>(store.gifts.values()))));
        r.put("/gift/list/bag", q -> {
            User me = q.me();
            List<JsonObject> l = new ArrayList<>();
            me.bag.forEach((gid, n) -> {
                if (n > 0) {
                    JsonObject g = store.gifts.get(gid).deepCopy();
                    g.addProperty("count", n);
                    g.addProperty("bag", true);
                    l.add(g);
                }
            });
            return o("account", store.account(me), "gifts", a(l));
        });
        r.put("/gift/send", q -> {
            User me = q.me(), to = receiver(q);
            JsonObject g = gift(q);
            long count = Math.max(1, q.l("count")), total = g.get("price").getAsLong() * count;
            ApisLive.pay(me, to, total);
            sent(q, me, to, g, count, total);
            return o("account", store.account(me));
        });
        r.put("/gift/send/bag", q -> {
            User me = q.me(), to = receiver(q);
            JsonObject g = gift(q);
            long count = Math.max(1, q.l("count")), total = g.get("price").getAsLong() * count;
            if (me.bag.getOrDefault(g.get("gid").getAsLong(), 0L) < count) {
                throw new Fail("F_NOT_ENOUGH", "Not enough of this gift in your bag", "ERR_NOT_ENOUGH");
            }
            me.bag.merge(g.get("gid").getAsLong(), -count, Long::sum);
            to.bean += total;
            sent(q, me, to, g, count, total);
            return null;
        });
        r.put("/gift/list/receive/summary", q -> {
            Map<Long, Long> counts = new LinkedHashMap<>();
            store.giftRecords.stream().filter(g -> g.to == q.l("uid")).forEach(g -> counts.merge(g.gid, g.count, Long::sum));
            List<JsonObject> l = new ArrayList<>();
            counts.forEach((gid, n) -> l.add(o("name", store.gifts.get(gid).get("name"), "iconUrl", store.gifts.get(gid).get("iconUrl"), "count", n)));
            return a(page(l, q.i("offset"), q.i("limit")));
        });
        r.put("/gift/list/receive/rank", q -> {
            User me = q.me();
            if (q.e("uid") != null) {
                return rank(me, q, g -> g.to == q.l("uid"), true, false);
            }
            return rank(me, q, g -> true, false, true);
        });
        r.put("/gift/list/send/rank", q -> rank(q.me(), q, g -> true, true, true));
        r.put("/gift/list/receive/rank/with/self", q -> o("ranks", rank(q.me(), q, g -> true, false, true)));
        r.put("/gift/list/send/rank/in/bean/after/live", q -> {
            User me = q.me();
            Live l = ApisLive.live(q);
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<User, Long> e : page(totals(g -> g.lid == l.lid, true), q.i("offset"), q.i("limit"))) {
                rows.add(o("live", store.live(e.getKey().live, me), "relation", store.relation(me, e.getKey()), "user", e.getKey().base(),
                        "count", e.getValue(), "rank", rows.size() + 1 + q.i("offset")));
            }
            return a(rows);
        });

        // ----- ShopApi -----
        r.put("/shop/car/store", q -> cars(q.me(), false));
        r.put("/shop/car/mine", q -> cars(q.me(), true));
        r.put("/shop/car/buy", q -> {
            User me = q.me();
            Car car = car(q.i("code"));
            JsonObject price = car.prices.stream().filter(p -> p.get("code").getAsInt() == q.i("code")).findFirst().get();
            if (car.codeForVip > 0 && !me.vip()) {
                throw new Fail("F_PERMISSION", "This car is for VIP members", "ERR_VIP_ONLY");
            }
            long times = Math.max(1, q.l("multiple"));
            spend(me, price.get("jewel").getAsLong() * times);
            long from = Math.max(System.currentTimeMillis(), me.carExpire.getOrDefault(car.code, 0L));
            me.carExpire.put(car.code, from + price.get("days").getAsLong() * times * 86400000L);
            return null;
        });
        r.put("/shop/car/use", q -> {
            User me = q.me();
            Car car = car(q.i("code"));
            if (me.carExpire.getOrDefault(car.code, 0L) < System.currentTimeMillis()) {
                throw new Fail("F_PERMISSION", "You do not own this car", "ERR_PERMISSION");
            }
            me.carInUse = q.b("on") ? car.code : me.carInUse == car.code ? 0 : me.carInUse;
            return null;
        });
        r.put("/shop/vip/store", q -> o("vips", a(Collections.singletonList(o("scene", store.vipScene, "expireTime", q.me().vipExpire)))));
        r.put("/shop/vip/buy", q -> {
            User me = q.me();
            if (q.i("code") != store.vipScene.get("code").getAsInt()) {
                throw new Fail("F_NOT_FOUND", "No such VIP package", "ERR_NOT_FOUND");
            }
            spend(me, store.vipScene.get("jewel").getAsLong());
            me.vipExpire = Math.max(System.currentTimeMillis(), me.vipExpire) + store.vipScene.get("days").getAsLong() * 86400000L;
            return null;
        });

        // ----- ChargeApi -----
        r.put("/user/charge/list", q -> chargeList(iso(q.me().country)));
        r.put("/user/charge/listByArea", q -> chargeList(q.s("countryCode")));
        r.put("/user/charge/list/area", q -> a(store.countries.stream().map(c -> o("countryCode", c[0], "countryName", c[1])).collect(Collectors.toList())));
        r.put("/user/charge", q -> {
            User me = q.me();
            String[] c = java.util.Arrays.stream(CATALOGS).filter(x -> x[2].equals(q.s("catalogCode"))).findFirst()
                    .orElseThrow(() -> new Fail("F_NOT_FOUND", "No such product", "ERR_NOT_FOUND"));
            Order order = new Order();
            order.id = "T" + store.id();
            order.uid = me.uid;
            order.catalog = c[2];
            order.amount = Long.parseLong(c[3]);
            order.price = c[4];
            order.currency = c[5];
            order.time = System.currentTimeMillis();
            store.orders.put(order.id, order);
            return o("url", Store.base + "/h5/charge.html?order=" + order.id, "transactionId", order.id);
        });
        r.put("/user/charge/gplay/ack", q -> {
            Order order = store.orders.get(q.s("transactionId"));
            if (order == null || order.uid != q.me().uid) {
                throw new Fail("F_NOT_FOUND", "No such order", "ERR_NOT_FOUND");
            }
            if (!order.catalog.equals(q.s("sku")) || q.s("purchaseToken") == null || q.s("purchaseToken").isEmpty()) {
                throw new Fail("F_ILLEGAL_PARAMS", "The purchase does not match the order", "ERR_ILLEGAL_PARAMS");
            }
            pay(order);
            return null;
        });
        r.put("/user/charge/record", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (Order o : store.orders.values()) {
                if (o.uid == q.me().uid) {
                    l.add(0, o("amount", o.amount, "price", o.price, "priceUnit", o.currency, "state", o.state, "time", o.time));
                }
            }
            return a(page(l, q.i("offset"), q.i("limit")));
        });
        r.put("/fcharge/diamond/reward/notice", q -> {
            User me = q.me();
            long d = me.firstChargeReward;
            me.firstChargeReward = 0;
            return d > 0 ? o("diamonds", d) : null;
        });

        // ----- CommonService, FileUploadService -----
        r.put("/splash/get/conf", q -> store.appConfs);
        r.put("/country", q -> o("country", store.ipCountry));
        // A bulletin's display parts travel as JSON text in "content" (Bulletin.parse).
        r.put("/announcement", q -> a(Collections.singletonList(o("type", 1, "content", o("tag", "NEW", "avatar", store.users.get(Store.OFFICIAL_UID).avatar,
                "tips", "Welcome to Mango Live! Please keep chats friendly.").toString(), "mangoUrl", "mangolive://webview?url=" + Store.base + "/agreement.html&title=Rules"))));
        r.put("/res/charge/banner", q -> a(store.banners("charge")));
        r.put("/res/package/banner", q -> a(store.banners("package")));
        r.put("/res/svga", q -> files(".svga"));
        r.put("/res/webp", q -> files(".webp"));
        r.put("/version", q -> {
            String mine = q.agent == null ? "0" : q.agent.split("/")[0];
            boolean update = compare(store.latestVersion, mine) > 0;
            return o("update", update, "force", update && store.forceUpdate, "downloadUrl", Store.base + "/files/mango-" + store.latestVersion + ".apk",
                    "updateTips", update ? "Version " + store.latestVersion + " is available" : null);
        });
        r.put("/feedback", q -> {
            store.feedback.add(o("uid", q.me().uid, "feedbackText", q.s("content"), "feedbackImg", q.s("imageUrl"), "feedbackTime", System.currentTimeMillis()));
            return null;
        });
        r.put("/feedback/list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : store.feedback) {
                if (f.get("uid").getAsLong() == q.me().uid) {
                    JsonObject c = f.deepCopy();
                    c.remove("uid");
                    l.add(0, c);
                }
            }
            return a(page(l, q.i("offset"), q.i("limit")));
        });
        r.put("/chargefeedback", q -> report(q, "charge"));
        r.put("/report", q -> report(q, "user"));
        r.put("/file/get/token", q -> {
            String name = String.valueOf(q.s("fileName")).replaceAll("[^A-Za-z0-9._-]", "_");
            // Sign-up uploads the avatar before the account exists (FillProfileActivity), so no session is needed.
            Store.User u = q.user();
            String url = Store.base + "/files/" + (u == null ? "new" : String.valueOf(u.uid)) + "_" + store.hex(4) + "_" + name;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
            return o("uploadUrl", url, "downloadUrl", url, "contentType", type);
        });
    }

    // ---------- gifts ----------

    private static JsonObject gift(Req q) throws Fail {
        JsonObject g = store.gifts.get(q.l("gid"));
        if (g == null) {
            throw new Fail("F_NOT_FOUND", "No such gift", "ERR_NOT_FOUND");
        }
        return g;
    }

    private static User receiver(Req q) throws Fail {
        User to = store.users.get(q.l("uid"));
        if (to == null || to == q.me()) {
            throw new Fail("F_NOT_FOUND", "User not found", "ERR_NOT_FOUND");
        }
        return to;
    }

    /** What a sent gift does: the record, the sender's experience, and the IM message in the live or the chat. */
    private static void sent(Req q, User me, User to, JsonObject g, long count, long total) {
        GiftRecord rec = new GiftRecord();
        rec.from = me.uid;
        rec.to = to.uid;
        rec.gid = g.get("gid").getAsLong();
        rec.count = count;
        rec.jewels = total;
        rec.lid = q.l("lid");
        rec.time = System.currentTimeMillis();
        rec.loopId = q.l("loopId");
        store.giftRecords.add(rec);
        // A combo (same sender, gift and loopId in one live) is shown with its running total.
        long combo = rec.loopId == 0 ? count : store.giftRecords.stream().filter(r -> r.loopId == rec.loopId && r.from == rec.from
                && r.gid == rec.gid && r.lid == rec.lid).mapToLong(r -> r.count).sum();
        int before = me.level();
        me.exp += total;
        if (me.level() > before) {
            broker.chat(me.uid, "USER_LEVEL_UP", store.users.get(Store.OFFICIAL_UID), o("level", me.level()));
        }
        Live l = store.lives.get(rec.lid);
        String gid = String.valueOf(rec.gid), name = g.get("name").getAsString();
        if (rec.lid == 0) {
            broker.chat(to.uid, "USER_GIFT", me, o("giftIconUrl", g.get("iconUrl"), "textInList", "[Gift] " + name + " x" + count));
        } else if (l != null && !l.ended()) {
            broker.live(l.anchor.uid, "LIVE_USER_GIFT", me, o("user", me.liveUser(), "text", "sent " + name, "style", me.vip() ? 1 : 0,
                    "count", combo, "iconUrl", g.get("iconUrl"), "svgaUrl", effect(gid, ".svga"), "webpUrl", effect(gid, ".webp"),
                    "webpMillisecond", 3000, "showInPub", true));
            if (to == l.anchor) {
                l.diamonds += total;
                List<Map.Entry<User, Long>> hour = totals(x -> x.time >= start("HOURLY"), false);
                int pos = 1 + (int) hour.stream().takeWhile(e -> e.getKey() != to).count();
                broker.live(l.anchor.uid, "LIVE_DIAMOND_CHANGE", null, o("income", l.diamonds, "hourRank", pos));
                ApisLive.pkGift(l, me, total);
            }
        }
    }

    private static String effect(String gid, String ext) {
        return store.files.containsKey("gift_" + gid + ext) ? Store.base + "/files/gift_" + gid + ext : null;
    }

    /** Users by gift total (senders or receivers) over the records p accepts, highest first. */
    private static List<Map.Entry<User, Long>> totals(Predicate<GiftRecord> p, boolean senders) {
        Map<Long, Long> m = new LinkedHashMap<>();
        store.giftRecords.stream().filter(p).forEach(g -> m.merge(senders ? g.from : g.to, g.jewels, Long::sum));
        return m.entrySet().stream().map(e -> Map.entry(store.users.get(e.getKey()), e.getValue()))
                .sorted(Comparator.comparingLong(e -> -e.getValue())).collect(Collectors.toList());
    }

    /** GiftRank rows for the period; byCountry filters by the user's country name (rankType). */
    private static Object rank(User me, Req q, Predicate<GiftRecord> p, boolean senders, boolean byCountry) {
        long from = start(q.s("period") == null ? "DAILY" : q.s("period"));
        String country = q.s("rankType");
        List<Map.Entry<User, Long>> all = totals(p.and(g -> g.time >= from), senders).stream()
                .filter(e -> !byCountry || country == null || country.equals(e.getKey().country)).collect(Collectors.toList());
        List<JsonObject> rows = new ArrayList<>();
        int i = Math.max(0, q.i("offset"));
        for (Map.Entry<User, Long> e : page(all, q.i("offset"), q.i("limit"))) {
            long above = i == 0 ? e.getValue() : all.get(i - 1).getValue();
            rows.add(o("user", e.getKey().base(), "relation", store.relation(me, e.getKey()), "live", store.live(e.getKey().live, me),
                    "count", e.getValue(), "lagBehind", above - e.getValue()));
            i++;
        }
        return a(rows);
    }

    private static long start(String period) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime t = period.equals("HOURLY") ? now.truncatedTo(ChronoUnit.HOURS)
                : period.equals("WEEKLY") ? LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay()
                : period.equals("MONTHLY") ? LocalDate.now().withDayOfMonth(1).atStartOfDay() : LocalDate.now().atStartOfDay();
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---------- shop and charge ----------

    private static void spend(User me, long jewels) throws Fail {
        if (me.jewel < jewels) {
            throw new Fail("F_BALANCE", "Not enough diamonds", "ERR_BALANCE");
        }
        me.jewel -= jewels;
    }

    /** A car by its code or by one of its price codes. */
    private static Car car(int code) throws Fail {
        for (Car c : store.cars) {
            if (c.code == code || c.prices.stream().anyMatch(p -> p.get("code").getAsInt() == code)) {
                return c;
            }
        }
        throw new Fail("F_NOT_FOUND", "No such car", "ERR_NOT_FOUND");
    }

    private static JsonObject cars(User me, boolean mine) {
        List<JsonObject> l = new ArrayList<>();
        for (Car c : store.cars) {
            long expire = me.carExpire.getOrDefault(c.code, 0L);
            if (!mine || expire > System.currentTimeMillis()) {
                l.add(o("name", c.name, "desc", c.desc, "icon", Store.base + "/files/car_" + (c.code - 2000) + ".png",
                        "svga", Store.base + "/files/car_" + (c.code - 2000) + ".svga", "codeForVip", c.codeForVip, "expireTime", expire,
                        "use", me.carInUse == c.code, "price", c.prices.get(0), "prices", a(c.prices)));
            }
        }
        return o("cars", a(l));
    }

    private static String iso(String countryName) {
        return store.countries.stream().filter(c -> c[1].equals(countryName)).map(c -> c[0]).findFirst().orElse("ID");
    }

    private static JsonObject chargeList(String iso) {
        Map<String, List<JsonObject>> methods = new LinkedHashMap<>();
        for (String[] c : CATALOGS) {
            if (c[1].equals("*") || c[1].equals(iso)) {
                methods.computeIfAbsent(c[0], k -> new ArrayList<>()).add(o("catalogCode", c[2], "amount", Long.parseLong(c[3]), "price", c[4], "currency", c[5]));
            }
        }
        List<JsonObject> l = new ArrayList<>();
        methods.forEach((name, cats) -> l.add(o("name", name, "hot", l.isEmpty(), "catalogs", a(cats))));
        return o("chargeMethodList", a(l));
    }

    /** Credits a paid order once; the first one also gives the first-charge reward and its official message. */
    static void pay(Order order) {
        if (order.state.equals("Success")) {
            return;
        }
        order.state = "Success";
        User u = store.users.get(order.uid);
        u.jewel += order.amount;
        if (!u.firstCharged) {
            u.firstCharged = true;
            u.jewel += 100;
            u.firstChargeReward = 100;
            broker.chat(u.uid, "OFFICIAL", store.users.get(Store.OFFICIAL_UID), o("text", "First top-up reward: 100 diamonds",
                    "textI18n", "TEXT_FIRST_CHARGE_100_DIAMOND", "mangoUrl", "mangolive://charge"));
        }
        MangoServer.log("order " + order.id + " paid: " + order.amount + " diamonds to uid " + u.uid);
    }

    // ---------- common ----------

    private static Object files(String ext) {
        return a(store.files.keySet().stream().filter(f -> f.endsWith(ext)).sorted().map(f -> Store.base + "/files/" + f).collect(Collectors.toList()));
    }

    private static Object report(Req q, String kind) throws Fail {
        store.reports.add(o("kind", kind, "from", q.me().uid, "uid", q.l("uid"), "type", q.s("type"), "reason", q.s("reason"),
                "remark", q.s("remark"), "time", System.currentTimeMillis()));
        return null;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? num(x[i]) : 0, v = i < y.length ? num(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
