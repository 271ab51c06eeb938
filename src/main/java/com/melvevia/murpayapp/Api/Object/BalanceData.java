/*
 * Holds, for each wallet, a flag saying whether the agent has it, plus a custom name and a
 * balance. Every field is a primitive or a String, so the Serializable object can go into an
 * Intent or Bundle. A field of a non-serializable type would break that. Unset flags read false,
 * unset amounts 0.0 and unset names null.
 */
package com.melvevia.murpayapp.Api.Object;

import java.io.Serializable;

/** The agent's wallets: which ones the agent has, their custom names and their balances. */
public class BalanceData implements Serializable {
    /**
     * There are six flags and six balances at 714 but only five name fields at 713, so AEPS has no
     * wallet name of its own here.
     */
    boolean isBalance, isUBalance, isCBalance, isIDBalance, isAEPSBalance, isPacakgeBalance;
    String prepaidWalletName, utilityWalletName, cardWalletName, regIDWalletName, packageWalletName;
    double balance, uBalance, cBalance, idBalnace, aepsBalnace, packageBalnace;
    /**
     * The bank wallet's flag, name and balance are declared apart from the other wallets but
     * follow the same pattern.
     */
    boolean isBBalance, isQRMappedToUser;
    String bankWalletName;
    double bBalance, osBalance;

    /**
     * Most boolean getters use the getIs prefix; isQRMappedToUser is the exception.
     */
    public boolean getIsBBalance() {
        return isBBalance;
    }

    public String getBankWalletName() {
        return bankWalletName;
    }

    public double getbBalance() {
        return bBalance;
    }

    /** What the agent owes: the outstanding wallet of a login with an account statement. */
    public double getOsBalance() {
        return osBalance;
    }

    /** The agent has a UPI QR of its own (the virtual-account screen shows it). */
    public boolean isQRMappedToUser() {
        return isQRMappedToUser;
    }

    public boolean getIsBalance() {
        return isBalance;
    }

    public boolean getIsUBalance() {
        return isUBalance;
    }

    public boolean getIsCBalance() {
        return isCBalance;
    }

    public boolean getIsIDBalance() {
        return isIDBalance;
    }

    public boolean getIsAEPSBalance() {
        return isAEPSBalance;
    }

    public boolean getIsPacakgeBalance() {
        return isPacakgeBalance;
    }

    public String getPrepaidWalletName() {
        return prepaidWalletName;
    }

    public String getUtilityWalletName() {
        return utilityWalletName;
    }

    public String getCardWalletName() {
        return cardWalletName;
    }

    public String getRegIDWalletName() {
        return regIDWalletName;
    }

    public String getPackageWalletName() {
        return packageWalletName;
    }

    public double getBalance() {
        return balance;
    }

    public double getuBalance() {
        return uBalance;
    }

    public double getcBalance() {
        return cBalance;
    }

    public double getIdBalnace() {
        return idBalnace;
    }

    public double getAepsBalnace() {
        return aepsBalnace;
    }

    public double getPackageBalnace() {
        return packageBalnace;
    }
}
