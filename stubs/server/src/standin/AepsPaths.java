/*
 * Stand-in backend paths of the AePS screens (org.egram.aepslib): the BC's service status, the
 * customer's mobile OTP, balance inquiry and cash withdrawal for the default bank, ICICI and Kotak
 * against the seeded bank accounts (seed-aeps.json), and the BC's transaction report.
 * Part of the stand-in server (see StandInServer).
 */
package standin;

import static standin.UserPaths.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BiFunction;

class AepsPaths {
    final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private long sequence = 10000;

    AepsPaths(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("AepsStatus", this::status);
        server.route("AepsSendOtp", request -> withBc(request, false, (bc, r) -> sendOtp(r)));
        server.route("AepsVerifyOtp", request -> withBc(request, false, (bc, r) -> verifyOtp(r)));
        server.route("AepsBalance", request -> withBc(request, true, (bc, r) -> transaction(bc, r, "default", false)));
        server.route("AepsWithdraw", request -> withBc(request, true, (bc, r) -> transaction(bc, r, "default", true)));
        server.route("AepsIciciBalance", request -> withBc(request, false, (bc, r) -> transaction(bc, r, "icici", false)));
        server.route("AepsIciciWithdraw", request -> withBc(request, false, (bc, r) -> transaction(bc, r, "icici", true)));
        server.route("AepsKotakBalance", request -> withBc(request, false, (bc, r) -> transaction(bc, r, "kotak", false)));
        server.route("AepsKotakWithdraw", request -> withBc(request, false, (bc, r) -> transaction(bc, r, "kotak", true)));
        server.route("AepsReport", request -> withBc(request, false, this::report));
    }

    static JsonObject reply(String statusCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonArray array(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    JsonObject bc(String bcId) {
        for (JsonElement bc : server.state.getAsJsonArray("aepsBcs")) {
            if (text(bc.getAsJsonObject(), "bcId").equals(bcId)) {
                return bc.getAsJsonObject();
            }
        }
        return null;
    }

    /** Runs action for the BC whose id and secret key the request carries; the default bank's paths answer in an array. */
    Object withBc(JsonObject request, boolean inArray, BiFunction<JsonObject, JsonObject, JsonObject> action) {
        JsonObject bc = bc(text(request, "bcId"));
        JsonObject reply = bc == null || !text(bc, "secretKey").equals(text(request, "secretKey"))
                ? reply("013", "Invalid BC credentials") : action.apply(bc, request);
        return inArray ? array(reply) : reply;
    }

    /** The BC's approval and services. "K": the BC awaits activation at the bank, which a retry completes. */
    Object status(JsonObject request) {
        JsonObject data = JsonParser.parseString(text(request, "requestData")).getAsJsonObject();
        JsonObject bc = bc(text(data, "bcId"));
        JsonArray reply = new JsonArray();
        if (bc == null || !text(bc, "secretKey").equals(text(request, "requestKey"))) {
            return reply;
        }
        if (text(bc, "status").equals("K") && request.has("retry") && request.get("retry").getAsBoolean()) {
            bc.addProperty("status", "A");
            StandInServer.log("BC " + text(bc, "bcId") + " activated at the bank");
        }
        String status = text(bc, "status");
        JsonObject element = reply(status.equals("K") ? "002" : "001", "");
        element.addProperty("bcId", text(bc, "bcId"));
        element.addProperty("status", status);
        element.addProperty("cashWithdrawFlag", text(bc, "cashWithdraw"));
        element.addProperty("cashDepositFlag", text(bc, "cashDeposit"));
        element.addProperty("balanceInquiryFlag", text(bc, "balanceInquiry"));
        element.addProperty("miniStatementFlag", text(bc, "miniStatement"));
        for (String bank : new String[]{"defaultBank", "iciciBank", "kotakBank"}) {
            element.add(bank, bc.get(bank));
        }
        reply.add(element);
        return reply;
    }

    JsonObject sendOtp(JsonObject request) {
        String mobile = text(request, "mobile");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return reply("013", "Invalid mobile number");
        }
        String otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        server.state.getAsJsonObject("aepsOtps").addProperty(mobile, otp);
        // This stub never sends an SMS, unlike a live OTP service, which delivers the code to the
        // customer's phone. The code only goes to the server log, so whoever tests has to read it
        // there before calling AepsVerifyOtp.
        StandInServer.log("SMS to " + mobile + ": " + otp + " is your AePS verification code");
        return reply("001", "OTP sent to " + mobile);
    }

    JsonObject verifyOtp(JsonObject request) {
        JsonObject otps = server.state.getAsJsonObject("aepsOtps");
        String mobile = text(request, "mobile");
        if (!otps.has(mobile) || !text(otps, mobile).equals(text(request, "otp"))) {
            return reply("013", "Invalid OTP");
        }
        otps.remove(mobile);
        return reply("001", "Mobile number verified");
    }

    JsonObject account(String number, String iin) {
        for (JsonElement element : server.state.getAsJsonArray("aepsAccounts")) {
            JsonObject account = element.getAsJsonObject();
            boolean holder = !number.isEmpty() && (number.equals(text(account, "aadhaar")) || number.equals(text(account, "vid")));
            if (holder && text(account, "iin").equals(iin)) {
                return account;
            }
        }
        return null;
    }

    /** A balance inquiry or withdrawal with the given bank's reply layout. */
    JsonObject transaction(JsonObject bc, JsonObject request, String bank, boolean withdraw) {
        return transaction(bc, request, bank, withdraw ? "Cash Withdraw" : "Balance Inquiry");
    }

    /** A transaction of type (Cash Withdraw, Balance Inquiry or Mini Statement); bc's AePS wallet gets a withdrawal's amount. */
    JsonObject transaction(JsonObject bc, JsonObject request, String bank, String type) {
        boolean withdraw = type.equals("Cash Withdraw");
        JsonObject account = account(text(request, "aadhaar"), text(request, "iin"));
        String refusal = null;
        BigDecimal amount = BigDecimal.ZERO;
        if (!text(request, "pidData").contains("<PidData")) {
            refusal = "Biometric data missing";
        } else if (account == null) {
            refusal = "No account with this Aadhaar number at " + text(request, "bankName");
        } else if (withdraw) {
            try {
                amount = new BigDecimal(text(request, "amount"));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0) {
                refusal = "Enter a valid amount";
            } else if (account.get("balance").getAsBigDecimal().compareTo(amount) < 0) {
                refusal = "Insufficient balance in the customer's account";
            }
        }
        if (refusal != null) {
            JsonObject reply = reply("013", refusal);
            if (!bank.equals("default")) {
                reply.add("data", new JsonArray());
            }
            return reply;
        }
        JsonObject data = reply("001", type + " successful");
        if (bank.equals("icici") && !bc.get("iciciActive").getAsBoolean()) {
            // the bank activates the BC on its first transaction and asks for it again
            bc.addProperty("iciciActive", true);
            data.addProperty("bankStatusCode", "10006");
        } else {
            if (withdraw) {
                account.addProperty("balance", account.get("balance").getAsBigDecimal().subtract(amount));
                bc.addProperty("aepsWallet", bc.get("aepsWallet").getAsBigDecimal().add(amount));
            }
            fill(data, bc, account, amount, type);
        }
        if (bank.equals("default")) {
            return data;
        }
        JsonObject reply = reply(text(data, "statusCode"), text(data, "message"));
        JsonArray list = new JsonArray();
        list.add(data);
        reply.add("data", list);
        return reply;
    }

    private void fill(JsonObject data, JsonObject bc, JsonObject account, BigDecimal amount, String type) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String rrn = new SimpleDateFormat("yDDD", Locale.US).format(new Date()).substring(3) + (++sequence);
        String masked = masked(account);
        String balance = account.get("balance").getAsBigDecimal().toPlainString();
        data.addProperty("bankStatusCode", "00");
        data.addProperty("txnStatus", "Success");
        data.addProperty("bankMessage", "Approved");
        data.addProperty("dateTime", now);
        data.addProperty("rrn", rrn);
        data.addProperty("stan", rrn.substring(rrn.length() - 6));
        data.addProperty("stanNo", rrn.substring(rrn.length() - 6));
        data.addProperty("terminalId", "T" + text(bc, "bcId"));
        data.addProperty("agentId", text(bc, "userId"));
        data.addProperty("iin", text(account, "iin"));
        data.addProperty("uidaiCode", Long.toHexString(random.nextLong()));
        data.addProperty("refId", "REF" + sequence);
        data.addProperty("balance", balance);
        data.addProperty("balanceDetails", balance);
        data.addProperty("amount", amount.toPlainString());
        data.addProperty("txnAmount", amount.toPlainString());
        data.addProperty("customerNo", masked);
        data.addProperty("custno", masked);
        data.addProperty("customerAadharNo", masked);
        data.addProperty("customerName", text(account, "name"));
        data.addProperty("bcName", text(bc, "name"));
        data.addProperty("bcLocation", text(bc, "location"));
        data.addProperty("bcMobile", text(bc, "mobile"));
        data.addProperty("bcEmail", text(bc, "email"));
        JsonObject txn = new JsonObject();
        txn.addProperty("bcId", text(bc, "bcId"));
        txn.addProperty("dateTime", now);
        txn.addProperty("type", type);
        txn.addProperty("bankName", text(account, "bankName"));
        txn.addProperty("aadhaar", masked);
        txn.addProperty("amount", amount.toPlainString());
        txn.addProperty("rrn", rrn);
        txn.addProperty("status", "S");
        server.state.getAsJsonArray("aepsTxns").add(txn);
        StandInServer.log("AePS " + type + " " + amount + " for " + masked + " by " + text(bc, "bcId"));
    }

    static String masked(JsonObject account) {
        return "XXXXXXXX" + text(account, "aadhaar").substring(8);
    }

    /** The account's last ten withdrawals that went through, newest first, as mini-statement rows. */
    JsonArray statement(JsonObject account) {
        JsonArray txns = server.state.getAsJsonArray("aepsTxns"), rows = new JsonArray();
        for (int i = txns.size() - 1; i >= 0 && rows.size() < 10; i--) {
            JsonObject txn = txns.get(i).getAsJsonObject();
            if (text(txn, "aadhaar").equals(masked(account)) && text(txn, "bankName").equals(text(account, "bankName"))
                    && text(txn, "status").equals("S") && new BigDecimal(text(txn, "amount")).signum() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("date", text(txn, "dateTime"));
                row.addProperty("txnType", "Dr");
                row.addProperty("amount", text(txn, "amount"));
                row.addProperty("narration", "AePS " + text(txn, "type") + " " + text(txn, "rrn"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The BC's transactions from fromDate to toDate (yyyy-MM-dd, both included), of one status if given. */
    JsonObject report(JsonObject bc, JsonObject request) {
        String from = text(request, "fromDate"), to = text(request, "toDate"), status = text(request, "status");
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("aepsTxns")) {
            JsonObject txn = element.getAsJsonObject();
            String day = text(txn, "dateTime").substring(0, 10);
            if (text(txn, "bcId").equals(text(bc, "bcId")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0
                    && (status.isEmpty() || status.equals(text(txn, "status")))) {
                rows.add(txn);
            }
        }
        JsonObject reply = reply(rows.size() > 0 ? "001" : "013", rows.size() > 0 ? rows.size() + " transactions" : "No transactions found");
        reply.add("data", rows);
        return reply;
    }
}
