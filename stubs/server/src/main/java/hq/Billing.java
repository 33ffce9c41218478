package hq;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Selling from the shop's menu.
 * - franchise-get-products "MENU": the shop's menu, data "menus" (shop id -> products with the
 *   JSON keys of the app's room.entity.menu_products; "quantity" is the stock left).
 * - franchise-get-transactions "VALIDATE_COUPON": the coupon of the shop's HQ with that code, from
 *   data "coupons".
 * - franchise-upsert-transaction "ADD": checks the products against the menu's stock, applies an
 *   enabled coupon, takes the quantities off the stock and stores the bill in data "transactions"
 *   in the JSON shape of the app's retrofit.pojo.shop_transaction (with its "customer", "type" and
 *   "payments" besides). The bill's link is bill/ followed by its transaction id.
 * Other purposes of these paths go to the route registered on the path before this one.
 */
class Billing {

    static void register(HqServer server) {
        purpose(server, "franchise-get-products", "MENU", req -> menu(server, req));
        purpose(server, "franchise-get-transactions", "VALIDATE_COUPON", req -> validate_coupon(server, req));
        purpose(server, "franchise-upsert-transaction", "ADD", req -> add(server, req));
        server.prefix("bill/", req -> bill(server, req));
    }

    /** Routes one purpose of a path; the others go to the route that was there before, if any. */
    static void purpose(HqServer server, String path, String purpose, HqServer.Route route) {
        HqServer.Route before = server.routes.get(path);
        server.post(path, req -> {
            if (req.body.has("purpose") && purpose.equals(req.body.get("purpose").getAsString())) {
                return route.handle(req);
            }
            return before != null ? before.handle(req) : HqServer.reply(0, "Unknown purpose");
        });
    }

    static JsonObject object(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonObject());
        return o.getAsJsonObject(name);
    }

    static Object menu(HqServer server, HqServer.Request req) {
        JsonArray menu = Stock.menu(server, req.shop.get("id").getAsString());
        if (menu.size() == 0) return HqServer.reply(0, "No products in the menu");
        JsonObject out = HqServer.reply(1, "Menu");
        out.add("results", menu);
        return out;
    }

    /** The coupon of the shop's HQ with this code, or null. */
    static JsonObject coupon(HqServer server, HqServer.Request req, String code) {
        for (JsonElement e : HqServer.array(server.data, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equals(code) && c.get("hq_id").getAsString().equals(req.shop.get("hq").getAsString())) {
                return c;
            }
        }
        return null;
    }

    static Object validate_coupon(HqServer server, HqServer.Request req) {
        JsonObject c = req.body.has("code") ? coupon(server, req, req.body.get("code").getAsString()) : null;
        if (c == null) return HqServer.reply(0, "No such coupon");
        JsonObject out = HqServer.reply(1, "Coupon");
        out.add("results", c);
        return out;
    }

    static Object add(HqServer server, HqServer.Request req) {
        JsonArray menu = Stock.menu(server, req.shop.get("id").getAsString());
        JsonArray lines = req.body.has("products") ? req.body.getAsJsonArray("products") : new JsonArray();
        if (lines.size() == 0) return HqServer.reply(0, "No products in the bill");

        JsonObject[] items = new JsonObject[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            items[i] = product(menu, line);
            if (items[i] == null) return HqServer.reply(0, "Product " + line.get("id").getAsString() + " is not on the menu");
            if (items[i].get("quantity").getAsInt() < line.get("q").getAsInt()) {
                return HqServer.reply(0, "Only " + items[i].get("quantity").getAsInt() + " of " + items[i].get("name").getAsString() + " left in stock");
            }
        }

        String code = req.body.has("coupon") ? req.body.get("coupon").getAsString() : null;
        JsonObject c = code != null ? coupon(server, req, code) : null;
        double discount_ptg = c != null && c.get("enabled").getAsInt() == 1 ? c.get("discount_ptg").getAsDouble() : 0;

        JsonArray products = new JsonArray();
        StringBuilder quantities = new StringBuilder(), prices = new StringBuilder();
        double sum = 0;
        Stock.before_change(server, req.shop.get("id").getAsString());
        for (int i = 0; i < items.length; i++) {
            int q = lines.get(i).getAsJsonObject().get("q").getAsInt();
            items[i].addProperty("quantity", items[i].get("quantity").getAsInt() - q);
            double price = items[i].get("price").getAsDouble();
            sum += price * q;
            JsonObject p = new JsonObject();
            p.addProperty("id", items[i].get("id").getAsString());
            p.addProperty("name", items[i].get("name").getAsString());
            p.addProperty("quantity", q);
            p.addProperty("price", price);
            p.addProperty("cgst_ptg", items[i].get("cgst_ptg").getAsDouble());
            p.addProperty("sgst_ptg", items[i].get("sgst_ptg").getAsDouble());
            p.addProperty("hsn", items[i].get("hsn").getAsString());
            p.addProperty("category", items[i].get("category").getAsString());
            products.add(p);
            quantities.append(i > 0 ? "-" : "").append(q);
            prices.append(i > 0 ? "-" : "").append(price);
        }

        JsonArray transactions = HqServer.array(server.data, "transactions");
        String shop_id = req.shop.get("id").getAsString();
        int bill_num = 1;
        for (JsonElement e : transactions) {
            if (e.getAsJsonObject().get("shop_id").getAsString().equals(shop_id)) bill_num++;
        }
        String id = "TRN" + (1001 + transactions.size());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray payments = req.body.has("payments") ? req.body.getAsJsonArray("payments") : new JsonArray();

        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", id);
        t.addProperty("shop_user_id", req.user.get("id").getAsString());
        t.addProperty("shop_id", shop_id);
        t.addProperty("bill_num", String.valueOf(bill_num));
        t.addProperty("total", String.valueOf(sum - sum * discount_ptg / 100));
        t.addProperty("status", 1);
        t.addProperty("start_moment", now);
        t.addProperty("lastMoment", now);
        t.addProperty("coin_used", "0");
        t.addProperty("coin_reward", "0");
        t.addProperty("payment_method", payments.size() > 0 ? payments.get(0).getAsJsonObject().get("m").getAsInt() : 0);
        if (discount_ptg > 0) t.addProperty("coupon", code);
        t.addProperty("dated", now);
        t.addProperty("shop_initiated", 1);
        t.add("products", products);
        t.addProperty("quantities", quantities.toString());
        t.addProperty("prices", prices.toString());
        t.add("customer", req.body.get("customer"));
        t.add("type", req.body.get("type"));
        t.add("payments", payments);
        transactions.add(t);

        JsonObject trn = new JsonObject();
        trn.addProperty("id", id);
        trn.addProperty("url", "http://localhost:" + server.http.getAddress().getPort() + "/bill/" + id);
        trn.addProperty("shop_id", shop_id);
        JsonObject out = HqServer.reply(1, "Bill generated");
        out.addProperty("transactionId", id);
        out.add("transaction", trn);
        return out;
    }

    /** The menu's product with the line's id, weight ("w") and flavour id. */
    static JsonObject product(JsonArray menu, JsonObject line) {
        for (JsonElement e : menu) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(line.get("id").getAsString())
                    && p.get("weight").getAsFloat() == (line.has("w") ? line.get("w").getAsFloat() : 0f)
                    && (p.has("flavour_id") ? p.get("flavour_id").getAsInt() : 0) == line.get("flavour_id").getAsInt()) {
                return p;
            }
        }
        return null;
    }

    /** The bill's page: shop, bill number, date, lines and total. */
    static Object bill(HqServer server, HqServer.Request req) {
        HqServer.array(server.data, "transactions");
        JsonObject t = server.find("transactions", "transaction_id", req.path.substring("bill/".length()));
        if (t == null) return null;
        JsonObject shop = server.find("shops", "id", t.get("shop_id").getAsString());
        StringBuilder html = new StringBuilder("<html><body><h3>" + shop.get("name").getAsString() + "</h3>");
        html.append("<p>Bill ").append(t.get("bill_num").getAsString()).append(" (").append(t.get("transaction_id").getAsString())
                .append(") ").append(t.get("dated").getAsString()).append("</p><table>");
        for (JsonElement e : t.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            html.append("<tr><td>").append(p.get("name").getAsString()).append("</td><td>").append(p.get("quantity").getAsInt())
                    .append("</td><td>").append(p.get("price").getAsDouble()).append("</td></tr>");
        }
        html.append("</table><p>Total ").append(t.get("total").getAsString()).append("</p></body></html>");
        return new HqServer.Reply(200, html.toString(), "text/html");
    }
}
