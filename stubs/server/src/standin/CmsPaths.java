/*
 * Stand-in backend paths for the cash-management SDK (com.selbetix.ubercms_bc_sdk): merchant login
 * and device registration, cash pickup by reference (counted notes with an OTP), Adani Gas bills
 * with a payment OTP, Hero agencies with a payment confirmed by OTP, QR collection confirm and its
 * photos. Replies carry the SDK's fields: status, message, statusCode (10000 ok, 10006 no session,
 * 10018 session on another device) and data. Part of the stand-in server (see StandInServer).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.function.Function;

class CmsPaths {
    static final int[] FACES = {2000, 500, 200, 100, 50, 20, 10, 5, 2, 1};

    final StandInServer server;
    private final Random random = new Random();
    private int transactions;

    CmsPaths(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("CmsMerchantLogin", this::login);
        server.route("CmsDeviceRegistration", request -> withMerchant(merchant -> registerDevice(merchant, request)));
        server.route("CmsValidateReference", request -> withMerchant(merchant -> validateReference(merchant, request)));
        server.route("CmsDenominations", request -> withMerchant(merchant -> denominations(request)));
        server.route("CmsConfirmReference", request -> withMerchant(merchant -> confirmReference(request)));
        server.route("CmsAdaniBill", request -> withMerchant(merchant -> adaniBill(request)));
        server.route("CmsAdaniPaymentOtp", request -> withMerchant(merchant -> adaniPaymentOtp(request)));
        server.route("CmsAdaniPayment", request -> withMerchant(merchant -> adaniPayment(request)));
        server.route("CmsHeroAgency", request -> withMerchant(merchant -> heroAgency(request)));
        server.route("CmsHeroPayment", request -> withMerchant(merchant -> heroPayment(request)));
        server.route("CmsHeroConfirm", request -> withMerchant(merchant -> heroConfirm(request)));
        server.route("CmsQrConfirm", request -> withMerchant(merchant -> qrConfirm(request)));
        server.route("CmsQrImages", request -> withMerchant(merchant -> qrImages(request)));
    }

    static JsonObject reply(boolean status, long statusCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("message", message);
        return reply;
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = reply(true, 10000, message);
        reply.add("data", data);
        return reply;
    }

    static JsonObject refuse(String message) {
        return reply(false, 10001, message);
    }

    JsonObject find(String list, String field, String value) {
        for (JsonElement item : server.state.getAsJsonArray(list)) {
            if (UserPaths.text(item.getAsJsonObject(), field).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** Runs action for the merchant the request's headers name, once it has logged in on this device. */
    Object withMerchant(Function<JsonObject, Object> action) {
        JsonObject merchant = merchant(server.header("superMerchantId"), server.header("merchantId"));
        if (merchant == null || !merchant.has("deviceIMEI")) {
            return reply(false, 10006, "Session expired, please login again");
        }
        String imei = server.header("deviceIMEI");
        if (!imei.isEmpty() && !imei.equals(UserPaths.text(merchant, "deviceIMEI"))) {
            return reply(false, 10018, "You are logged in on another device");
        }
        return action.apply(merchant);
    }

    JsonObject merchant(String superMerchantId, String merchantId) {
        JsonObject merchant = find("cmsMerchants", "merchantId", merchantId);
        return merchant != null && UserPaths.text(merchant, "superMerchantId").equals(superMerchantId) ? merchant : null;
    }

    String otp(String mobile, String purpose) {
        String otp = String.format("%06d", random.nextInt(1000000));
        // This stub sends no SMS to the mobile number, unlike a live OTP service, which delivers
        // the code to the phone. The code only goes to the server log, and the caller stores it on
        // the reference, payment or agency that later checks it.
        StandInServer.log("SMS to " + mobile + ": OTP " + otp + " for " + purpose);
        return otp;
    }

    JsonObject transaction(String message) {
        JsonObject data = new JsonObject();
        data.addProperty("merchantTxnId", "CMS" + (100000 + ++transactions));
        data.addProperty("transactionTimestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")));
        return ok(message, data);
    }

    static boolean mobile(String number) {
        return number.matches("[6-9][0-9]{9}");
    }

    static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Object login(JsonObject request) {
        JsonObject merchant = merchant(UserPaths.text(request, "superMerchantId"), UserPaths.text(request, "merchantId"));
        if (merchant == null || !UserPaths.text(merchant, "secretKey").equals(UserPaths.text(request, "superMerchantSkey"))) {
            return refuse("Invalid merchant credentials");
        }
        if (server.header("deviceIMEI").isEmpty() || request.get("latitude").getAsDouble() == 0
                || request.get("longitude").getAsDouble() == 0) {
            return refuse("Device and location are required");
        }
        merchant.addProperty("deviceIMEI", server.header("deviceIMEI"));
        JsonObject data = new JsonObject();
        data.add("merchantId", merchant.get("merchantLoginId"));
        return ok("Login successful", data);
    }

    Object registerDevice(JsonObject merchant, JsonObject request) {
        if (UserPaths.text(request, "fcmToken").isEmpty()) {
            return refuse("FCM token is required");
        }
        merchant.addProperty("fcmToken", UserPaths.text(request, "fcmToken"));
        merchant.addProperty("macAddress", UserPaths.text(request, "macAddress"));
        return reply(true, 10000, "Device registered");
    }

    Object validateReference(JsonObject merchant, JsonObject request) {
        JsonObject reference = find("cmsReferences", "referenceId", UserPaths.text(request, "referenceId"));
        if (reference == null || !UserPaths.text(reference, "merchantId").equals(UserPaths.text(merchant, "merchantId"))) {
            return refuse("Invalid reference id");
        }
        if (reference.has("merchantTxnId")) {
            return refuse("This reference is already collected");
        }
        return ok("Reference found", reference);
    }

    JsonObject reference(JsonObject request) {
        JsonObject reference = find("cmsReferences", "referenceId", UserPaths.text(request, "referenceId"));
        return reference != null && UserPaths.text(reference, "fingPayTransactionId").equals(UserPaths.text(request, "fingpayTransactionId"))
                && !reference.has("merchantTxnId") ? reference : null;
    }

    Object denominations(JsonObject request) {
        JsonObject reference = reference(request);
        if (reference == null || reference.get("showDenominationsFlag").getAsInt() != 1) {
            return refuse("Invalid reference id");
        }
        JsonObject notes = request.has("denominations") ? request.getAsJsonObject("denominations") : new JsonObject();
        BigDecimal total = BigDecimal.ZERO;
        for (int face : FACES) {
            JsonElement count = notes.get("denominations" + face);
            if (count != null) {
                total = total.add(BigDecimal.valueOf((long) face * count.getAsInt()));
            }
        }
        if (total.compareTo(reference.get("dropAmount").getAsBigDecimal()) != 0) {
            return refuse("The notes add up to " + total + ", not the drop amount");
        }
        String number = UserPaths.text(request, "mobileNumber");
        if (!mobile(number)) {
            return refuse("Invalid mobile number");
        }
        reference.add("denominations", notes);
        reference.add("fakeDenominations", request.get("fakeDenominations"));
        reference.addProperty("mutilatedPhotos", request.has("mutilatedNotesList") ? request.getAsJsonArray("mutilatedNotesList").size() : 0);
        reference.addProperty("fakePhotos", request.has("fakeNotesList") ? request.getAsJsonArray("fakeNotesList").size() : 0);
        reference.addProperty("otp", otp(number, "reference " + UserPaths.text(reference, "referenceId")));
        JsonObject reply = reply(true, 10000, "OTP sent to " + number);
        reply.addProperty("data", number);
        return reply;
    }

    Object confirmReference(JsonObject request) {
        JsonObject reference = reference(request);
        if (reference == null) {
            return refuse("Invalid reference id");
        }
        if (reference.get("showDenominationsFlag").getAsInt() == 1
                && (!reference.has("otp") || !UserPaths.text(reference, "otp").equals(UserPaths.text(request, "otp")))) {
            return refuse("Invalid OTP");
        }
        reference.remove("otp");
        JsonObject reply = transaction("Cash of " + reference.get("dropAmount").getAsBigDecimal().stripTrailingZeros().toPlainString() + " collected");
        reference.add("merchantTxnId", reply.getAsJsonObject("data").get("merchantTxnId"));
        return reply;
    }

    Object adaniBill(JsonObject request) {
        JsonObject bill = find("cmsAdaniBills", "CustomerId", UserPaths.text(request, "customerId"));
        if (request.get("corporateSuperMerchantId").getAsInt() != 945 || bill == null) {
            return refuse("No bill found for this customer id");
        }
        return ok("Bill fetched", bill);
    }

    Object adaniPaymentOtp(JsonObject request) {
        JsonObject bill = find("cmsAdaniBills", "fpPkId", UserPaths.text(request, "fpPkId"));
        BigDecimal amount = amount(UserPaths.text(request, "amount"));
        String number = UserPaths.text(request, "depositorMobileNumber");
        if (bill == null) {
            return refuse("Bill not found");
        }
        if (amount == null) {
            return refuse("Invalid amount");
        }
        if (!mobile(number)) {
            return refuse("Invalid mobile number");
        }
        JsonArray payments = server.state.has("cmsAdaniPayments") ? server.state.getAsJsonArray("cmsAdaniPayments") : new JsonArray();
        server.state.add("cmsAdaniPayments", payments);
        JsonObject payment = new JsonObject();
        payment.addProperty("fpPkId", 8000 + payments.size() + 1);
        payment.add("billDetailsfpPkId", bill.get("fpPkId"));
        payment.addProperty("amount", amount.toPlainString());
        payment.addProperty("depositorName", UserPaths.text(request, "depositorName"));
        payment.addProperty("depositorMobileNumber", number);
        payments.add(payment);
        JsonObject data = payment.deepCopy();
        payment.addProperty("otp", otp(number, "Adani Gas payment " + payment.get("fpPkId")));
        return ok("OTP sent to " + number, data);
    }

    Object adaniPayment(JsonObject request) {
        JsonObject payment = server.state.has("cmsAdaniPayments") ? find("cmsAdaniPayments", "fpPkId", UserPaths.text(request, "fpPkId")) : null;
        if (payment == null || !UserPaths.text(payment, "billDetailsfpPkId").equals(UserPaths.text(request, "billDetailsfpPkId"))
                || !payment.has("otp")) {
            return refuse("Payment not found");
        }
        if (!UserPaths.text(payment, "otp").equals(UserPaths.text(request, "otp"))) {
            return refuse("Invalid OTP");
        }
        payment.remove("otp");
        payment.addProperty("paid", true);
        JsonObject reply = transaction("Payment of " + UserPaths.text(payment, "amount") + " successful");
        reply.getAsJsonObject("data").add("amount", payment.get("amount"));
        return reply;
    }

    Object heroAgency(JsonObject request) {
        JsonObject agency = find("cmsHeroAgencies", "sapCode", UserPaths.text(request, "sapCode"));
        if (request.get("corporateSuperMerchantId").getAsInt() != 665 || agency == null) {
            return refuse("No agency found for this annexure number");
        }
        return ok("Agency found", agency);
    }

    Object heroPayment(JsonObject request) {
        JsonObject agency = find("cmsHeroAgencies", "sapCode", UserPaths.text(request, "agencyCode"));
        BigDecimal amount = amount(UserPaths.text(request, "amount"));
        if (request.get("corporateSuperMerchantId").getAsInt() != 665 || agency == null) {
            return refuse("No agency found for this annexure number");
        }
        if (amount == null) {
            return refuse("Invalid amount");
        }
        String number = UserPaths.text(request, "mobileNumber");
        if (!mobile(number)) {
            return refuse("Invalid mobile number");
        }
        // the SDK takes a successful payment's message as its transaction id; the payment completes on its OTP
        String txnId = "FPH" + (100000 + ++transactions);
        agency.addProperty("paymentTxnId", txnId);
        agency.addProperty("paymentAmount", amount);
        agency.addProperty("otp", otp(number, "Hero payment " + txnId));
        return reply(true, 10000, txnId);
    }

    Object heroConfirm(JsonObject request) {
        JsonObject agency = find("cmsHeroAgencies", "paymentTxnId", UserPaths.text(request, "fingpayTransactionId"));
        if (agency == null || !agency.has("otp")) {
            return refuse("Payment not found");
        }
        if (!UserPaths.text(agency, "otp").equals(UserPaths.text(request, "otp"))) {
            return refuse("Invalid OTP");
        }
        agency.remove("otp");
        agency.addProperty("paid", true);
        return transaction("Payment of " + agency.get("paymentAmount").getAsBigDecimal().stripTrailingZeros().toPlainString() + " successful");
    }

    Object qrConfirm(JsonObject request) {
        JsonObject collection = find("cmsQrCollections", "statusId", UserPaths.text(request, "statusId"));
        if (collection == null || collection.get("collected").getAsBoolean()
                || !UserPaths.text(collection, "fingPayTransactionId").equals(UserPaths.text(request, "fingPayTransactionId"))) {
            return refuse("Invalid QR collection");
        }
        JsonObject qrInfo = request.getAsJsonObject("qrInfo");
        if (qrInfo == null || qrInfo.get("totalAmount").getAsBigDecimal().compareTo(collection.get("totalAmount").getAsBigDecimal()) != 0) {
            return refuse("The amount does not match the collection");
        }
        if (!mobile(UserPaths.text(request, "mobileNumber"))) {
            return refuse("Invalid mobile number");
        }
        collection.addProperty("collected", true);
        collection.addProperty("mobileNumber", UserPaths.text(request, "mobileNumber"));
        return transaction("Collection of " + collection.get("totalAmount").getAsBigDecimal().stripTrailingZeros().toPlainString() + " confirmed");
    }

    Object qrImages(JsonObject request) {
        JsonObject collection = find("cmsQrCollections", "statusId", UserPaths.text(request, "statusId"));
        if (collection == null || !collection.get("collected").getAsBoolean()) {
            return refuse("Invalid QR collection");
        }
        JsonArray images = request.has("images") ? request.getAsJsonArray("images") : new JsonArray();
        if (images.isEmpty()) {
            return refuse("No images");
        }
        collection.addProperty("photos", images.size());
        return reply(true, 10000, "Images uploaded");
    }
}
