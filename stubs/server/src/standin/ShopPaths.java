/*
 * Stand-in backend paths for shopping and the FOS statement: the company's wallet types, the
 * shopping catalogue (menus, products, brands, filter options) with trending and new arrivals drawn
 * from it, product lists filtered by category, brand and option, the agent's cart with its totals,
 * the FOS statement rows, commission rates and the fund transfer between wallets. Its data is
 * seed-shop.json. Part of the stand-in server (see StandInServer).
 */
package standin;

import com.google.gson.JsonObject;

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
    }
}
