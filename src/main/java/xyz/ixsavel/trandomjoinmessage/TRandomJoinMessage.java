/*
 * Picks a random line from the configured "JoinMessage" or "QuitMessage" list on each player join
 * or quit. It fills in placeholders for the player name, the online count and parts of the current
 * time, translates '&' color codes, and sets the result as the event's message. Both lists are
 * read from the config on every event, so "trjm-reload" takes effect on the next join or quit.
 */
package xyz.ixsavel.trandomjoinmessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as its own listener, so onEnable must register it before any handler can run.
 */
public final class TRandomJoinMessage extends JavaPlugin implements Listener {

	// 환경 변수 설정 //
	@Override
	public void onEnable() {
	// Writes the bundled default config only when none exists yet, so an edited one is kept.
	saveDefaultConfig();
	getServer().getPluginManager().registerEvents(this, this);
	// info : TRandomJoinMessage 시작 //
	}

	@Override
	public void onDisable() {

	}

	// 기능 구현 //
	@EventHandler(ignoreCancelled = true)
	public void onPlayerJoin(PlayerJoinEvent event){

		// One timestamp feeds every placeholder, so %H% and %Min% cannot straddle a minute
		// boundary.
		Date date = new Date();

		// These formatters are created per event and not shared, because SimpleDateFormat
		// instances are not thread-safe.
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat sdf3 = new SimpleDateFormat("dd.MM.yyyy");
		SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdf5 = new SimpleDateFormat("MM");
		SimpleDateFormat sdf6 = new SimpleDateFormat("dd");
		SimpleDateFormat sdf7 = new SimpleDateFormat("HH");
		SimpleDateFormat sdf8 = new SimpleDateFormat("mm");
		SimpleDateFormat sdf9 = new SimpleDateFormat("ss");

		List<String> randomMsg = getConfig().getStringList("JoinMessage");
		Random rnd = new Random();
		// An empty or missing "JoinMessage" list leaves the join message unchanged. The drawn index ranges
		// from 0 to size-1.
		if (randomMsg.isEmpty()) {
			return;
		}
		// With three configured lines this yields 0, 1 or 2, each equally likely.
		int index = rnd.nextInt(randomMsg.size());

		String message = null;

		// Both branches read the entry at the drawn index.
		if (index == 0) {
			message = randomMsg.get(0); 
		} else {
			message = randomMsg.get(index--);
		}

		// replaceAll treats each token as a regular expression, but these tokens have no special
		// characters, so they match literally. No substituted value contains '%', so one
		// replacement cannot create a token for a later one.
		message = message.replaceAll("%Player%", event.getPlayer().getName());
		message = message.replaceAll("%OnlinePls%", String.valueOf(this.getServer().getOnlinePlayers().size()));
		message = message.replaceAll("%Y%", sdf4.format(date));
		message = message.replaceAll("%M%", sdf5.format(date));
		message = message.replaceAll("%D%", sdf6.format(date));
		message = message.replaceAll("%H%", sdf7.format(date));
		message = message.replaceAll("%Min%", sdf8.format(date));
		message = message.replaceAll("%Sec%", sdf9.format(date));
		message = message.replaceAll("%All%", sdf1.format(date));
		// At 14:07:09, %Time% becomes "14:07:09", while %H%, %Min% and %Sec% give the zero-padded
		// "14", "07" and "09".
		message = message.replaceAll("%Time%", sdf2.format(date));
		message = message.replaceAll("%Date%", sdf3.format(date));

		// A line such as "&aWelcome" turns green, because '&' followed by a color code is
		// converted to Minecraft's internal color form.
		event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', message));

	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerQuit(PlayerQuitEvent event){

		Date date = new Date();

		SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat sdf3 = new SimpleDateFormat("dd.MM.yyyy");
		SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdf5 = new SimpleDateFormat("MM");
		SimpleDateFormat sdf6 = new SimpleDateFormat("dd");
		SimpleDateFormat sdf7 = new SimpleDateFormat("HH");
		SimpleDateFormat sdf8 = new SimpleDateFormat("mm");
		SimpleDateFormat sdf9 = new SimpleDateFormat("ss");

		List<String> randomMsg = getConfig().getStringList("QuitMessage");
		Random rnd = new Random();
		// The quit list has the same rule.
		if (randomMsg.isEmpty()) {
			return;
		}
		int index = rnd.nextInt(randomMsg.size());

		// Quit uses the same random draw and the same placeholder set as join.
		String message = randomMsg.get(index);

		message = message.replaceAll("%Player%", event.getPlayer().getName());
		message = message.replaceAll("%OnlinePls%", String.valueOf(this.getServer().getOnlinePlayers().size()));
		message = message.replaceAll("%Y%", sdf4.format(date));
		message = message.replaceAll("%M%", sdf5.format(date));
		message = message.replaceAll("%D%", sdf6.format(date));
		message = message.replaceAll("%H%", sdf7.format(date));
		message = message.replaceAll("%Min%", sdf8.format(date));
		message = message.replaceAll("%Sec%", sdf9.format(date));
		message = message.replaceAll("%All%", sdf1.format(date));
		message = message.replaceAll("%Time%", sdf2.format(date));
		message = message.replaceAll("%Date%", sdf3.format(date));

		event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', message));

	}

	// 명령어 지정 //
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Command names are compared case-insensitively, and only "trjm" and "trjm-reload" are
		// handled.
		if (command.getName().equalsIgnoreCase("trjm")) {
			// trjm 의 설명, 안내 링크, 버전을 표시한다 //
			sender.sendMessage(ChatColor.GREEN + "[T-Random Join Message]");
			sender.sendMessage(ChatColor.GREEN + "More info : http://joinmsg.example/info");
			sender.sendMessage(ChatColor.GREEN + "Ver: 1.0.0");
			return true;
		} else if (command.getName().equalsIgnoreCase("trjm-reload")) {
			if (!sender.hasPermission("trjm.staff")) {
				// Returning false leaves the config untouched and makes the server show the
				// command's usage text to a sender without trjm.staff.
				return false;
			}
			// trjm 의 설정파일을 리로드한다 //
			reloadConfig();
			// The confirmation is sent only after reloadConfig returns.
			sender.sendMessage(ChatColor.GREEN + "Configuration Reloaded!");
			return true;
		}
		// Any other command routed here is reported as unhandled.
		return false;
	}
}
