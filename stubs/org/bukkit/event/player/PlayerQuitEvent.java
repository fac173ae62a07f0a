// Stand-in for Bukkit's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {
	private final Player player;
	private String quitMessage;

	/**
	 * Bukkit's constructor also takes the quit message; here it starts null.
	 */
	public PlayerQuitEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public String getQuitMessage() {
		return quitMessage;
	}

	public void setQuitMessage(String quitMessage) {
		this.quitMessage = quitMessage;
	}
}
