/*
 * Serves each H5 path from page as a whole HTML string or a short text reply, and gives null for
 * an unknown path, a missing order or a rejected request; the pay and check-in actions hold the
 * store lock so that looking up an order or user and changing it happen together.
 */
package com.lorbevia.mangoshow.server;

import static com.lorbevia.mangoshow.server.MangoServer.store;

import com.lorbevia.mangoshow.server.Store.Order;
import com.lorbevia.mangoshow.server.Store.User;

import java.util.Map;

/**
 * The H5 pages the app opens in its WebView (its H5 base is this server): the agreement, privacy
 * and contact pages, the web checkout of an order (/h5/charge.html) and the daily check-in
 * (/h5/checkin.html). They talk to the app through its JS bridge "android"
 * (WebViewActivity.JS_BRIDGE_NAME): the charge page calls postMessage (ChargeJsInterface:
 * chargeClose(), tips), the check-in page quit() and recharge() (DialogJsInterface). The checkout
 * takes no payment: its Pay fails (tips) and leaves the order waiting, unless a test has called
 * MangoServer.completeNextCharge().
 */
final class Pages {
    private static final String BRIDGE = "<script>function post(m){if(window.android)android.postMessage(JSON.stringify(m));}"
            + "function call(path,done){var x=new XMLHttpRequest();x.open('POST',path);x.onload=function(){done(x.status==200,x.responseText);};x.send();}</script>";

    private Pages() {
    }

    static String page(String path, Map<String, String> q) {
        switch (path) {
            case "/agreement.html":
                return html("User agreement", "<p>By using Mango Live you agree to treat other users with respect, not to share illegal, violent or"
                        + " adult content, and to follow the host's room rules. Diamonds are a virtual currency and cannot be exchanged for money.</p>");
            case "/privacy.html":
                return html("Privacy policy", "<p>We keep your profile, your phone number and the messages you send so the service works."
                        + " Your location is used only for the nearby list. You can ask us to delete your account at any time.</p>");
            case "/contact.html":
                return html("Contact us", "<p>Email: <a href=\"mailto:support@mango.local\">support@mango.local</a></p>");
            case "/h5/charge.html":
                return charge(store.orders.get(q.get("order")));
            case "/h5/charge/pay":
                synchronized (store) {
                    Order order = store.orders.get(q.get("order"));
                    if (order == null || !MangoServer.takeChargeCompletion()) {
                        return null;
                    }
                    ApisTrade.pay(order);
                    return "paid";
                }
            case "/h5/checkin.html":
                return html("Daily check-in", "<p>Check in every day to get 10 diamonds.</p><button onclick=\"call('/h5/checkin?uid=" + q.get("uid")
                        + "&token=" + q.get("token") + "',function(ok,t){document.getElementById('m').innerText=t;"
                        + "if(ok&&window.android)android.quit();})\">Check in</button> <button onclick=\"if(window.android)android.recharge()\">Top up</button>"
                        + "<p id=\"m\"></p>" + BRIDGE);
            case "/h5/checkin":
                synchronized (store) {
                    User u = q.get("uid") == null ? null : store.users.get(Long.parseLong(q.get("uid")));
                    if (u == null || u.token == null || q.get("token") == null || !u.token.startsWith(q.get("token"))) {
                        return null;
                    }
                    if (!store.checkin(u).get("showCheckin").getAsBoolean()) {
                        return "Already checked in today";
                    }
                    u.lastCheckin = System.currentTimeMillis();
                    u.jewel += 10;
                    return "Checked in: +10 diamonds";
                }
            default:
                return null;
        }
    }

    private static String charge(Order order) {
        if (order == null) {
            return null;
        }
        return html("Top up", "<p>Order " + order.id + "</p><p>" + order.amount + " diamonds for " + order.price + " " + order.currency + "</p>"
                + "<p>State: <span id=\"s\">" + order.state + "</span></p><button id=\"pay\" onclick=\"call('/h5/charge/pay?order=" + order.id
                + "',function(ok,t){if(ok){post({type:'chargeClose()'});}else{post({type:'tips',content:'Payment failed'});}})\">Pay</button>" + BRIDGE);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }
}
