// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names, driven from standard input.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;

	public Server(File plugins) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void handle(String line) {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			players.put(words[1], new Sender(words[1], false));
			PlayerJoinEvent event = new PlayerJoinEvent(players.get(words[1]));
			event.setJoinMessage("§e" + words[1] + " joined the game");
			pluginManager.callEvent(event);
			System.out.println(event.getJoinMessage());
		} else if (words[0].equals("quit")) {
			PlayerQuitEvent event = new PlayerQuitEvent(players.get(words[1]));
			event.setQuitMessage("§e" + words[1] + " left the game");
			pluginManager.callEvent(event);
			players.remove(words[1]);
			System.out.println(event.getQuitMessage());
		} else {
			boolean console = line.startsWith("/");
			CommandSender sender = console ? new Sender("CONSOLE", true) : players.get(words[0]);
			String label = words[console ? 0 : 1].substring(1);
			if (commands.containsKey(label) && !plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, console ? 1 : 2, words.length))) {
				// Bukkit sends the usage text from plugin.yml here, defaulting to a slash plus the
				// name; this stub ignores plugin.yml usage.
				sender.sendMessage("/" + label);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		new Scanner(System.in).useDelimiter("\\R").forEachRemaining(server::handle);
		server.plugin.onDisable();
	}

	private record Sender(String name, boolean op) implements Player {
		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			System.out.println(message);
		}

		/**
		 * One flag answers every permission, true only for the console; Bukkit also grants players
		 * permissions whose default is true.
		 */
		public boolean hasPermission(String name) {
			return op;
		}
	}
}
