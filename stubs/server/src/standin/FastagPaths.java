/*
 * Stand-in backend paths for the operator list and FASTag issuance: the operators of every op
 * type; FASTag customers and their vehicles by mobile number, the OTP a known customer confirms
 * before an agent may serve them, the registration of a new customer, the area of a pincode,
 * adding and deleting vehicle numbers, the tag classes, the check of a vehicle number and the
 * issuance of a tag, paid from the agent's prepaid wallet. Its data is seed-fastag.json
 * ("operators", "fastag"). OTPs go to the log, as an SMS gateway would send them, and are kept
 * under fastag.otps. Part of the stand-in server (see StandInServer).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.function.BiFunction;

class FastagPaths {
    /** Op types the app groups operators by: money transfer, payout and FASTag issuance. */
    static final int DMT = 14, PAYOUT = 53, FASTAG_ISSUANCE = 87;
    /** A vehicle registration number: state, district, series, number (e.g. MH12AB1234). */
    static final String VRN = "[A-Z]{2}[0-9]{1,2}[A-Z]{0,3}[0-9]{4}";

    private final StandInServer server;
    private final UserPaths users;
    private final SecureRandom random = new SecureRandom();

    FastagPaths(StandInServer server) {
        this.server = server;
        this.users = new UserPaths(server);
    }

    void register() {
        server.route("GetOperatorList", request -> users.withAgent(request, agent -> operators()));
        server.route("GetPincodeArea", request -> users.withAgent(request, agent -> pincodeArea(request)));
        route("GetVehicleList", this::vehicleList);
        route("CheckCustomerExistence", (agent, request) -> checkCustomer(request));
        route("VerifyIssuance", this::verify);
        route("CustomerOnboarding", this::onboard);
        route("ManageVRN", this::manageVrn);
        route("TagVehicelList", (agent, request) -> {
            JsonObject classes = new JsonObject();
            classes.add("tagVehicleList", fastag().get("tagClasses"));
            JsonObject reply = UserPaths.reply(1, "Tag classes");
            reply.add("issuanceTagRequest", classes);
            return reply;
        });
        route("ValidateVRN", (agent, request) -> validateVrn(request));
        route("TagIssuance", this::issueTag);
    }

    private void route(String name, BiFunction<JsonObject, JsonObject, Object> handler) {
        server.route(name, request -> users.withAgent(request, agent -> handler.apply(agent, request)));
    }

    private JsonObject fastag() {
        return server.state.getAsJsonObject("fastag");
    }

    private static String text(JsonObject object, String name) {
        return object == null ? "" : UserPaths.text(object, name);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement item : list) {
            if (text(item.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject customer(String mobile) {
        return find(fastag().getAsJsonArray("customers"), "mobile", mobile);
    }

    /** The customer this agent may serve: one who confirmed the agent's OTP or registered through the agent. */
    private static boolean serves(JsonObject customer, JsonObject agent) {
        return customer != null && customer.getAsJsonArray("agents").contains(agent.get("userID"));
    }

    private static String vrn(String text) {
        return text.replaceAll("[\\s-]", "").toUpperCase();
    }

    /** A nested answer (statuscode and msg) under name, inside an outer success. */
    private static JsonObject nested(String name, int statuscode, String msg) {
        JsonObject reply = UserPaths.reply(1, msg);
        JsonObject inner = new JsonObject();
        inner.addProperty("statuscode", statuscode);
        inner.addProperty("msg", msg);
        reply.add(name, inner);
        return reply;
    }

    Object operators() {
        JsonArray all = server.state.getAsJsonArray("operators");
        JsonObject reply = UserPaths.reply(1, "Operators");
        reply.add("operators", all);
        String[] lists = {"dmtOperatorLists", "payOutOperatorLists", "fastagIssuenceOperatorLists"};
        int[] types = {DMT, PAYOUT, FASTAG_ISSUANCE};
        for (int i = 0; i < lists.length; i++) {
            JsonArray list = new JsonArray();
            for (JsonElement operator : all) {
                if (operator.getAsJsonObject().get("opType").getAsInt() == types[i]) {
                    list.add(operator);
                }
            }
            reply.add(lists[i], list);
        }
        return reply;
    }

    Object pincodeArea(JsonObject request) {
        JsonArray areas = new JsonArray();
        for (JsonElement area : fastag().getAsJsonArray("pincodes")) {
            if (text(area.getAsJsonObject(), "pincode").equals(text(request, "pincode"))) {
                areas.add(area);
            }
        }
        if (areas.isEmpty()) {
            return UserPaths.reply(-1, "No area found for pincode " + text(request, "pincode"));
        }
        JsonObject reply = UserPaths.reply(1, "Areas");
        reply.add("areas", areas);
        return reply;
    }

    Object vehicleList(JsonObject agent, JsonObject request) {
        JsonObject customer = customer(text(request, "mobileNo"));
        JsonObject reply = UserPaths.reply(1, "Customer");
        reply.addProperty("isCustomerExist", serves(customer, agent));
        if (serves(customer, agent)) {
            fastag().getAsJsonObject("selected").addProperty(text(agent, "userID"), text(customer, "mobile"));
            JsonObject details = new JsonObject();
            details.addProperty("customerId", text(customer, "customerId"));
            details.addProperty("name", text(customer, "name"));
            details.add("vehicleList", customer.get("vehicles"));
            JsonObject issuer = find(server.state.getAsJsonArray("operators"), "oid", text(request, "oid"));
            details.addProperty("operatorId", issuer != null && issuer.has("planOID") ? issuer.get("planOID").getAsInt() : 0);
            reply.add("vehicleListResponse", details);
        }
        return reply;
    }

    /** A customer known to the issuer confirms an OTP sent to their mobile; a new one registers instead. */
    Object checkCustomer(JsonObject request) {
        String mobile = text(request, "mobileNo");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return UserPaths.reply(-1, "Enter a valid mobile number");
        }
        JsonObject reply = UserPaths.reply(1, "Customer checked");
        JsonObject otpResponse = new JsonObject();
        otpResponse.addProperty("customerId", "");
        if (customer(mobile) != null) {
            String requestId = UUID.randomUUID().toString(), reference = "FT" + (100000 + random.nextInt(900000));
            String otp = String.format("%06d", random.nextInt(1_000_000));
            JsonObject pending = new JsonObject();
            pending.addProperty("mobile", mobile);
            pending.addProperty("reference", reference);
            pending.addProperty("otp", otp);
            fastag().getAsJsonObject("otps").add(requestId, pending);
            StandInServer.log("SMS to " + mobile + ": " + otp + " is your OTP to link your FASTag account, ref " + reference);
            otpResponse.addProperty("refferencNo", reference);
            otpResponse.addProperty("requestId", requestId);
            reply.addProperty("isOTPRequired", true);
            reply.addProperty("msg", "OTP sent to the customer's mobile");
        }
        reply.add("issuanceOTPResponse", otpResponse);
        return reply;
    }

    Object verify(JsonObject agent, JsonObject request) {
        JsonObject otps = fastag().getAsJsonObject("otps");
        String requestId = text(request, "requestId");
        JsonObject pending = otps.has(requestId) ? otps.getAsJsonObject(requestId) : null;
        if (pending == null || !text(pending, "mobile").equals(text(request, "mobileNo"))
                || !text(pending, "reference").equals(text(request, "referenceNo")) || !text(pending, "otp").equals(text(request, "otp"))) {
            return UserPaths.reply(-1, "Invalid OTP");
        }
        otps.remove(requestId);
        JsonObject customer = customer(text(pending, "mobile"));
        if (customer != null && !serves(customer, agent)) {
            customer.getAsJsonArray("agents").add(agent.get("userID"));
        }
        JsonObject match = new JsonObject();
        match.addProperty("isCustomerFound", customer != null);
        JsonObject reply = UserPaths.reply(1, customer != null ? "Customer verified" : "Customer not found, please register");
        reply.add("issuanceMatchOTPResponse", match);
        return reply;
    }

    Object onboard(JsonObject agent, JsonObject request) {
        JsonObject form = request.has("onboardRequest") ? request.getAsJsonObject("onboardRequest") : new JsonObject();
        String mobile = text(request, "mobileNo");
        JsonObject area = find(fastag().getAsJsonArray("pincodes"), "pincode", text(form, "pincode"));
        JsonArray docs = form.has("docs") ? form.getAsJsonArray("docs") : new JsonArray();
        JsonObject aadhaar = find(docs, "docTypeCode", "IDN");
        if (customer(mobile) != null) {
            return UserPaths.reply(-1, "A customer is already registered with " + mobile);
        } else if (text(form, "firstName").isEmpty() || text(form, "lastName").isEmpty() || text(form, "dob").isEmpty()
                || text(form, "gender").isEmpty() || !text(form, "mobileNo").matches("[0-9]{10}")) {
            return UserPaths.reply(-1, "Enter the customer's name, date of birth, gender and mobile number");
        } else if (area == null || !text(area, "city").equals(text(form, "city")) || !text(area, "statename").equals(text(form, "state"))) {
            return UserPaths.reply(-1, "The address does not match the pincode");
        } else if (aadhaar == null || !text(aadhaar, "docNumber").matches("[0-9]{12}")) {
            return UserPaths.reply(-1, "Enter a valid Aadhaar number");
        } else if (!text(form, "consent").equals("Y")) {
            return UserPaths.reply(-1, "The customer's consent is required");
        }
        int number = fastag().get("nextCustomer").getAsInt();
        fastag().addProperty("nextCustomer", number + 1);
        JsonObject customer = new JsonObject();
        customer.addProperty("mobile", mobile);
        customer.addProperty("customerId", "FC" + number);
        customer.addProperty("name", (text(form, "firstName") + " " + text(form, "middleName") + " " + text(form, "lastName")).replaceAll(" +", " "));
        JsonArray agents = new JsonArray();
        agents.add(agent.get("userID"));
        customer.add("agents", agents);
        customer.add("vehicles", new JsonArray());
        customer.add("profile", form);
        fastag().getAsJsonArray("customers").add(customer);
        return UserPaths.reply(1, "Customer registered, id FC" + number);
    }

    /** Adds or deletes a vehicle number of the customer the agent last opened. */
    Object manageVrn(JsonObject agent, JsonObject request) {
        JsonObject selected = fastag().getAsJsonObject("selected");
        JsonObject customer = selected.has(text(agent, "userID")) ? customer(selected.get(text(agent, "userID")).getAsString()) : null;
        if (!serves(customer, agent)) {
            return UserPaths.reply(-1, "Open a customer first");
        }
        String vrn = vrn(text(request, "vrn"));
        JsonArray vehicles = customer.getAsJsonArray("vehicles");
        JsonObject vehicle = find(vehicles, "vrn", vrn);
        if (request.get("isDelete").getAsBoolean()) {
            if (vehicle == null) {
                return nested("manageVRNResponse", -1, vrn + " is not a vehicle of this customer");
            }
            vehicles.remove(vehicle);
            return nested("manageVRNResponse", 1, vrn + " removed");
        } else if (!vrn.matches(VRN)) {
            return nested("manageVRNResponse", -1, "Enter a valid vehicle number");
        }
        for (JsonElement other : fastag().getAsJsonArray("customers")) {
            if (find(other.getAsJsonObject().getAsJsonArray("vehicles"), "vrn", vrn) != null) {
                return nested("manageVRNResponse", -1, vrn + " is already added");
            }
        }
        vehicle = new JsonObject();
        vehicle.addProperty("vrn", vrn);
        vehicle.addProperty("vehDesc", "");
        vehicle.addProperty("vehClass", "");
        vehicle.addProperty("availableBal", 0);
        vehicles.add(vehicle);
        return nested("manageVRNResponse", 1, vrn + " added");
    }

    /** 1: a tag is already issued on the number; 2: the number is free. */
    Object validateVrn(JsonObject request) {
        String vrn = vrn(text(request, "vrn"));
        if (!vrn.matches(VRN)) {
            return UserPaths.reply(-1, "Enter a valid vehicle number");
        }
        return find(fastag().getAsJsonArray("tags"), "vrn", vrn) != null
                ? UserPaths.reply(1, "VRN is already taken") : UserPaths.reply(2, "VRN is available");
    }

    /**
     * Issues a tag of the class (the request's operator) on a vehicle of the customer, paid from
     * the agent's prepaid wallet: 2 when the tag is active at once, 1 when an unregistered vehicle
     * leaves it pending verification.
     */
    Object issueTag(JsonObject agent, JsonObject request) {
        JsonObject tag = request.has("tagRequest") ? request.getAsJsonObject("tagRequest") : new JsonObject();
        JsonObject tagClass = find(fastag().getAsJsonArray("tagClasses"), "oid", text(request, "oid"));
        JsonObject customer = customer(text(request, "mobileNo"));
        String vrn = vrn(text(tag, "vrn"));
        if (tagClass == null) {
            return nested("issuanceCommonResponse", -1, "Choose a tag class");
        } else if (!serves(customer, agent) || !text(customer, "customerId").equals(text(tag, "customerId"))) {
            return nested("issuanceCommonResponse", -1, "Customer not found");
        } else if (!vrn.matches(VRN)) {
            return nested("issuanceCommonResponse", -1, "Enter a valid vehicle number");
        } else if (find(fastag().getAsJsonArray("tags"), "vrn", vrn) != null) {
            return nested("issuanceCommonResponse", -1, "VRN is already taken");
        } else if (text(tag, "barCode").isEmpty() || find(fastag().getAsJsonArray("tags"), "barCode", text(tag, "barCode")) != null) {
            return nested("issuanceCommonResponse", -1, "This tag bar code is already issued");
        } else if (text(tag, "docNumber").isEmpty()) {
            return nested("issuanceCommonResponse", -1, "Enter the registration certificate number");
        }
        BigDecimal fee = tagClass.get("fee").getAsBigDecimal(), balance = agent.get("balance").getAsBigDecimal();
        if (balance.compareTo(fee) < 0) {
            return nested("issuanceCommonResponse", -1, "Insufficient balance");
        }
        agent.addProperty("balance", balance.subtract(fee));
        boolean registered = text(tag, "isRegistered").equals("Y");
        JsonObject issued = new JsonObject();
        issued.addProperty("vrn", vrn);
        issued.addProperty("barCode", text(tag, "barCode"));
        issued.addProperty("customerId", text(customer, "customerId"));
        issued.addProperty("tagVehicleClass", text(tagClass, "tagVehicleClass"));
        issued.addProperty("status", registered ? "Active" : "Pending");
        issued.addProperty("rcImageBytes", java.util.Base64.getDecoder().decode(text(tag, "image")).length);
        fastag().getAsJsonArray("tags").add(issued);
        StandInServer.log("tag " + text(tag, "barCode") + " on " + vrn + " for " + text(customer, "customerId") + ", fee " + fee);
        if (!registered) {
            return nested("issuanceCommonResponse", 1, "Tag application for " + vrn + " is pending verification");
        }
        JsonArray vehicles = customer.getAsJsonArray("vehicles");
        JsonObject vehicle = find(vehicles, "vrn", vrn);
        if (vehicle == null) {
            vehicle = new JsonObject();
            vehicle.addProperty("vrn", vrn);
            vehicles.add(vehicle);
        }
        vehicle.addProperty("vehDesc", text(tagClass, "mapperVehicleClass"));
        vehicle.addProperty("vehClass", text(tagClass, "tagVehicleClass"));
        vehicle.addProperty("availableBal", 0);
        return nested("issuanceCommonResponse", 2, "FASTag issued on " + vrn);
    }
}
