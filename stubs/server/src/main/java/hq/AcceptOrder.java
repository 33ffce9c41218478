package hq;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * franchise-accept-order: the shop confirms it received an order from HQ. The order ("orderId") is
 * one of the shop's in data "orders", named by its id or by its invoice number (the scanners send
 * the invoice with "/" turned into "-"); it is marked received.
 */
class AcceptOrder {

    static final int RECEIVED = 5;

    static void register(HqServer server) {
        server.post("franchise-accept-order", req -> {
            String id = req.body.has("orderId") ? req.body.get("orderId").getAsString() : "";
            String shop = req.shop.get("id").getAsString();
            for (JsonElement e : HqServer.array(server.data, "orders")) {
                JsonObject order = e.getAsJsonObject();
                String invoice = order.has("invoiceNumber") ? order.get("invoiceNumber").getAsString().replace("/", "-") : null;
                if (order.get("shop_id").getAsString().equals(shop) && (order.get("id").getAsString().equals(id) || id.equals(invoice))) {
                    if (order.get("status").getAsInt() == RECEIVED) return HqServer.reply(0, "Already received");
                    order.addProperty("status", RECEIVED);
                    order.addProperty("status_meaning", "Received");
                    return HqServer.reply(1, "Order received");
                }
            }
            return HqServer.reply(0, "No such order");
        });
    }
}
