package hq;

import static hq.HqServer.esc;
import static hq.HqServer.money;
import static hq.HqServer.round2;
import static hq.HqServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Claims against the invoices of orders placed to HQ (data "orders"): a GVN (type 1, causes
 * 1 excess, 2 short, 3 damaged) within data "claim_settings".gvn_days of delivery, a GRM (type 2,
 * cause 4 return) within grm_days. A product may be claimed up to its delivered quantity less what
 * the shop's claims on it already hold. Claims are kept in data "claims".
 *
 * franchise-get-orders "CLAIM" finds an invoice with what may still be claimed, other purposes go
 * to the route registered before; franchise-upsert-claim "ADD" stores a claim;
 * franchise-get-claims "LIST_BY_DATES" and "PRODUCTS" list claims and a claim's products;
 * view-claim?claim=ID&token=TOKEN is the claim's page.
 */
class Claims {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    static void register(HqServer server) {
        HqServer.Route orders = server.routes.get("franchise-get-orders");
        server.post("franchise-get-orders", req -> {
            if (!"CLAIM".equals(text(req.body, "purpose"))) {
                return orders == null ? null : orders.handle(req);
            }
            JsonObject order = order_by_invoice(server, req.shop, text(req.body, "invoice_num"));
            if (order == null) return HqServer.reply(0, "No invoice found with this number");
            if (!order.has("delivery_date")) return HqServer.reply(0, "This order is not delivered yet");
            LocalDate delivered = LocalDate.parse(order.get("delivery_date").getAsString().substring(0, 10));
            JsonObject settings = server.data.getAsJsonObject("claim_settings");
            int gvn_days = settings.get("gvn_days").getAsInt();
            int grm_days = settings.get("grm_days").getAsInt();
            Map<String, Integer> claimed = claimed(server, order);

            JsonObject result = new JsonObject();
            for (String key : new String[]{"id", "invoiceNumber", "invoice_id", "order_date", "delivery_date", "net", "total", "status"}) {
                if (order.has(key)) result.add(key, order.get(key));
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                String id = p.get("id").getAsString();
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("order_id", order.get("id").getAsString());
                out.add("name", p.get("name"));
                out.add("weight", p.get("weight"));
                out.add("price", p.get("price"));
                out.add("cgstP", p.get("cgstP"));
                out.add("sgstP", p.get("sgstP"));
                out.addProperty("ordered_quantity", p.get("quantity").getAsInt());
                out.addProperty("claimed_quantity", claimed.getOrDefault(id, 0));
                out.addProperty("allowance", delivered(p) - claimed.getOrDefault(id, 0));
                out.addProperty("gvn_start", delivered + " 00:00:00");
                out.addProperty("gvn_end", delivered.plusDays(gvn_days) + " 23:59:59");
                out.addProperty("gvn_window", String.valueOf(gvn_days));
                out.addProperty("grm_start", delivered + " 00:00:00");
                out.addProperty("grm_end", delivered.plusDays(grm_days) + " 23:59:59");
                out.addProperty("grm_window", String.valueOf(grm_days));
                products.add(out);
            }
            result.add("products", products);
            JsonObject reply = HqServer.reply(1, "Invoice found");
            reply.add("results", result);
            return reply;
        });

        server.post("franchise-upsert-claim", req -> {
            if (!"ADD".equals(text(req.body, "purpose"))) return HqServer.reply(0, "Unknown purpose");
            String shop = req.shop.get("id").getAsString();
            JsonObject order = null;
            for (JsonElement e : HqServer.array(server.data, "orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsString().equals(text(req.body, "order_id")) && shop.equals(text(o, "shop_id"))) order = o;
            }
            if (order == null || !order.has("delivery_date")) return HqServer.reply(0, "No delivered order with this id");
            int type = req.body.has("type") ? req.body.get("type").getAsInt() : 0;
            if (type != 1 && type != 2) return HqServer.reply(0, "Unknown claim type");
            String name = type == 1 ? "GVN" : "GRM";
            int days = server.data.getAsJsonObject("claim_settings").get(type == 1 ? "gvn_days" : "grm_days").getAsInt();
            LocalDate delivered = LocalDate.parse(order.get("delivery_date").getAsString().substring(0, 10));
            LocalDateTime now = LocalDateTime.now();
            if (now.toLocalDate().isBefore(delivered) || now.toLocalDate().isAfter(delivered.plusDays(days))) {
                return HqServer.reply(0, "The " + name + " window of this invoice is closed");
            }
            JsonArray asked = req.body.has("products") ? req.body.getAsJsonArray("products") : new JsonArray();
            if (asked.size() == 0) return HqServer.reply(0, "Choose a quantity of at least one product");

            String claim_id = String.valueOf(HqServer.next_id(HqServer.array(server.data, "claims")));
            Map<String, Integer> claimed = claimed(server, order);
            JsonArray lines = new JsonArray();
            double sum = 0;
            for (JsonElement e : asked) {
                JsonObject a = e.getAsJsonObject();
                JsonObject p = product(order, text(a, "id"));
                int qty = a.get("qty").getAsInt();
                if (p == null) return HqServer.reply(0, "Product " + text(a, "id") + " is not on this invoice");
                String id = p.get("id").getAsString();
                int allowance = delivered(p) - claimed.getOrDefault(id, 0);
                if (qty <= 0 || qty > allowance) {
                    return HqServer.reply(0, "Quantity of " + p.get("name").getAsString() + " is above its allowance of " + allowance);
                }
                claimed.put(id, claimed.getOrDefault(id, 0) + qty);
                int cause = a.has("cause") ? a.get("cause").getAsInt() : 0;
                double rate = p.get("price").getAsDouble();
                double cgst_p = p.has("cgstP") ? p.get("cgstP").getAsDouble() : 0;
                double sgst_p = p.has("sgstP") ? p.get("sgstP").getAsDouble() : 0;
                // the price includes the taxes
                double total = round2(rate * qty);
                double taxable = round2(total / (1 + (cgst_p + sgst_p) / 100));
                double cgst = round2(taxable * cgst_p / 100);
                double sgst = round2(taxable * sgst_p / 100);
                // an excess is owed by the shop, every other cause is owed to it
                String flow = cause == 1 ? "DEBIT" : "CREDIT";
                sum += cause == 1 ? -total : total;

                JsonObject line = new JsonObject();
                line.addProperty("product_id", id);
                line.addProperty("claim_id", claim_id);
                line.add("product_name", p.get("name"));
                line.addProperty("cause", cause);
                line.addProperty("order_id", order.get("id").getAsString());
                line.addProperty("flow", flow);
                line.addProperty("quantity", qty);
                line.addProperty("allocated_quantity", delivered(p));
                line.addProperty("calc_quantity", String.valueOf(qty));
                line.addProperty("rate", money(rate));
                line.addProperty("taxable", money(taxable));
                line.addProperty("cost", money(total));
                line.addProperty("cgst_ptg", cgst_p);
                line.addProperty("sgst_ptg", sgst_p);
                line.addProperty("cgst_amt", money(cgst));
                line.addProperty("sgst_amt", money(sgst));
                line.addProperty("total", money(total));
                line.add("weight", p.get("weight"));
                lines.add(line);
            }
            sum = round2(sum);
            long net = Math.round(sum);

            JsonObject claim = new JsonObject();
            claim.addProperty("id", claim_id);
            claim.addProperty("status", 1);
            claim.addProperty("type", type);
            claim.addProperty("shop_id", shop);
            claim.addProperty("placed_date", now.toLocalDate().toString());
            claim.addProperty("placed_time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            claim.add("placed_by", req.user.get("id"));
            claim.addProperty("updated_moment", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            claim.add("updated_by", req.user.get("id"));
            claim.add("order_invoice_num", order.get("invoiceNumber"));
            claim.addProperty("ref_num", text(req.body, "ref"));
            claim.addProperty("net", String.valueOf(net));
            claim.addProperty("total", money(sum));
            claim.addProperty("round_off", money(round2(net - sum)));
            claim.addProperty("order_id", order.get("id").getAsString());
            claim.addProperty("flow", sum < 0 ? "DEBIT" : "CREDIT");
            claim.add("products", lines);
            HqServer.array(server.data, "claims").add(claim);
            JsonObject reply = HqServer.reply(1, name + " claim " + claim_id + " submitted");
            reply.add("results", new JsonArray());
            return reply;
        });

        server.post("franchise-get-claims", req -> {
            String shop = req.shop.get("id").getAsString();
            String purpose = text(req.body, "purpose");
            if ("LIST_BY_DATES".equals(purpose)) {
                LocalDate from, to;
                try {
                    from = LocalDate.parse(text(req.body, "startDate"), DAY);
                    to = LocalDate.parse(text(req.body, "endDate"), DAY);
                } catch (RuntimeException e) {
                    return HqServer.reply(0, "Choose the dates");
                }
                JsonArray claims = new JsonArray();
                for (JsonElement e : HqServer.array(server.data, "claims")) {
                    JsonObject c = e.getAsJsonObject();
                    LocalDate day = LocalDate.parse(c.get("placed_date").getAsString().substring(0, 10));
                    if (shop.equals(text(c, "shop_id")) && !day.isBefore(from) && !day.isAfter(to)) {
                        JsonObject row = c.deepCopy();
                        row.remove("products");
                        claims.add(row);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("claims", claims);
                JsonObject reply = HqServer.reply(1, claims.size() + " claims");
                reply.add("data", data);
                return reply;
            }
            if ("PRODUCTS".equals(purpose)) {
                JsonObject claim = claim(server, shop, text(req.body, "id"));
                if (claim == null) return HqServer.reply(0, "No claim with this id");
                JsonObject data = new JsonObject();
                data.add("products", claim.get("products"));
                JsonObject reply = HqServer.reply(1, "Claim products");
                reply.add("data", data);
                return reply;
            }
            return HqServer.reply(0, "Unknown purpose");
        });

        server.prefix("view-claim", req -> {
            Map<String, String> query = req.params;
            String user_id = server.sessions.get(query.get("token"));
            if (user_id == null) return new HqServer.Reply(401, "<p>Log in again to see this claim.</p>", "text/html");
            String shop = server.find("users", "id", user_id).get("shop").getAsString();
            JsonObject claim = claim(server, shop, query.get("claim"));
            if (claim == null) return new HqServer.Reply(404, "<p>No such claim.</p>", "text/html");
            StringBuilder html = new StringBuilder("<html><body><h1>")
                    .append(claim.get("type").getAsInt() == 1 ? "GVN" : "GRM").append(" claim ").append(esc(claim, "id"))
                    .append("</h1><p>Invoice ").append(esc(claim, "order_invoice_num"))
                    .append(", reference ").append(esc(claim, "ref_num"))
                    .append(", placed ").append(esc(claim, "placed_date")).append(' ').append(esc(claim, "placed_time"))
                    .append("</p><table border=\"1\"><tr><th>Product</th><th>Cause</th><th>Quantity</th><th>Rate</th>"
                            + "<th>Taxable</th><th>CGST</th><th>SGST</th><th>Total</th><th></th></tr>");
            for (JsonElement e : claim.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                html.append("<tr><td>").append(esc(p, "product_name")).append("</td><td>").append(esc(p, "cause"))
                        .append("</td><td>").append(esc(p, "quantity")).append("</td><td>").append(esc(p, "rate"))
                        .append("</td><td>").append(esc(p, "taxable")).append("</td><td>").append(esc(p, "cgst_amt"))
                        .append("</td><td>").append(esc(p, "sgst_amt")).append("</td><td>").append(esc(p, "total"))
                        .append("</td><td>").append(esc(p, "flow")).append("</td></tr>");
            }
            html.append("</table><p>Total ").append(esc(claim, "total")).append(", round off ").append(esc(claim, "round_off"))
                    .append(", net ").append(esc(claim, "net")).append(' ').append(esc(claim, "flow")).append("</p></body></html>");
            return new HqServer.Reply(200, html.toString(), "text/html");
        });
    }

    static JsonObject order_by_invoice(HqServer server, JsonObject shop, String invoice) {
        for (JsonElement e : HqServer.array(server.data, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (shop.get("id").getAsString().equals(text(o, "shop_id"))
                    && invoice != null && (invoice.equals(text(o, "invoiceNumber")) || invoice.equals(text(o, "invoice_id")))) {
                return o;
            }
        }
        return null;
    }

    /** The quantity of each product of the order that the claims already hold. */
    static Map<String, Integer> claimed(HqServer server, JsonObject order) {
        Map<String, Integer> claimed = new HashMap<>();
        for (JsonElement e : HqServer.array(server.data, "claims")) {
            JsonObject c = e.getAsJsonObject();
            if (!order.get("id").getAsString().equals(text(c, "order_id"))) continue;
            for (JsonElement l : c.getAsJsonArray("products")) {
                JsonObject line = l.getAsJsonObject();
                claimed.merge(line.get("product_id").getAsString(), line.get("quantity").getAsInt(), Integer::sum);
            }
        }
        return claimed;
    }

    /** What HQ sent of a product: its allocated quantity, else the ordered one. */
    static int delivered(JsonObject product) {
        return (product.has("allocated") ? product.get("allocated") : product.get("quantity")).getAsInt();
    }

    static JsonObject product(JsonObject order, String id) {
        for (JsonElement e : order.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject claim(HqServer server, String shop, String id) {
        for (JsonElement e : HqServer.array(server.data, "claims")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(id) && shop.equals(text(c, "shop_id"))) return c;
        }
        return null;
    }

}
