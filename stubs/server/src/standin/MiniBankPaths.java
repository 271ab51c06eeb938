/*
 * Stand-in backend paths of the e-money SDK (com.seldeto.emoneylib): an outlet's SD details for
 * its login, the mini-bank transactions the SDK opens before a withdrawal or deposit and closes
 * with the card reader's outcome, and its AePS transactions (AepsMiniBank), which AepsPaths runs
 * against its accounts. Data: stubs/server/seed-matm.json (emoneyOutlets, miniBankTxns).
 * Part of the stand-in server (see StandInServer).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import static standin.UserPaths.reply;
import static standin.UserPaths.text;

class MiniBankPaths {
    static final int PENDING = 1, SUCCESS = 2, FAILED = 3;

    /** The AePS transaction of each TYPE the SDK sends. */
    static final java.util.Map<String, String> AEPS_TYPES = java.util.Map.of("2", "Cash Withdraw", "4", "Balance Inquiry", "7", "Mini Statement");

    final StandInServer server;
    final AepsPaths aeps;

    MiniBankPaths(StandInServer server, AepsPaths aeps) {
        this.server = server;
        this.aeps = aeps;
    }

    void register() {
        server.route("GetOutletSDKDetail", request -> withOutlet(request, this::detail));
        server.route("InitiateMiniBank", request -> withOutlet(request, outlet -> initiate(outlet, request)));
        server.route("UpdateMiniBankStatus", this::update);
        server.route("AepsMiniBank", request -> withOutlet(request, outlet -> aeps(outlet, request)));
    }

    /** Runs action for the outlet whose login (userID, outletID, pin) the request carries. */
    Object withOutlet(JsonObject request, java.util.function.Function<JsonObject, Object> action) {
        for (JsonElement element : server.state.getAsJsonArray("emoneyOutlets")) {
            JsonObject outlet = element.getAsJsonObject();
            if (text(outlet, "userID").equals(text(request, "userID")) && text(outlet, "outletID").equals(text(request, "outletID"))) {
                return text(outlet, "pin").equals(text(request, "pin")) ? action.apply(outlet) : reply(-1, "Invalid PIN");
            }
        }
        return reply(-1, "Outlet not found");
    }

    Object detail(JsonObject outlet) {
        JsonObject sd = new JsonObject();
        sd.addProperty("apiOutletID", text(outlet, "outletID"));
        sd.addProperty("apiOutletPassword", text(outlet, "pin"));
        sd.addProperty("apiOutletMob", text(outlet, "mobile"));
        sd.addProperty("apiPartnerID", text(outlet, "userID"));
        JsonObject reply = reply(1, "Outlet found");
        reply.addProperty("sdkType", outlet.get("sdkType").getAsInt());
        reply.add("data", sd);
        return reply;
    }

    Object initiate(JsonObject outlet, JsonObject request) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(request, "amount"));
        } catch (NumberFormatException e) {
            return reply(-1, "Enter a valid amount");
        }
        if (amount.signum() <= 0) {
            return reply(-1, "Enter a valid amount");
        }
        JsonArray txns = server.state.getAsJsonArray("miniBankTxns");
        JsonObject txn = new JsonObject();
        txn.addProperty("tid", "MB" + (100001 + txns.size()));
        txn.addProperty("outletID", text(outlet, "outletID"));
        txn.addProperty("spKey", text(request, "spKey"));
        txn.addProperty("sdkType", text(request, "sdkType"));
        txn.addProperty("amount", amount);
        txn.addProperty("statuscode", PENDING);
        txn.addProperty("transactionTime", new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(new Date()));
        txns.add(txn);
        StandInServer.log("mini bank " + text(txn, "tid") + " opened for outlet " + text(outlet, "outletID") + " amount " + amount);
        JsonObject reply = reply(1, "Transaction initiated");
        reply.add("data", txn.deepCopy());
        return reply;
    }

    Object update(JsonObject request) {
        JsonObject txn = null;
        for (JsonElement element : server.state.getAsJsonArray("miniBankTxns")) {
            JsonObject candidate = element.getAsJsonObject();
            if (text(candidate, "tid").equals(text(request, "tid")) && text(candidate, "outletID").equals(text(request, "outletID"))) {
                txn = candidate;
            }
        }
        if (txn == null) {
            return reply(-1, "Transaction not found");
        }
        if (txn.get("statuscode").getAsInt() != PENDING) {
            return reply(-1, "Transaction already closed");
        }
        int status = request.get("status").getAsInt();
        if (status != SUCCESS && status != FAILED) {
            return reply(-1, "Invalid status");
        }
        txn.addProperty("statuscode", status);
        txn.addProperty("bankName", text(request, "bankName"));
        txn.addProperty("cardNumber", text(request, "cardNumber"));
        txn.addProperty("liveID", text(request, "rrn"));
        txn.addProperty("apiRequestID", "AR" + text(txn, "tid").substring(2));
        txn.addProperty("transactionID", text(txn, "tid"));
        txn.addProperty("remark", text(request, "msg"));
        StandInServer.log("mini bank " + text(txn, "tid") + " closed with status " + status + " '" + text(request, "msg") + "'");
        JsonObject reply = reply(1, status == SUCCESS ? "Transaction successful" : "Transaction failed");
        reply.add("data", txn.deepCopy());
        return reply;
    }

    /** The outlet's AePS transaction; a withdrawal is paid into the outlet's AePS wallet. */
    Object aeps(JsonObject outlet, JsonObject request) {
        String type = AEPS_TYPES.get(text(request, "type"));
        if (type == null) {
            return reply(-1, "Invalid transaction type");
        }
        JsonObject answer = aeps.transaction(outlet, request, "default", type);
        if (!text(answer, "statusCode").equals("001")) {
            return reply(-1, text(answer, "message"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("statuscode", SUCCESS);
        data.addProperty("bankName", text(request, "bankName"));
        data.addProperty("amount", answer.get("amount").getAsBigDecimal());
        data.addProperty("balance", answer.get("balance").getAsBigDecimal());
        data.addProperty("transactionTime", text(answer, "dateTime"));
        data.addProperty("liveID", text(answer, "rrn"));
        data.addProperty("transactionID", text(answer, "refId"));
        if (type.equals("Mini Statement")) {
            data.add("miniStatement", aeps.statement(aeps.account(text(request, "aadhaar"), text(request, "iin"))));
        }
        JsonObject reply = reply(1, text(answer, "message"));
        reply.add("data", data);
        return reply;
    }
}
