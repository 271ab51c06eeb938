/*
 * Stand-in backend paths for users: login and the wallet-to-wallet look-up and transfer.
 * Part of the stand-in server (see StandInServer).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.UUID;

class UserPaths {
    /** Wallet ids as the app sends them, and the balance field each one debits. */
    static final String[] WALLETS = {null, "balance", "uBalance", "bBalance"};
    static final String[] WALLET_FLAGS = {null, "prepaidB", "utilityB", "bankB"};

    final StandInServer server;

    UserPaths(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("Login", this::login);
        server.route("GetUDetailByMob", request -> withAgent(request, agent -> lookUp(request)));
        server.route("WalletToWalletFT", request -> withAgent(request, agent -> transfer(agent, request)));
    }

    static JsonObject reply(int statuscode, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", statuscode);
        reply.addProperty("msg", msg);
        reply.addProperty("isVersionValid", true);
        return reply;
    }

    static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    JsonObject user(String field, String value) {
        for (JsonElement user : server.state.getAsJsonArray("users")) {
            if (text(user.getAsJsonObject(), field).equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Runs action for the logged-in agent that sent the request, or refuses a stale session. */
    Object withAgent(JsonObject request, java.util.function.Function<JsonObject, Object> action) {
        JsonObject agent = user("userID", text(request, "userID"));
        if (agent == null || text(request, "session").isEmpty() || !text(request, "session").equals(text(agent, "session"))) {
            return reply(-1, "Session expired, please login again");
        }
        return action.apply(agent);
    }

    Object login(JsonObject request) {
        JsonObject user = user("mobileNo", text(request, "mobileNo"));
        if (user == null || !text(user, "password").equals(text(request, "password"))) {
            return reply(-1, "Invalid mobile number or password");
        }
        user.addProperty("sessionID", UUID.randomUUID().toString());
        user.addProperty("session", UUID.randomUUID().toString());
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.remove("pin");
        JsonObject reply = reply(1, "Login successful");
        reply.add("data", data);
        for (String flag : new String[]{"isAccountStatement", "isTargetShow", "isAreaMaster"}) {
            reply.addProperty(flag, user.has(flag) && user.get(flag).getAsBoolean());
        }
        return reply;
    }

    Object lookUp(JsonObject request) {
        JsonObject user = user("mobileNo", text(request, "mobileNo"));
        if (user == null) {
            return reply(-1, "No user is registered with this mobile number");
        }
        JsonObject details = new JsonObject();
        details.addProperty("userID", Integer.parseInt(text(user, "userID")));
        details.addProperty("outletName", text(user, "outletName"));
        for (int wallet = 1; wallet < WALLET_FLAGS.length; wallet++) {
            details.add(WALLET_FLAGS[wallet], user.get(WALLET_FLAGS[wallet]));
        }
        JsonObject reply = reply(1, "User found");
        reply.add("uDetailsWTW", details);
        return reply;
    }

    Object transfer(JsonObject agent, JsonObject request) {
        JsonObject recipient = user("userID", text(request, "uid"));
        int wallet = request.get("walletID").getAsInt();
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(request, "amount"));
        } catch (NumberFormatException e) {
            return reply(-1, "Enter a valid amount");
        }
        if (recipient == null) {
            return reply(-1, "Recipient not found");
        }
        if (recipient == agent) {
            return reply(-1, "You cannot transfer to your own wallet");
        }
        if (wallet < 1 || wallet >= WALLETS.length || !recipient.get(WALLET_FLAGS[wallet]).getAsBoolean()) {
            return reply(-1, "The recipient has no such wallet");
        }
        if (amount.signum() <= 0) {
            return reply(-1, "Enter a valid amount");
        }
        String field = WALLETS[wallet];
        BigDecimal available = agent.get(field).getAsBigDecimal();
        if (available.compareTo(amount) < 0) {
            return reply(-1, "Insufficient balance");
        }
        agent.addProperty(field, available.subtract(amount));
        recipient.addProperty(field, recipient.get(field).getAsBigDecimal().add(amount));
        StandInServer.log("transfer " + amount + " from " + text(agent, "userID") + " to " + text(recipient, "userID")
                + " wallet " + wallet + " remark '" + text(request, "remark") + "'");
        return reply(1, "Transferred " + amount + " to " + text(recipient, "outletName"));
    }
}
