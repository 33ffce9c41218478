package hq;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The customer-app server's all_trn_menu.php: one order placed in the customer app with the logged-in
 * shop, found by its transaction id ("trn_id"), with its items and total. Orders live in data
 * "customer_orders", each in the shape of the app's retrofit.response.trn_details.
 */
class CustomerOrders {

    static void register(HqServer server) {
        server.post("customer-app/all_trn_menu.php", req -> {
            String trn = req.body.has("trn_id") ? req.body.get("trn_id").getAsString() : "";
            String shop = req.shop.get("id").getAsString();
            for (JsonElement e : HqServer.array(server.data, "customer_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("transaction_id").getAsString().equals(trn) && order.get("shop_id").getAsString().equals(shop)) {
                    JsonArray data = new JsonArray();
                    data.add(order);
                    JsonObject out = HqServer.reply(1, "Order found");
                    out.add("data", data);
                    return out;
                }
            }
            return HqServer.reply(0, "No such order");
        });
    }
}
