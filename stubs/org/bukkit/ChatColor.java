// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public final class ChatColor {
	public static final String GREEN = "§a";

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Unlike Bukkit, this keeps the code letter's case; Bukkit lowercases it.
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
