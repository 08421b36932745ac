/*
 * Runs the plugin under StandInServer with a fresh temporary plugins folder for each test, feeds
 * it console commands joined by newlines, and checks what it prints. console returns every printed
 * line, and replies drops the lines that start with [INFO], leaving player messages and command
 * answers. dataFile points into the plugin's data folder, so a test can seed config.yml or
 * messages.yml before the start or read them after it. Item ids follow the Material enum: 279 is a
 * diamond axe, 268 a wooden sword, 256 an iron spade, 298 and 301 leather helmet and boots, and
 * 310 a diamond helmet.
 */
package com.RalneFen.SimpleItemPermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Part 001 as the stand-in server loads it from target/classes, driven by console commands. */
public class SimpleItemPermissionsTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private List<String> console(String... commands) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StandInServer(plugins.getRoot(), new PrintStream(out, true)).run(new File("target/classes"),
				new BufferedReader(new StringReader(String.join("\n", commands))));
		// Splitting on \R accepts both \n and \r\n line ends, so the expected lines match whatever
		// separator println writes.
		return Arrays.asList(out.toString().split("\\R"));
	}

	/** The console's lines without the log lines. */
	private List<String> replies(String... commands) throws Exception {
		return console(commands).stream().filter(line -> !line.startsWith("[INFO]")).collect(Collectors.toList());
	}

	private File dataFile(String name) {
		return new File(plugins.getRoot(), "SimpleItemPermissions/" + name);
	}

	@Test
	public void startWritesItsFilesAndLogsEnableAndDisable() throws Exception {
		// Even with stop as the only command, the enable log must be the first line and the
		// disable log the last.
		List<String> lines = console("stop");
		assertEquals("[INFO] [SimpleItemPermissions] Enabled", lines.get(0));
		assertEquals("[INFO] [SimpleItemPermissions] (version 1.0) has been Disabled!", lines.get(lines.size() - 1));
		// The default key reaches disk only because copyDefaults is set before saveConfig.
		assertTrue(Files.readString(dataFile("config.yml").toPath()).contains("Control Misc Permissions: true"));
		assertTrue(Files.readString(dataFile("messages.yml").toPath()).contains("Fistdamage: "));
	}

	@Test
	public void hotbarMovesARestrictedItemToTheFirstEmptySlot() throws Exception {
		assertEquals(List.of("[player] You cant use this axe.", "1: 279"), replies("give 0 279", "hold 0", "inv"));
	}

	@Test
	public void meleeWithAnAxeOrAnEmptyHandIsCancelled() throws Exception {
		// The held slot starts at 0, so the first hit uses the axe; slot 1 is empty and reads as
		// AIR, which gives the fists message.
		assertEquals(List.of("[player] You cant use this as a weapon.", "cancelled: true",
				"[player] You cant attack with your fists.", "cancelled: true"),
				replies("give 0 279", "hit", "hold 1", "hit"));
	}

	@Test
	public void equippingRestrictedArmourIsCancelled() throws Exception {
		assertEquals(List.of("[player] You cant wear that armour.", "cancelled: true"), replies("click BOOTS 301"));
	}

	@Test
	public void anEditedMessagesFileIsKeptAndRead() throws Exception {
		dataFile("").mkdirs();
		Files.writeString(dataFile("messages.yml").toPath(), "Armour:\n  Leather: No leather for you.\n");
		assertEquals(List.of("[player] No leather for you.", "cancelled: true"), replies("click HELMET 298"));
	}

	@Test
	public void aFullInventoryDeletesTheItem() throws Exception {
		List<String> commands = new ArrayList<>(List.of("give 0 268"));
		// Slots 1 to 35 get iron spades, so with the sword in slot 0 all 36 slots are full.
		for (int slot = 1; slot < 36; slot++) {
			commands.add("give " + slot + " 256");
		}
		commands.addAll(List.of("hold 0", "inv"));
		List<String> replies = replies(commands.toArray(new String[0]));
		assertEquals("[player] You cant use this weapon.", replies.get(0));
		assertEquals("1: 256", replies.get(1));
		// One message plus 35 inventory lines for slots 1 to 35 makes 36; slot 0 is not listed, so
		// the sword was removed rather than moved.
		assertEquals(36, replies.size());
	}

	@Test
	public void aControlKeySetFalseTurnsItsChecksOff() throws Exception {
		dataFile("").mkdirs();
		Files.writeString(dataFile("config.yml").toPath(), "Control Axe Permissions: false\n");
		// With axe checks off, no message is sent, the hit is not cancelled and the axe stays in
		// slot 0.
		assertEquals(List.of("cancelled: false", "0: 279"), replies("give 0 279", "hold 0", "hit", "inv"));
	}

	@Test
	public void heldNodesLetItemsThrough() throws Exception {
		assertEquals(List.of("cancelled: false", "cancelled: false", "0: 279"),
				replies("perm simpleitem.axe.diamond", "perm simpleitem.dmg.axe", "perm simpleitem.armor.leather",
						"give 0 279", "hold 0", "hit", "click HELMET 298", "inv"));
		// Diamond armour takes a node spelled like the other armour nodes.
		assertEquals(List.of("cancelled: false"), replies("perm simpleitem.armor.diamond", "click HELMET 310"));
	}

	@Test
	public void anUnguardedSlotOrAnEmptyCursorGoesThrough() throws Exception {
		// A click in CONTAINER is not checked, and a HELMET click with no item id is not refused,
		// so neither is cancelled.
		assertEquals(List.of("cancelled: false", "cancelled: false"), replies("click CONTAINER 298", "click HELMET"));
	}
}
