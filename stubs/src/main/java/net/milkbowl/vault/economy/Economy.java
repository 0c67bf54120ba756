/* Stand-in for Vault's Economy, not the real one: an in-memory balance per player name, starting at 0. */
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Vault, whose withdrawPlayer returns an EconomyResponse, this returns nothing.
 */
public class Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    public void withdrawPlayer(String playerName, double amount) {
        double balance = balances.getOrDefault(playerName, 0.0) - amount;
        balances.put(playerName, balance);
        System.out.println(amount + " withdrawn from " + playerName + ", balance " + balance);
    }
}
