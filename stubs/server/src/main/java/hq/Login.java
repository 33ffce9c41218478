package hq;

import com.google.gson.JsonObject;

/**
 * franchise-authenticate-password: checks the phone and password against the users of the data.
 */
class Login {

    static void register(HqServer server) {
        server.open("franchise-authenticate-password", req -> {
            String phone = req.body.has("phone") ? req.body.get("phone").getAsString() : "";
            String password = req.body.has("password") ? req.body.get("password").getAsString() : "";
            JsonObject user = server.find("users", "phone", phone);
            if (user == null || !user.get("password").getAsString().equals(password)) {
                return HqServer.reply(0, "Wrong phone or password");
            }
            JsonObject shop = server.find("shops", "id", user.get("shop").getAsString());
            JsonObject userOut = user.deepCopy();
            userOut.remove("password");
            userOut.remove("shop");
            JsonObject data = new JsonObject();
            data.add("user", userOut);
            data.add("franchise", shop);
            JsonObject out = HqServer.reply(1, "Logged in");
            out.addProperty("token", server.login(user.get("id").getAsString()));
            out.add("data", data);
            return out;
        });
    }
}
