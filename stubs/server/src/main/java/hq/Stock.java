package hq;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The shop's stock: its menu with stock (data "menus", keyed by shop id, each product in the app's
 * room.entity.menu_products keys), HQ's additional items (data "custom_products") and the opening
 * stock of each day (data "opening_stock", keyed by shop id then yyyy/MM/dd).
 * franchise-update-inventory sets stock, inventory/update "ADD_CUSTOM" adds or prices additional
 * items, franchise-get-products "VIEW_CUSTOM_PRODUCTS" lists them, and opening-stock/SHOP/yyyy/MM/dd.json
 * serves the stock as it was at the start of that day.
 */
public class Stock {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    static void register(HqServer server) {
        Billing.purpose(server, "franchise-get-products", "VIEW_CUSTOM_PRODUCTS", req -> custom_products(server, req));
        server.post("franchise-update-inventory", req -> update_inventory(server, req));
        server.post("inventory/update", req -> {
            String mode = req.body.has("mode") ? req.body.get("mode").getAsString() : "";
            if (mode.equals("ADD_CUSTOM")) return add_custom(server, req);
            return HqServer.reply(0, "Unknown mode");
        });
        server.prefix("opening-stock/", req -> opening_stock(server, req));
    }

    /** The shop's menu with stock. */
    static JsonArray menu(HqServer server, String shopId) {
        return HqServer.array(Billing.object(server.data, "menus"), shopId);
    }

    /**
     * Keeps the shop's stock as it is now as today's opening stock, unless today's is kept
     * already. Call it before the first change of a day to the shop's stock.
     */
    public static void before_change(HqServer server, String shopId) {
        JsonObject days = days(server, shopId);
        String today = LocalDate.now().format(DAY);
        if (!days.has(today)) days.add(today, menu(server, shopId).deepCopy());
    }

    private static JsonObject days(HqServer server, String shopId) {
        return Billing.object(Billing.object(server.data, "opening_stock"), shopId);
    }

    static Object custom_products(HqServer server, HqServer.Request req) {
        JsonArray menu = menu(server, req.shop.get("id").getAsString());
        JsonArray results = new JsonArray();
        for (JsonElement e : HqServer.array(server.data, "custom_products")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject in_menu = find(menu, item.get("id").getAsString(), null);
            results.add(in_menu != null ? in_menu : item);
        }
        JsonObject out = HqServer.reply(1, "Additional items");
        out.add("results", results);
        return out;
    }

    /** Sets the stock of each product sent: {id, weight, qty}. */
    static Object update_inventory(HqServer server, HqServer.Request req) {
        String shopId = req.shop.get("id").getAsString();
        JsonArray menu = menu(server, shopId);
        JsonArray products = HqServer.array(req.body, "products");
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (find(menu, p.get("id").getAsString(), weight(p)) == null) {
                return HqServer.reply(0, "Product " + p.get("id").getAsString() + " is not in the shop's menu");
            }
        }
        before_change(server, shopId);
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            find(menu, p.get("id").getAsString(), weight(p)).addProperty("quantity", p.get("qty").getAsInt());
        }
        JsonObject out = HqServer.reply(1, "Stock updated");
        out.add("results", menu);
        return out;
    }

    /** Puts each additional item sent, {id, mrp, qty}, in the shop's menu with that stock and price. */
    static Object add_custom(HqServer server, HqServer.Request req) {
        String shopId = req.shop.get("id").getAsString();
        JsonArray menu = menu(server, shopId);
        JsonArray catalogue = HqServer.array(server.data, "custom_products");
        JsonArray products = HqServer.array(req.body, "products");
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (find(catalogue, p.get("id").getAsString(), null) == null) {
                return HqServer.reply(0, "Product " + p.get("id").getAsString() + " is not an additional item");
            }
        }
        before_change(server, shopId);
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("id").getAsString();
            JsonObject item = find(menu, id, null);
            if (item == null) {
                item = find(catalogue, id, null).deepCopy();
                menu.add(item);
            }
            item.addProperty("quantity", p.get("qty").getAsInt());
            if (p.has("mrp") && !p.get("mrp").isJsonNull()) item.addProperty("price", Double.parseDouble(p.get("mrp").getAsString()));
        }
        JsonObject out = HqServer.reply(1, "Additional items saved");
        out.add("results", menu);
        return out;
    }

    /**
     * opening-stock/SHOP/yyyy/MM/dd.json: the day's kept opening stock; for a day without one, no
     * change happened from its start to the next kept day (or to now), so that one is served.
     */
    static Object opening_stock(HqServer server, HqServer.Request req) {
        String[] p = req.path.substring("opening-stock/".length()).split("/");
        if (p.length != 4 || !p[3].endsWith(".json") || server.find("shops", "id", p[0]) == null) return null;
        LocalDate day = Sales.parse(p[1] + "/" + p[2] + "/" + p[3].substring(0, p[3].length() - 5));
        if (day == null || day.isAfter(LocalDate.now())) return null;
        JsonArray stock = null;
        LocalDate kept = null;
        for (Map.Entry<String, JsonElement> e : days(server, p[0]).entrySet()) {
            LocalDate d = LocalDate.parse(e.getKey(), DAY);
            if (!d.isBefore(day) && (kept == null || d.isBefore(kept))) {
                kept = d;
                stock = e.getValue().getAsJsonArray();
            }
        }
        if (stock == null) stock = menu(server, p[0]);
        if (stock.size() == 0) return null;
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", 1);
        out.add("stock", stock);
        return out;
    }

    /** The product of that id (and weight, if given) in the list, or null. */
    static JsonObject find(JsonArray list, String id, Float weight) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id) && (weight == null || weight(o) == weight)) return o;
        }
        return null;
    }

    private static float weight(JsonObject o) {
        return o.has("weight") ? o.get("weight").getAsFloat() : 0f;
    }
}
