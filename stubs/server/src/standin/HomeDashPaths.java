/*
 * Stand-in backend paths for the start and the dashboard: logout, banners, news, the active services
 * with the grids of each role, the day book and sales targets (summed from the agent's seeded
 * transactions), notifications, the after-login popup, the company profile, areas, user detail,
 * number series and circle zones, the FOS list, MNP status, call-back requests, PIN and password
 * change, onboarding for a service and the insurance token. Its data is the "hd" key of
 * seed-hd.json; hd.users are added to the users and hd.profiles merged into them (login flags,
 * e-mail, the service package, wallet extras). Each agent's onboarding per service, with its SDK
 * type and SDK details, is the "onboarding" key of seed-flows.json. Part of the stand-in server.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

class HomeDashPaths {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private final StandInServer server;
    private final UserPaths users;

    HomeDashPaths(StandInServer server) {
        this.server = server;
        this.users = new UserPaths(server);
    }

    void register() {
        JsonArray all = server.state.getAsJsonArray("users");
        hd().getAsJsonArray("users").forEach(all::add);
        for (Map.Entry<String, JsonElement> profile : hd().getAsJsonObject("profiles").entrySet()) {
            JsonObject user = users.user("userID", profile.getKey());
            profile.getValue().getAsJsonObject().entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
        }
        agent("Logout", this::logout);
        agent("GetAppBanner", this::banners);
        agent("GetAppNews", this::news);
        agent("GetActiveServiceIndustryWise", this::services);
        server.route("UserDayBook", request -> users.withAgent(request, agent -> dayBook(agent, request)));
        agent("UserAchieveTarget", this::target);
        agent("GetNotifications", agent -> list("notifications", "notifications", agent));
        agent("GetPopupAfterLogin", agent -> {
            JsonObject reply = UserPaths.reply(1, "Popup");
            reply.add("popup", hd().getAsJsonObject("popups").get(UserPaths.text(agent, "userID")));
            return reply;
        });
        agent("GetCompanyProfile", agent -> {
            JsonObject reply = UserPaths.reply(1, "Company profile");
            reply.add("companyProfile", hd().get("company"));
            return reply;
        });
        agent("GetAreaList", agent -> list("areas", "areaMaster", agent));
        agent("GetUserDetail", agent -> {
            JsonObject data = agent.deepCopy();
            data.remove("password");
            data.remove("pin");
            return data("User detail", data);
        });
        agent("GetNumberSeries", agent -> data("Number series", hd().get("numberSeries")));
        agent("GetCircleZone", agent -> data("Circle zones", hd().get("circles")));
        agent("GetFOSList", this::fosList);
        agent("GetMNPStatus", this::mnpStatus);
        server.route("CallMeUserRequest", request -> users.withAgent(request, agent -> callMe(agent, request)));
        server.route("ChangePinOrPassword", request -> users.withAgent(request, agent -> changePassword(agent, request)));
        server.route("CallOnboarding", request -> users.withAgent(request, agent -> onboarding(agent, request)));
        server.route("GenerateTokenGI", request -> users.withAgent(request, agent -> insuranceToken(agent, request)));
    }

    private JsonObject hd() {
        return server.state.getAsJsonObject("hd");
    }

    /** A path answered from the logged-in agent alone. */
    private void agent(String name, Function<JsonObject, Object> handler) {
        server.route(name, request -> users.withAgent(request, handler));
    }

    private static JsonObject data(String msg, JsonElement data) {
        JsonObject reply = UserPaths.reply(1, msg);
        reply.add("data", data);
        return reply;
    }

    private static boolean flag(JsonObject user, String name) {
        return user.has(name) && user.get(name).getAsBoolean();
    }

    /** The entries of hd.key that belong to the agent, as field of the reply. */
    private JsonObject list(String key, String field, JsonObject agent) {
        JsonArray mine = new JsonArray();
        for (JsonElement entry : hd().getAsJsonArray(key)) {
            if (UserPaths.text(entry.getAsJsonObject(), "userID").equals(UserPaths.text(agent, "userID"))) {
                mine.add(entry);
            }
        }
        JsonObject reply = UserPaths.reply(1, mine.size() + " " + key);
        reply.add(field, mine);
        return reply;
    }

    Object logout(JsonObject agent) {
        agent.remove("session");
        agent.remove("sessionID");
        return UserPaths.reply(1, "Logged out");
    }

    Object banners(JsonObject agent) {
        String base = "https://localhost:" + server.port() + "/";
        JsonArray banners = new JsonArray();
        for (JsonElement banner : hd().getAsJsonArray("banners")) {
            JsonObject copy = banner.getAsJsonObject().deepCopy();
            copy.addProperty("resourceUrl", base + UserPaths.text(copy, "resourceUrl"));
            banners.add(copy);
        }
        JsonObject reply = UserPaths.reply(1, "Banners");
        reply.addProperty("appLogoUrl", base + UserPaths.text(hd(), "appLogo"));
        reply.add("banners", banners);
        return reply;
    }

    /** The news for the agent's role, or the news for all. */
    Object news(JsonObject agent) {
        JsonObject news = hd().getAsJsonObject("news");
        JsonElement text = news.has(UserPaths.text(agent, "roleID")) ? news.get(UserPaths.text(agent, "roleID")) : news.get("all");
        JsonObject content = new JsonObject();
        content.add("newsDetail", text);
        JsonObject reply = UserPaths.reply(1, "News");
        reply.add("newsContent", content);
        return reply;
    }

    /** The service tiles with isActive set from the agent's package; a tile holding others is active. */
    private JsonArray tiles(JsonArray seeded, String subList, JsonArray pack) {
        JsonArray tiles = new JsonArray();
        for (JsonElement seed : seeded) {
            JsonObject tile = seed.getAsJsonObject().deepCopy();
            if (tile.has(subList)) {
                tile.add(subList, tiles(tile.getAsJsonArray(subList), subList, pack));
                tile.addProperty("isActive", true);
            } else {
                tile.addProperty("isActive", pack.contains(tile.get("serviceID")));
            }
            tiles.add(tile);
        }
        return tiles;
    }

    Object services(JsonObject agent) {
        JsonArray pack = agent.has("package") ? agent.getAsJsonArray("package") : new JsonArray();
        JsonObject reply = UserPaths.reply(1, "Active services");
        for (String name : new String[]{"isDMTWithPipe", "isECollectEnable", "isUPIQR", "isAddMoneyEnable"}) {
            reply.addProperty(name, flag(agent, name));
        }
        JsonArray sections = new JsonArray();
        for (JsonElement seed : hd().getAsJsonArray("industries")) {
            JsonObject section = seed.getAsJsonObject().deepCopy();
            section.add("opTypes", tiles(section.getAsJsonArray("opTypes"), "serviceList", pack));
            sections.add(section);
        }
        reply.add("data", sections);
        JsonObject grids = hd().getAsJsonObject("utility");
        reply.add("utilityRetailerOption", tiles(grids.getAsJsonArray("retailer"), "subOpTypeList", pack));
        reply.add("utilityFosOption", tiles(grids.getAsJsonArray("fos"), "subOpTypeList", pack));
        reply.add("utilityOtherOption", tiles(grids.getAsJsonArray("other"), "subOpTypeList", pack));
        return reply;
    }

    /** The day of a seeded transaction: daysAgo days before today. */
    private static LocalDate day(JsonObject txn) {
        return LocalDate.now().minusDays(txn.get("daysAgo").getAsLong());
    }

    /**
     * The day book from fromDate to toDate of the user with the filter's mobile number (the agent
     * when it is empty): one line per service with amounts and counts by status and commissions.
     */
    Object dayBook(JsonObject agent, JsonObject request) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(UserPaths.text(request, "fromDate"), DAY);
            to = LocalDate.parse(UserPaths.text(request, "toDate"), DAY);
        } catch (RuntimeException e) {
            return UserPaths.reply(-1, "Enter valid dates");
        }
        String mobile = UserPaths.text(request, "mobileNo");
        JsonObject user = mobile.isEmpty() ? agent : users.user("mobileNo", mobile);
        if (user == null) {
            return UserPaths.reply(-1, "No user is registered with this mobile number");
        }
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (JsonElement element : hd().getAsJsonArray("transactions")) {
            JsonObject txn = element.getAsJsonObject();
            if (!UserPaths.text(txn, "userID").equals(UserPaths.text(user, "userID")) || day(txn).isBefore(from) || day(txn).isAfter(to)) {
                continue;
            }
            JsonObject line = lines.computeIfAbsent(UserPaths.text(txn, "service"), service -> {
                JsonObject fresh = new JsonObject();
                fresh.addProperty("service", service);
                for (String field : new String[]{"successAmount", "pendingAmount", "failedAmount", "commission", "selfCommission",
                        "successHits", "pendingHits", "failedHits", "totalHits"}) {
                    fresh.addProperty(field, 0);
                }
                return fresh;
            });
            String status = UserPaths.text(txn, "status");
            add(line, status + "Amount", txn.get("amount").getAsBigDecimal());
            add(line, status + "Hits", BigDecimal.ONE);
            add(line, "totalHits", BigDecimal.ONE);
            if (status.equals("success")) {
                add(line, "commission", txn.get("commission").getAsBigDecimal());
                add(line, "selfCommission", txn.get("selfCommission").getAsBigDecimal());
            }
        }
        JsonArray report = new JsonArray();
        lines.values().forEach(report::add);
        JsonObject reply = UserPaths.reply(1, "Day book");
        reply.add("userDaybookReport", report);
        return reply;
    }

    private static void add(JsonObject line, String field, BigDecimal value) {
        line.addProperty(field, line.get(field).getAsBigDecimal().add(value));
    }

    /** The agent's monthly target, the successful sales of this month so far and of today. */
    Object target(JsonObject agent) {
        JsonArray targets = new JsonArray();
        if (agent.has("target")) {
            BigDecimal month = BigDecimal.ZERO, today = BigDecimal.ZERO;
            LocalDate now = LocalDate.now();
            for (JsonElement element : hd().getAsJsonArray("transactions")) {
                JsonObject txn = element.getAsJsonObject();
                if (UserPaths.text(txn, "userID").equals(UserPaths.text(agent, "userID")) && UserPaths.text(txn, "status").equals("success")) {
                    if (day(txn).getMonth() == now.getMonth() && day(txn).getYear() == now.getYear()) {
                        month = month.add(txn.get("amount").getAsBigDecimal());
                    }
                    if (day(txn).equals(now)) {
                        today = today.add(txn.get("amount").getAsBigDecimal());
                    }
                }
            }
            JsonObject target = new JsonObject();
            target.add("target", agent.get("target"));
            target.addProperty("targetTillDate", month);
            target.addProperty("todaySale", today);
            targets.add(target);
        }
        JsonObject reply = UserPaths.reply(1, "Targets");
        reply.add("targetAchieveds", targets);
        return reply;
    }

    /** The field officers (role 8) under the agent. */
    Object fosList(JsonObject agent) {
        JsonArray fos = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (UserPaths.text(user, "roleID").equals("8") && UserPaths.text(user, "parentID").equals(UserPaths.text(agent, "userID"))) {
                JsonObject entry = new JsonObject();
                entry.add("name", user.get("name"));
                entry.add("mobileNo", user.get("mobileNo"));
                fos.add(entry);
            }
        }
        return data(fos.size() + " FOS", fos);
    }

    Object mnpStatus(JsonObject agent) {
        JsonElement mnp = hd().getAsJsonObject("mnp").get(UserPaths.text(agent, "userID"));
        if (mnp == null) {
            return UserPaths.reply(-1, "You are not registered for MNP");
        }
        return data("MNP registration " + UserPaths.text(mnp.getAsJsonObject(), "status"), mnp);
    }

    Object callMe(JsonObject agent, JsonObject request) {
        String mobile = UserPaths.text(request, "mobileNo");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return UserPaths.reply(-1, "Enter a valid mobile number");
        }
        JsonObject entry = new JsonObject();
        entry.add("userID", agent.get("userID"));
        entry.addProperty("mobileNo", mobile);
        hd().getAsJsonArray("callMeRequests").add(entry);
        StandInServer.log("call-back request of " + UserPaths.text(agent, "userID") + " on " + mobile);
        return UserPaths.reply(1, "Your request is registered; we will call you on " + mobile);
    }

    /** Changes the agent's PIN (4 digits) or password (6 characters at least) after checking the old one. */
    Object changePassword(JsonObject agent, JsonObject request) {
        boolean isPin = request.has("isPin") && request.get("isPin").getAsBoolean();
        String field = isPin ? "pin" : "password", what = isPin ? "PIN" : "Password";
        String newValue = UserPaths.text(request, "newPassword");
        if (!UserPaths.text(request, "oldPassword").equals(UserPaths.text(agent, field))) {
            return UserPaths.reply(-1, "Old " + what + " is wrong");
        }
        if (!newValue.equals(UserPaths.text(request, "confirmPassword"))) {
            return UserPaths.reply(-1, "New " + what + " and confirmation differ");
        }
        if (isPin ? !newValue.matches("[0-9]{4}") : newValue.length() < 6) {
            return UserPaths.reply(-1, isPin ? "The PIN must have 4 digits" : "The password must have 6 characters at least");
        }
        agent.addProperty(field, newValue);
        agent.remove("passwordExpired");
        return UserPaths.reply(1, what + " changed");
    }

    /** The agent's onboarding for the service: ready (1), due at PaySprint first (2), or none. */
    Object onboarding(JsonObject agent, JsonObject request) {
        for (JsonElement element : server.state.getAsJsonArray("onboarding")) {
            JsonObject entry = element.getAsJsonObject();
            if (UserPaths.text(entry, "userID").equals(UserPaths.text(agent, "userID"))
                    && UserPaths.text(entry, "serviceID").equals(UserPaths.text(request, "opTypeID"))) {
                boolean ready = UserPaths.text(entry, "state").equals("ready");
                JsonObject reply = UserPaths.reply(ready ? 1 : 2, ready ? "Onboarded" : "Onboarding due at PaySprint");
                entry.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
                return reply;
            }
        }
        return UserPaths.reply(-1, "You are not onboarded for this service");
    }

    Object insuranceToken(JsonObject agent, JsonObject request) {
        String token = UUID.randomUUID().toString();
        JsonObject data = new JsonObject();
        data.addProperty("redirectURL", UserPaths.text(hd(), "insuranceUrl") + "?service=" + UserPaths.text(request, "opTypeID")
                + "&token=" + token);
        StandInServer.log("insurance token " + token + " for " + UserPaths.text(agent, "userID"));
        return data("Token", data);
    }
}
