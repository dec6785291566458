/*
 * Maps request paths to handlers for live streaming: going live with an optional password or
 * ticket price, entering and paying for lives, moderating viewers, pairing two hosts in a timed PK
 * scored by gifts, and queuing viewers to join a host as guests. The handlers read the request
 * through Req, change the Live, User and Pk records held in the shared store, and push events to
 * the lives through the broker.
 */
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
import com.lorbevia.mangoshow.server.Store.Live;
import com.lorbevia.mangoshow.server.Store.Pk;
import com.lorbevia.mangoshow.server.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Lives (LiveService), moderation (LiveUserService), PK (LivePkService) and guest lives (LiveGuestService). */
final class ApisLive {
    static final long PK_MILLIS = 5 * 60 * 1000;

    private ApisLive() {
    }

    static void register(Map<String, Api> r) {
        // ----- LiveService -----
        r.put("/live/prepare", q -> {
            User me = q.me();
            if (!me.host) {
                throw new Fail("F_FORBIDDEN", "You are not allowed to go live", "ERR_FORBIDDEN");
            }
            Live last = store.lives.values().stream().filter(l -> l.anchor == me).reduce((x, y) -> y).orElse(null);
            String stream = "s" + me.uid + "_" + store.id();
            JsonObject p = o("streamName", stream, "publishStreamUrl", "rtmp://127.0.0.1:1935/live/" + stream,
                    "coverUrl", last != null ? last.cover : me.avatar, "title", last != null ? last.title : null,
                    "ticketPassphase", last != null ? last.passphase : null, "ticketPrice", last != null ? last.price : 0,
                    "ticketPriceInPeriod", last != null ? last.priceInPeriod : 0, "optionTagList", store.tags,
                    "tagList", last != null ? last.tags : null, "retry", me.live != null,
                    "agoraPublishStreamUrl", "rtmp://127.0.0.1:1935/mix/" + stream,
                    "videoProfile", o("aliEnum", "RESOLUTION_540P", "fps", 20, "gop", 2, "brmin", 600, "brinit", 800, "brmax", 1200),
                    "optionPriceInPeriodList", Arrays.asList(10L, 20L, 50L), "optionPriceList", Arrays.asList(50L, 100L, 500L));
            if (me.live != null) {
                p.addProperty("retryStreamName", me.live.streamName);
                p.addProperty("retryPublishStreamUrl", "rtmp://127.0.0.1:1935/live/" + me.live.streamName);
            }
            return p;
        });
        r.put("/live/on", q -> {
            User me = q.me();
            if (!me.host) {
                throw new Fail("F_FORBIDDEN", "You are not allowed to go live", "ERR_FORBIDDEN");
            }
            boolean secret = q.b("secret");
            String pass = secret && q.s("ticketPassphase") != null && !q.s("ticketPassphase").isEmpty() ? q.s("ticketPassphase") : null;
            long price = secret ? q.l("ticketPrice") : 0, perMinute = secret ? q.l("ticketPriceInPeriod") : 0;
            if (secret && (pass == null ? 0 : 1) + (price > 0 ? 1 : 0) + (perMinute > 0 ? 1 : 0) != 1 || pass != null && pass.length() != 4) {
                throw new Fail("F_ILLEGAL_PARAMS", "Choose a 4-digit password or one ticket price", "ERR_ILLEGAL_PARAMS");
            }
            Live l = me.live;
            if (l == null || !l.streamName.equals(q.s("streamName"))) {
                if (l != null) {
                    end(l);
                }
                l = new Live();
                l.lid = store.id();
                l.anchor = me;
                l.startTime = System.currentTimeMillis();
                l.streamName = q.s("streamName") != null ? q.s("streamName") : "s" + me.uid + "_" + l.lid;
                l.lat = me.lat;
                l.lon = me.lon;
                store.lives.put(l.lid, l);
                me.live = l;
            }
            l.title = q.s("title");
            l.cover = q.s("coverUrl") != null ? q.s("coverUrl") : me.avatar;
            List<String> tags = new ArrayList<>();
            if (q.e("tagList") != null) {
                q.e("tagList").getAsJsonArray().forEach(t -> tags.add(t.getAsString()));
            }
            l.tags = tags;
            l.secret = secret;
            l.passphase = pass;
            l.price = price;
            l.priceInPeriod = perMinute;
            if (q.b("remindFans")) {
                for (long fan : me.fans) {
                    broker.chat(fan, "OFFICIAL_BROADCASTING", store.users.get(Store.OFFICIAL_UID), o("text", me.name + " is live now, come and watch",
                            "textI18n", "TEXT_LIVE_REMIND", "username", me.name, "avatar", me.avatar, "mangoUrl", "mangolive://live?tid=" + me.uid));
                }
            }
            return store.entry(l, me);
        });
        r.put("/live/off", q -> {
            Live l = live(q);
            if (l.anchor != q.me()) {
                throw new Fail("F_PERMISSION", "This is not your live", "ERR_PERMISSION");
            }
            if (!l.ended()) {
                end(l);
            }
            return store.entry(l, q.me());
        });
        r.put("/live/entry", q -> {
            User me = q.me();
            Live l = live(q);
            if (l.kicked.contains(me.uid)) {
                throw new Fail("F_PERMISSION", "You were removed from this live", "ERR_KICKED");
            }
            if (!l.ended() && (!l.secret || l.tickets.contains(me.uid))) {
                join(l, me);
            }
            return store.entry(l, me);
        });
        r.put("/live/exit", q -> {
            Live l = live(q);
            if (l.audience.remove(q.me().uid)) {
                audienceChanged(l);
            }
            return null;
        });
        r.put("/live/pay/passphase", q -> {
            Live l = live(q);
            if (l.passphase == null || !l.passphase.equals(q.s("passphase"))) {
                throw new Fail("F_PASSWORD", "Wrong password", "ERR_PASSWORD");
            }
            return admit(l, q.me());
        });
        r.put("/live/pay/price", q -> {
            Live l = live(q);
            if (!l.tickets.contains(q.me().uid)) {
                pay(q.me(), l.anchor, l.price);
            }
            return admit(l, q.me());
        });
        r.put("/live/pay/price/minute/first", q -> {
            Live l = live(q);
            pay(q.me(), l.anchor, l.priceInPeriod);
            return admit(l, q.me());
        });
        r.put("/live/pay/price/minute", q -> {
            Live l = live(q);
            if (l.ended()) {
                throw new Fail("F_NOT_FOUND", "The live has ended", "ERR_ENDED");
            }
            pay(q.me(), l.anchor, l.priceInPeriod);
            return o("account", store.account(q.me()), "priceInPeriod", l.priceInPeriod);
        });
        r.put("/live/updateAnchorLocation", q -> {
            User me = q.me();
            me.address = q.s("address");
            me.lat = q.d("latitude");
            me.lon = q.d("longitude");
            if (me.live != null) {
                me.live.lat = me.lat;
                me.live.lon = me.lon;
                me.live.address = me.address;
            }
            return new JsonObject();
        });
        r.put("/stickers/getList", q -> a(Arrays.asList(
                o("name", "Bunny ears", "desc", "bunny", "iconUrl", Store.base + "/files/sticker_1.png", "maxFace", 1, "type", 1, "sourceUrl", Store.base + "/files/sticker_1.bundle"),
                o("name", "Sunglasses", "desc", "glasses", "iconUrl", Store.base + "/files/sticker_2.png", "maxFace", 2, "type", 1, "sourceUrl", Store.base + "/files/sticker_2.bundle"))));
        r.put("/live/audiences", q -> userRelations(q.me(), live(q).audience, q));
        r.put("/live/administers", q -> userRelations(q.me(), live(q).admins, q));

        // ----- LiveUserService -----
        r.put("/live/user/get", q -> {
            Live l = live(q);
            User u = user(q.l("uid"));
            JsonObject info = store.info(q.me(), u);
            info.remove("live");
            // What the caller may do to u here (ProfileSettingPopw shows those actions): the host
            // names admins; host and admins mute and remove anyone but the host.
            User me = q.me();
            boolean moderator = (me == l.anchor || l.admins.contains(me.uid)) && u != l.anchor && u != me;
            info.addProperty("admin", me == l.anchor && u != me);
            info.addProperty("forbid", moderator);
            info.addProperty("kick", moderator);
            return info;
        });
        r.put("/live/user/kick", q -> {
            Live l = moderated(q);
            User u = user(q.l("uid"));
            l.kicked.add(u.uid);
            l.audience.remove(u.uid);
            broker.liveTo(l.anchor.uid, u.uid, "LIVE_KICK", o("on", true));
            audienceChanged(l);
            return null;
        });
        r.put("/live/user/forbid", q -> {
            Live l = moderated(q);
            long uid = user(q.l("uid")).uid;
            boolean on = l.forbidden.add(uid) || !l.forbidden.remove(uid);
            broker.liveTo(l.anchor.uid, uid, "LIVE_FORBID", o("on", on));
            return null;
        });
        r.put("/live/user/setadmin", q -> {
            Live l = own(q);
            long uid = user(q.l("uid")).uid;
            if (q.b("on") && l.admins.size() >= 5 && !l.admins.contains(uid)) {
                throw new Fail("F_NOT_ENOUGH", "A live can have 5 administrators", "ERR_ADMIN_LIMIT");
            }
            if (q.b("on")) {
                l.admins.add(uid);
            } else {
                l.admins.remove(uid);
            }
            broker.liveTo(l.anchor.uid, uid, "LIVE_ADMIN", o("on", q.b("on")));
            return null;
        });

        // ----- LivePkService -----
        r.put("/live/pk/get", q -> pkData(own(q)));
        r.put("/live/pk/touch", q -> {
            Live l = own(q);
            JsonObject d = pkData(l);
            // The host's heartbeat ends its PK on F_NOT_FOUND (no PK, or one just timed out).
            if (l.pk == null || !l.pk.running) {
                throw new Fail("F_NOT_FOUND", "No PK is running", "ERR_PK_NONE");
            }
            return d;
        });
        r.put("/live/pk/list/idle", q -> {
            User me = q.me();
            List<JsonObject> l = new ArrayList<>();
            for (User u : page(idle(me), q.i("offset"), q.i("limit"))) {
                l.add(grade(u));
            }
            return a(l);
        });
        r.put("/live/pk/invite", q -> {
            Live l = own(q);
            if (l.pk != null) {
                throw new Fail("F_DUPLICATE", "You are already in a PK", "ERR_PK_BUSY");
            }
            User target;
            if (q.l("uid") == 0) {
                List<User> free = idle(l.anchor);
                if (free.isEmpty()) {
                    throw new Fail("F_NOT_FOUND", "No host is free for a PK now", "ERR_PK_NONE");
                }
                target = free.get(MangoServer.RANDOM.nextInt(free.size()));
            } else {
                target = user(q.l("uid"));
                if (target.live == null || target.live.ended() || target.live.pk != null || target.live.secret) {
                    throw new Fail("F_PERMISSION", target.name + " cannot take a PK now", "ERR_PK_BUSY");
                }
            }
            Pk pk = new Pk();
            pk.id = store.id();
            pk.a = l.anchor;
            pk.b = target;
            l.pk = pk;
            target.live.pk = pk;
            broker.liveTo(target.uid, target.uid, "LIVE_PK_INVITED", o("user", pkUser(pk, l.anchor), "countdown", 10));
            return pkData(l);
        });
        r.put("/live/pk/invite/cancel", q -> {
            Live l = own(q);
            Pk pk = l.pk;
            if (pk != null && !pk.running && pk.a == l.anchor) {
                clearPk(pk);
                broker.liveTo(pk.b.uid, pk.b.uid, "LIVE_PK_INVITE_CANCEL", o("user", pkUser(pk, pk.a), "countdown", 0));
            }
            return null;
        });
        r.put("/live/pk/invite/reject", q -> {
            Live l = own(q);
            Pk pk = l.pk;
            if (pk != null && !pk.running && pk.b == l.anchor) {
                clearPk(pk);
                broker.liveTo(pk.a.uid, pk.a.uid, "LIVE_PK_INVITE_REJECT", o("user", pkUser(pk, pk.b), "countdown", 0));
            }
            return null;
        });
        r.put("/live/pk/invite/accept", q -> {
            Live l = own(q);
            Pk pk = l.pk;
            if (pk == null || pk.running || pk.b != l.anchor || pk.a.uid != q.l("uid")) {
                throw new Fail("F_EXPIRE", "The invitation is no longer valid", "ERR_PK_EXPIRED");
            }
            pk.running = true;
            pk.start = System.currentTimeMillis();
            broker.liveTo(pk.a.uid, pk.a.uid, "LIVE_PK_INVITE_ACCEPT", o("user", pkUser(pk, pk.b), "countdown", PK_MILLIS / 1000));
            // The app starts the PK with the channel token of this answer, so the board follows it.
            MangoServer.afterAnswer(() -> {
                if (pk.end == 0) {
                    board(pk, "LIVE_PK_BEGIN");
                }
            });
            return pkData(l);
        });
        r.put("/live/pk/quit", q -> {
            Live l = own(q);
            if (l.pk != null && l.pk.running) {
                finishPk(l.pk, 0);
            }
            return null;
        });
        r.put("/live/pk/giveup", q -> {
            Live l = own(q);
            if (l.pk != null && l.pk.running) {
                finishPk(l.pk, l.anchor.uid);
            }
            return null;
        });
        r.put("/live/pk/list/record", q -> {
            User me = own(q).anchor;
            List<JsonObject> l = new ArrayList<>();
            List<Pk> mine = store.pkRecords.stream().filter(p -> p.a == me || p.b == me).collect(Collectors.toList());
            Collections.reverse(mine);
            for (Pk p : page(mine, q.i("offset"), q.i("limit"))) {
                User o = p.other(me);
                l.add(o("self", me.base(), "selfScore", p.score.getOrDefault(me.uid, 0L), "selfGiveup", p.giveup == me.uid,
                        "match", o.base(), "matchScore", p.score.getOrDefault(o.uid, 0L), "matchGiveup", p.giveup == o.uid));
            }
            return a(l);
        });

        // ----- LiveGuestService -----
        r.put("/live/guest/join", q -> {
            Live l = live(q);
            User me = q.me();
            if (me == l.anchor || l.ended()) {
                throw new Fail("F_PERMISSION", "You cannot join this live", "ERR_PERMISSION");
            }
            l.waiting.put(me.uid, q.b("video"));
            guestCount(l);
            return guestList(l);
        });
        r.put("/live/guest/join/accept", q -> {
            Live l = own(q);
            User u = user(q.l("uid"));
            Boolean video = l.waiting.remove(u.uid);
            if (video == null) {
                throw new Fail("F_EXPIRE", u.name + " is no longer waiting", "ERR_GUEST_GONE");
            }
            l.guests.put(u.uid, video);
            broker.liveTo(l.anchor.uid, u.uid, "LIVE_RTC_ACCEPT", o("user", u.guest(video)));
            guestCount(l);
            return guestList(l);
        });
        r.put("/live/guest/join/cancel", q -> {
            Live l = live(q);
            User me = q.me();
            Collection<Long> gone = me == l.anchor ? new ArrayList<>(l.waiting.keySet()) : Collections.singletonList(me.uid);
            for (long uid : gone) {
                if (l.waiting.remove(uid) != null && me == l.anchor) {
                    broker.liveTo(l.anchor.uid, uid, "LIVE_RTC_REJECT", o("user", store.users.get(uid).guest(false)));
                }
            }
            guestCount(l);
            return guestList(l);
        });
        r.put("/live/guest/hangup", q -> hangup(live(q), q.me()));
        r.put("/live/guest/hangup/by/host", q -> hangup(own(q), user(q.l("uid"))));
        r.put("/live/guest/touch", q -> {
            Live l = live(q);
            long me = q.me().uid;
            if (!l.waiting.containsKey(me) && !l.guests.containsKey(me)) {
                throw new Fail("F_NOT_FOUND", "Guest session not found", "ERR_NOT_FOUND");
            }
            return null;
        });
        r.put("/live/guest/list", q -> guestList(live(q)));
        r.put("/live/guest/helo", q -> {
            Live l = live(q);
            User me = q.me();
            if (!l.guests.containsKey(me.uid)) {
                throw new Fail("F_PERMISSION", "You are not a guest of this live", "ERR_PERMISSION");
            }
            broker.live(l.anchor.uid, "LIVE_RTC_HELO", me, o("user", me.guest(l.guests.get(me.uid))));
            return null;
        });
        r.put("/live/guest/ehlo", q -> {
            guestBoard(own(q));
            return null;
        });
    }

    // ---------- lives ----------

    static Live live(Req q) throws Fail {
        Live l = store.lives.get(q.l("lid"));
        if (l == null) {
            throw new Fail("F_NOT_FOUND", "Live not found", "ERR_NOT_FOUND");
        }
        return l;
    }

    /** The caller's own running live. */
    private static Live own(Req q) throws Fail {
        User me = q.me();
        Live l = q.l("lid") == 0 ? me.live : live(q);
        if (l == null || l.anchor != me || l.ended()) {
            throw new Fail("F_PERMISSION", "This is not your live", "ERR_PERMISSION");
        }
        return l;
    }

    /** A live the caller hosts or administers. */
    private static Live moderated(Req q) throws Fail {
        Live l = live(q);
        User me = q.me();
        if (me != l.anchor && !l.admins.contains(me.uid) || q.l("uid") == l.anchor.uid) {
            throw new Fail("F_PERMISSION", "You cannot manage this user", "ERR_PERMISSION");
        }
        return l;
    }

    private static User user(long uid) throws Fail {
        User u = store.users.get(uid);
        if (u == null) {
            throw new Fail("F_NOT_FOUND", "User not found", "ERR_NOT_FOUND");
        }
        return u;
    }

    /** Moves jewels from payer to the host (as income); F_BALANCE when they do not suffice. */
    static void pay(User payer, User host, long jewels) throws Fail {
        if (payer.jewel < jewels) {
            throw new Fail("F_BALANCE", "Not enough diamonds", "ERR_BALANCE");
        }
        payer.jewel -= jewels;
        host.bean += jewels;
    }

    private static Object admit(Live l, User me) {
        l.tickets.add(me.uid);
        join(l, me);
        return store.entry(l, me);
    }

    private static void join(Live l, User me) {
        if (me == l.anchor || !l.audience.add(me.uid)) {
            return;
        }
        l.viewers.add(me.uid);
        broker.live(l.anchor.uid, "LIVE_USER_ACTION", me, o("user", me.liveUser(), "text", me.name + " joined the live", "style", 0, "highlight", me.vip() ? 1 : 0));
        if (me.carInUse != 0 && me.carExpire.getOrDefault(me.carInUse, 0L) > System.currentTimeMillis()) {
            broker.live(l.anchor.uid, "LIVE_USER_CAR", me, o("car", Store.base + "/files/car_" + (me.carInUse - 2000) + ".svga", "user", me.liveUser()));
        }
        audienceChanged(l);
    }

    private static void audienceChanged(Live l) {
        List<JsonObject> top = l.audience.stream().limit(10).map(uid -> store.users.get(uid).simple()).collect(Collectors.toList());
        broker.live(l.anchor.uid, "LIVE_AUDIENCE_CHANGE", null, o("count", l.audience.size(), "audiences", a(top)));
    }

    /** Ends a live: PK and guests end with it, and everyone in it gets LIVE_STREAMING_COMPLETE. */
    static void end(Live l) {
        if (l.pk != null) {
            if (l.pk.running) {
                finishPk(l.pk, l.anchor.uid);
            } else {
                clearPk(l.pk);
            }
        }
        l.stopTime = System.currentTimeMillis();
        l.anchor.live = null;
        l.waiting.clear();
        l.guests.clear();
        broker.live(l.anchor.uid, "LIVE_STREAMING_COMPLETE", null, o("user", l.anchor.liveUser(), "title", l.title, "cover", l.cover,
                "audienceCount", l.viewers.size(), "diamondCount", l.diamonds, "followCount", l.newFans, "startTime", l.startTime, "stopTime", l.stopTime));
        l.audience.clear();
    }

    private static Object userRelations(User me, Collection<Long> ids, Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (long id : page(new ArrayList<>(ids), q.i("offset"), q.i("limit"))) {
            User u = store.users.get(id);
            l.add(o("user", u.base(), "relation", store.relation(me, u)));
        }
        return a(l);
    }

    // ---------- PK ----------

    private static List<User> idle(User me) {
        return store.users.values().stream().filter(u -> u != me && u.live != null && u.live.pk == null && !u.live.secret)
                .collect(Collectors.toList());
    }

    private static JsonObject grade(User u) {
        long times = store.pkRecords.stream().filter(p -> p.a == u || p.b == u).count();
        long wins = store.pkRecords.stream().filter(p -> winner(p) == u).count();
        return o("times", times, "user", u.base(), "wins", wins);
    }

    private static User winner(Pk p) {
        if (p.giveup != 0) {
            return p.giveup == p.a.uid ? p.b : p.a;
        }
        long sa = p.score.getOrDefault(p.a.uid, 0L), sb = p.score.getOrDefault(p.b.uid, 0L);
        return sa == sb ? null : sa > sb ? p.a : p.b;
    }

    /** PkData for l's host; a running PK past its time is finished first. */
    private static JsonObject pkData(Live l) {
        Pk pk = l.pk;
        if (pk != null && pk.running && System.currentTimeMillis() - pk.start >= PK_MILLIS) {
            finishPk(pk, 0);
            pk = null;
        }
        if (pk == null) {
            return o("state", "IDLE", "self", grade(l.anchor));
        }
        User other = pk.other(l.anchor);
        // The inviter joins the channel when LIVE_PK_BEGIN comes, with the token its invite answer gave it.
        return o("state", pk.running ? "PROCESS" : "WAIT", "agoraChannelToken", store.rtc("pk-" + pk.id, l.anchor),
                "self", grade(l.anchor), "match", grade(other));
    }

    private static JsonObject pkUser(Pk pk, User u) {
        List<JsonObject> top = pk.contributors.getOrDefault(u.uid, Collections.emptyMap()).entrySet().stream()
                .sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).limit(3)
                .map(e -> o("uid", e.getKey(), "avatar", store.users.get(e.getKey()).avatar)).collect(Collectors.toList());
        return o("id", u.uid, "shortId", u.shortId, "username", u.name, "avatar", u.avatar, "cover", u.live != null ? u.live.cover : u.avatar,
                "score", pk.score.getOrDefault(u.uid, 0L), "contributors", a(top));
    }

    /** Publishes the board (LIVE_PK_BEGIN or LIVE_PK_BOARD) to both lives, each from its own side. */
    static void board(Pk pk, String type) {
        long left = Math.max(0, (pk.start + PK_MILLIS - System.currentTimeMillis()) / 1000);
        for (User side : new User[]{pk.a, pk.b}) {
            broker.live(side.uid, type, null, o("pkId", pk.id, "countdown", left, "self", pkUser(pk, side), "opponent", pkUser(pk, pk.other(side))));
        }
    }

    /** A gift to a host in a running PK adds to that side's score and updates both boards. */
    static void pkGift(Live l, User from, long jewels) {
        Pk pk = l.pk;
        if (pk != null && pk.running) {
            pk.score.merge(l.anchor.uid, jewels, Long::sum);
            pk.contributors.computeIfAbsent(l.anchor.uid, k -> new java.util.HashMap<>()).merge(from.uid, jewels, Long::sum);
            board(pk, "LIVE_PK_BOARD");
        }
    }

    private static void finishPk(Pk pk, long giveup) {
        pk.giveup = giveup;
        pk.end = System.currentTimeMillis();
        User w = winner(pk);
        for (User side : new User[]{pk.a, pk.b}) {
            broker.live(side.uid, "LIVE_PK_WIN", null, o("pkId", pk.id, "countdown", 0, "result", w == null ? "TIE" : w == side ? "WIN" : "LOSE"));
            broker.live(side.uid, "LIVE_PK_END", null, o("countdown", 0));
        }
        store.pkRecords.add(pk);
        clearPk(pk);
    }

    private static void clearPk(Pk pk) {
        for (User side : new User[]{pk.a, pk.b}) {
            if (side.live != null && side.live.pk == pk) {
                side.live.pk = null;
            }
        }
    }

    // ---------- guest lives ----------

    private static JsonObject guestList(Live l) {
        return o("connectedUsers", a(l.guests.keySet().stream().map(uid -> store.users.get(uid).base()).collect(Collectors.toList())),
                "waitingUsers", a(l.waiting.keySet().stream().map(uid -> store.users.get(uid).base()).collect(Collectors.toList())));
    }

    private static void guestCount(Live l) {
        broker.live(l.anchor.uid, "LIVE_RTC_COUNT", null, o("waitingCount", l.waiting.size()));
    }

    private static void guestBoard(Live l) {
        broker.live(l.anchor.uid, "LIVE_RTC_BOARD", null, o("users", a(l.guests.entrySet().stream()
                .map(e -> store.users.get(e.getKey()).guest(e.getValue())).collect(Collectors.toList()))));
    }

    private static Object hangup(Live l, User guest) {
        Boolean video = l.guests.remove(guest.uid);
        if (video != null) {
            broker.live(l.anchor.uid, "LIVE_RTC_HANGUP", guest, o("user", guest.guest(video)));
            guestBoard(l);
        }
        return guestList(l);
    }
}
