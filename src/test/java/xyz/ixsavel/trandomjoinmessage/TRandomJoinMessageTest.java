/*
 * Drives the plug-in end to end through the stub Server: each test deletes the config, captures
 * standard output, and builds a fresh Server that enables the plug-in. Tests then feed lines
 * through run and compare what is printed.
 */
package xyz.ixsavel.trandomjoinmessage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class TRandomJoinMessageTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File config = new File("target/plugins/TRandomJoinMessage/config.yml");
	private Server server;

	@Before
	public void enable() throws Exception {
		// Any config found later was therefore written during enable.
		config.delete();
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(new File("target/plugins"));
	}

	private String run(String line) {
		out.reset();
		server.handle(line);
		return out.toString(UTF_8).trim();
	}

	@Test
	public void enableWritesDefaultConfigThatJoinUses() {
		assertTrue(config.exists());
		assertTrue(run("join Alex").matches("§a.*Alex.*"));
	}

	@Test
	public void joinPicksEveryLineWithTokensAndColours() throws Exception {
		Files.writeString(config.toPath(), "JoinMessage: ['&a%Player%', '&b%D%.%M%.%Y% %H%:%Min%:%Sec%|%All%']");
		Set<String> messages = new HashSet<>();
		for (int i = 0; i < 100; i++) {
			// Masking digits makes date and time tokens equal across runs, so the set holds one
			// entry per line picked.
			messages.add(run("join Alex").replaceAll("\\d", "0"));
		}
		assertEquals(Set.of("§aAlex", "§b00.00.0000 00:00:00|00.00.0000 00:00:00"), messages);
	}

	@Test
	public void quitCountsTheQuittingPlayerAndEmptyJoinListKeepsServerMessage() throws Exception {
		Files.writeString(config.toPath(), "JoinMessage: []\nQuitMessage: ['&c%Player% %OnlinePls%']");
		assertEquals("§eAlex joined the game", run("join Alex"));
		run("join Bob");
		// Bob still counts because the stub server drops him only after the quit event.
		assertEquals("§cBob 2", run("quit Bob"));
	}

	@Test
	public void trjmSendsItsInfo() {
		assertEquals("§a[T-Random Join Message]\n§aMore info : http://joinmsg.example/info\n§aVer: 1.0.0", run("/trjm"));
	}

	@Test
	public void reloadNeedsStaff() throws Exception {
		run("join Alex");
		Files.writeString(config.toPath(), "JoinMessage: ['&dNew']");
		// Players are never op in the stub, so the command is refused and only its usage is
		// echoed.
		assertEquals("/trjm-reload", run("Alex /trjm-reload"));
		assertTrue(run("join Bob").startsWith("§a"));
		assertEquals("§aConfiguration Reloaded!", run("/trjm-reload"));
		assertEquals("§dNew", run("join Cy"));
	}
}
