package hq;

import static hq.HqServer.esc;
import static hq.HqServer.round2;
import static hq.HqServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Orders from the shop to HQ, and the reservations of the shop's customers.
 *
 * HQ's lists: data "hq_catalogue" (standard products), "sb2_catalogue" (SB2 items) and
 * "drinks_catalogue", each product in the app's room.entity.menu_products keys, its price HQ's rate
 * to the shop with GST in it. Orders live in data "orders", each in the shape of the app's
 * retrofit.response.Show_shop_orders.orders_result with its "products": type 1 standard, 2 SB2,
 * 3 drinks; status 1 placed, 4 delivered. An order's delivery_date is its ETA (the next
 * morning) until the shop accepts the delivery, then the moment it did; HQ's invoice number is
 * issued with the delivery, and each product is taken as delivered in the quantity ordered.
 * Reservations live in data "reservations".
 *
 * franchise-get-orders "CURRENT" lists the HQ catalogue and "DATES" the shop's standard orders
 * placed from start_date to end_date (yyyy-M-d); order/sb2/get/dateframe and
 * order/drinks/get/dateframe list the SB2 and drinks orders the same way; inventory/get/sb2 and
 * inventory/get/drink the SB2 and drinks lists. franchise-upsert-order ("STANDARD"), order/sb2/add
 * and order/drinks/add place an order of the products sent ({id, qty}; a line of quantity 0 is left
 * out) at HQ's rates; franchise-accept-order marks one received (by its id or invoice number);
 * franchise-get-reservations "DATES" lists the reservations made from start_date to end_date;
 * view-invoice?invoice=ID&hash=TOKEN (or &token=TOKEN) is the page of an order or a reservation.
 */
class Orders {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    static final DateTimeFormatter MOMENT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] CATALOGUE = {null, "hq_catalogue", "sb2_catalogue", "drinks_catalogue"};
    static final String[] TYPE_MEANING = {null, "Standard", "SB2", "Drinks"};

    static void register(HqServer server) {
        server.post("franchise-get-orders", req -> {
            String purpose = text(req.body, "purpose");
            if ("CURRENT".equals(purpose)) return catalogue(server, 1);
            if ("DATES".equals(purpose)) return list(server, req, 1);
            return HqServer.reply(0, "Unknown purpose");
        });
        server.post("inventory/get/sb2", req -> catalogue(server, 2));
        server.post("inventory/get/drink", req -> catalogue(server, 3));
        server.post("order/sb2/get/dateframe", req -> list(server, req, 2));
        server.post("order/drinks/get/dateframe", req -> list(server, req, 3));

        server.post("franchise-upsert-order", req -> {
            if (!"STANDARD".equals(text(req.body, "purpose"))) return HqServer.reply(0, "Unknown purpose");
            return place(server, req, 1);
        });
        server.post("order/sb2/add", req -> place(server, req, 2));
        server.post("order/drinks/add", req -> place(server, req, 3));

        server.post("franchise-accept-order", req -> {
            JsonObject order = order(server, req.shop, text(req.body, "orderId"));
            if (order == null) return HqServer.reply(0, "No such order");
            int status = order.get("status").getAsInt();
            if (status == 4) return HqServer.reply(0, "This order is received already");
            String now = LocalDateTime.now().format(MOMENT);
            order.addProperty("status", 4);
            order.addProperty("status_meaning", "Delivered");
            order.addProperty("delivery_date", now);
            if (text(order, "invoiceNumber") == null) order.addProperty("invoiceNumber", "INV-" + order.get("id").getAsString());
            for (JsonElement e : order.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("allocated")) p.add("allocated", p.get("quantity"));
                p.addProperty("delivery_date", now);
            }
            return HqServer.reply(1, "Order " + order.get("id").getAsString() + " received");
        });

        server.post("franchise-get-reservations", req -> {
            if (!"DATES".equals(text(req.body, "purpose"))) return HqServer.reply(0, "Unknown purpose");
            return in_range(server, req, "reservations", "order_date", 0);
        });

        server.prefix("view-invoice", req -> invoice_page(server, req));
    }

    static Object catalogue(HqServer server, int type) {
        JsonObject out = HqServer.reply(1, TYPE_MEANING[type] + " products");
        out.add("results", HqServer.array(server.data, CATALOGUE[type]));
        return out;
    }

    static Object list(HqServer server, HqServer.Request req, int type) {
        return in_range(server, req, "orders", "placed_date", type);
    }

    /** The shop's records whose day (by the key given) is from start_date to end_date; of one type if not 0. */
    static Object in_range(HqServer server, HqServer.Request req, String name, String dated, int type) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(text(req.body, "start_date"), DAY);
            to = LocalDate.parse(text(req.body, "end_date"), DAY);
        } catch (RuntimeException e) {
            return HqServer.reply(0, "Choose the dates");
        }
        String shop = req.shop.get("id").getAsString();
        JsonArray results = new JsonArray();
        for (JsonElement e : HqServer.array(server.data, name)) {
            JsonObject o = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(text(o, dated).split(" ")[0], DAY);
            if (shop.equals(text(o, "shop_id")) && (type == 0 || type == o.get("type").getAsInt())
                    && !day.isBefore(from) && !day.isAfter(to)) {
                results.add(o);
            }
        }
        JsonObject out = HqServer.reply(1, results.size() + " results");
        out.add("results", results);
        return out;
    }

    static Object place(HqServer server, HqServer.Request req, int type) {
        JsonArray catalogue = HqServer.array(server.data, CATALOGUE[type]);
        JsonArray asked = req.body.has("products") && req.body.get("products").isJsonArray()
                ? req.body.getAsJsonArray("products") : new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        String eta = now.toLocalDate().plusDays(1).atTime(7, 0).format(MOMENT);
        JsonArray lines = new JsonArray();
        double total = 0, taxable = 0;
        for (JsonElement e : asked) {
            JsonObject a = e.getAsJsonObject();
            int qty = a.has("qty") ? a.get("qty").getAsInt() : 0;
            if (qty == 0) continue;
            JsonObject p = find(catalogue, text(a, "id"));
            if (p == null) return HqServer.reply(0, "Product " + text(a, "id") + " is not on HQ's " + TYPE_MEANING[type] + " list");
            if (qty < 0) return HqServer.reply(0, "Quantity of " + text(p, "name") + " is below 0");
            double price = p.get("price").getAsDouble();
            double cgst = percent(p, "cgst_ptg");
            double sgst = percent(p, "sgst_ptg");
            double line_taxable = round2(price * qty / (1 + (cgst + sgst) / 100));
            total += price * qty;
            taxable += line_taxable;

            JsonObject line = new JsonObject();
            line.add("id", p.get("id"));
            line.add("name", p.get("name"));
            line.addProperty("retailId", text(p, "retailId"));
            line.addProperty("weight", text(p, "weight"));
            line.addProperty("quantity", qty);
            line.addProperty("requested", qty);
            line.addProperty("price", price);
            line.addProperty("cgstP", cgst);
            line.addProperty("sgstP", sgst);
            line.addProperty("taxable", line_taxable);
            line.addProperty("active", 1);
            line.addProperty("byHQ", 0);
            line.addProperty("delivery_date", eta);
            lines.add(line);
        }
        if (lines.size() == 0) return HqServer.reply(0, "Choose a quantity of at least one product");

        String id = String.valueOf(HqServer.next_id(HqServer.array(server.data, "orders")));
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.add("shop_id", req.shop.get("id"));
        order.addProperty("type", type);
        order.addProperty("type_meaning", TYPE_MEANING[type]);
        order.addProperty("status", 1);
        order.addProperty("status_meaning", "Placed");
        order.addProperty("slot_meaning", "Morning");
        order.add("placed_by", req.user.get("id"));
        order.addProperty("placed_date", now.format(MOMENT));
        order.addProperty("order_date", now.toLocalDate().toString());
        order.addProperty("delivery_date", eta);
        if (req.body.has("estimatedTotal")) order.addProperty("estimatedTotal", req.body.get("estimatedTotal").getAsString());
        order.addProperty("taxable", round2(taxable));
        order.addProperty("total", round2(total));
        order.addProperty("net", round2(total));
        order.add("products", lines);
        HqServer.array(server.data, "orders").add(order);

        JsonObject out = HqServer.reply(1, TYPE_MEANING[type] + " order " + id + " placed");
        out.addProperty("orderId", id);
        out.addProperty("etaDate", eta);
        out.addProperty("status", "Placed");
        return out;
    }

    /** The shop's order with this id or invoice number (the scanner sends it with '-' for '/'). */
    static JsonObject order(HqServer server, JsonObject shop, String id) {
        if (id == null) return null;
        for (JsonElement e : HqServer.array(server.data, "orders")) {
            JsonObject o = e.getAsJsonObject();
            String invoice = text(o, "invoiceNumber");
            if (shop.get("id").getAsString().equals(text(o, "shop_id")) && (id.equals(text(o, "id"))
                    || invoice != null && (id.equals(invoice) || id.equals(invoice.replace("/", "-"))))) {
                return o;
            }
        }
        return null;
    }

    static Object invoice_page(HqServer server, HqServer.Request req) throws Exception {
        Map<String, String> query = req.params;
        String token = query.containsKey("hash") ? query.get("hash") : query.get("token");
        String user_id = token == null ? null : server.sessions.get(token);
        if (user_id == null) return new HqServer.Reply(401, "<p>Log in again to see this invoice.</p>", "text/html");
        JsonObject shop = server.find("shops", "id", server.find("users", "id", user_id).get("shop").getAsString());
        StringBuilder html = new StringBuilder("<html><body><h1>").append(esc(shop, "name")).append("</h1>");
        JsonObject order = order(server, shop, query.get("invoice"));
        if (order != null) {
            html.append("<h2>").append(TYPE_MEANING[order.get("type").getAsInt()]).append(" order ").append(esc(order, "id"))
                    .append(", invoice ").append(esc(order, "invoiceNumber")).append("</h2><p>Placed ").append(esc(order, "placed_date"))
                    .append(", ").append(esc(order, "status_meaning")).append(' ').append(esc(order, "delivery_date"))
                    .append("</p><table border=\"1\"><tr><th>Product</th><th>Ordered</th><th>Delivered</th><th>Rate</th>"
                            + "<th>Taxable</th><th>CGST %</th><th>SGST %</th></tr>");
            for (JsonElement e : order.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                html.append("<tr><td>").append(esc(p, "name")).append("</td><td>").append(esc(p, "quantity"))
                        .append("</td><td>").append(esc(p, "allocated")).append("</td><td>").append(esc(p, "price"))
                        .append("</td><td>").append(esc(p, "taxable")).append("</td><td>").append(esc(p, "cgstP"))
                        .append("</td><td>").append(esc(p, "sgstP")).append("</td></tr>");
            }
            html.append("</table><p>Taxable ").append(esc(order, "taxable")).append(", total ").append(esc(order, "total")).append("</p>");
            return new HqServer.Reply(200, html.append("</body></html>").toString(), "text/html");
        }
        for (JsonElement e : HqServer.array(server.data, "reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsString().equals(query.get("invoice")) && shop.get("id").getAsString().equals(text(r, "shop_id"))) {
                html.append("<h2>Reservation ").append(esc(r, "id")).append("</h2><p>").append(esc(r, "name"))
                        .append(", quantity ").append(esc(r, "quantity")).append(", weight ").append(esc(r, "weight"))
                        .append(", flavour ").append(esc(r, "flavour_name")).append("</p><p>Made ").append(esc(r, "order_date"))
                        .append(", for ").append(esc(r, "delivery_date")).append(' ').append(esc(r, "slot_meaning"))
                        .append("</p><p>Total ").append(esc(r, "total")).append("</p>");
                return new HqServer.Reply(200, html.append("</body></html>").toString(), "text/html");
            }
        }
        return new HqServer.Reply(404, "<p>No such invoice.</p>", "text/html");
    }

    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static double percent(JsonObject p, String key) {
        String value = text(p, key);
        return value == null ? 0 : Double.parseDouble(value);
    }

}
