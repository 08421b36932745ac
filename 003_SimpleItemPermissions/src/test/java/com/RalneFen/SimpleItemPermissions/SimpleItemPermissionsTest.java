/*
 * Runs the plugin under StandInServer with a new temporary plugins folder for each test, drives it
 * with console commands and checks the printed lines. console returns every line, replies keeps
 * the lines that are not [INFO] logs, and dataFile reaches into the plugin's data folder.
 * Permission checks here go through SimpleItemPermissions.permissionHandler, a static field that
 * the startup test clears first. Ids come from the Material enum: 279 diamond axe, 268 wooden
 * sword, 256 iron spade, 298 and 301 leather helmet and boots.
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

/** Part 003 as the stand-in server loads it from target/classes, driven by console commands. */
public class SimpleItemPermissionsTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private List<String> console(String... commands) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StandInServer(plugins.getRoot(), new PrintStream(out, true)).run(new File("target/classes"),
				new BufferedReader(new StringReader(String.join("\n", commands))));
		// \R covers both \n and \r\n line ends.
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
	public void startHooksPermissionsAndWritesTheKeysThatTheListenersRead() throws Exception {
		// The handler is static and kept by the first start in this JVM: forget it, as a new server would.
		SimpleItemPermissions.permissionHandler = null;
		List<String> lines = console("stop");
		assertEquals("[INFO] [SimpleItemPermissions] Enabled", lines.get(0));
		// Checked after clearing the handler, so this start has to hook the Permissions plugin
		// itself.
		assertTrue(lines.contains("[INFO] [SimpleItemPermissions] hooked into Permissions!"));
		assertEquals("[INFO] [SimpleItemPermissions] (version 1.0) has been Disabled!", lines.get(lines.size() - 1));
		String config = Files.readString(dataFile("config.yml").toPath());
		for (String key : List.of("Woodensword", "Diamondsword", "Woodenaxe", "Woodhoe")) {
			// The key is also the assertion's message, so a failure names the missing key.
			assertTrue(key, config.contains("Message " + key + ": "));
		}
	}

	@Test
	public void hotbarMovesARestrictedItemToTheFirstEmptySlot() throws Exception {
		// inv prints only filled slots, so the axe moved to slot 1, the first empty one, is the
		// single line.
		assertEquals(List.of("[player] You cant use this axe.", "1: 279"), replies("give 0 279", "hold 0", "inv"));
	}

	@Test
	public void meleeWithAnAxeOrAnEmptyHandIsCancelled() throws Exception {
		// In this build the melee texts read attack this axe and attack your fists; the empty slot
		// 1 reads as AIR.
		assertEquals(List.of("[player] You cant attack this axe.", "cancelled: true", "[player] You cant attack your fists.", "cancelled: true"),
				replies("give 0 279", "hit", "hold 1", "hit"));
	}

	@Test
	public void equippingARestrictedItemIsCancelled() throws Exception {
		// Leather boots (301) in BOOTS are refused with the armor text.
		assertEquals(List.of("[player] You cant wear that armor.", "cancelled: true"), replies("click BOOTS 301"));
	}

	@Test
	public void aFullInventoryDeletesTheItem() throws Exception {
		List<String> commands = new ArrayList<>(List.of("give 0 268"));
		// Slots 1 to 35 take iron spades, so with the sword in slot 0 every one of the 36 slots is
		// filled.
		for (int slot = 1; slot < 36; slot++) {
			commands.add("give " + slot + " 256");
		}
		commands.addAll(List.of("hold 0", "inv"));
		List<String> replies = replies(commands.toArray(new String[0]));
		assertEquals("[player] You cant use this weapon.", replies.get(0));
		assertEquals("1: 256", replies.get(1));
		// One message and 35 slot lines make 36, and slot 0 is missing from them, so the sword was
		// removed.
		assertEquals(36, replies.size());
	}

	@Test
	public void anExistingConfigStaysAndAControlKeyFalseInItTurnsItsChecksOff() throws Exception {
		dataFile("").mkdirs();
		Files.writeString(dataFile("config.yml").toPath(), "Control Axe Permissions: false\n");
		assertEquals(List.of("cancelled: false", "0: 279"), replies("give 0 279", "hold 0", "hit", "inv"));
		// The file reads back unchanged, so a config.yml that already exists is not rewritten with
		// the defaults.
		assertEquals("Control Axe Permissions: false\n", Files.readString(dataFile("config.yml").toPath()));
	}

	@Test
	public void heldNodesLetItemsThrough() throws Exception {
		assertEquals(List.of("cancelled: false", "cancelled: false", "0: 279"),
				replies("perm simpleitem.axe.diamond", "perm simpleweapon.axe.dmg", "perm simpleitem.armour.leather",
						"give 0 279", "hold 0", "hit", "click HELMET 298", "inv"));
	}

	@Test
	public void anUnguardedSlotOrAnEmptyCursorGoesThrough() throws Exception {
		// A leather helmet clicked into QUICKBAR is not checked, and an empty HELMET click has
		// nothing to refuse.
		assertEquals(List.of("cancelled: false", "cancelled: false"), replies("click QUICKBAR 298", "click HELMET"));
	}
}
