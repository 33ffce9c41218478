package hq;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * franchise-get-transactions "DATES": the shop's bills (data "transactions", each in the app's
 * retrofit.pojo.shop_transaction shape, with its payment_method and products) dated within the
 * range, newest first.
 */
class Sales {

    static void register(HqServer server) {
        Billing.purpose(server, "franchise-get-transactions", "DATES", req -> dates(server, req));
    }

    static Object dates(HqServer server, HqServer.Request req) {
        LocalDate from = day(req.body, "start_date");
        LocalDate to = day(req.body, "end_date");
        if (from == null || to == null) return HqServer.reply(0, "Choose the dates");
        String shopId = req.shop.get("id").getAsString();
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement e : HqServer.array(server.data, "transactions")) {
            JsonObject bill = e.getAsJsonObject();
            if (!bill.has("shop_id") || !bill.get("shop_id").getAsString().equals(shopId) || !bill.has("dated")) continue;
            LocalDate dated = parse(bill.get("dated").getAsString().split("[ T]")[0]);
            if (dated != null && !dated.isBefore(from) && !dated.isAfter(to)) bills.add(bill);
        }
        if (bills.isEmpty()) return HqServer.reply(0, "No transactions found");
        bills.sort((a, b) -> b.get("dated").getAsString().compareTo(a.get("dated").getAsString()));
        JsonArray results = new JsonArray();
        for (JsonObject bill : bills) results.add(bill);
        JsonObject out = HqServer.reply(1, "Transactions");
        out.add("results", results);
        return out;
    }

    private static LocalDate day(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? parse(body.get(key).getAsString()) : null;
    }

    /** A date as yyyy-M-d or yyyy/MM/dd, padded or not; null if it is none. */
    static LocalDate parse(String text) {
        String[] p = text.trim().split("[-/]");
        try {
            return p.length == 3 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
