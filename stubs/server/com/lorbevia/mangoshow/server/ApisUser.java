package com.lorbevia.mangoshow.server;

import static com.lorbevia.mangoshow.server.MangoServer.a;
import static com.lorbevia.mangoshow.server.MangoServer.o;
import static com.lorbevia.mangoshow.server.MangoServer.store;
import static com.lorbevia.mangoshow.server.Store.page;
import static com.lorbevia.mangoshow.server.Store.sorted;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.server.MangoServer.Api;
import com.lorbevia.mangoshow.server.MangoServer.Fail;
import com.lorbevia.mangoshow.server.MangoServer.Req;
import com.lorbevia.mangoshow.server.Store.Live;
import com.lorbevia.mangoshow.server.Store.User;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** Accounts: login and registration (LoginService), profiles (UserApi), relations and the home lists (AnchorService). */
final class ApisUser {
    private ApisUser() {
    }

    static void register(Map<String, Api> r) {
        // ----- LoginService -----
        r.put("/tour/sms", q -> {
            String code = String.format("%04d", MangoServer.RANDOM.nextInt(10000));
            store.smsCodes.put(q.s("countryCode") + q.s("phone"), code);
            MangoServer.log("SMS to " + q.s("countryCode") + " " + q.s("phone") + ": verification code " + code);
            return o("smsCode", code);
        });
        r.put("/tour/sms/check", q -> {
            checkCode(q);
            store.verifiedPhones.add(q.s("countryCode") + q.s("phone"));
            return null;
        });
        r.put("/tour/phone", q -> {
            if (store.phones.containsKey(q.s("countryCode") + q.s("phone"))) {
                return null;
            }
            throw needReg(q.s("countryCode"), q.s("phone"), null, null, null);
        });
        r.put("/tour/login/pwd", q -> {
            User u = store.phones.get(q.s("countryCode") + q.s("phone"));
            if (u == null) {
                throw needReg(q.s("countryCode"), q.s("phone"), null, null, null);
            }
            if (u.pwd == null || !u.pwd.equals(MangoServer.sign(String.valueOf(q.s("pwd"))))) {
                throw new Fail("F_PASSWORD", "Wrong password", "ERR_PASSWORD");
            }
            return store.login(u);
        });
        r.put("/tour/login/smscode", q -> {
            checkCode(q);
            String key = q.s("countryCode") + q.s("phone");
            store.smsCodes.remove(key);
            User u = store.phones.get(key);
            if (u == null) {
                store.verifiedPhones.add(key);
                throw needReg(q.s("countryCode"), q.s("phone"), null, null, null);
            }
            return store.login(u);
        });
        r.put("/tour/login/facebook", q -> thirdParty("facebook:" + q.s("accessToken"), "Facebook user"));
        r.put("/tour/login/googleplus", q -> thirdParty("google:" + q.s("idToken"), "Google user"));
        r.put("/tour/register", q -> {
            Store.Pending p = store.registrations.get(q.s("registerToken"));
            if (p == null) {
                throw new Fail("F_EXPIRE", "The registration has expired, please start again", "ERR_EXPIRE");
            }
            if (p.phone != null && !store.verifiedPhones.contains(p.cc + p.phone)) {
                throw new Fail("F_SMSCODE", "Please verify your phone number first", "ERR_SMSCODE");
            }
            if (q.s("gender") == null) {
                throw new Fail("F_ILLEGAL_PARAMS", "Please choose your gender", "ERR_GENDER");
            }
            if (q.l("birthday") > LocalDate.now().minusYears(18).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()) {
                throw new Fail("F_ILLEGAL_PARAMS", "You must be 18 or older", "ERR_AGE");
            }
            store.registrations.remove(q.s("registerToken"));
            User u = store.newUser(p.name, q.s("gender"), q.s("countryName"));
            u.avatar = q.s("avatar") != null ? q.s("avatar") : p.avatar;
            u.birthday = q.l("birthday");
            if (p.phone != null) {
                u.cc = p.cc;
                u.phone = p.phone;
                u.pwd = q.s("pwd") == null ? null : MangoServer.sign(q.s("pwd"));
                store.phones.put(p.cc + p.phone, u);
            } else {
                store.thirdParty.put(p.identity, u);
            }
            MangoServer.log("registered uid " + u.uid + " (" + u.name + ")");
            return store.login(u);
        });
        r.put("/tour/reset/pwd", q -> {
            checkCode(q);
            User u = store.phones.get(q.s("countryCode") + q.s("phone"));
            if (u == null) {
                throw new Fail("F_NOT_FOUND", "No account uses this phone number", "ERR_NOT_FOUND");
            }
            store.smsCodes.remove(q.s("countryCode") + q.s("phone"));
            u.pwd = MangoServer.sign(q.s("pwd"));
            return null;
        });
        r.put("/tour/check", q -> {
            User u = q.user();
            if (u == null) {
                return o("showCheckin", false);
            }
            u.address = q.s("address");
            if (q.d("latitude") != 0 || q.d("longitude") != 0) {
                u.lat = q.d("latitude");
                u.lon = q.d("longitude");
            }
            return store.checkin(u);
        });
        r.put("/tour/bind/check", q -> {
            User u = q.me();
            if (u.phone != null) {
                throw new Fail("F_DUPLICATE", "Your phone number is bound", "ERR_BOUND", o("countryCode", u.cc, "phone", u.phone));
            }
            return null;
        });
        r.put("/tour/bind/doit", q -> {
            User u = q.me();
            checkCode(q);
            if (u.phone != null) {
                throw new Fail("F_PERMISSION", "Your account already has a phone number", "ERR_PERMISSION");
            }
            if (store.phones.containsKey(q.s("countryCode") + q.s("phone"))) {
                throw new Fail("F_DUPLICATE", "This phone number is bound to another account", "ERR_DUPLICATE");
            }
            u.cc = q.s("countryCode");
            u.phone = q.s("phone");
            u.pwd = MangoServer.sign(q.s("pwd"));
            store.phones.put(u.cc + u.phone, u);
            return null;
        });

        // ----- UserApi -----
        r.put("/user/get", q -> store.info(q.me(), target(q)));
        r.put("/user/get/in/chat", q -> o("user", target(q).base()));
        r.put("/user/account", q -> store.account(q.me()));
        r.put("/user/level", q -> {
            User u = q.me();
            int lv = u.level();
            return o("currentLevel", lv, "nextLevel", lv + 1, "currentExp", u.exp, "currentLevelExp", 100 * (lv - 1) * (lv - 1), "nextLevelExp", 100 * lv * lv);
        });
        r.put("/user/set", q -> {
            User u = q.me();
            if (q.s("username") != null) {
                u.name = q.s("username");
            }
            if (q.s("avatar") != null) {
                u.avatar = q.s("avatar");
            }
            if (q.s("bio") != null) {
                u.bio = q.s("bio");
            }
            if (q.s("country") != null) {
                u.country = q.s("country");
            }
            if (q.e("birthday") != null) {
                u.birthday = q.l("birthday");
            }
            if (q.e("covers") != null) {
                u.covers = new ArrayList<>();
                q.e("covers").getAsJsonArray().forEach(c -> u.covers.add(c.getAsString()));
            }
            return store.info(u, u);
        });
        r.put("/user/live/time", q -> {
            User u = q.me();
            Map<String, Long> days = new TreeMap<>();
            for (Live l : livesOf(u, q.b("month"))) {
                long end = l.ended() ? l.stopTime : System.currentTimeMillis();
                days.merge(day(l.startTime), (end - l.startTime) / 60000, Long::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            days.forEach((d, m) -> rows.add(o("date", d, "duration", m, "timeUnit", "min", "validDate", m >= 60 ? 1 : 0)));
            return o("liveTimes", a(rows), "timeUnit", "min", "time", days.values().stream().mapToLong(Long::longValue).sum());
        });
        r.put("/user/live/income", q -> {
            User u = q.me();
            long from = since(q.b("month"));
            Map<String, Long> days = new TreeMap<>();
            store.giftRecords.stream().filter(g -> g.to == u.uid && g.time >= from).forEach(g -> days.merge(day(g.time), g.jewels, Long::sum));
            List<JsonObject> rows = new ArrayList<>();
            days.forEach((d, v) -> rows.add(o("date", d, "income", v, "remark", "Gifts")));
            return o("income", days.values().stream().mapToLong(Long::longValue).sum(), "liveIncomes", a(rows));
        });

        // ----- RelationService -----
        r.put("/relation/list/follow", q -> liveUsers(q.me(), ids(q, true), q));
        r.put("/relation/list/fans", q -> liveUsers(q.me(), ids(q, false), q));
        r.put("/relation/list/black", q -> liveUsers(q.me(), q.me().black, q));
        r.put("/relation/follow", q -> {
            follow(q.me(), q.l("uid"), q.b("on"));
            return null;
        });
        r.put("/relation/follow/batch", q -> {
            for (JsonElement id : q.e("uids").getAsJsonArray()) {
                follow(q.me(), id.getAsLong(), q.b("on"));
            }
            return new JsonObject();
        });
        r.put("/relation/black", q -> {
            User me = q.me(), u = store.users.get(q.l("uid"));
            if (u == null || u == me) {
                throw new Fail("F_NOT_FOUND", "User not found", "ERR_NOT_FOUND");
            }
            if (q.b("on")) {
                me.black.add(u.uid);
                follow(me, u.uid, false);
                follow(u, me.uid, false);
            } else {
                me.black.remove(u.uid);
            }
            return null;
        });

        // ----- AnchorService (home lists) -----
        r.put("/main/list/hot", q -> {
            User me = q.me();
            List<User> l = sorted(store.liveAnchors(me), Comparator.comparingLong((User u) -> -u.live.audience.size()).thenComparingLong(u -> -u.live.diamonds));
            return o("liveList", anchors(me, page(l, q.i("offset"), q.i("limit"))), "bannerList", q.i("offset") == 0 && store.hotBanners ? a(store.banners("hot")) : null);
        });
        r.put("/main/list/new", q -> anchors(q.me(), page(sorted(store.liveAnchors(q.me()), Comparator.comparingLong(u -> -u.live.startTime)), q.i("offset"), q.i("limit"))));
        r.put("/main/list/follow", q -> {
            User me = q.me();
            return anchors(me, page(store.liveAnchors(me).stream().filter(u -> me.following.contains(u.uid)).collect(Collectors.toList()), q.i("offset"), q.i("limit")));
        });
        r.put("/main/list/nearby", q -> {
            User me = q.me();
            me.lat = q.d("latitude");
            me.lon = q.d("longitude");
            List<User> l = store.liveAnchors(me).stream().filter(u -> u.live.lat != 0 || u.live.lon != 0).collect(Collectors.toList());
            return anchors(me, page(sorted(l, Comparator.comparingDouble(u -> Store.km(me.lat, me.lon, u.live.lat, u.live.lon))), q.i("offset"), q.i("limit")));
        });
        r.put("/main/recommend/user/popular", q -> anchors(q.me(), page(sorted(store.liveAnchors(q.me()), Comparator.comparingLong(u -> -u.live.audience.size())), q.i("offset"), q.i("limit"))));
        r.put("/main/recommend/user/liveoff", q -> anchors(q.me(), page(sorted(store.liveAnchors(q.me()), Comparator.comparingLong(u -> -u.fans.size())), q.i("offset"), q.i("limit"))));
        r.put("/main/recommend/user/search", q -> anchors(q.me(), page(popular(q.me(), false), q.i("offset"), q.i("limit"))));
        r.put("/main/recommend/user/follow", q -> anchors(q.me(), page(popular(q.me(), true), q.i("offset"), q.i("limit"))));
        r.put("/main/recommend/user/register", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (User u : page(popular(q.me(), true), q.i("offset"), q.i("limit"))) {
                l.add(o("user", u.base(), "select", true));
            }
            return a(l);
        });
        r.put("/main/search/user", q -> {
            User me = q.me();
            String k = q.s("keyword") == null ? "" : q.s("keyword").toLowerCase();
            List<User> l = store.users.values().stream().filter(u -> u.uid != Store.OFFICIAL_UID && store.visible(me, u)
                    && (u.name.toLowerCase().contains(k) || String.valueOf(u.shortId).equals(k))).collect(Collectors.toList());
            return anchors(me, page(l, q.i("offset"), q.i("limit")));
        });
        r.put("/main/get", q -> store.anchor(q.me(), target(q)));
    }

    private static void checkCode(Req q) throws Fail {
        String code = store.smsCodes.get(q.s("countryCode") + q.s("phone"));
        if (code == null || !code.equals(q.s("code"))) {
            throw new Fail("F_SMSCODE", "Wrong verification code", "ERR_SMSCODE");
        }
    }

    /** F_NEED_REG with a new register token (LoginData shape: registerToken, name, avatar). */
    private static Fail needReg(String cc, String phone, String identity, String name, String avatar) {
        Store.Pending p = new Store.Pending();
        p.cc = cc;
        p.phone = phone;
        p.identity = identity;
        p.name = name;
        p.avatar = avatar;
        String token = store.hex(12);
        store.registrations.put(token, p);
        return new Fail("F_NEED_REG", "Please complete your profile", "ERR_NEED_REG", o("registerToken", token, "name", name, "avatar", avatar));
    }

    private static Object thirdParty(String identity, String name) throws Fail {
        User u = store.thirdParty.get(identity);
        if (u == null) {
            throw needReg(null, null, identity, name, null);
        }
        return store.login(u);
    }

    private static User target(Req q) throws Fail {
        User me = q.me(), u = q.l("uid") == 0 ? me : store.users.get(q.l("uid"));
        if (u == null) {
            throw new Fail("F_NOT_FOUND", "User not found", "ERR_NOT_FOUND");
        }
        return u;
    }

    static void follow(User me, long uid, boolean on) throws Fail {
        User u = store.users.get(uid);
        if (u == null || u == me) {
            throw new Fail("F_NOT_FOUND", "User not found", "ERR_NOT_FOUND");
        }
        if (on && !me.following.contains(uid)) {
            if (u.black.contains(me.uid)) {
                throw new Fail("F_PERMISSION", "You cannot follow this user", "ERR_PERMISSION");
            }
            me.following.add(uid);
            u.fans.add(me.uid);
            if (u.live != null) {
                u.live.newFans++;
                MangoServer.broker.live(uid, "LIVE_USER_OTHER", me, o("user", me.liveUser(), "text", me.name + " followed the host", "style", 0));
            }
        } else if (!on) {
            me.following.remove(uid);
            u.fans.remove(me.uid);
        }
    }

    private static Collection<Long> ids(Req q, boolean following) throws Fail {
        User u = q.l("uid") == 0 ? q.me() : store.users.get(q.l("uid"));
        if (u == null) {
            throw new Fail("F_NOT_FOUND", "User not found", "ERR_NOT_FOUND");
        }
        return following ? u.following : u.fans;
    }

    /** LiveUser rows (live, user, relation) for a page of the given uids. */
    private static Object liveUsers(User me, Collection<Long> ids, Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (Long id : page(new ArrayList<>(ids), q.i("offset"), q.i("limit"))) {
            User u = store.users.get(id);
            l.add(o("live", store.live(u.live, me), "user", u.base(), "relation", store.relation(me, u)));
        }
        return a(l);
    }

    static Object anchors(User me, List<User> users) {
        return a(users.stream().map(u -> store.anchor(me, u)).collect(Collectors.toList()));
    }

    /** Other users by fans, live ones first; optionally only those me does not follow yet. */
    private static List<User> popular(User me, boolean notFollowed) {
        return sorted(store.users.values().stream().filter(u -> u.uid != Store.OFFICIAL_UID && store.visible(me, u)
                        && !(notFollowed && me.following.contains(u.uid))).collect(Collectors.toList()),
                Comparator.comparingInt((User u) -> u.live == null ? 1 : 0).thenComparingInt(u -> -u.fans.size()));
    }

    private static List<Live> livesOf(User u, boolean month) {
        long from = since(month);
        return store.lives.values().stream().filter(l -> l.anchor == u && (!l.ended() || l.stopTime >= from)).collect(Collectors.toList());
    }

    /** Start of this month, or of today. */
    static long since(boolean month) {
        LocalDate d = LocalDate.now();
        return (month ? d.withDayOfMonth(1) : d).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String day(long time) {
        return java.time.Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
