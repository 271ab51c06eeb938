/*
 * Stand-in backend paths for shopping and the FOS statement: the company's wallet types, the
 * shopping catalogue (menus, products, brands, filter options) with trending and new arrivals drawn
 * from it, product lists filtered by category, brand and option, the agent's cart with its totals,
 * the FOS statement rows, commission rates and the fund transfer between wallets. Its data is
 * seed-shop.json. Part of the stand-in server (see StandInServer).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class ShopPaths {
    private final StandInServer server;
    private final UserPaths users;

    ShopPaths(StandInServer server) {
        this.server = server;
        this.users = new UserPaths(server);
    }

    void register() {
        server.route("GetWalletType", request -> users.withAgent(request, agent -> {
            JsonObject reply = UserPaths.reply(1, "Wallet types");
            reply.add("walletTypes", server.state.get("walletTypes"));
            return reply;
        }));
        server.route("GetShoppingMenu", request -> users.withAgent(request, agent -> {
            JsonObject reply = UserPaths.reply(1, "Shopping menu");
            reply.add("getShoppingMenu", server.state.get("shopMenus"));
            return reply;
        }));
        server.route("GetTrendingProducts", request -> users.withAgent(request, agent ->
                products(p -> number(p, "sold") > 0, Comparator.comparingDouble(p -> -number(p, "sold")), 8)));
        server.route("GetNewArrivalProducts", request -> users.withAgent(request, agent ->
                products(p -> true, Comparator.comparing((JsonObject p) -> UserPaths.text(p, "addedOn")).reversed(), 5)));
        server.route("GetProductList", request -> users.withAgent(request, agent -> productList(request)));
        server.route("GetAllFilters", request -> users.withAgent(request, agent -> filters(request)));
        server.route("GetProductDetail", request -> users.withAgent(request, agent -> detail(request)));
        server.route("AddToCart", request -> users.withAgent(request, agent -> addToCart(agent, request)));
        server.route("GetCartDetail", request -> users.withAgent(request, this::cart));
        server.route("FOSAccountStatement", request -> users.withAgent(request, this::statement));
        server.route("GetUserCommissionRate", request -> users.withAgent(request, agent -> {
            JsonElement rate = server.state.getAsJsonObject("userCommissionRates").get(UserPaths.text(request, "uid"));
            if (rate == null) {
                return UserPaths.reply(-1, "No commission rate is set for this user");
            }
            JsonObject reply = UserPaths.reply(1, "Commission rate");
            reply.add("commRate", rate);
            return reply;
        }));
        server.route("FundTransfer", request -> users.withAgent(request, agent -> fundTransfer(agent, request)));
    }

    static double number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static int id(JsonObject request, String name) {
        String text = UserPaths.text(request, name);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private List<JsonObject> catalogue() {
        List<JsonObject> all = new ArrayList<>();
        server.state.getAsJsonArray("shopProducts").forEach(p -> all.add(p.getAsJsonObject()));
        return all;
    }

    private JsonObject product(int productDetailID) {
        for (JsonObject product : catalogue()) {
            if (number(product, "productDetailID") == productDetailID) {
                return product;
            }
        }
        return null;
    }

    private String brandName(int brandID) {
        for (JsonElement brand : server.state.getAsJsonArray("shopBrands")) {
            if (number(brand.getAsJsonObject(), "id") == brandID) {
                return UserPaths.text(brand.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** A product as the app lists it: ids, name, brand, prices, the discount in percent, no image. */
    private JsonObject listed(JsonObject product) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"productID", "productDetailID", "productName", "mrp", "sellingPrice"}) {
            item.add(field, product.get(field));
        }
        item.addProperty("brandName", brandName((int) number(product, "brandID")));
        double mrp = number(product, "mrp");
        item.addProperty("discount", mrp <= 0 ? 0 : Math.round((mrp - number(product, "sellingPrice")) * 100 / mrp));
        item.addProperty("image", "");
        return item;
    }

    private JsonObject products(Predicate<JsonObject> which, Comparator<JsonObject> order, int limit) {
        JsonArray list = new JsonArray();
        catalogue().stream().filter(which).sorted(order).limit(limit).forEach(p -> list.add(listed(p)));
        JsonObject reply = UserPaths.reply(1, "Products");
        reply.add("products", list);
        return reply;
    }

    /** The products of the category levels asked (0: any). */
    private Predicate<JsonObject> inCategory(int categoryID, int subCategoryID, int subCategoryIDLvl2) {
        return p -> (categoryID == 0 || number(p, "categoryID") == categoryID)
                && (subCategoryID == 0 || number(p, "subCategoryID") == subCategoryID)
                && (subCategoryIDLvl2 == 0 || number(p, "subCategoryIDLvl2") == subCategoryIDLvl2);
    }

    /**
     * The products of a category, of one of the brands asked (CSV of ids) and, for each filter an
     * option of was asked ("filterID_optionID"), having one of that filter's options asked.
     */
    private Object productList(JsonObject request) {
        Predicate<JsonObject> which = inCategory(id(request, "categoryID"), id(request, "subCategoryID"), id(request, "subCategoryIDLvl2"));
        Set<String> brands = new HashSet<>();
        for (String brand : UserPaths.text(request, "brandIDs").split(",")) {
            if (!brand.trim().isEmpty()) {
                brands.add(brand.trim());
            }
        }
        if (!brands.isEmpty()) {
            which = which.and(p -> brands.contains(UserPaths.text(p, "brandID")));
        }
        Map<String, Set<String>> options = new HashMap<>();
        JsonArray asked = request.has("filters") && request.get("filters").isJsonArray() ? request.getAsJsonArray("filters") : new JsonArray();
        for (JsonElement option : asked) {
            String selected = option.getAsString();
            options.computeIfAbsent(selected.substring(0, selected.indexOf('_')), k -> new HashSet<>()).add(selected);
        }
        for (Set<String> group : options.values()) {
            which = which.and(p -> {
                for (JsonElement has : p.getAsJsonArray("options")) {
                    if (group.contains(has.getAsString())) {
                        return true;
                    }
                }
                return false;
            });
        }
        return products(which, Comparator.comparingDouble(p -> number(p, "productID")), Integer.MAX_VALUE);
    }

    /** The filters and brands the products of a category have, each option with the id it is asked by. */
    private Object filters(JsonObject request) {
        Predicate<JsonObject> which = inCategory(id(request, "cid"), id(request, "sid"), id(request, "s2id"));
        Set<String> used = new HashSet<>();
        Set<String> usedBrands = new HashSet<>();
        catalogue().stream().filter(which).forEach(p -> {
            p.getAsJsonArray("options").forEach(o -> used.add(o.getAsString()));
            usedBrands.add(UserPaths.text(p, "brandID"));
        });
        JsonArray filters = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("shopFilters")) {
            JsonObject filter = element.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement o : filter.getAsJsonArray("options")) {
                String selectedId = UserPaths.text(filter, "filterID") + "_" + UserPaths.text(o.getAsJsonObject(), "id");
                if (used.contains(selectedId)) {
                    JsonObject option = o.getAsJsonObject().deepCopy();
                    option.addProperty("selectedId", selectedId);
                    options.add(option);
                }
            }
            if (options.size() > 0) {
                JsonObject detail = new JsonObject();
                detail.add("filterID", filter.get("filterID"));
                detail.add("filterName", filter.get("filterName"));
                detail.add("filterOption", options);
                filters.add(detail);
            }
        }
        JsonArray brands = new JsonArray();
        for (JsonElement b : server.state.getAsJsonArray("shopBrands")) {
            if (usedBrands.contains(UserPaths.text(b.getAsJsonObject(), "id"))) {
                JsonObject brand = b.getAsJsonObject().deepCopy();
                brand.addProperty("selectedId", "Brand_" + UserPaths.text(brand, "id"));
                brands.add(brand);
            }
        }
        JsonObject reply = UserPaths.reply(1, "Filters");
        reply.add("filters", filters);
        reply.add("brands", brands);
        return reply;
    }

    private Object detail(JsonObject request) {
        JsonObject product = product(id(request, "productDetailID"));
        if (product == null || number(product, "productID") != id(request, "productID")) {
            return UserPaths.reply(-1, "Product not found");
        }
        JsonObject reply = UserPaths.reply(1, "Product");
        reply.add("product", listed(product));
        reply.add("description", product.get("description"));
        reply.add("unit", product.get("unit"));
        reply.add("shippingCharge", product.get("shippingCharge"));
        return reply;
    }

    private JsonArray cartOf(JsonObject agent) {
        JsonObject carts = server.state.getAsJsonObject("shopCarts");
        String userID = UserPaths.text(agent, "userID");
        if (!carts.has(userID)) {
            carts.add(userID, new JsonArray());
        }
        return carts.getAsJsonArray(userID);
    }

    private Object addToCart(JsonObject agent, JsonObject request) {
        JsonObject product = product(id(request, "productDetailID"));
        if (product == null) {
            return UserPaths.reply(-1, "Product not found");
        }
        JsonArray cart = cartOf(agent);
        for (JsonElement line : cart) {
            if (number(line.getAsJsonObject(), "productDetailID") == number(product, "productDetailID")) {
                line.getAsJsonObject().addProperty("quantity", (int) number(line.getAsJsonObject(), "quantity") + 1);
                return UserPaths.reply(1, UserPaths.text(product, "productName") + " added to your cart");
            }
        }
        JsonObject line = new JsonObject();
        line.add("productDetailID", product.get("productDetailID"));
        line.addProperty("quantity", 1);
        cart.add(line);
        return UserPaths.reply(1, UserPaths.text(product, "productName") + " added to your cart");
    }

    /** The cart's lines and totals: items, cost (with shipping), discount from MRP and shipping. */
    private Object cart(JsonObject agent) {
        JsonArray lines = new JsonArray();
        int quantity = 0;
        double cost = 0, discount = 0, shipping = 0;
        for (JsonElement element : cartOf(agent)) {
            JsonObject product = product((int) number(element.getAsJsonObject(), "productDetailID"));
            int count = (int) number(element.getAsJsonObject(), "quantity");
            JsonObject line = listed(product);
            line.addProperty("quantity", count);
            lines.add(line);
            quantity += count;
            cost += number(product, "sellingPrice") * count;
            discount += (number(product, "mrp") - number(product, "sellingPrice")) * count;
            shipping += number(product, "shippingCharge") * count;
        }
        JsonObject reply = UserPaths.reply(1, "Cart");
        reply.add("cartDetail", lines);
        reply.addProperty("quantity", quantity);
        reply.addProperty("totalCost", cost + shipping);
        reply.addProperty("totalDiscount", discount);
        reply.addProperty("shippingCharge", shipping);
        return reply;
    }

    /** The agent's outlets' statement rows; an outlet that is a user here shows its live balances. */
    private Object statement(JsonObject agent) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.state.getAsJsonArray("fosStatement")) {
            JsonObject row = element.getAsJsonObject();
            if (UserPaths.text(row, "fosUserID").equals(UserPaths.text(agent, "userID"))) {
                JsonObject copy = row.deepCopy();
                JsonObject user = users.user("userID", UserPaths.text(row, "userID"));
                if (user != null) {
                    copy.add("balance", user.get("balance"));
                    copy.add("uBalance", user.get("uBalance"));
                }
                rows.add(copy);
            }
        }
        JsonObject reply = UserPaths.reply(1, "Account statement");
        reply.add("ascReport", rows);
        return reply;
    }

    /** Credit (oType false) moves amount from the agent's wallet to the user's; debit the other way. */
    private Object fundTransfer(JsonObject agent, JsonObject request) {
        JsonObject user = users.user("userID", UserPaths.text(request, "uid"));
        int wallet = id(request, "walletType");
        boolean debit = request.has("oType") && request.get("oType").getAsBoolean();
        BigDecimal amount;
        try {
            amount = new BigDecimal(UserPaths.text(request, "amount"));
        } catch (NumberFormatException e) {
            return UserPaths.reply(-1, "Enter a valid amount");
        }
        if (user == null) {
            return UserPaths.reply(-1, "User not found");
        }
        if (agent.has("isDoubleFactor") && agent.get("isDoubleFactor").getAsBoolean()
                && !UserPaths.text(request, "securityKey").equals(UserPaths.text(agent, "pin"))) {
            return UserPaths.reply(-1, "Invalid PIN");
        }
        if (wallet < 1 || wallet >= UserPaths.WALLETS.length) {
            return UserPaths.reply(-1, "This wallet does not take fund transfers");
        }
        if (amount.signum() <= 0) {
            return UserPaths.reply(-1, "Enter a valid amount");
        }
        String field = UserPaths.WALLETS[wallet];
        JsonObject from = debit ? user : agent, to = debit ? agent : user;
        if (from.get(field).getAsBigDecimal().compareTo(amount) < 0) {
            return UserPaths.reply(-1, "Insufficient balance");
        }
        from.addProperty(field, from.get(field).getAsBigDecimal().subtract(amount));
        to.addProperty(field, to.get(field).getAsBigDecimal().add(amount));
        StandInServer.log("fund transfer " + amount + (debit ? " from " : " to ") + UserPaths.text(user, "userID") + " wallet "
                + wallet + " remark '" + UserPaths.text(request, "remark") + "'");
        return UserPaths.reply(1, (debit ? "Debited " : "Transferred ") + amount.stripTrailingZeros().toPlainString()
                + (debit ? " from " : " to ") + UserPaths.text(user, "outletName"));
    }
}
