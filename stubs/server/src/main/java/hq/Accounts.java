package hq;

import static hq.HqServer.money;
import static hq.HqServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The shop's accounts, computed from the data: franchise-get-outstandings ("ALL": the outstanding,
 * "HISTORY": the ledger rows), franchise-get-payments, franchise-get-adjustments, invoice
 * ("PASSBOOK_TEMP": the invoices and claims of a date range).
 *
 * The ledger of a shop: each order of "orders" with an invoiceNumber debits its total (source 2),
 * each verified claim (status 2) of "claims" credits its total (source 3), each payment of
 * "payments" credits its amount (source 6) and a revoked one (status 2) debits it back (source 5),
 * each valid adjustment (status 1) of "adjustments" moves the balance by its own flow (source 7).
 * The outstanding is the closing balance: DEBIT when the shop owes HQ.
 */
class Accounts {

    static final String DEBIT = "DEBIT";
    static final String CREDIT = "CREDIT";

    static void register(HqServer server) {
        server.post("franchise-get-outstandings", req -> {
            List<JsonObject> ledger = ledger(server, req.shop.get("id").getAsString());
            String purpose = text(req.body, "purpose");
            JsonArray results = new JsonArray();
            if ("HISTORY".equals(purpose)) {
                for (JsonObject l : ledger) {
                    JsonObject row = l.deepCopy();
                    row.remove("passbook_type");
                    row.remove("time");
                    results.add(row);
                }
            } else if ("ALL".equals(purpose)) {
                JsonObject last = ledger.isEmpty() ? null : ledger.get(ledger.size() - 1);
                JsonObject row = new JsonObject();
                row.addProperty("id", req.shop.get("id").getAsString());
                row.addProperty("shop_id", req.shop.get("id").getAsString());
                row.addProperty("flow", last == null ? DEBIT : last.get("closing_flow").getAsString());
                row.addProperty("amount", last == null ? 0 : last.get("closing").getAsDouble());
                row.addProperty("moment", last == null ? moment(System.currentTimeMillis()) : last.get("source_dated").getAsString());
                results.add(row);
            } else {
                return HqServer.reply(0, "Unknown purpose");
            }
            return results(results);
        });

        server.post("franchise-get-payments", req -> {
            if (!"ALL".equals(text(req.body, "purpose"))) return HqServer.reply(0, "Unknown purpose");
            String shop = req.shop.get("id").getAsString();
            List<JsonObject> ledger = ledger(server, shop);
            JsonArray results = new JsonArray();
            for (JsonObject p : of_shop(server, "payments", shop)) {
                JsonObject row = p.deepCopy();
                // the balance before and after the payment, from its ledger row
                for (JsonObject l : ledger) {
                    if (l.get("source").getAsInt() == 6 && l.get("source_id").getAsString().equals(text(p, "id"))) {
                        row.add("opening", l.get("opening"));
                        row.add("opening_flow", l.get("opening_flow"));
                        row.add("closing", l.get("closing"));
                        row.add("closing_flow", l.get("closing_flow"));
                    }
                }
                results.add(row);
            }
            return results(results);
        });

        server.post("franchise-get-adjustments", req -> {
            if (!"ALL".equals(text(req.body, "purpose"))) return HqServer.reply(0, "Unknown purpose");
            JsonArray results = new JsonArray();
            of_shop(server, "adjustments", req.shop.get("id").getAsString()).forEach(results::add);
            return results(results);
        });

        server.post("invoice", req -> {
            if (!"PASSBOOK_TEMP".equals(text(req.body, "mode"))) return HqServer.reply(0, "Unknown mode");
            // the app sends yyyy-MM-dd from its range picker and unpadded yyyy-M-d from its calendar
            long from = millis(text(req.body, "fromDated"));
            long to = millis(text(req.body, "toDated")) + 24L * 60 * 60 * 1000;
            JsonArray rows = new JsonArray();
            for (JsonObject l : ledger(server, req.shop.get("id").getAsString())) {
                int source = l.get("source").getAsInt();
                long time = l.get("time").getAsLong();
                if ((source == 2 || source == 3) && time >= from && time < to) {
                    JsonObject row = new JsonObject();
                    row.add("invoice", l.get("source_invoice"));
                    row.add("type", l.get("passbook_type"));
                    row.addProperty("dated", l.get("source_dated").getAsString().substring(0, 10));
                    row.addProperty("total", money(l.get("amount").getAsDouble()));
                    row.add("flow", l.get("flow"));
                    row.addProperty("timed", String.valueOf(time));
                    rows.add(row);
                }
            }
            JsonObject out = HqServer.reply(1, rows.size() + " entries");
            out.add("passbookTemp", rows);
            return out;
        });
    }

    /** The shop's ledger rows in time order, each with its balance before and after. */
    static List<JsonObject> ledger(HqServer server, String shop) throws ParseException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : of_shop(server, "orders", shop)) {
            if (o.has("invoiceNumber") && !o.get("invoiceNumber").isJsonNull()) {
                rows.add(entry(2, text(o, "id"), text(o, "invoiceNumber"), "INVOICE", text(o, "placed_date"), DEBIT, o.get("total").getAsDouble()));
            }
        }
        for (JsonObject c : of_shop(server, "claims", shop)) {
            if (c.has("status") && c.get("status").getAsInt() == 2) {
                String dated = text(c, "placed_date");
                if (dated.length() == 10 && c.has("placed_time")) dated += " " + text(c, "placed_time");
                rows.add(entry(3, text(c, "id"), text(c, "order_invoice_num"), c.get("type").getAsInt() == 1 ? "GVN" : "GRM", dated, CREDIT, c.get("total").getAsDouble()));
            }
        }
        for (JsonObject p : of_shop(server, "payments", shop)) {
            rows.add(entry(6, text(p, "id"), text(p, "txn_id"), "PAYMENT", text(p, "moment"), CREDIT, p.get("amount").getAsDouble()));
            if (p.get("status").getAsInt() == 2) {
                rows.add(entry(5, text(p, "id"), text(p, "txn_id"), "PAYMENT", text(p, "moment"), DEBIT, p.get("amount").getAsDouble()));
            }
        }
        for (JsonObject a : of_shop(server, "adjustments", shop)) {
            if (a.get("status").getAsInt() == 1) {
                rows.add(entry(7, text(a, "id"), null, "ADJUSTMENT", text(a, "placed_date"), text(a, "flow"), a.get("amount").getAsDouble()));
            }
        }
        rows.sort(Comparator.comparingLong(r -> r.get("time").getAsLong()));
        double balance = 0;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            r.addProperty("id", String.valueOf(i + 1));
            r.addProperty("shop_id", shop);
            r.addProperty("opening", money(Math.abs(balance)));
            r.addProperty("opening_flow", balance < 0 ? CREDIT : DEBIT);
            balance += DEBIT.equals(text(r, "flow")) ? r.get("amount").getAsDouble() : -r.get("amount").getAsDouble();
            r.addProperty("closing", money(Math.abs(balance)));
            r.addProperty("closing_flow", balance < 0 ? CREDIT : DEBIT);
        }
        return rows;
    }

    static JsonObject entry(int source, String id, String invoice, String type, String dated, String flow, double amount) throws ParseException {
        long time = millis(dated);
        JsonObject r = new JsonObject();
        r.addProperty("source", source);
        r.addProperty("source_id", id);
        r.addProperty("source_invoice", invoice);
        r.addProperty("passbook_type", type);
        r.addProperty("source_dated", moment(time));
        r.addProperty("source_flow", flow);
        r.addProperty("flow", flow);
        r.addProperty("source_amount", Math.round(amount));
        r.addProperty("amount", amount);
        r.addProperty("time", time);
        return r;
    }

    static List<JsonObject> of_shop(HqServer server, String name, String shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : HqServer.array(server.data, name)) {
            if (shop.equals(text(e.getAsJsonObject(), "shop_id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject results(JsonArray results) {
        JsonObject out = HqServer.reply(1, results.size() + " results");
        out.add("results", results);
        return out;
    }

    /** Epoch milliseconds of a date given as milliseconds, "yyyy-M-d" or "yyyy-M-d HH:mm:ss". */
    static long millis(String dated) throws ParseException {
        if (dated.matches("\\d+")) return Long.parseLong(dated);
        return new SimpleDateFormat(dated.length() > 10 ? "yyyy-M-d HH:mm:ss" : "yyyy-M-d").parse(dated).getTime();
    }

    static String moment(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
