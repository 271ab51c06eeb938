/*
 * Stand-in backend paths for money transfer (DMT) and fund settlement: the agent's balances and
 * eKYC state, senders (look-up, registration with an OTP, Aadhaar-OTP and biometric eKYC), their
 * beneficiaries, the charge and split of an amount, the transaction OTP, the transfer or payout of
 * each piece and the receipt. Its data is the "dmt" key of seed-dmt.json. OTPs go to the log, as
 * an SMS gateway would send them, and are kept under dmt.otps. Part of the stand-in server.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;
import java.util.function.BiFunction;

class DmtPaths {
    private final StandInServer server;
    private final UserPaths users;
    private final SecureRandom random = new SecureRandom();

    DmtPaths(StandInServer server) {
        this.server = server;
        this.users = new UserPaths(server);
    }

    void register() {
        server.route("GetBalance", request -> users.withAgent(request, this::balance));
        server.route("GetEKYCDetail", request -> users.withAgent(request, agent -> {
            JsonObject reply = UserPaths.reply(1, "eKYC details");
            JsonObject data = new JsonObject();
            data.addProperty("isEKYCDone", agent.has("isEKYCDone") && agent.get("isEKYCDone").getAsBoolean());
            reply.add("data", data);
            return reply;
        }));
        server.route("GetChargedAmount", request -> users.withAgent(request, agent -> charge(request)));
        located("GetSender", (agent, request) -> getSender(param(request)));
        located("CreateSender", (agent, request) -> createSender(param(request)));
        located("DoSenderEKYC", (agent, request) -> senderEKYC(param(request)));
        located("GetBeneficiaries", (agent, request) -> beneficiaries(param(request)));
        located("DeleteBeneficiary", (agent, request) -> deleteBeneficiary(param(request)));
        located("SplitAmounts", (agent, request) -> split(param(request)));
        located("SendTransactionOTP", this::transactionOTP);
        located("DMTTransaction", (agent, request) -> transfer(agent, request, "DMT"));
        located("PayOutTransaction", (agent, request) -> transfer(agent, request, "PayOut"));
        server.route("GetDMTReceipt", request -> users.withAgent(request, agent -> receipt(request)));
    }

    /** A DMT path: the agent's session and the agent's location are required. */
    private void located(String name, BiFunction<JsonObject, JsonObject, Object> handler) {
        server.route(name, request -> users.withAgent(request, agent -> {
            if (number(request, "lat").signum() == 0 || number(request, "longitude").signum() == 0) {
                return UserPaths.reply(-1, "Latitude and Longitude are required, please allow location access");
            }
            return handler.apply(agent, request);
        }));
    }

    private JsonObject dmt() {
        return server.state.getAsJsonObject("dmt");
    }

    private static JsonObject param(JsonObject request) {
        return request.has("dmtParam") ? request.getAsJsonObject("dmtParam") : new JsonObject();
    }

    private static BigDecimal number(JsonObject object, String name) {
        try {
            return new BigDecimal(UserPaths.text(object, name));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement item : dmt().getAsJsonArray(list)) {
            if (UserPaths.text(item.getAsJsonObject(), field).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private String issueOtp(String key, String mobile, String purpose) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        dmt().getAsJsonObject("otps").addProperty(key, otp);
        StandInServer.log("SMS to " + mobile + ": " + otp + " is your OTP for " + purpose);
        return otp;
    }

    /** True once, when otp is the one issued under key; a used OTP is gone. */
    private boolean checkOtp(String key, String otp) {
        JsonObject otps = dmt().getAsJsonObject("otps");
        if (!otp.isEmpty() && otps.has(key) && otps.get(key).getAsString().equals(otp)) {
            otps.remove(key);
            return true;
        }
        return false;
    }

    private BigDecimal charge(BigDecimal piece) {
        BigDecimal percent = piece.multiply(dmt().get("chargePercent").getAsBigDecimal()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        return percent.max(dmt().get("minCharge").getAsBigDecimal());
    }

    /** The pieces of amount by the per-piece limit; empty when it goes in one piece. */
    private JsonArray pieces(BigDecimal amount) {
        JsonArray pieces = new JsonArray();
        BigDecimal limit = dmt().get("pieceLimit").getAsBigDecimal();
        if (amount.compareTo(limit) > 0) {
            for (BigDecimal left = amount; left.signum() > 0; left = left.subtract(left.min(limit))) {
                JsonObject piece = new JsonObject();
                piece.addProperty("amount", left.min(limit));
                pieces.add(piece);
            }
        }
        return pieces;
    }

    Object balance(JsonObject agent) {
        JsonObject data = new JsonObject();
        data.add("isBalance", agent.get("prepaidB"));
        data.add("balance", agent.get("balance"));
        data.add("isUBalance", agent.get("utilityB"));
        data.add("uBalance", agent.get("uBalance"));
        data.add("isBBalance", agent.get("bankB"));
        data.add("bBalance", agent.get("bBalance"));
        JsonObject reply = UserPaths.reply(1, "Balance");
        reply.add("balanceData", data);
        // the dashboard's extras (HomeDashPaths' profiles): outstanding, own QR, account opening, expired password
        for (String field : new String[]{"osBalance", "isQRMappedToUser"}) {
            if (agent.has(field)) {
                data.add(field, agent.get(field));
            }
        }
        reply.addProperty("isBulkQRGeneration", agent.has("isBulkQRGeneration") && agent.get("isBulkQRGeneration").getAsBoolean());
        reply.addProperty("isDrawOpImage", agent.has("isDrawOpImage") && agent.get("isDrawOpImage").getAsBoolean());
        reply.addProperty("isPasswordExpired", agent.has("passwordExpired") && agent.get("passwordExpired").getAsBoolean());
        reply.addProperty("isEKYCForced", agent.has("isEKYCForced") && agent.get("isEKYCForced").getAsBoolean());
        return reply;
    }

    Object charge(JsonObject request) {
        BigDecimal amount = number(request, "amount");
        if (amount.signum() <= 0) {
            return UserPaths.reply(-1, "Enter a valid amount");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray pieces = pieces(amount);
        if (pieces.isEmpty()) {
            total = charge(amount);
        }
        for (JsonElement piece : pieces) {
            total = total.add(charge(piece.getAsJsonObject().get("amount").getAsBigDecimal()));
        }
        JsonObject reply = UserPaths.reply(1, "Charge");
        reply.addProperty("chargedAmount", total);
        return reply;
    }

    /** The sender as the app routes on it: status 1 found, 2 eKYC required, 3 registration required. */
    private JsonObject senderReply(String msg, JsonObject sender) {
        String state = UserPaths.text(sender, "state");
        JsonObject data = new JsonObject();
        data.addProperty("senderStatus", state.equals("active") ? 1 : state.startsWith("ekyc") ? 2 : 3);
        data.addProperty("firstName", UserPaths.text(sender, "firstName"));
        data.addProperty("lastName", UserPaths.text(sender, "lastName"));
        data.addProperty("limit", number(sender, "limit"));
        data.addProperty("isOTPRequired", state.equals("new"));
        data.addProperty("isBioMetricRequired", state.equals("ekycBio"));
        data.addProperty("referenceID", UserPaths.text(sender, "sid"));
        JsonObject reply = UserPaths.reply(1, msg);
        reply.addProperty("sid", UserPaths.text(sender, "sid"));
        if (state.equals("ekycBio")) {
            reply.addProperty("wadh", wadh("2.5FYNNN"));
            reply.addProperty("wadhFace", wadh("2.5FYNNO"));
        }
        reply.add("data", data);
        return reply;
    }

    private static String wadh(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Object getSender(JsonObject param) {
        String mobile = UserPaths.text(param, "mobileNo");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return UserPaths.reply(-1, "Enter a valid mobile number");
        }
        JsonObject sender = find("senders", "mobile", mobile);
        if (sender == null) {
            sender = new JsonObject();
            sender.addProperty("mobile", mobile);
            sender.addProperty("state", "new");
            dmt().getAsJsonArray("senders").add(sender);
        }
        sender.addProperty("sid", UUID.randomUUID().toString());
        if (UserPaths.text(sender, "state").equals("new")) {
            issueOtp("register:" + mobile, mobile, "sender registration");
        }
        return senderReply("Sender details", sender);
    }

    Object createSender(JsonObject param) {
        String mobile = UserPaths.text(param, "mobileNo");
        JsonObject sender = find("senders", "mobile", mobile);
        String state = sender == null ? "" : UserPaths.text(sender, "state");
        if (!state.equals("new") && !state.equals("registration")) {
            return UserPaths.reply(-1, "Sender is already registered or was not looked up");
        }
        if (UserPaths.text(param, "firstName").isEmpty() || UserPaths.text(param, "lastName").isEmpty()) {
            return UserPaths.reply(-1, "Enter the sender's first and last name");
        }
        if (state.equals("new") && !checkOtp("register:" + mobile, UserPaths.text(param, "otp"))) {
            return UserPaths.reply(-1, "Invalid OTP");
        }
        sender.addProperty("firstName", UserPaths.text(param, "firstName"));
        sender.addProperty("lastName", UserPaths.text(param, "lastName"));
        sender.addProperty("limit", 25000);
        sender.addProperty("state", "ekyc");
        return senderReply("Sender registered, complete the eKYC", sender);
    }

    Object senderEKYC(JsonObject param) {
        String mobile = UserPaths.text(param, "mobileNo");
        JsonObject sender = find("senders", "mobile", mobile);
        if (sender == null || !UserPaths.text(sender, "state").startsWith("ekyc")) {
            return UserPaths.reply(-1, "No eKYC is pending for this sender");
        }
        if (!UserPaths.text(param, "aadharNo").matches("[0-9]{12}")) {
            return UserPaths.reply(-1, "Enter a valid Aadhaar number");
        }
        String pid = UserPaths.text(param, "pidData");
        if (!pid.isEmpty()) {
            if (!pid.contains("errCode=\"0\"") || !pid.contains("<Hmac>")) {
                return UserPaths.reply(-1, "Biometric authentication failed, capture again");
            }
        } else if (UserPaths.text(param, "otp").isEmpty()) {
            issueOtp("ekyc:" + mobile, mobile, "sender eKYC");
            return senderReply("OTP sent to the Aadhaar-linked mobile", sender);
        } else if (!checkOtp("ekyc:" + mobile, UserPaths.text(param, "otp"))) {
            return UserPaths.reply(-1, "Invalid OTP");
        }
        sender.addProperty("state", "active");
        return senderReply("Sender eKYC completed", sender);
    }

    private JsonObject activeSender(String mobile) {
        JsonObject sender = find("senders", "mobile", mobile);
        return sender != null && UserPaths.text(sender, "state").equals("active") ? sender : null;
    }

    Object beneficiaries(JsonObject param) {
        String mobile = UserPaths.text(param, "mobileNo");
        if (activeSender(mobile) == null) {
            return UserPaths.reply(-1, "Sender not found");
        }
        JsonArray list = new JsonArray();
        for (JsonElement bene : dmt().getAsJsonArray("beneficiaries")) {
            if (UserPaths.text(bene.getAsJsonObject(), "sender").equals(mobile)) {
                list.add(bene);
            }
        }
        JsonObject reply = UserPaths.reply(1, "Beneficiaries");
        reply.add("data", list);
        return reply;
    }

    Object deleteBeneficiary(JsonObject param) {
        JsonObject bene = find("beneficiaries", "beneID", UserPaths.text(param, "beneID"));
        if (bene == null || !UserPaths.text(bene, "sender").equals(UserPaths.text(param, "mobileNo"))) {
            return UserPaths.reply(-1, "Beneficiary not found");
        }
        dmt().getAsJsonArray("beneficiaries").remove(bene);
        return UserPaths.reply(1, "Beneficiary " + UserPaths.text(bene, "beneName") + " deleted");
    }

    Object split(JsonObject param) {
        JsonObject sender = activeSender(UserPaths.text(param, "mobileNo"));
        BigDecimal amount = number(param, "amount");
        if (sender == null) {
            return UserPaths.reply(-1, "Sender not found");
        }
        if (amount.signum() <= 0) {
            return UserPaths.reply(-1, "Enter a valid amount");
        }
        if (amount.compareTo(number(sender, "limit")) > 0) {
            return UserPaths.reply(-1, "Amount exceeds the sender's remaining limit of " + number(sender, "limit"));
        }
        JsonObject reply = UserPaths.reply(1, "Split amounts");
        reply.add("data", pieces(amount));
        return reply;
    }

    private boolean pinOk(JsonObject agent, JsonObject request) {
        return !(agent.has("isPinRequired") && agent.get("isPinRequired").getAsBoolean())
                || UserPaths.text(request, "pin").equals(UserPaths.text(agent, "pin"));
    }

    /** The first piece of a transfer needs an OTP sent to the sender; later pieces of its group do not. */
    Object transactionOTP(JsonObject agent, JsonObject request) {
        JsonObject param = param(request);
        String mobile = UserPaths.text(param, "mobileNo");
        if (!pinOk(agent, request)) {
            return UserPaths.reply(-1, "Invalid PIN");
        }
        if (activeSender(mobile) == null) {
            return UserPaths.reply(-1, "Sender not found");
        }
        JsonObject reply = UserPaths.reply(1, "Transaction OTP");
        String ref = "TR" + System.nanoTime();
        boolean needsOtp = UserPaths.text(param, "groupID").isEmpty();
        if (needsOtp) {
            issueOtp("txn:" + ref, mobile, "a money transfer of " + UserPaths.text(param, "amountR"));
        }
        reply.addProperty("isOTPRequired", needsOtp);
        reply.addProperty("sid", ref);
        return reply;
    }

    Object transfer(JsonObject agent, JsonObject request, String type) {
        JsonObject param = param(request);
        String mobile = UserPaths.text(param, "mobileNo");
        JsonObject sender = activeSender(mobile);
        JsonObject bene = find("beneficiaries", "beneID", UserPaths.text(param, "beneID"));
        BigDecimal piece = number(param, "amountR");
        String groupID = UserPaths.text(param, "groupID");
        if (!pinOk(agent, request)) {
            return UserPaths.reply(-1, "Invalid PIN");
        }
        if (sender == null || bene == null || !UserPaths.text(bene, "sender").equals(mobile)) {
            return UserPaths.reply(-1, "Sender or beneficiary not found");
        }
        if (piece.signum() <= 0 || piece.compareTo(dmt().get("pieceLimit").getAsBigDecimal()) > 0) {
            return UserPaths.reply(-1, "Enter a valid amount");
        }
        if (groupID.isEmpty() ? !checkOtp("txn:" + UserPaths.text(param, "reffID"), UserPaths.text(param, "otp"))
                : find("transactions", "groupID", groupID) == null) {
            return UserPaths.reply(3, groupID.isEmpty() ? "Invalid OTP" : "Invalid transaction group");
        }
        if (piece.compareTo(number(sender, "limit")) > 0) {
            return UserPaths.reply(-1, "Amount exceeds the sender's remaining limit of " + number(sender, "limit"));
        }
        BigDecimal charge = charge(piece);
        BigDecimal balance = agent.get("balance").getAsBigDecimal();
        if (balance.compareTo(piece.add(charge)) < 0) {
            return UserPaths.reply(-1, "Insufficient balance");
        }
        agent.addProperty("balance", balance.subtract(piece).subtract(charge));
        sender.addProperty("limit", number(sender, "limit").subtract(piece));
        boolean neft = UserPaths.text(param, "channel").equals("NEFT");
        JsonObject txn = new JsonObject();
        txn.addProperty("groupID", groupID.isEmpty() ? "G" + System.nanoTime() : groupID);
        txn.addProperty("transactionID", type + System.nanoTime());
        txn.addProperty("type", type);
        txn.addProperty("agent", UserPaths.text(agent, "userID"));
        txn.addProperty("sender", mobile);
        txn.addProperty("beneName", UserPaths.text(bene, "beneName"));
        txn.addProperty("accountNo", UserPaths.text(bene, "accountNo"));
        txn.addProperty("bank", UserPaths.text(bene, "bankName"));
        txn.addProperty("channel", neft ? "NEFT" : "IMPS");
        txn.addProperty("status", neft ? "Pending" : "Success");
        txn.addProperty("amount", piece);
        txn.addProperty("charge", charge);
        dmt().getAsJsonArray("transactions").add(txn);
        StandInServer.log(type + " " + piece + " from sender " + mobile + " to " + UserPaths.text(bene, "accountNo")
                + " by agent " + UserPaths.text(agent, "userID") + " (" + txn.get("channel").getAsString() + ")");
        JsonObject reply = UserPaths.reply(neft ? 1 : 2, neft ? "Transaction accepted, it is pending with the bank" : "Transaction successful");
        JsonObject data = new JsonObject();
        data.add("groupID", txn.get("groupID"));
        data.add("transactionID", txn.get("transactionID"));
        reply.add("data", data);
        return reply;
    }

    Object receipt(JsonObject request) {
        String groupID = UserPaths.text(request, "groupID");
        String status = UserPaths.text(request, "status");
        JsonArray list = new JsonArray();
        for (JsonElement txn : dmt().getAsJsonArray("transactions")) {
            JsonObject t = txn.getAsJsonObject();
            if (UserPaths.text(t, "groupID").equals(groupID) && (status.equals("All") || UserPaths.text(t, "status").equals(status))) {
                list.add(t);
            }
        }
        if (list.isEmpty()) {
            return UserPaths.reply(-1, "No transaction found");
        }
        JsonObject reply = UserPaths.reply(1, "Receipt");
        reply.add("data", list);
        return reply;
    }
}
